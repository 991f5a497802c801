// Stand-in for TensorFlow Lite org.tensorflow.lite.Delegate.
package org.tensorflow.lite;

public interface Delegate {
}
