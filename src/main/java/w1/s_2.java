package w1;

import e6.CompletionCallback;
import e6.FailureListener;
import e6.Task;

/**
 * Runs a callback's FailureListener with the task's exception, under the callback's lock.
 */
public final class s_2 implements Runnable {
    private final CompletionCallback callback;
    private final Task task;

    public s_2(CompletionCallback callback, Task task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (callback.lock) {
            if (callback.listener == null) {
                return;
            }
            Exception exception;
            synchronized (task.lock) {
                exception = task.exception;
            }
            ((FailureListener) callback.listener).onFailure(exception);
        }
    }
}
