/*
 * Start and finish callbacks for producing a PDF; the finish carries a compression flag and a
 * path.
 */
package calvetec.pdf.converter.interfaces;

public interface OnPDFCreatedInterface {
    void onPDFCreationStarted();

    void onPDFCreated(boolean isCompressed, String compressedFilePath);
}
