/*
 * Merge callbacks: a start signal, then a success flag with the merged file's path.
 */
package calvetec.pdf.converter.interfaces;

public interface MergeFilesListener {
    void onMergeStarted();

    void onMergeFinished(boolean isMerged, String mergedFilePath);
}
