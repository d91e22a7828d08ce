// Stand-in for TensorFlow Lite's interpreter (org.tensorflow.lite InterpreterImpl): its native
// wrapper is null once closed.
package org.tensorflow.lite;

public class InterpreterImpl {
    public NativeInterpreterWrapper wrapper;

    public InterpreterImpl(NativeInterpreterWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void close() {
        wrapper = null;
    }
}
