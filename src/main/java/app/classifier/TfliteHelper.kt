/*
 * Loads and decrypts an AES-encrypted TensorFlow Lite model from assets, builds an interpreter for
 * it, and rotates and resizes bitmaps. loadDecryptedBuffer produces the direct buffer that
 * initialiseModel then turns into an Interpreter on the Default dispatcher. rotateAndScale works
 * on its own: it rotates a bitmap and then stretches it onto a new canvas of the requested size.
 */
package app.classifier

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.gpu.GpuDelegate

object TfliteHelper {
    suspend fun initialiseModel(
        modelBuff: ByteBuffer,
        useGpu: Boolean
    ): Interpreter {
        return withContext(Dispatchers.Default) {
            val interpreterOption = Interpreter.Options()
            // GPU mode adds a delegate and leaves the thread count unset, while CPU mode uses 7
            // threads.
            if (useGpu) {
                interpreterOption.addDelegate(GpuDelegate())
            } else {
                interpreterOption.setNumThreads(7)
            }
            Interpreter(modelBuff, interpreterOption)
        }
    }

    fun loadDecryptedBuffer(assets: AssetManager, modelName: String, keyName: String): ByteBuffer {
        // Load the decryption key from the key asset
        val keyBytes = assets.open(keyName).use { keyInput ->
            val bytes = ByteArray(keyInput.available())
            keyInput.read(bytes)
            bytes
        }
        val key = SecretKeySpec(keyBytes, "AES")
        // The bare "AES" transformation uses the provider's default mode and padding, which must
        // match how the asset was encrypted.
        val cipher = Cipher.getInstance("AES")

        val buffer = assets.open(modelName).use { input ->
            val size = input.available()
            val bytes = ByteArray(size)
            input.read(bytes)
            bytes
        }

        cipher.init(Cipher.DECRYPT_MODE, key)
        val decryptedBuffer = cipher.doFinal(buffer)
        val modelBuffer =
            ByteBuffer.allocateDirect(decryptedBuffer.size).order(ByteOrder.nativeOrder())
        modelBuffer.put(decryptedBuffer)
        return modelBuffer
    }

    fun rotateAndScale(source: Bitmap?, width: Int, height: Int, rotationDegrees: Int): Bitmap?{
        if (source == null){
            return null
        }
        val matrix = Matrix()
        // A rotation of 90 degrees turns a 640x480 source into a 480x640 bitmap, which the canvas
        // then stretches to width x height.
        matrix.postRotate(rotationDegrees.toFloat())

        val bitmapScaled = Bitmap.createBitmap(
            width, height, Bitmap.Config.ARGB_8888
        )
        val bitmapFinal = Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix, true
        )
        // The source is recycled here, so callers must not use it after this call returns.
        source.recycle()
        val canvas = Canvas(bitmapScaled)
        canvas.drawBitmap(
            bitmapFinal, Rect(0, 0, bitmapFinal.width, bitmapFinal.height), Rect(0,0, width, height),
            null)
        bitmapFinal.recycle()

        return bitmapScaled
    }
}
