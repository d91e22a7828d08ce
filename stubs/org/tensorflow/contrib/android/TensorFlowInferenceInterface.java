// Stand-in for TensorFlow Mobile's TensorFlowInferenceInterface (org.tensorflow.contrib.android):
// loads a model from the assets into a Session (see the Session stand-in) and feeds float arrays
// to its runner. Only the members the app uses.
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.tensorflow.DataType;
import org.tensorflow.Session;
import org.tensorflow.Tensor;

public class TensorFlowInferenceInterface {
    public Session session;
    public Session.Runner runner;
    public final List<String> feedNames = new ArrayList<>();
    public final List<String> fetchNames = new ArrayList<>();
    public List<Tensor> fetchTensors = new ArrayList<>();

    public TensorFlowInferenceInterface(AssetManager assets, String model) {
        try (InputStream in = assets.open(model.replace("file:///android_asset/", ""))) {
            session = new Session(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Failed to load model from '" + model + "'", e);
        }
        runner = session.new Runner();
    }

    /** Feeds src under name; the stand-in keeps the data as given, whatever the dims. */
    public void feed(String name, float[] src, long... dims) {
        ByteBuffer data = ByteBuffer.allocate(src.length * 4).order(ByteOrder.nativeOrder());
        data.asFloatBuffer().put(src);
        feedNames.add(name);
        runner.feed(name, new Tensor(DataType.FLOAT, data));
    }

    public void closeFeeds() {
        feedNames.clear();
    }

    public void closeFetches() {
        fetchNames.clear();
        fetchTensors = new ArrayList<>();
    }

    /** A tensor name "operation:index"; the index is 0 when not given. */
    public static final class TensorId {
        public String name;
        public int index;

        public static TensorId parse(String name) {
            TensorId id = new TensorId();
            int colon = name.lastIndexOf(':');
            id.name = colon < 0 ? name : name.substring(0, colon);
            id.index = colon < 0 ? 0 : Integer.parseInt(name.substring(colon + 1));
            return id;
        }
    }
}
