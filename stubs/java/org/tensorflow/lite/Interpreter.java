// Stand-in for TensorFlow Lite org.tensorflow.lite.Interpreter. TFLite has Android natives only, so
// there is no runtime on this JVM: the constructor throws IllegalStateException, which the app's
// classifier set-up catches and then goes on without a classifier (its existing fallback).
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter {
    static final String NO_RUNTIME = "No TensorFlow Lite runtime on this JVM (TFLite ships Android natives only)";

    public Interpreter(ByteBuffer byteBuffer, Options options) {
        throw new IllegalStateException(NO_RUNTIME);
    }

    public void run(Object input, Object output) {
        throw new IllegalStateException(NO_RUNTIME);
    }

    public Tensor getInputTensor(int inputIndex) {
        throw new IllegalStateException(NO_RUNTIME);
    }

    public Tensor getOutputTensor(int outputIndex) {
        throw new IllegalStateException(NO_RUNTIME);
    }

    public static class Options {
        public Options setNumThreads(int numThreads) {
            return this;
        }

        public Options addDelegate(Delegate delegate) {
            return this;
        }
    }
}
