// Stand-in for TensorFlow Lite org.tensorflow.lite.Tensor (only an Interpreter could hand one out).
package org.tensorflow.lite;

public interface Tensor {
    int[] shape();

    DataType dataType();
}
