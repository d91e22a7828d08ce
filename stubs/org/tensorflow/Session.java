// Stand-in for TensorFlow 1.x's Session (org.tensorflow), which cannot run here. Its graph is the
// placeholder model's text, one line "<output operation> <- <fed name>" per output; running gives
// each fetched output back the tensor fed under that name (an identity model). Members keep the
// names the app calls them by: Runner.a = operation by name, c = the outputs, b(metadata) = run.
package org.tensorflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.OperationOutput;

public final class Session {
    final Map<String, String> graph = new HashMap<>();

    public Session(String graphDef) {
        for (String line : graphDef.split("\n")) {
            String[] parts = line.split("<-");
            if (parts.length == 2) graph.put(parts[0].trim(), parts[1].trim());
        }
    }

    public final class Runner {
        final Map<String, Tensor> feeds = new HashMap<>();
        public final List<OperationOutput> c = new ArrayList<>();

        public Runner feed(String name, Tensor tensor) {
            feeds.put(name, tensor);
            return this;
        }

        public Operation a(String name) {
            if (!graph.containsKey(name)) throw new IllegalArgumentException("No Operation named [" + name + "] in the Graph");
            return new Operation(name);
        }

        public Run b(boolean wantMetadata) {
            Run run = new Run();
            for (OperationOutput output : c) {
                String fed = graph.get(output.operation.name);
                if (!feeds.containsKey(fed)) throw new IllegalArgumentException("You must feed a value for placeholder tensor '" + fed + "'");
                run.a.add(feeds.get(fed));
            }
            return run;
        }
    }

    /** What a run gives: a = the fetched tensors, in the order of the outputs. */
    public static final class Run {
        public final List<Tensor> a = new ArrayList<>();
    }
}
