// Stand-in for TensorFlow Lite org.tensorflow.lite.gpu.CompatibilityList: no GPU delegate is supported here.
package org.tensorflow.lite.gpu;

public class CompatibilityList {
    public boolean isDelegateSupportedOnThisDevice() {
        return false;
    }

    public GpuDelegate.Options getBestOptionsForThisDevice() {
        return new GpuDelegate.Options();
    }
}
