package e7;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads of the heartbeat executor.
 */
public final class b_2 {
  public static final ThreadFactory a = runnable -> new Thread(runnable, "heartbeat-information-executor");
}
