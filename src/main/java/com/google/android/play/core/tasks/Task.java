package com.google.android.play.core.tasks;

/**
 * Represents an asynchronous execution unit.
 *
 * @param <ResultT> The type of the result
 */
public final class Task<ResultT> {

    /** Guards access for all of the member fields that follow. */
    public final Object lock = new Object();

    /** Notifies the registered listeners when the task completes. */
    public final ListenerQueue dispatcher = new ListenerQueue();

    /** Error for the Task once it has completed. Null implies that there was no error. */
    public Exception exception;

    /** Whether the Task has completed execution (successfully or not). */
    public boolean complete;

    /** The result, if the Task completed successfully. */
    public Object result;

    /**
     * Gets the result of the Task, if it has already completed.
     *
     * @throws IllegalStateException if the Task has not yet completed
     * @throws RuntimeExecutionException if the Task failed with an exception
     */
    public final ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A failed task throws here rather than returning its unset result.
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            // Unchecked cast; a result of another type fails at the caller's use, not here.
            return (ResultT) this.result;
        }
    }

    /**
     * Completes the Task with the given exception.
     *
     * @throws IllegalStateException if the task is already complete.
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            // Unlike TaskCompletionSource, a second completion throws instead of returning false.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        // Dispatch happens outside the lock, after the state is published.
        dispatcher.flush(this);
    }

    /**
     * Sets the result value on the Task and also marks it as completed.
     *
     * @throws IllegalStateException if the task is already complete.
     */
    public final void setResult(Object result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        dispatcher.flush(this);
    }

    /**
     * Gets whether the task has completed without an exception.
     *
     * @return true if the task has completed successfully, false otherwise.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Both checks are needed: an incomplete task also has no exception.
            return this.complete && this.exception == null;
        }
    }

    /**
     * Repeats dispatch for a task that is already complete; does nothing while the task is still
     * incomplete.
     */
    public final void notifyCompletionListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        dispatcher.flush(this);
    }
}
