package com.google.android.play.core.tasks;

/**
 * Completes the {@link Task} it owns, either with a result or with an exception.
 */
public final class TaskCompletionSource {
    /**
     * The task owned by this {@code TaskCompletionSource}.
     */
    public final Task task = new Task<>();

    /**
     * Attempts to transition the {@code Task} into the "failed" state with the given exception.
     *
     * @return true if the exception was successfully published to the {@code Task}; false if the
     * {@code Task} has already been transitioned to a terminal state.
     */
    public final boolean setException(Exception exception) {
        Task task = this.task;
        // The check and the set share one lock, so only the first of concurrent completions wins;
        // later calls return false instead of throwing as Task.setResult does.
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        // Called after the lock is released, so dispatch never runs while task.lock is held.
        task.dispatcher.flush(task);
        return true;
    }

    /**
     * Attempts to transition the {@code Task} into the "completed" state with the given result.
     *
     * @return true if the result was successfully published to the {@code Task}; false if the
     * {@code Task} has already been transitioned to a terminal state.
     */
    public final boolean setResult(Object result) {
        Task task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.result = result;
        }
        // Same ordering as setException: publish under the lock, dispatch outside it.
        task.dispatcher.flush(task);
        return true;
    }
}
