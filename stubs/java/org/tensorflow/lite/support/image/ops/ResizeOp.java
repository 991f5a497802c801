// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.image.ops.ResizeOp.
package org.tensorflow.lite.support.image.ops;

import org.tensorflow.lite.support.image.ImageOperator;

public class ResizeOp implements ImageOperator {
    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod resizeMethod) {
    }

    public enum ResizeMethod {
        BILINEAR, NEAREST_NEIGHBOR
    }
}
