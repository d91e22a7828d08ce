// Stand-in for TensorFlow 1.x's Operation (org.tensorflow): a graph operation, known by its name.
package org.tensorflow;

public final class Operation {
    final String name;

    Operation(String name) {
        this.name = name;
    }
}
