/*
 * Turns a bitmap into a 256x256 edge mask with a TensorFlow Lite model and passes that mask to
 * DocumentDetector. initialise must run first: it decrypts the model through TfliteHelper and, on
 * a background coroutine, sets the shared interpreter, then reports true or false through
 * result.success. classifyAndGetResultFromBitmap scales the image to 256x256 on the Default
 * dispatcher. classify then packs it into floats, runs the model, draws the output as a grayscale
 * bitmap and scales that back to the original size before detection.
 */
package app.classifier

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.detection.utils.DocumentDetector
import app.watermark.DetectionResult
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mg.j_2
import org.tensorflow.lite.Interpreter

object EdgeDetectionClassifier {
    /**
     * Only initialise's coroutine sets this, so calling classify before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interpreter: Interpreter

    private fun toFloatBuffer(bitmap: Bitmap): ByteBuffer {
        val inputChannels = 3
        val mean = 0f
        val std = 255f
        val width = 256
        val height = 256
        // Holds 256*256*3 floats of 4 bytes each, 786432 bytes, in the native byte order the
        // interpreter reads.
        val imgData = ByteBuffer.allocateDirect(
                (width * height
                        * inputChannels
                        *  /*bytesPerChannel*/ 4))
        imgData.order(ByteOrder.nativeOrder())
        imgData.rewind()
        val intValues = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(
            intValues,
            0,
            bitmap.width,
            0,
            0,
            bitmap.width,
            bitmap.height
        )
        // Convert the image to floating point.
        var pixel = 0
        for (i in 0 until height) {
            for (j in 0 until width) {
                // Ends the row once a smaller bitmap runs out of pixels, and every later row stops
                // at once; unwritten slots keep the zero a new direct buffer starts with.
                if (pixel >= intValues.size) {
                    break
                }
                val value = intValues[pixel++]
                val r = value shr 16 and 0xFF
                val g = value shr 8 and 0xFF
                val b = value and 0xFF
                // Each channel maps 0..255 onto 0..1, so red 0x33 = 51 gives 51/255 = 0.2.
                imgData.putFloat((r - mean) / std)
                imgData.putFloat((g - mean) / std)
                imgData.putFloat((b - mean) / std)
            }
        }
        // The caller's bitmap is recycled here, so classify must not read its pixels afterwards.
        bitmap.recycle()
        return imgData
    }

    fun classify(
        inputBitmap: Bitmap,
        width: Int,
        height: Int
    ): DetectionResult {
        //Convert to ByteBuffer
        val imgBuff = toFloatBuffer(inputBitmap)

        // Takes one float per mask pixel, 256*256 floats of 4 bytes.
        val imgBuff2 = ByteBuffer.allocateDirect(256 * 256 * 4).order(ByteOrder.nativeOrder())
        imgBuff2.rewind()

        interpreter.run(imgBuff, imgBuff2)
        imgBuff2.flip()

        val outBMp = Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, Bitmap.Config.ARGB_8888)

        val pixels =IntArray(inputBitmap.width*inputBitmap.height)
        // The model output is a 256x256 grayscale mask
        for (i in 0 until 256 * 256) {
            // Floats are read in order from the start, one per pixel, and each maps back to a
            // 0..255 level, so 0.5 gives 127.
            val pixel = (imgBuff2.float*255).toInt()
            pixels[i]=Color.argb(255, pixel,pixel,pixel)
        }
        // The stride and area are fixed at 256, matching the 256x256 input the suspend path
        // produces.
        outBMp.setPixels(pixels, 0,256,0, 0, 256, 256)

        val finalBitmap = Bitmap.createScaledBitmap(outBMp, width, height,true)

        //Return result
        return DocumentDetector.detectDocument(finalBitmap, 53, 55, width, height)
    }

    suspend fun classifyAndGetResultFromBitmap(bitmap: Bitmap): DetectionResult {
        return withContext(Dispatchers.Default) {
            val scaledImage = Bitmap.createScaledBitmap(bitmap, 256, 256, true)
            classify(scaledImage, bitmap.width, bitmap.height)
        }
    }

    fun initialise(assets: AssetManager, useGpu: Boolean, result: j_2.d_2) {
        val modelBuff = TfliteHelper.loadDecryptedBuffer(assets, "edge.dat", "data2.dat")

        // The model bytes are decrypted on the caller's thread, and only building the interpreter
        // runs on the IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                interpreter = TfliteHelper.initialiseModel(modelBuff, useGpu)
                result.success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the first attempt leads to a plain CPU retry with 4 threads
                // before false is reported.
                val interpreterOption = Interpreter.Options()
                try {
                    interpreterOption.setNumThreads(4)
                    val newInterpreter= Interpreter(modelBuff, interpreterOption)
                    interpreter = newInterpreter
                    result.success(true)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    Log.d("DOCUMENT", "InterpreterDoc couln't start")
                    result.success(false)
                }
            }
        }
    }

}
