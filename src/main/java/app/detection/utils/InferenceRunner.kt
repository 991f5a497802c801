/*
 * Times one pass of document classification and edge detection over a bitmap. It measures buffer
 * conversion, each classifier and the total in wall-clock milliseconds, and logs each stage.
 */
package app.detection.utils

import android.graphics.Bitmap
import android.util.Log
import app.classifier.DocumentClassifier
import app.classifier.EdgeDetectionClassifier

class InferenceRunner {

    suspend fun timeInference(bitmap: Bitmap): InferenceTimings {
        val start = System.currentTimeMillis()
        val tfimg = DocumentDetector.toFloatBuffer(bitmap)

        val convertTime = System.currentTimeMillis() - start
        Log.d("TestInference", "$convertTime ms")
        DocumentClassifier.instance.classify(tfimg)
        // Each stage's time is the elapsed time minus the earlier stages; e.g. 50 ms elapsed with
        // a 10 ms conversion gives 40 ms for the document classifier.
        val documentTime = System.currentTimeMillis() - start - convertTime
        Log.d("TestInference", "Document $documentTime ms")

        EdgeDetectionClassifier.instance.classify(bitmap, bitmap.width, bitmap.height)
        val edgeTime = System.currentTimeMillis() - start - documentTime - convertTime
        Log.d("TestInference", "Edge $edgeTime ms")
        return InferenceTimings(convertTime, documentTime, edgeTime, System.currentTimeMillis() - start)
    }

}
