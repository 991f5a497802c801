// Stand-in for TensorFlow Lite Support org.tensorflow.lite.support.common.ops.NormalizeOp (only used
// on the output of an Interpreter, which cannot be made on this JVM).
package org.tensorflow.lite.support.common.ops;

import org.tensorflow.lite.support.common.TensorOperator;

public class NormalizeOp implements TensorOperator {
    public NormalizeOp(float mean, float stddev) {
    }
}
