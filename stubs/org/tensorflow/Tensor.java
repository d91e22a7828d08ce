// Stand-in for TensorFlow 1.x's Tensor (org.tensorflow): its handle is here the buffer holding its
// data in native byte order, which buffer(nativeHandle) gives back.
package org.tensorflow;

import java.nio.ByteBuffer;

public final class Tensor {
    public final DataType dtype;
    public final ByteBuffer nativeHandle;

    public Tensor(DataType dtype, ByteBuffer nativeHandle) {
        this.dtype = dtype;
        this.nativeHandle = nativeHandle;
    }

    public static ByteBuffer buffer(ByteBuffer handle) {
        return handle.duplicate();
    }
}
