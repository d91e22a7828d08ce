// Stand-in for TensorFlow 1.x's Output (org.tensorflow.Output): output number index of an operation.
package app.graph;

import org.tensorflow.Operation;

public final class OperationOutput {
    public final Operation operation;
    public final int index;

    public OperationOutput(Operation operation, int index) {
        this.operation = operation;
        this.index = index;
    }
}
