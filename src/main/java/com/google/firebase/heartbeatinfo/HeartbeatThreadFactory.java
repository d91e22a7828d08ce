package com.google.firebase.heartbeatinfo;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads of the heartbeat executor.
 */
public final class HeartbeatThreadFactory {
  public static final ThreadFactory INSTANCE = runnable -> new Thread(runnable, "heartbeat-information-executor");
}
