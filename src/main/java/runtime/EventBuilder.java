package runtime;

import app.remoteconfig.eval.EvalValue;
import java.util.HashMap;
import java.util.Map;

/** The evaluation scope: the names it defines and their values. */
public final class EventBuilder {

    public final Map<String, EvalValue> values = new HashMap<>();

    public boolean has(String name) {
        return values.containsKey(name);
    }

    public EvalValue get(String name) {
        return values.get(name);
    }

    /** The runtime's values are literals and functions, which evaluate to themselves. */
    public EvalValue evaluate(EvalValue value) {
        return value;
    }

}
