/*
 * Delivers a task's exception to a callback's FailureListener when run.
 */
package com.google.android.play.core.tasks;

/**
 * Runs a callback's FailureListener with the task's exception, under the callback's lock.
 */
public final class FailureRunnable implements Runnable {
    private final CompletionCallback callback;
    private final Task task;

    public FailureRunnable(CompletionCallback callback, Task task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void run() {
        // Holding the callback's lock across the check and the call keeps the listener from being
        // cleared midway.
        synchronized (callback.lock) {
            // A null listener means there is no one to tell, so nothing is delivered.
            if (callback.listener == null) {
                return;
            }
            Exception exception;
            // The exception is read under the task's own lock, so a value set by the completing
            // thread is seen.
            synchronized (task.lock) {
                exception = task.exception;
            }
            ((FailureListener) callback.listener).onFailure(exception);
        }
    }
}
