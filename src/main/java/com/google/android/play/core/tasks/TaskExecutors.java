/*
 * Holds two shared Executor instances, one named for the main thread and one direct, each created
 * once at class load.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/**
 * Executors reserved for tasks.
 */
public final class TaskExecutors {
    public static final Executor mainThread = new MainThreadExecutor();

    public static final Executor direct = new DirectExecutor();
}
