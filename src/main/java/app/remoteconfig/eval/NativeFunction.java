package app.remoteconfig.eval;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import runtime.EventBuilder;

/** A function written in Java; an object of the runtime whose members are in {@link #functions}. */
public abstract class NativeFunction implements EvalValue {

    protected final String name;

    public final Map<String, EvalValue> functions = new HashMap<>();

    public NativeFunction(String name) {
        this.name = name;
    }

    public abstract EvalValue evaluate(EventBuilder builder, List<EvalValue> args);

    @Override
    public String stringValue() {
        return name;
    }

}
