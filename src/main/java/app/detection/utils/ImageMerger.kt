/*
 * Stacks the first two image files, scaled to equal heights and centred, onto one white bitmap of
 * the requested size. mergeImages decodes the files on the IO dispatcher and creates an ARGB_8888
 * bitmap. paintWhiteCanvas wraps that bitmap in a Canvas and fills it white. drawScaledBitmaps
 * then draws both images onto that canvas.
 */
package app.detection.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageMerger {
    private fun drawScaledBitmaps(
        canvas: Canvas,
        bitmap1: Bitmap,
        bitmap2: Bitmap
    ) {
        // Each image is scaled to 45% of the canvas height, and its width keeps the image's own
        // aspect ratio. For example, on a 1000x2000 canvas a 300x400 image becomes 675x900.
        val scaledHeight1 = (canvas.getHeight() * 0.45)
        val scaledWidth1 = ((bitmap1.width.toDouble() / bitmap1.height) * scaledHeight1).toInt()
        val scaledBitmap1 = Bitmap.createScaledBitmap(
            bitmap1,
            scaledWidth1,
            scaledHeight1.toInt(),
            true
        )

        val scaledHeight2 = (canvas.getHeight() * 0.45)
        val scaledWidth2 = ((bitmap2.width.toDouble() / bitmap2.height) * scaledHeight2).toInt()
        val scaledBitmap2 = Bitmap.createScaledBitmap(
            bitmap2,
            scaledWidth2,
            scaledHeight2.toInt(),
            true
        )

        // Both images are centred horizontally. The first starts 3% down and the second 52% down,
        // so at 45% height each they leave a 4% gap and a 3% bottom margin. In the example above,
        // x is (1000-675)/2 = 162 and the tops are at 60 and 1040.
        canvas.drawBitmap(
            scaledBitmap1,
            ((canvas.getWidth() - scaledBitmap1.width) / 2).toFloat(),
            (canvas.getHeight() * 0.03).toFloat(),
            null
        )
        canvas.drawBitmap(
            scaledBitmap2,
            ((canvas.getWidth() - scaledBitmap2.width) / 2).toFloat(),
            (canvas.getHeight() * 0.52).toFloat(),
            null
        )
    }

    private fun paintWhiteCanvas (
        bitmap: Bitmap,
        width: Int,
        height: Int
    ): Canvas {
        val resultCanvas = Canvas(bitmap)
        val paint = Paint()
        paint.setColor(Color.WHITE)
        // A new ARGB_8888 bitmap starts fully transparent, so this fills the whole area white
        // before the images go on top.
        resultCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        return resultCanvas
    }

    suspend fun mergeImages(
        filepaths: List<String>,
        isPortrait: Boolean,
        width: Int,
        height: Int,
    ): Bitmap {
        return withContext(Dispatchers.IO) {
            Log.d("Watermar", "Adding Watermark")
            // Only indexes 0 and 1 are read, and the first image is drawn above the second. Fewer
            // than two paths throws, and a file that fails to decode gives null, which throws when
            // passed to drawScaledBitmaps.
            val resultBitmap = BitmapFactory.decodeFile(filepaths[0])
            val imageBitmap = BitmapFactory.decodeFile(filepaths[1])

            val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = paintWhiteCanvas(combinedBitmap, width, height)

            drawScaledBitmaps(canvas, resultBitmap, imageBitmap)

            combinedBitmap
        }
    }
}
