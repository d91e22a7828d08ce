/*
 * Adapts one of three listener types to the CompletionHandler callback: each constructor records
 * the executor, the listener and a kind code, and onComplete uses that code to decide whether the
 * finished task is passed on. When it is, and the listener is not null, a runnable holding this
 * callback and the task is submitted to the executor.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/**
 * A CompletionHandler that hands a completed task to its listener on the given executor.
 */
public final class CompletionCallback implements CompletionHandler {
    public final Executor executor;
    public final Object lock = new Object();
    /**
     * Set only by the constructors: 0 for an OnCompleteListener, 1 for a FailureListener, 2 for a
     * SuccessListener.
     */
    public final int kind;
    public final Object listener;

    public CompletionCallback(Executor executor, OnCompleteListener onCompleteListener) {
        this.kind = 0;
        this.executor = executor;
        listener = onCompleteListener;
    }

    public CompletionCallback(Executor executor, FailureListener failureListener) {
        this.kind = 1;
        this.executor = executor;
        listener = failureListener;
    }

    public CompletionCallback(Executor executor, SuccessListener successListener) {
        this.kind = 2;
        this.executor = executor;
        listener = successListener;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new ListenerRunnable(this, task));
                return;
            // Task.isSuccessful is false for a failed or still incomplete task, so this branch
            // passes on both.
            case 1:
                // Only failed tasks are forwarded
                if (task.isSuccessful()) {
                    return;
                }
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new FailureRunnable(this, task));
                return;
            default:
                // Only successful tasks are forwarded
                if (!(task.isSuccessful())) {
                    return;
                }
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new ListenerRunnable(this, task, null));
        }
    }
}
