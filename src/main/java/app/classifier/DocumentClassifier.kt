/*
 * Wraps a single-output TensorFlow Lite model as a singleton. initialise decrypts the model from
 * assets, builds an interpreter on the main dispatcher and answers a Flutter method call with true
 * or false. classifyBitmap resizes an image, turns it into an input buffer and runs classify on
 * the Default dispatcher. The interpreter must be set before classify runs.
 */
package app.classifier

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.util.Log
import app.detection.utils.DocumentDetector
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.tensorflow.lite.Interpreter
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.math.exp

object DocumentClassifier {

    /**
     * Set only through setInterpreter; reading it before initialise succeeds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit  var interpreter: Interpreter

    @JvmStatic
    fun setInterpreter (inter: Interpreter){
        interpreter = inter
    }

    /**
     * Because sigmoid(0) is 0.5, a raw output of zero or any negative value makes this return
     * true.
     */
    private fun isBelowThreshold(output: Float): Boolean {
        return sigmoid(output) <= 0.5
    }

    private fun sigmoid(output: Float): Float {
        // Maps the raw logit into the range (0, 1); for example, an output of 2 gives about 0.88.
        return 1f / (exp(-output) + 1f)
    }

    fun classify(buffer:ByteBuffer): Boolean {

        // Four bytes hold the model's one float output, in the byte order the interpreter writes.
        val outputBuffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder())
        outputBuffer.rewind()
        interpreter.run(buffer, outputBuffer)
        outputBuffer.flip()

        // Returns true when the model's probability is at most 0.5.
        return isBelowThreshold(outputBuffer.float)
    }

    suspend fun classifyBitmap(bitmap: Bitmap): Boolean = withContext(Dispatchers.Default) {
        // Filtering is on, and the aspect ratio is not kept.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true)
        val floatBuffer = DocumentDetector.toFloatBuffer(scaledBitmap)
        return@withContext classify(floatBuffer)
    }

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun initialise(
        assetManager: AssetManager,
        useGpu: Boolean,
        result:   MethodChannel.Result
    ) {
        // Exceptions from loading or decrypting are thrown to the caller before any coroutine
        // starts, so result gets no reply on those paths.
        val buffer = TfliteHelper.loadDecryptedBuffer(
            assetManager,
            "document.dat",
            "data2.dat",
        )
        // Inside this block, each path answers result exactly once instead of throwing.
        CoroutineScope(Dispatchers.Main).launch{
           try{
               val interpreter = TfliteHelper.initialiseModel(buffer, useGpu)
               setInterpreter(interpreter)
               result.success(true)
           } catch (e: Exception){
               e.printStackTrace()
               // Fall back to a plain CPU interpreter
               try{
                   // This interpreter uses four threads and no delegate.
                   val tfliteOptions = Interpreter.Options().apply { setNumThreads(4) }
                   val interpreter = Interpreter(buffer, tfliteOptions )
                   setInterpreter(interpreter)
                   result.success(true)
               } catch (e: Exception){
                   e.printStackTrace()
                   Log.d("DOCUMENT", "InterpreterDoc couln't start")
                   result.success(false)
               }
           }
        }
    }
}
