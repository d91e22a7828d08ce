package w1;

import e6.CompletionCallback;
import e6.OnCompleteListener;
import e6.SuccessListener;
import e6.Task;

/**
 * Runs a callback's OnCompleteListener, or (with the third argument) its SuccessListener with the
 * task's result, under the callback's lock.
 */
public final class r_2 implements Runnable {
    private final CompletionCallback callback;
    private final Task task;
    private final boolean success;

    public r_2(CompletionCallback callback, Task task) {
        this.callback = callback;
        this.task = task;
        this.success = false;
    }

    public r_2(CompletionCallback callback, Task task, Object marker) {
        this.callback = callback;
        this.task = task;
        this.success = true;
    }

    @Override
    public final void run() {
        synchronized (callback.lock) {
            if (callback.listener == null) {
                return;
            }
            if (success) {
                ((SuccessListener) callback.listener).onSuccess(task.getResult());
            } else {
                ((OnCompleteListener) callback.listener).onComplete(task);
            }
        }
    }
}
