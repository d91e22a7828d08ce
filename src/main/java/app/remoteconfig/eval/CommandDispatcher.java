/*
 * Resolves a command name through the EventBuilder and, when the name is bound to a
 * NativeFunction, evaluates it with that builder and the argument list as given.
 */
package app.remoteconfig.eval;

import java.util.List;
import runtime.EventBuilder;

public final class CommandDispatcher extends CommandBase {

    @Override
    public final EvalValue execute(String name, EventBuilder builder, List<EvalValue> args) {
        // A null, empty or unregistered name, and a bound value that is not a NativeFunction, each
        // raise IllegalArgumentException, with different messages.
        if (name == null || name.isEmpty() || !builder.has(name)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", name));
        }
        EvalValue f = builder.get(name);
        if (!(f instanceof NativeFunction)) {
            throw new IllegalArgumentException(String.format("Function %s is not defined", name));
        }
        NativeFunction nativeFunction = (NativeFunction) f;
        return nativeFunction.evaluate(builder, args);
    }

}
