// Stand-in for TensorFlow Lite's org.tensorflow.lite.DataType (the runtime cannot run here).
package org.tensorflow.lite;

public enum DataType {
    FLOAT32
}
