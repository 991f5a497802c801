/*
 * PDF creation callbacks: a start signal, then a success flag with the output path.
 */
package calvetec.pdf.converter.interfaces;

public interface OnCreatePdfProcessInterface {
    void onPdfCreationStarted();

    void onPdfCreated(boolean isSuccess, String outputPath);
}
