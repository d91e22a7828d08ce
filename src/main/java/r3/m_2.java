package r3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each runnable on the main thread, posted to the main looper.
 */
public final class m_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public m_2(int kind) {
    }

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
