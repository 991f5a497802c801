/*
 * Copy-removal callbacks: a start, one call per extracted copy file, then a result flag with all
 * copy paths, their count and a PDF path.
 */
package calvetec.pdf.converter.interfaces;

import java.util.ArrayList;

public interface OnRemoveCopiesListener {
    void onRemoveCopiesStarted();

    void onSingleCopyExtracted(String copyFilePath);

    void onRemoveCopiesFinished(boolean isRemoved, ArrayList<String> copiesFilePath, int noOfCopies, String copyPdfFilePath);
}
