/*
 * Single callback that signals a PDF inversion has begun; no completion callback is declared.
 */
package calvetec.pdf.converter.interfaces;

public interface InvertPdfListener {
    void onInvertStarted();
}
