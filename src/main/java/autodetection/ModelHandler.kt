/*
 * Serves a Flutter method channel with three image operations on a file named by the "path"
 * argument: finding a document's four corners, cropping the image in place to given corners, and
 * classifying whether it shows a document. Each call runs its branch in a coroutine on the main
 * dispatcher and answers through the supplied result. Edge detection falls back to a fixed inset
 * quadrilateral when the classifier fails, while cropping and classification report failure as
 * false rather than as a channel error.
 */
package autodetection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.classifier.DocumentClassifier
import app.classifier.EdgeDetectionClassifier
import app.detection.utils.ImageCropper
import app.detection.utils.JpegConfig
import app.watermark.EdgeDetectionFactory
import app.watermark.EdgeDetectionMapper
import app.watermark.EdgeDetectionResult
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.core.Point
import java.io.File
import java.io.FileOutputStream

class ModelHandler(messenger: BinaryMessenger) :
    MethodChannel.MethodCallHandler {
    private val methodChannel = MethodChannel(messenger, "com.calvetec.autodetection/model")

    /**
     * Registering here means constructing the handler is enough to start receiving calls on this
     * channel name.
     */
    init {
        methodChannel.setMethodCallHandler(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        // Dispatchers.Main runs each branch on the Android main thread, where MethodChannel
        // replies are delivered.
        CoroutineScope(Dispatchers.Main).launch {
            // Method names other than the three below fall through without calling result.
            when (call.method) {
                "edge_detection" -> {
                    val bitmap = BitmapFactory.decodeFile(call.argument<String>("path"))
                    if (bitmap == null) {
                        result.error("edge_detection", "Cannot decode image", null)
                        return@launch
                    }
                    // Any exception, including the !! on missing points, switches to the fallback;
                    // for a 1000x800 bitmap that gives corners (100,80), (900,80), (900,720),
                    // (100,720).
                    val edgeDetectionResult = try {
                        val points = EdgeDetectionClassifier.classifyAndGetResult(bitmap).points!!
                        EdgeDetectionFactory.fromPoints(points, bitmap.width, bitmap.height)
                    } catch (_: Exception) {
                        // Fallback to default corners inset at 10%
                        EdgeDetectionResult(
                            Point(bitmap.width * 0.10, bitmap.height * 0.10),
                            Point(bitmap.width * 0.90, bitmap.height * 0.10),
                            Point(bitmap.width * 0.90, bitmap.height * 0.90),
                            Point(bitmap.width * 0.10, bitmap.height * 0.90),
                            bitmap.width,
                            bitmap.height
                        )
                    }
                    result.success(
                        mapOf(
                            "result" to EdgeDetectionMapper.toMap(
                                edgeDetectionResult
                            )
                        )
                    )
                }
                "crop_image" -> {
                    val path = call.argument<String>("path")
                    // All eight keys must be present; a missing one throws here, before the try
                    // below, so it is not turned into false. Points go top-left, top-right,
                    // bottom-right, bottom-left, the same order as the fallback.
                    val edgePoints = call.argument<Map<String, Double>>("edges")!!
                    val edges = EdgeDetectionResult(
                        Point(edgePoints["topLeftX"]!!, edgePoints["topLeftY"]!!),
                        Point(edgePoints["topRightX"]!!, edgePoints["topRightY"]!!),
                        Point(edgePoints["bottomRightX"]!!, edgePoints["bottomRightY"]!!),
                        Point(edgePoints["bottomLeftX"]!!, edgePoints["bottomLeftY"]!!)
                    )
                    val imageCropper = ImageCropper()
                    try {
                        val resultCropImage = imageCropper.crop(path!!, edges)
                        // The cropped bitmap overwrites the source file at the same path,
                        // compressed with JpegConfig.format at quality 90.
                        val file = File(path)
                        FileOutputStream(file).use { outStream ->
                            resultCropImage.compress(JpegConfig.format, 90, outStream)
                        }
                        result.success(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.success(false)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        result.success(false)
                    }
                }
                "document_detect" -> {
                    try {
                        // decodeFile returns null when it cannot decode; assigning that to a
                        // non-null Bitmap throws, and the catch below turns it into false.
                        val detectBitmap: Bitmap =
                            BitmapFactory.decodeFile(call.argument<String>("path"))
                        val resultDetect = DocumentClassifier.classifyBitmap(detectBitmap)
                        result.success(
                            mapOf(
                                "result" to resultDetect
                            )
                        )
                    } catch (e: Exception) {
                        // Failure keeps the same "result" key shape as success.
                        result.success(
                            mapOf(
                                "result" to false
                            )
                        )
                    }
                }
            }
        }
    }
}
