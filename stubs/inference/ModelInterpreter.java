// Stand-in for TensorFlow Lite support's Model (org.tensorflow.lite.support.model.Model): TFLite
// cannot run here. create() reads the model file from the assets; the interpreter (impl) is an
// identity model; the output shape is the one the placeholder model file names after
// "output shape:". resources (the GPU delegate) stays null: the model runs on the CPU.
package inference;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.tensorflow.lite.NativeInterpreterWrapper;
import org.tensorflow.lite.c_2;

public class ModelInterpreter {
    public final ByteBuffer model;
    public final c_2 impl = new c_2(new NativeInterpreterWrapper());
    public Closeable resources;
    private final int[] outputShape;

    private ModelInterpreter(byte[] bytes) {
        model = ByteBuffer.wrap(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        String[] dims = text.substring(text.indexOf("output shape:") + 13).trim().split("\\s+");
        outputShape = new int[dims.length];
        for (int i = 0; i < dims.length; i++) outputShape[i] = Integer.parseInt(dims[i]);
    }

    public static ModelInterpreter create(Context context, String modelPath, Options options) throws IOException {
        try (InputStream in = context.getAssets().open(modelPath)) {
            return new ModelInterpreter(in.readAllBytes());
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
