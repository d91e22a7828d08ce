package p4;

import java.util.concurrent.Executor;

/**
 * Runs each runnable at once, on the calling thread.
 */
public final class v_2 implements Executor {
    public v_2(int kind) {
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
