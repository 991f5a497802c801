/*
 * Finds a document outline in a mask bitmap and turns it into a DetectionResult, and also converts
 * camera frames to NV21 or JPEG bytes and bitmaps to float buffers. detectDocument grays and
 * binarizes the bitmap, keeps the contour with the longest closed perimeter and simplifies it to a
 * polygon. buildContours transforms the mask's four corners with a Homography built from that
 * polygon and stores them in the shared corners list. checkDistance then reads that list to pick
 * MOVE_CLOSER or NONE, and detectDocument copies and clears it, so these steps must run in that
 * order and calls must not overlap.
 */
package app.detection.utils

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.util.Log
import android.util.Pair
import app.detection.model.AutoDetectionStatus
import app.watermark.DetectionResult
import geometry.Point2D
import geometry.Polygon
import geometry.QuadBuilder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.hypot
import org.opencv.android.Utils
import org.opencv.core.CvException
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

object DocumentDetector {

  /**
   * Written by buildContours, read by checkDistance at indices 1 to 3, then copied and cleared by
   * detectDocument; the no-contour path never touches it.
   */
  private val corners = ArrayList<Point>()

  /**
   * Euclidean distance; hypot squares its arguments, so the abs calls do not change the result,
   * e.g. (0,0) to (3,4) gives 5.
   */
  private fun distance(x1: Double, y1: Double, x2: Double, y2: Double): Double {
    return hypot(abs(y2 - y1), abs(x2 - x1))
  }

  /**
   * Appends corners in the order top-left, top-right, bottom-right, bottom-left, so corners[1]–[2]
   * is the right edge and corners[2]–[3] is the bottom edge; detectDocument relies only on this
   * side effect and ignores the returned list.
   */
  private fun buildContours(
    pts: Array<Point>,
    maskH: Int,
    maskW: Int
  ): List<MatOfPoint> {
    var points = ArrayList<Homography.Vec2>()
    pts.forEach {
      points.add(Homography.Vec2(doubleArrayOf(it.x, it.y)))
    }
    val hom = Homography(2, points)


    val topLeft: Homography.Vec2 = hom.transform(Homography.Vec2(doubleArrayOf(0.0, 0.0)))
    val topRight: Homography.Vec2 =
      hom.transform(Homography.Vec2(doubleArrayOf(maskW.toDouble(), 0.0)))
    val bottomLeft: Homography.Vec2 =
      hom.transform(Homography.Vec2(doubleArrayOf(0.0, maskH.toDouble())))
    val bottomRight: Homography.Vec2 = hom.transform(
      Homography.Vec2(
        doubleArrayOf(maskW.toDouble(), maskH.toDouble())
      )
    )

    corners.add(Point(topLeft.coordinate(0), topLeft.coordinate(1)))
    corners.add(Point(topRight.coordinate(0), topRight.coordinate(1)))
    corners.add(Point(bottomRight.coordinate(0), bottomRight.coordinate(1)))
    corners.add(Point(bottomLeft.coordinate(0), bottomLeft.coordinate(1)))

    val mp = MatOfPoint().also { it.fromList(corners) }
    val contours: MutableList<MatOfPoint> = ArrayList()
    contours.add(mp)
    return contours

  }


  /**
   * Intersection over union as a percentage: identical polygons give 100 and disjoint ones give 0.
   */
  private fun sideRatio(p1: Polygon, p2: Polygon): Double {
    return (p1.intersection(p2).area() / (p1.union(p2).area())) * 100
  }

  /**
   * Width comes from the bottom edge and height from the right edge, each as a percent of the
   * image size. For example, a 300 px edge in a 1000 px-wide image gives 30; with both thresholds
   * at 40 and a height of 35%, the result is MOVE_CLOSER, false. Reaching either threshold gives
   * NONE, true.
   */
  private fun checkDistance(
    maskWidthThresh: Int,
    maskHeightThres: Int,
    imageWidth: Int,
    imageHeight: Int
  ): Pair<AutoDetectionStatus, Boolean> {
    val maskWidth = distance(
      corners[2].x, corners[2].y,
      corners[3].x, corners[3].y
    )
    val maskHeight = distance(
      corners[1].x, corners[1].y,
      corners[2].x, corners[2].y
    )
    Log.i("Mask_Width_Height", "$maskWidth,$maskHeight")
    val percentageWidth: Double = (maskWidth * 100) / (imageWidth)
    val percentageHeight: Double = (maskHeight * 100) / (imageHeight)
    Log.i(
      "Perc_width_height",
      "$percentageWidth,$percentageHeight"
    )
    if(percentageWidth<maskWidthThresh && percentageHeight<maskHeightThres) {
      return Pair(AutoDetectionStatus.MOVE_CLOSER, false)
    } else {
      return Pair(AutoDetectionStatus.NONE, true)
    }
  }

