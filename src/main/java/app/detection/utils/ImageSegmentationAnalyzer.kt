/*
 * Checks camera frames for a document and then for its edges, and publishes each outcome as a
 * SegmentationResults through resultNotifier, which observeResults exposes. analyze accepts one
 * frame at a time, guarded by the analyzing flag, and processes it in a coroutine.
 * documentAndEdgeDetection turns the frame into JPEG bytes and decodes them to a bitmap. It passes
 * that bitmap to TfliteHelper.rotateAndScale with 256, 256 and 90. The result goes to
 * DocumentClassifier, and only when a document is found is EdgeDetectionClassifier run on the same
 * input.
 */
package app.detection.utils

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.util.Log
import app.classifier.DocumentClassifier
import app.classifier.EdgeDetectionClassifier
import app.classifier.TfliteHelper
import app.watermark.DetectionResult
import status.AutoDetectionStatus
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class ImageSegmentationAnalyzer {
    /**
     * The status and isCloser come from the edge result, or are NO_DOCUMENT and false when no
     * document was found. Width and height are the frame's e().c() and e().d().
     */
    data class SegmentationResults(
        val autoDetectionStatus: AutoDetectionStatus,
        val dataStructure: DetectionResult?,
        val isCloser :Boolean,
        val width: Int,
        val height: Int,
    )

    /**
     * The subject used to deliver segmentation results.
     */
    private val resultNotifier = ii.a_2.h<SegmentationResults>()

    /**
     * Set while one frame is in flight; it is cleared in finally, so an exception does not block
     * all later frames.
     */
    @Volatile
    private var analyzing: Boolean = false

    fun observeResults() = resultNotifier.f(
        th.a_2.LATEST)

    fun analyze(frame: t2.b_2) {
        Log.e("RealTimeSegmentation", "Analyzing "+analyzing)
        // Frames arriving while another is being analysed are released at once and produce no
        // result.
        if (!analyzing) {
            analyzing = true
            GlobalScope.launch {
                try {

                    documentAndEdgeDetection(frame)

                    // Release the frame as soon as its pixels have been read.
                    frame.h()
                }
                catch (e:Exception)
                {
                    e.printStackTrace()
                }
                finally
                {
                    analyzing = false
                }
            }
        } else
            // Just close the image if we can't perform segmentation in this frame.
            frame.h()
    }

    private suspend fun documentAndEdgeDetection(
        frame: t2.b_2
    ) = withContext(Dispatchers.IO) {
        try{
            // Width and height are swapped relative to the frame's size.
            val width = frame.e().c()
            val height = frame.e().d()
            // ByteArray frames are read as YUV data of format frame.d() and compressed to JPEG at
            // quality 90 over the full frame. Any other frame is read as an android.media.Image
            // and converted by ImageConverter.toJpeg.
            val jpeg = if (frame.c() == ByteArray::class.java) {
                val data = frame.b<ByteArray>()
                val yuvImage = YuvImage(data, frame.d(), frame.e().d(), frame.e().c(), null)
                val out = ByteArrayOutputStream()
                val imageBytes: ByteArray? = out.let {
                    yuvImage.compressToJpeg(
                        Rect(0, 0, frame.e().d(), frame.e().c()),
                        90,
                        it
                    )
                    out.toByteArray()
                }
                imageBytes!!
            } else {
                val src = frame.b<Image>()
                ImageConverter.toJpeg(src, src.width, src.height)
            }
            var bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            val yuv = TfliteHelper.rotateAndScale(bitmap, 256, 256, 90)
            // A null here ends the frame without publishing anything, so observers get no result
            // for it.
            if(yuv == null)
            {
                Log.e("RealTimeSegmentation", "Input bitmap is null")
                return@withContext
            }
            val time = System.currentTimeMillis()
            val documentInput = ImageConverter.toFloatBuffer(yuv)
            val document = DocumentClassifier.instance.classify(documentInput)
            // documentTime covers the float-buffer conversion and document classification. time1
            // is taken afterwards, so edgeTime covers the log call and edge classification.
            val documentTime = System.currentTimeMillis() - time
            val time1 = System.currentTimeMillis()
            Log.d(
                "RealTimeSegmentation",
                "Document $document ${documentTime}ms"
            )

            // When the document check fails, a NO_DOCUMENT result with no detection data is
            // published and edge detection is skipped.
            if (!document) {
                val results = SegmentationResults(
                    AutoDetectionStatus.NO_DOCUMENT,
                    null,
                    false,
                    width,
                    height
                )
                resultNotifier.c(results)
            } else {
                val edge = EdgeDetectionClassifier.instance.classify(
                    yuv,
                    width,
                    height
                )
                val edgeTime = System.currentTimeMillis() - time1
                Log.d("RealTimeSegmentation", "EdgeDetection ${edgeTime}ms\n")
                // Both branches publish the edge result's status, the result itself and its closer
                // flag.
                if(edge.points == null)
                {
                    val results = SegmentationResults(
                        edge.autoDetectionStatus,
                        edge,
                        edge.closer,
                        width,
                        height
                    )
                    resultNotifier.c(results)
                }
                else{
                    val results = SegmentationResults(
                        edge.autoDetectionStatus,
                        edge,
                        edge.closer,
                        width,
                        height
                    )
                    resultNotifier.c(results)
                }

            }

        } catch (e: Exception) {
            // A failure in conversion or classification is printed and swallowed, and nothing is
            // published for that frame.
            e.printStackTrace()
        }

    }

    companion object {

    }
}
