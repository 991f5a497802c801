/*
 * Connects a camera preview and document edge detection to a Flutter client. Method-channel calls
 * arrive in onMethodCall and become camera, permission, classifier, watermark and merge
 * operations, while results go back as maps with a "name" and an optional "data" key through the
 * event sink. startDetection consumes segmentation results from edgeDetector, forwards edge points
 * and status, and counts consecutive close frames in detections; three in a row that pass
 * DocumentDetector.sidesExceed trigger captureDocument. The result handed to j is written under
 * outputDir and its path is reported as an imageClicked event, and when autoDetectionEnabled is
 * true the analyzer and the three-second startTime window restart there. Events are dropped until
 * a supplies a sink.
 */
package autodetection

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.util.Log

import androidx.core.app.ActivityCompat

import app.classifier.DocumentClassifier
import app.classifier.EdgeDetectionClassifier
import app.detection.utils.DocumentDetector
import app.detection.utils.ImageMerger
import app.detection.utils.ImageSegmentationAnalyzer
import app.detection.utils.ImageSegmentationAnalyzer.SegmentationResults
import app.detection.utils.ImageWatermark
import app.detection.utils.InferenceResultMapper
import app.detection.utils.InferenceRunner
import app.detection.utils.JpegConfig
import app.status.AutoDetectionStatus
import app.status.CountdownState
import app.watermark.EdgeDetectionFactory
import app.watermark.EdgeDetectionMapper
import app.watermark.EdgeDetectionResult
import app.watermark.TextAlign
import app.watermark.TextModel
import app.watermark.WatermarkModel

import io.flutter.view.TextureRegistry

import j2.b_2
import j2.h_2

import k2.g_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mg.c_2
import mg.i_2
import mg.j_2
import mg.o_2

import java.io.File
import java.io.FileOutputStream

import org.opencv.android.OpenCVLoader

import we.u_2

/**
 * Implements the method handler, the stream handler and the permission-result callback, and the
 * constructor wires all of them to this one instance, so a single handler owns the camera, the
 * channels and the texture.
 */
