// Stand-in for TensorFlow Lite org.tensorflow.lite.gpu.GpuDelegate (no GPU runtime on this JVM).
package org.tensorflow.lite.gpu;

import org.tensorflow.lite.Delegate;

public class GpuDelegate implements Delegate {
    public GpuDelegate() {
    }

    public GpuDelegate(Options options) {
    }

    public static class Options {
    }
}
