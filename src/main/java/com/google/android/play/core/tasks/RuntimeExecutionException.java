package com.google.android.play.core.tasks;

/**
 * Thrown by {@link Task#getResult()} for a task that failed; the cause is the task's exception.
 */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
