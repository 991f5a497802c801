// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.image.TensorImage. It only feeds an
// Interpreter, which cannot be made on this JVM, so its data methods throw.
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;

public class TensorImage {
    static final String NO_RUNTIME = "No TensorFlow Lite runtime on this JVM";

    public TensorImage(DataType dataType) {
    }

    public void load(Bitmap bitmap) {
        throw new UnsupportedOperationException(NO_RUNTIME);
    }

    public ByteBuffer getBuffer() {
        throw new UnsupportedOperationException(NO_RUNTIME);
    }
}
