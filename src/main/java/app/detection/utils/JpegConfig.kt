/*
 * Gives JPEG as the bitmap compression format to use.
 */
package app.detection.utils

import android.graphics.Bitmap

object JpegConfig {
    val format
        get() = Bitmap.CompressFormat.JPEG
}
