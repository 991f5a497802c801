/*
 * Reports the watermarked file's path and the text applied, or a failure.
 */
package calvetec.pdf.converter.interfaces;

public interface OnWatermarkAddedListener {
    void onWatermarkAdded(String filePath, String text);

    void onWatermarkFailed();
}
