// Stand-in for TensorFlow Lite's NativeInterpreterWrapper (the runtime cannot run here): run is
// an identity model that fills output 0 with input 0's floats, repeated until the output is full.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

public class NativeInterpreterWrapper {
    public void run(Object[] inputs, Map<Integer, Object> outputs) {
        FloatBuffer in = ((ByteBuffer) inputs[0]).asFloatBuffer();
        FloatBuffer out = ((ByteBuffer) outputs.get(0)).asFloatBuffer();
        while (out.hasRemaining()) {
            in.rewind();
            while (in.hasRemaining() && out.hasRemaining()) out.put(in.get());
        }
    }
}
