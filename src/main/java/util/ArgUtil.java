/*
 * Rejects an operation's argument list unless its size equals the expected count; the message
 * reports the operation name, the expected count and the count found.
 */
package util;

import app.remoteconfig.eval.EvalValue;
import java.util.List;

public final class ArgUtil {

    public static void checkArgCount(String op, int n, List<EvalValue> args) {
        if (args.size() != n) {
            throw new IllegalArgumentException(
                    String.format("%s operation requires %s parameters found %s", op, n, args.size()));
        }
    }

}
