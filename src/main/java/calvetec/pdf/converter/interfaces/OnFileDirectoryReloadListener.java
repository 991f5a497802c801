/*
 * Callbacks that ask the host to reload its file listing or to open a PDF in the viewer.
 */
package calvetec.pdf.converter.interfaces;

public interface OnFileDirectoryReloadListener {
    void onReload();

    void openPdfViewer(String filePath, String fileName);
}
