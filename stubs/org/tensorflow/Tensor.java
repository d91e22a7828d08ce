// Stand-in for TensorFlow 1.x's Tensor (org.tensorflow): k = its data type, j = its handle, here
// the buffer holding its data in native byte order, which buffer(j) gives back.
package org.tensorflow;

import java.nio.ByteBuffer;

public final class Tensor {
    public final DataType k;
    public final ByteBuffer j;

    public Tensor(DataType k, ByteBuffer j) {
        this.k = k;
        this.j = j;
    }

    public static ByteBuffer buffer(ByteBuffer handle) {
        return handle.duplicate();
    }
}
