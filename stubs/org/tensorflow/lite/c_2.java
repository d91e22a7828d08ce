// Stand-in for TensorFlow Lite's interpreter (org.tensorflow.lite InterpreterImpl, under its short
// name): j is its native wrapper, null once closed.
package org.tensorflow.lite;

public class c_2 {
    public NativeInterpreterWrapper j;

    public c_2(NativeInterpreterWrapper wrapper) {
        j = wrapper;
    }

    public void close() {
        j = null;
    }
}
