/*
 * Returns both the filtered bitmap and an unfiltered one, or reports failure.
 */
package calvetec.pdf.converter.interfaces;

import android.graphics.Bitmap;

public interface onBitmapProcessListener {
    void onProcessFinished(Bitmap filteredBitmap, Bitmap noFilter);

    void onProcessFailed();
}
