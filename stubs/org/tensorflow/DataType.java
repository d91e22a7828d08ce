// Stand-in for TensorFlow 1.x's DataType (org.tensorflow): the one type the app reads.
package org.tensorflow;

public enum DataType {
    FLOAT
}
