/*
 * General completion callback that gives the output path, or signals a failure.
 */
package calvetec.pdf.converter.interfaces;

public interface onTaskFinishListener {
    void onTaskFinished(String outputPath);

    void onTaskFailed();
}
