package e6;

import java.util.concurrent.Executor;

import p4.v_2;

import r3.m_2;

/**
 * Executors reserved for tasks.
 */
public final class TaskExecutors {
    /**
     * Static shared instances, so every caller gets the same executor.
     */
    public static final Executor mainThread = new m_2(2);

    public static final Executor background = new v_2(1);
}
