/*
 * Tests the Play Core task classes. A task completes only once, and reading the result of a failed
 * task throws an exception wrapping the cause. Queued callbacks are routed by listener kind and
 * removed from the queue when it is flushed. The main-thread executor defers work until the main
 * looper runs.
 */
package com.google.android.play.core.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    @Test
    public void completesOnce() {
        Task<String> task = new Task<>();
        // Reading the result before completion throws.
        assertThrows(IllegalStateException.class, task::getResult);
        task.setResult("done");
        assertTrue(task.isSuccessful());
        assertEquals("done", task.getResult());
        // Any second completion throws, including one of the opposite kind.
        IllegalStateException again = assertThrows(IllegalStateException.class,
                () -> task.setException(new Exception()));
        assertEquals("Task is already complete", again.getMessage());

        TaskCompletionSource source = new TaskCompletionSource();
        Exception boom = new Exception("boom");
        // The completion source reports success with true; a later result is refused with false
        // instead of throwing.
        assertTrue(source.setException(boom));
        assertFalse(source.setResult("late"));
        assertFalse(source.task.isSuccessful());
        // The failure is wrapped, and its cause is the exception passed in.
        RuntimeExecutionException failed = assertThrows(RuntimeExecutionException.class, source.task::getResult);
        assertSame(boom, failed.getCause());
    }

    @Test
    public void eachListenerKindGetsOnlyItsTasks() {
        List<Object> seen = new ArrayList<>();
        Task<String> ok = new Task<>();
        Task<String> bad = new Task<>();
        Exception boom = new Exception("boom");
        for (Task<String> task : List.of(ok, bad)) {
            // Each task gets a complete, a failure and a success listener, all run directly on the
            // calling thread.
            task.dispatcher.add(new CompletionCallback(TaskExecutors.direct, (OnCompleteListener<String>) seen::add));
            task.dispatcher.add(new CompletionCallback(TaskExecutors.direct, (FailureListener) seen::add));
            task.dispatcher.add(new CompletionCallback(TaskExecutors.direct, (SuccessListener<String>) seen::add));
        }
        ok.setResult("done");
        // The successful task reaches only the complete listener, which receives the task, and the
        // success listener, which receives the result.
        assertEquals(List.of(ok, "done"), seen);
        seen.clear();
        bad.setException(boom);
        // The failed task reaches the complete listener and the failure listener, which receives
        // the exception.
        assertEquals(List.of(bad, boom), seen);

        // Handlers are taken off the queue when flushed; one added later is told on the next flush.
        seen.clear();
        // Callbacks were taken off the queue by the first flush, so a second flush calls none of
        // them.
        bad.notifyCompletionListeners();
        assertEquals(List.of(), seen);
        bad.dispatcher.add(new CompletionCallback(TaskExecutors.direct, (OnCompleteListener<String>) seen::add));
        bad.notifyCompletionListeners();
        assertEquals(List.of(bad), seen);
    }

    @Test
    public void mainThreadRunsWhenTheMainLooperIdles() {
        List<String> seen = new ArrayList<>();
        // The work is posted, not run at once, and nothing is recorded until the main looper
        // idles.
        TaskExecutors.mainThread.execute(() -> seen.add(Thread.currentThread().getName()));
        assertEquals(List.of(), seen);
        shadowOf(Looper.getMainLooper()).idle();
        // The work ran on the main looper's thread.
        assertEquals(List.of(Looper.getMainLooper().getThread().getName()), seen);
    }
}
