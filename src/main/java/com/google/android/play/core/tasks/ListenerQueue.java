package com.google.android.play.core.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A task's listener queue: handlers added here are told of the task, and removed, when it is
 * flushed.
 */
public final class ListenerQueue {
    private final Object lock = new Object();
    private Queue<CompletionHandler> queue;
    private boolean flushing;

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
    public final void flush(Task task) {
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
