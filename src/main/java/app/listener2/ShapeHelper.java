/*
 * Appends the number and then the text to the builder, and returns the tensor's shape array.
 */
package app.listener2;

import org.pytorch.Tensor;

public final class ShapeHelper {
    public static long[] appendShape(StringBuilder sb, long value, String str, Tensor tensor) {
        sb.append(value);
        sb.append(str);
        return tensor.shape();
    }
}
