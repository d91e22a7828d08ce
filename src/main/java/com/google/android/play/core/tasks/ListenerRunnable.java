/*
 * Delivers a finished task to a callback's listener when run; which listener type the listener is
 * cast to depends on which constructor built the runnable.
 */
package com.google.android.play.core.tasks;

/**
 * Runs a callback's OnCompleteListener, or (with the third argument) its SuccessListener with the
 * task's result, under the callback's lock.
 */
public final class ListenerRunnable implements Runnable {
    private final CompletionCallback callback;
    private final Task task;
    /**
     * The two-argument constructor sets this false (OnCompleteListener), the three-argument one
     * true (SuccessListener).
     */
    private final boolean success;

    public ListenerRunnable(CompletionCallback callback, Task task) {
        this.callback = callback;
        this.task = task;
        this.success = false;
    }

    /**
     * The marker's value is unused; only passing it selects the success path.
     */
    public ListenerRunnable(CompletionCallback callback, Task task, Object marker) {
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
            // The callback's listener must match this branch's cast. On the success path,
            // getResult throws RuntimeExecutionException if the task failed, so this form suits
            // only succeeded tasks.
            if (success) {
                ((SuccessListener) callback.listener).onSuccess(task.getResult());
            } else {
                ((OnCompleteListener) callback.listener).onComplete(task);
            }
        }
    }
}