class AutoDetectionHandler(mPluginBinding: eg.a_2.b_2,mActivity: Activity): b_2(),j_2.c_2,
    c_2.d_2,o_2 {
    private val activity = mActivity
    private val frameProcessor = wh.a_2()
    /**
     * Polygons from consecutive frames flagged isCloser; startDetection either captures or clears
     * on reaching three, and any frame that is not close empties it, so it never holds more than
     * three.
     */
    private val detections: ArrayList<u_2> = ArrayList()
    /**
     * Start of the window in which startDetection ignores results; reset after each picture while
     * auto-detection is on.
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * Starts as true, so detection runs from construction; captureDocument and j read it to decide
     * whether to stop and restart analysis.
     */
    private var autoDetectionEnabled = true
    private val methodChannel: j_2
    private val eventChannel: c_2
    /**
     * Set by a and cleared by d; while null, sendEvent discards every event.
     */
    private var eventSink:c_2.b_2? = null
    /**
     * Pending permission answer; it is non-null only between requestPermission and the matching
     * result arriving in b.
     */
    private var permissionCallback : o_2? = null
    private val textureRegistry: TextureRegistry

    /**
     * Id of the texture the preview surface belongs to; it is sent to the client in the cameraArgs
     * event.
     */
    private val textureId:Long
    private val LOG_TAG = "MainActivity: "
    /**
     * Directory for captured JPEGs, chosen once by resolveCacheDir.
     */
    private val outputDir: File
    private val edgeDetector: ImageSegmentationAnalyzer
    private var camera: i2.b_2
    companion object {

    }

    /**
     * Order matters here: the texture entry must exist before the camera is built on its surface
     * texture, edgeDetector must exist before both the camera and startDetection use it, and
     * detection is subscribed before the handlers are registered.
     */
    init {
        methodChannel = j_2(mPluginBinding.b(),"com.calvetec.autodetection/method")
        eventChannel = c_2(mPluginBinding.b(),"com.calvetec.autodetection/event")
        textureRegistry = mPluginBinding.f()
        val textureEntry = textureRegistry.k()
        textureId = textureEntry.id()
        val surfaceTexture = textureEntry.surfaceTexture()
        // The load outcome is only logged, and construction continues either way.
        if(OpenCVLoader.initDebug()){
            Log.e(LOG_TAG, "Opencv is loaded")
        } else {
            Log.e(LOG_TAG, "Opencv failed to load")
        }
        // The non-null assertion makes construction throw if neither the external cache nor the
        // files directory is available.
        outputDir = resolveCacheDir()!!
        edgeDetector = ImageSegmentationAnalyzer()
        camera = i2.b_2(activity, surfaceTexture,edgeDetector)
        startDetection()
        methodChannel.e(this)
        eventChannel.d(this)
        j2.c_2.e(0)
        camera.i0( this)
    }

    /**
     * Used both by the stop call and before a capture when auto-detection is on.
     */
    private fun stopCamera(){
        camera.j0()
    }
    private fun requestPermission(result: j_2.d_2){
        // One-shot callback: it answers result with true only when the first grant result is
        // PERMISSION_GRANTED, clears itself, and reports any other request code as not handled.
        permissionCallback = o_2 { requestCode, permissions, grantResults ->
            if (requestCode == 19930430) {
                result.success(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                permissionCallback = null
                return@o_2 true
            }
            return@o_2 false
        }
        // The request code here must match the one checked in the callback, or the answer never
        // reaches result.
        var permissions = arrayOf(Manifest.permission.CAMERA)
        ActivityCompat.requestPermissions(activity,permissions,19930430)
    }
    /**
     * With null the edgeDetection event carries only its name and no data key.
     */
    private fun sendEdgeResult(edgeResult: EdgeDetectionResult?){
       if(edgeResult != null){
           val data = EdgeDetectionMapper.toMap(edgeResult)
           sendEvent(mapOf("name" to "edgeDetection","data" to data ))
       } else {
           sendEvent(mapOf("name" to "edgeDetection"))
       }
    }
    private fun setFlashMode(mode: g_2){
        camera.m0(mode)
    }
    /**
     * Sends the enum ordinal, so the client must keep the same AutoDetectionStatus order.
     */
    private fun sendSegmentationResult(status: AutoDetectionStatus){
        sendEvent(mapOf("name" to "segmentation","data" to status.ordinal ))
    }
    private fun startAnalyzer() {
        Log.d("AutoDetectionHandler","SetupAnalyzer()")
        camera.n0()
    }
    /**
     * detections is cleared before sendCountdown, so the countdown sent here is always Cancelled
     * (size 0); the camera is stopped only in auto mode, and j restarts the analyzer after the
     * picture.
     */
    private fun captureDocument(){
        if(autoDetectionEnabled){
            stopCamera()
        }
        detections.clear()
        sendCountdown()
        camera.h0()
    }
    /**
     * The flag is updated after the camera call, and from then on captureDocument and j follow the
     * new mode.
     */
    private fun setAutoDetection(enable: Boolean){
        if (enable) {
            startAnalyzer()
        } else {
            stopCamera()
        }
        autoDetectionEnabled = enable
    }

    private fun setShutter(enable: Boolean){
        camera.p0(enable)
    }
    private fun sendEvent(data: Any?){
        eventSink?.success(data)
    }
    /**
     * Maps the number of buffered close frames to a countdown: one frame gives Three, two give
     * Two, three give One, and zero or any other count gives Cancelled; only the ordinal is sent.
     */
    private fun sendCountdown(){
        val state = when(detections.size) {
            1 -> CountdownState.Three
            2 -> CountdownState.Two
            3 -> CountdownState.One
            else -> CountdownState.Cancelled
        }
        sendEvent(mapOf("name" to "countdown","data" to state.ordinal))
    }
    /**
     * Replies 1 when the camera permission is granted and 0 otherwise, rather than a boolean.
     */
    private fun checkPermissionState(result: j_2.d_2){
        result.success(if (androidx.core.content.a_2.a(
                activity,
                Manifest.permission.CAMERA
            ) !=
            PackageManager.PERMISSION_GRANTED
        )
            0
        else
            1)
    }
    /**
     * The file name is CAM followed by the current epoch milliseconds and .jpg, placed in
     * outputDir.
     */
    private fun createOutputPath(): String {
        val outputFile = File(outputDir,  "CAM" + System.currentTimeMillis()+ ".jpg")
        return outputFile.absolutePath
    }
    /**
     * Falls back to the internal files directory when the external cache is null or does not exist
     * on disk.
     */
    private fun resolveCacheDir(): File? {
        var cacheDir: File? = activity.externalCacheDir // Try external cache
        if (cacheDir == null || !cacheDir.exists()) cacheDir = activity.filesDir // Try internal files dir
        return cacheDir
    }
    private fun startDetection(){
            // The callback casts each emitted item to SegmentationResults, so an item of any other
            // type throws ClassCastException.
            frameProcessor.a(edgeDetector.observeResults()
                .b(vh.a_2.a())
                .h {
                    it as SegmentationResults
                    val time = System.currentTimeMillis() - startTime
                    // Results are ignored for 3 seconds after start and after each auto-detection capture
                    if(time > 3000) {
                        // At least four points are needed to build an edge result: four corners
                        // produce an edgeDetection event with data, while three points or a
                        // missing dataStructure send one without data.
                        if((it.dataStructure?.points?.size ?: 0) > 3){
                            sendEdgeResult(EdgeDetectionFactory.fromPoints(it.dataStructure!!.points,it.width,it.height))
                            // Builds the same result a second time only to log it.
                            Log.d("CHEEE",                   EdgeDetectionMapper.toMap(
                                EdgeDetectionFactory.fromPoints(it.dataStructure!!.points,it.width,it.height)).toString())
                        }else{
                            sendEdgeResult(null)
                        }

                        Log.d("CHEEE Length", detections.size.toString())
                        Log.d("CHEEE closer", it.isCloser.toString())
                        // A close frame is buffered, and its polygon must be present because the
                        // non-null assertion throws otherwise.
                        if (it.isCloser){
                            detections.add(it.dataStructure?.polygon!!)
                            sendSegmentationResult(AutoDetectionStatus.DOCUMENT_FOUND)
                            // Sent after the add, so the first close frame shows Three and the
                            // third shows One before the capture decision.
                            sendCountdown()

                            // Three consecutive close detections decide whether to capture
                            if (detections.size == 3){
                                // Compares the three buffered polygons using the threshold 85.
                                // When true, captureDocument clears the buffer and sends
                                // Cancelled. When false, the buffer is emptied, so the next close
                                // frame starts again at Three.
                                val isClick = DocumentDetector.sidesExceed(detections[0],detections[1],detections[2], 85)
                                Log.d("AutoDetectionHandler", " isClick ${isClick}")
                                if(isClick){
                                    captureDocument()
                                }else{
                                    detections.clear()
                                }
                            }

                        }else{
                            // Any frame that is not close breaks the run, so the three close
                            // frames must be consecutive.
                            detections.clear()
                            sendCountdown()
                            sendSegmentationResult(it.autoDetectionStatus)
                        }
                    }else{
                        // Within the window the client gets no outline and status NONE, whatever
                        // the frame contains.
                        sendEdgeResult(null)
                        sendSegmentationResult(AutoDetectionStatus.NONE)
                    }
                }
            )
    }
    /**
     * Stores the sink that sendEvent writes to; the first argument is ignored.
     */
    override fun a(o: Any?, eventSink: c_2.b_2?) {
        this.eventSink = eventSink
    }

    override fun b(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Returns false when no request is pending, otherwise whatever the pending callback
        // decides.
        return permissionCallback?.b(requestCode,permissions,grantResults) ?: false
    }

    override fun d(arguments: Any?) {
        // After this, events are dropped until a is called again.
        eventSink = null
    }

    /**
     * Publishes the preview size, the exposure range and textureId as a cameraArgs event;
     * options.k must be non-null or the assertion throws.
     */
    override fun f(options: j2.d_2) {
        super.f(options)
        val previewSize = options.k!!
        val resultOptions: MutableMap<String,Any> = HashMap()

        resultOptions.put("x", previewSize.d())
        resultOptions.put("y", options.k.e())
        resultOptions.put("exposureMin", options.b())
        resultOptions.put("exposureMax", options.a())
        resultOptions.put("textureId",textureId)
        sendEvent(mapOf("name" to "cameraArgs","data" to resultOptions))

    }

    /**
     * Writes the picture to a fresh path, and imageClicked is sent from the write callback rather
     * than right away.
     */
    override fun j(result: h_2) {
        super.j(result)
        val filePath = createOutputPath()
        Log.d("Camera1", "Picture Taken $filePath")
        result.b(
            File(filePath)
        ) {
            Log.d("Camera1", "File Written $filePath")
            sendEvent(mapOf("name" to "imageClicked","data" to filePath))
        }
        // Restarting the analyzer and resetting startTime here opens a new three-second window in
        // which results are ignored.
        if(autoDetectionEnabled){
            startAnalyzer()
            startTime = System.currentTimeMillis()
        }
    }

    override fun onMethodCall(call: i_2, result: j_2.d_2) {
        // Dispatches on the method name in call.a; a name with no branch gets no reply.
        when (call.a){
            "state" -> {
                checkPermissionState(result!!)
            }
            "request" -> {
                requestPermission(result!!)
            }
            "test_inference" -> {
                // The asset is opened and decoded before the coroutine starts, and only inference
                // runs inside it.
                val stream = activity.assets.open("test_image.jpg")
                val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                CoroutineScope(Dispatchers.Main).launch {
                    val inferenceRunner = InferenceRunner()
                    try {
                        val inferenceResult = inferenceRunner.infer(bitmap)
                        val payload = mapOf("result" to InferenceResultMapper.toPayload(inferenceResult))
                        result?.success(payload)
                    } catch (illegal: IllegalArgumentException){
                        illegal.printStackTrace()
                        result?.error("403","GPU Not supported",null)
                    }
                }
            }
            "initialise_document_classifier" -> {
                // gpu_supported is required and its absence throws; result is passed on, so the
                // classifier sends the reply.
                val isGPUSupported = call.a<Boolean>("gpu_supported")!!
                DocumentClassifier.initialise(activity.assets,isGPUSupported,result!!)
            }
            "initialise_edge_classifier" -> {
                val isGPUSupported = call.a<Boolean>("gpu_supported")!!
                EdgeDetectionClassifier.initialise(activity.assets,isGPUSupported,result!!)
            }
            "capture" -> {
                // The reply is null and comes at once; image paths are delivered only through
                // imageClicked events.
                captureDocument()
                result?.success(null)
            }
            "shutter" -> {
                // The cast throws when enable is missing, and the reply echoes the value.
                val enable = call.a<Boolean>("enable") as Boolean
                setShutter(enable)
                result?.success(enable)
            }
            "flash" -> {
                val mode = call.a<Int>("mode") as Int
                // mode is an index into g_2.values(), so a value outside its range throws.
                setFlashMode(g_2.values()[mode])
                result?.success(null);

            }
            "start" -> {
                camera.o0()
                result?.success(null)
            }
            "stop" -> {
                // Calls k0 and then, through stopCamera, j0, in that order.
                camera.k0()
                stopCamera()
                result?.success(null)
            }
            "auto_detection" ->{
                val enable = call.a<Boolean>("enable")!!
                setAutoDetection(enable)
                result?.success(null);
            }
            "put_watermark" -> {
                val path = call.a<String>("path")
                val resultPath = call.a<String>("result_path")
                val height = call.a<Int>("height")
                val width = call.a<Int>("width")
                val text = call.a<String>("bottom_watermark")
                val margin = call.a<Double>("margin")

                val customWatermarkMap = call.a<Map<String,Any>>("custom_watermark")
                var customWatermark : WatermarkModel? = null
                // These casts run outside the coroutine and need Double values, so a missing or
                // integer field throws from onMethodCall itself.
                if(customWatermarkMap != null) {
                    val left = customWatermarkMap["left"] as Double
                    val top = customWatermarkMap["top"] as Double
                    val watermarkHeight = customWatermarkMap["height"] as Double
                    val watermarkWidth = customWatermarkMap["width"] as Double
                    val opacity = customWatermarkMap["opacity"] as Double
                    val imagePath = customWatermarkMap["imagePath"] as String?
                    customWatermark = if(imagePath != null) {
                        WatermarkModel(
                            left,
                            top,
                            watermarkHeight,
                            watermarkWidth,
                            opacity,
                            imagePath,
                            null
                        )
                    } else {
                        val isBold = customWatermarkMap["isBold"] as Boolean
                        val textString = customWatermarkMap["text"] as String
                        val isItalic = customWatermarkMap["isItalic"] as Boolean
                        val isUnderline = customWatermarkMap["isUnderline"] as Boolean
                        val fontSize = customWatermarkMap["fontSize"] as Double
                        val textAlign = TextAlign.values()[(customWatermarkMap["textAlign"] as Int)]
                        val textModel = TextModel(
                            isBold,
                            textString,
                            isItalic,
                            isUnderline,
                            fontSize,
                            textAlign
                        )
                        WatermarkModel(
                            left,
                            top,
                            watermarkHeight,
                            watermarkWidth,
                            opacity,
                            null,
                            textModel
                        )
                    }
                }


                CoroutineScope(Dispatchers.Main).launch {
                    val imageWatermark = ImageWatermark()
                    // Because the non-null assertions and the resultPath cast run inside try, a
                    // missing path, margin, width, height or result_path ends in the 403 error
                    // reply.
                    try {
                        val resultBitmap =
                            imageWatermark.addWatermark(path!!, margin!!, width!!, height!!, text, customWatermark)
                        val out = FileOutputStream(File(resultPath as String))
                        // Compressed as JpegConfig.format at quality 90; use closes the stream
                        // even if compress throws.
                        out.use { resultBitmap.compress(JpegConfig.format, 90, it) }
                        result?.success(true)
                    } catch (illegal: Exception) {
                        illegal.printStackTrace()
                        result?.error("403","Some Error occurred",null)
                    }
                }
            }
            "merge_images" -> {
                val paths = call.a<List<String>>("paths")
                val resultPath = call.a<String>("result_path")
                val isHorizontal = call.a<Boolean>("horizontal")
                val height = call.a<Int>("height")
                val width = call.a<Int>("width")
                // The arguments are read without checks, and the assertions inside try turn a
                // missing one into the 403 error.
                CoroutineScope(Dispatchers.Main).launch {
                    val imageMerger = ImageMerger()
                    try {
                        val bitmap =
                            imageMerger.mergeImages2(paths!!, isHorizontal!!, width!!, height!!)
                        val out = FileOutputStream(File(resultPath as String))
                        out.use { bitmap.compress(JpegConfig.format, 90, it) }
                        result?.success(true)

                    } catch (illegal: Exception) {
                        illegal.printStackTrace()
                        result?.error("403","Some Error occurred",null)
                    }
                }
            }
            "exposure_correction" -> {
                // exposure_delta is required, and the value goes straight to camera.l0.
                val delta = call.a<Double>("exposure_delta")!!
                camera.l0(delta)
                result?.success(null)
            }
        }
    }
}
