package e6;

/**
 * An entry of a task's listener queue, told when the task completes.
 */
public interface CompletionHandler {
    void onComplete(Task task);
}
