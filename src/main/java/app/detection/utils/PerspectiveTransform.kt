/*
 * Crops a photo to the quadrilateral given by four detected corners and warps it into an upright
 * rectangle, off the main thread. The source corners are ordered top-left, top-right,
 * bottom-right, bottom-left, matching the output corner order, so the transform maps each corner
 * to the matching rectangle corner. The output size comes from the corners' bounding box. Every
 * OpenCV Mat is released once the result is copied into a new ARGB_8888 bitmap.
 */
package app.detection.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.watermark.EdgeDetectionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc
import java.io.File
import kotlin.math.max
import kotlin.math.min

class PerspectiveTransform {

    // largest / smallest of four values
    private fun maxOf(a: Double, b: Double, c: Double, d: Double) = max(a, max(b, max(c, d)))
    private fun minOf(a: Double, b: Double, c: Double, d: Double) = min(a, min(b, min(c, d)))

    /**
     * Runs on Dispatchers.Default because decoding and warping are CPU-heavy; corner coordinates
     * are used directly as pixel positions in the decoded image.
     */
    suspend fun process(imagePath: String, edgeResult: EdgeDetectionResult): Bitmap = withContext(Dispatchers.Default) {
        val inputBitmap = BitmapFactory.decodeFile(File(imagePath).absolutePath)

        // set up transform
        val inPts = arrayOf(
            Point(edgeResult.topLeft.x, edgeResult.topLeft.y),
            Point(edgeResult.topRight.x, edgeResult.topRight.y),
            Point(edgeResult.bottomRight.x, edgeResult.bottomRight.y),
            Point(edgeResult.bottomLeft.x, edgeResult.bottomLeft.y))
        val maxY = maxOf(edgeResult.topLeft.y, edgeResult.topRight.y, edgeResult.bottomRight.y, edgeResult.bottomLeft.y)
        val minY = minOf(edgeResult.topLeft.y, edgeResult.topRight.y, edgeResult.bottomRight.y, edgeResult.bottomLeft.y)
        val maxX = maxOf(edgeResult.topLeft.x, edgeResult.topRight.x, edgeResult.bottomRight.x, edgeResult.bottomLeft.x)
        val minX = minOf(edgeResult.topLeft.x, edgeResult.topRight.x, edgeResult.bottomRight.x, edgeResult.bottomLeft.x)

        val inputImg = Mat(inputBitmap.width, inputBitmap.height, CvType.CV_8UC4)
        Utils.bitmapToMat(inputBitmap, inputImg)

        // Rows follow the vertical span of the corners and columns the horizontal span; e.g. x
        // from 100 to 500 and y from 50 to 650 give a 600-row by 400-column image.
        val outputImg = Mat((maxY - minY).toInt(), (maxX - minX).toInt(), inputImg.type())

        val inPts2f = MatOfPoint2f(*inPts)

        // target metrics of the output image
        val outPts = arrayOf(
            Point(0.0, 0.0),
            Point(outputImg.width() - 1.toDouble(), 0.0),
            Point(outputImg.width() - 1.toDouble(), outputImg.height() - 1.toDouble()),
            Point(0.0, outputImg.height() - 1.toDouble())
        )

        val outPts2f = MatOfPoint2f(*outPts)

        // warp!
        val transform = Imgproc.getPerspectiveTransform(inPts2f, outPts2f)
        Imgproc.warpPerspective(inputImg, outputImg, transform, outputImg.size())

        val output = Bitmap.createBitmap(outputImg.cols(), outputImg.rows(), Bitmap.Config.ARGB_8888)

        Utils.matToBitmap(outputImg, output)
        inputImg.release()
        outputImg.release()
        inPts2f.release()
        outPts2f.release()
        transform.release()
        // output now has our perspective transformed Bitmap!

        return@withContext output
    }
}
