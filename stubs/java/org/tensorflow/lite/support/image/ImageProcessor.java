// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.image.ImageProcessor. It only feeds
// an Interpreter, which cannot be made on this JVM, so process throws.
package org.tensorflow.lite.support.image;

import org.tensorflow.lite.support.common.TensorOperator;

public class ImageProcessor {
    ImageProcessor() {
    }

    public TensorImage process(TensorImage image) {
        throw new UnsupportedOperationException(TensorImage.NO_RUNTIME);
    }

    public static class Builder {
        public Builder add(ImageOperator op) {
            return this;
        }

        public Builder add(TensorOperator op) {
            return this;
        }

        public ImageProcessor build() {
            return new ImageProcessor();
        }
    }
}
