package o2;

import java.util.ArrayDeque;
import java.util.Queue;

import e6.CompletionHandler;
import e6.Task;

/**
 * A task's listener queue: handlers added here are told of the task, and removed, when it is
 * flushed.
 */
public final class n_2 {
    private final Object lock = new Object();
    private Queue<CompletionHandler> queue;
    private boolean flushing;

    public n_2(int kind) {
    }

    public final void add(CompletionHandler handler) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(handler);
        }
    }

    /**
     * Hands the task to every queued handler; only one flush runs at a time, and the handlers are
     * called outside the lock.
     */
    public final void e(Task task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            CompletionHandler handler;
            synchronized (lock) {
                handler = queue.poll();
                if (handler == null) {
                    flushing = false;
                    return;
                }
            }
            handler.onComplete(task);
        }
    }
}
