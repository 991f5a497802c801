/*
 * Callback that receives the document corners a scan produced.
 */
package calvetec.pdf.converter.scanner;

import org.opencv.core.Point;

public interface IScanner {
    void onScanFinish(Point[] point1);
}
