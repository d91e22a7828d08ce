package com.google.android.play.core.tasks;

/**
 * An entry of a task's listener queue, told when the task completes.
 */
public interface CompletionHandler {
    void onComplete(Task task);
}
