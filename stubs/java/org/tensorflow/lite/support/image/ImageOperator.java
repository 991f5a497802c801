// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.image.ImageOperator.
package org.tensorflow.lite.support.image;

public interface ImageOperator {
}
