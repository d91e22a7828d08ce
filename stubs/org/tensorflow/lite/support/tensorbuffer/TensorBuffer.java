// Stand-in for TensorFlow Lite support's TensorBuffer (float, fixed size).
package org.tensorflow.lite.support.tensorbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.DataType;

public class TensorBuffer {
    public final ByteBuffer buffer;
    public final int[] shape;

    private TensorBuffer(int[] shape) {
        int size = 1;
        for (int d : shape) size *= d;
        buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder());
        this.shape = shape;
    }

    public static TensorBuffer createFixedSize(int[] shape, DataType dataType) {
        return new TensorBuffer(shape);
    }

    /**
     * The shape argument is ignored here, whereas the library's fixed-size buffer rejects a
     * differing shape.
     */
    public void loadArray(float[] src, int[] shape) {
        buffer.asFloatBuffer().put(src);
    }

    public float[] getFloatArray() {
        float[] values = new float[buffer.capacity() / 4];
        buffer.asFloatBuffer().get(values);
        return values;
    }
}
