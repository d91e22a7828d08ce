// Stand-in for TensorFlow Lite support's Model (org.tensorflow.lite.support.model.Model): TFLite
// cannot run here. create() reads the model file from the assets; the interpreter (impl) is an
// identity model; the output shape is the one the placeholder model file names after
// "output shape:". resources (the GPU delegate) stays null: the model runs on the CPU.
package org.tensorflow.lite.support.model;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.tensorflow.lite.NativeInterpreterWrapper;
import org.tensorflow.lite.InterpreterImpl;

public class Model {
    public final ByteBuffer model;
    public final InterpreterImpl impl = new InterpreterImpl(new NativeInterpreterWrapper());
    public Closeable resources;
    private final int[] outputShape;

    private Model(byte[] bytes) {
        model = ByteBuffer.wrap(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        String[] dims = text.substring(text.indexOf("output shape:") + 13).trim().split("\\s+");
        outputShape = new int[dims.length];
        for (int i = 0; i < dims.length; i++) outputShape[i] = Integer.parseInt(dims[i]);
    }

    public static Model create(Context context, String modelPath, Options options) throws IOException {
        try (InputStream in = context.getAssets().open(modelPath)) {
            return new Model(in.readAllBytes());
        }
    }

    public int[] getOutputShape(int index) {
        return outputShape;
    }

    public static class Options {
        // the second argument is the builder's synthetic marker, always null
        public Options(Builder builder, Object marker) {
        }

        public static class Builder {
        }
    }
}
