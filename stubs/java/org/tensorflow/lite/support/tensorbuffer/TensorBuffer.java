// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.tensorbuffer.TensorBuffer. It only
// holds an Interpreter's output, which cannot be made on this JVM, so it cannot be created.
package org.tensorflow.lite.support.tensorbuffer;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;

public abstract class TensorBuffer {
    public static TensorBuffer createFixedSize(int[] shape, DataType dataType) {
        throw new UnsupportedOperationException("No TensorFlow Lite runtime on this JVM");
    }

    public abstract ByteBuffer getBuffer();

    public abstract float[] getFloatArray();
}
