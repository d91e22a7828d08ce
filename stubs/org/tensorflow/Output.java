// Stand-in for TensorFlow 1.x's Output (org.tensorflow.Output): output number index of an operation.
package org.tensorflow;

public final class Output {
    public final Operation operation;
    public final int index;

    public Output(Operation operation, int index) {
        this.operation = operation;
        this.index = index;
    }
}
