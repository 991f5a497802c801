/*
 * Compression callbacks: a start signal, the compressed file's path, or a failure.
 */
package calvetec.pdf.converter.interfaces;

public interface onFileCompressListener {
    void onFileCompressionStarted();

    void onFilesCompressed(String compressedFilePath);

    void onFileCompressionFailed();
}
