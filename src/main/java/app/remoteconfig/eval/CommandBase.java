package app.remoteconfig.eval;

import java.util.List;
import runtime.EventBuilder;

/** Runs a named command in a scope. */
public abstract class CommandBase {

    public abstract EvalValue execute(String name, EventBuilder builder, List<EvalValue> args);

}
