// Stand-in for TensorFlow Lite support's TensorBuffer (float, fixed size), under its short name:
// f = createFixedSize, n = loadArray, i = getFloatArray; a is the buffer, b the shape.
package ua;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.DataType;

public class a_2 {
    public final ByteBuffer a;
    public final int[] b;

    private a_2(int[] shape) {
        int size = 1;
        for (int d : shape) size *= d;
        a = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder());
        b = shape;
    }

    public static a_2 f(int[] shape, DataType dataType) {
        return new a_2(shape);
    }

    public void n(float[] src, int[] shape) {
        a.asFloatBuffer().put(src);
    }

    public float[] i() {
        float[] values = new float[a.capacity() / 4];
        a.asFloatBuffer().get(values);
        return values;
    }
}
