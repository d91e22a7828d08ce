// Stand-in for the ML Kit face detector's internal telemetry (its worker-thread executor): one daemon thread
// that runs tasks in order.
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
  public static final Executor INSTANCE = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "telemetry-worker");
    thread.setDaemon(true);
    return thread;
  });
}
