// Stand-in for TensorFlow 1.x's Session (org.tensorflow), which cannot run here. Its graph is the
// placeholder model's text, one line "<output operation> <- <fed name>" per output; running gives
// each fetched output back the tensor fed under that name (an identity model).
package org.tensorflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        public final List<Output> outputs = new ArrayList<>();

        public Runner feed(String name, Tensor tensor) {
            feeds.put(name, tensor);
            return this;
        }

        public Operation operationByName(String name) {
            if (!graph.containsKey(name)) throw new IllegalArgumentException("No Operation named [" + name + "] in the Graph");
            return new Operation(name);
        }

        public Run runHelper(boolean wantMetadata) {
            Run run = new Run();
            for (Output output : outputs) {
                String fed = graph.get(output.operation.name);
                if (!feeds.containsKey(fed)) throw new IllegalArgumentException("You must feed a value for placeholder tensor '" + fed + "'");
                run.outputs.add(feeds.get(fed));
            }
            return run;
        }
    }

    /** What a run gives: the fetched tensors, in the order of the outputs. */
    public static final class Run {
        public final List<Tensor> outputs = new ArrayList<>();
    }
}
