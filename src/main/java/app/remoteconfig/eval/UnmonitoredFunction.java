/*
 * Native function named unmonitored that ignores its builder and arguments and evaluates to
 * itself, so a call yields the function value rather than a computed result.
 */
package app.remoteconfig.eval;

import java.util.List;
import runtime.EventBuilder;

public final class UnmonitoredFunction extends NativeFunction {

    public UnmonitoredFunction() {
        super("unmonitored");
    }

    @Override
    public final EvalValue evaluate(EventBuilder builder, List<EvalValue> args) {
        return this;
    }

}