  fun detectDocument(bitmap: Bitmap,maskWidthThresh:Int,maskHeightThres:Int,imageWidth:Int,imageHeight:Int): DetectionResult {
    var imageMat = Mat(bitmap.width, bitmap.height, CvType.CV_8UC1)
    Utils.bitmapToMat(bitmap, imageMat)

    var rectifiedMaskMat = Mat(imageMat.rows(), imageMat.cols(), CvType.CV_8UC4)

    Imgproc.cvtColor(imageMat, imageMat, Imgproc.COLOR_BGR2GRAY);
    // Gray values above 10 become 255 and the rest 0, e.g. 11 → 255 and 10 → 0.
    var dest = Mat(imageMat.rows(), imageMat.cols(), imageMat.type())
    //To binarize the image
    Imgproc.threshold(imageMat, dest, 10.0, 255.0, Imgproc.THRESH_BINARY);
    val hierarchy = Mat()
    val contours = ArrayList<MatOfPoint>()
    // RETR_TREE returns nested contours too, and CHAIN_APPROX_SIMPLE keeps only the endpoints of
    // straight runs.
    Imgproc.findContours(dest, contours, hierarchy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
    if (contours.isEmpty()) {
      try {
        val bitmap: Bitmap =
          Bitmap.createBitmap(imageMat.cols(), imageMat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(rectifiedMaskMat, bitmap, true)
      } catch (e: CvException) {
        Log.d("Exception", e.message!!)
      }
      // With no contour, a fixed placeholder quad is returned with the flag false.
      val ptsF = arrayOf(
        Point2D(0.0, 0.0),
        Point2D(1.0, 1.0),
        Point2D(0.0, 1.0),
        Point2D(0.0, 0.0)
      )

      val quad = QuadBuilder().build(ptsF)
      return DetectionResult(AutoDetectionStatus.NO_DOCUMENT, quad, false)
    } else {

      // Contours are ranked by closed perimeter; on a tie the earlier index is kept.
      var largestArea = Double.MIN_VALUE
      var largestContourIndex = 0
      for (i in contours.indices) {
        val area = Imgproc.arcLength(MatOfPoint2f(*contours[i].toArray()), true)

        if (area > largestArea) {
          largestArea = area
          largestContourIndex = i
        }
      }

      val contourMat = MatOfPoint2f(*contours[largestContourIndex].toArray())
      val arcLen = Imgproc.arcLength(contourMat, true)
      val mp = MatOfPoint2f()
      // Epsilon is 2% of the perimeter, e.g. 2000 px gives 40 px, so vertices that deviate less
      // than that are dropped.
      Imgproc.approxPolyDP(contourMat, mp, arcLen * 0.02, true)
      val pts = mp.toArray()
      // Must run before checkDistance, which reads the corners this fills.
      buildContours(pts, dest.rows(), dest.cols())

      val status = checkDistance(
        maskWidthThresh,
        maskHeightThres,
        imageWidth,
        imageHeight
      )
      // The polygon is closed by repeating the first corner
      val ptsF: Array<Point2D> = Array(5) { i ->
        val pt = corners[if (i < 4) i else 0]
        Point2D(pt.x, pt.y)
      }
      val quad = QuadBuilder().build(ptsF)
      // The copy is taken before the clear below, so the result keeps the corners and the next
      // call starts appending at index 0.
      val cornersCache = ArrayList<Point>(corners)
      Log.e("Hello", cornersCache.size.toString() + ",Image");
      val result = DetectionResult(
        status.first,
        quad,
        status.second,
        cornersCache
      )
      corners.clear()
      return result
    }
  }

  /**
   * True only when all three pairwise overlaps exceed condition percent, e.g. condition 90 needs
   * every IoU above 90.
   */
  fun sidesExceed(
    p1: Polygon,
    p2: Polygon,
    p3: Polygon,
    condition: Int
  ): Boolean {
    var ratio1 = sideRatio(p1, p2)
    var ratio2 = sideRatio(p2, p3)
    var ratio3 = sideRatio(p3, p1)
    return ratio1 > condition && ratio2 > condition && ratio3 > condition
  }


  /**
   * Fills a fixed 256×256×3 float buffer (786,432 bytes) with R, G, B in pixel order, regardless
   * of bitmap width. Pixels past 65,536 are ignored, and a smaller bitmap leaves the remaining
   * floats at zero.
   */
  fun toFloatBuffer(bitmap: Bitmap): ByteBuffer {
    val inputSize = 256
    val width = bitmap.width
    val height = bitmap.height
    val inputBuffer = ByteBuffer.allocateDirect(4 * inputSize * inputSize * 3)
      .order(ByteOrder.nativeOrder())

    val pixelCount = width * height
    val intValues = IntArray(pixelCount)

    bitmap.getPixels(intValues, 0, width, 0, 0, width, height)

    // Offset 0 and divisor 1 leave channel values unchanged, e.g. red 200 → 200.0f.
    var `val` = 0
    var `val1p0` = 1
    var pixel = 0
    for (i in 0 until inputSize) {
      var j = 0
      while (j < inputSize && pixel < pixelCount) {
        val input = intValues[pixel]
        inputBuffer.putFloat((((input shr 16 and 0xFF) - `val`).toFloat() / `val1p0`.toFloat()))
        inputBuffer.putFloat((((input shr 8 and 0xFF) - `val`).toFloat() / `val1p0`.toFloat()))
        inputBuffer.putFloat((((input and 0xFF) - `val`).toFloat() / `val1p0`.toFloat()))
        j++
        pixel++
      }
    }
    return inputBuffer
  }

  /**
   * Copies the crop area of a three-plane image into NV21 layout: the full Y plane, then
   * interleaved V and U. The size comes from bits per pixel; at 12 bits a 640×480 crop needs
   * 460,800 bytes.
   */
  private fun yuvToNv21(image: Image): ByteArray {
    val crop = image.cropRect
    val format = image.format
    val width = crop.width()
    val height = crop.height()
    val planes = image.planes
    val data =
      ByteArray(width * height * ImageFormat.getBitsPerPixel(format) / 8)
    // Scratch row for strided reads; it is sized by the Y plane's row stride.
    val rowData = ByteArray(planes[0].rowStride)
    var channelOffset = 0
    var outputStride = 1
    for (i in planes.indices) {
      when (i) {
        0 -> {
          channelOffset = 0
          outputStride = 1
        }

        // U goes to odd offsets and V (below) to even offsets after the Y block, both with stride
        // 2, which produces the VUVU order.
        1 -> {
          channelOffset = width * height + 1
          outputStride = 2
        }

        2 -> {
          channelOffset = width * height
          outputStride = 2
        }
      }
      val buffer = planes[i].buffer
      val rowStride = planes[i].rowStride
      val pixelStride = planes[i].pixelStride
      // Chroma planes are half size in each direction, e.g. 640 → 320.
      val shift = if (i == 0) 0 else 1
      val w = width shr shift
      val h = height shr shift
      // Moves to the crop's top-left sample in this plane.
      buffer.position(rowStride * (crop.top shr shift) + pixelStride * (crop.left shr shift))
      for (row in 0 until h) {
        var length: Int
        if (pixelStride == 1 && outputStride == 1) {
          length = w
          buffer[data, channelOffset, length]
          channelOffset += length
        } else {
          // Reads just enough bytes to reach the last sample, e.g. w=320 at pixel stride 2 gives
          // 639, then takes every pixelStride-th byte.
          length = (w - 1) * pixelStride + 1
          buffer[rowData, 0, length]
          for (col in 0 until w) {
            data[channelOffset] = rowData[col * pixelStride]
            channelOffset += outputStride
          }
        }
        // The last row need not carry padding, so moving past it could go beyond the buffer limit.
        if (row < h - 1) {
          buffer.position(buffer.position() + rowStride - length)
        }
      }
    }
    return data
  }

  /**
   * cropW and cropH should match the crop size, because the NV21 bytes are laid out by that size;
   * the JPEG quality is 90.
   */
  fun toJpeg(image: Image, cropW: Int, cropH: Int): ByteArray {
    val data = yuvToNv21(image)
    val yuvOut = ByteArrayOutputStream()
    val nv21: YuvImage
    nv21 = YuvImage(data, ImageFormat.NV21, cropW, cropH, null)
    nv21.compressToJpeg(Rect(0, 0, cropW, cropH), 90, yuvOut)
    return yuvOut.toByteArray()
  }
}
