// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.common.TensorOperator.
package org.tensorflow.lite.support.common;

public interface TensorOperator {
}
