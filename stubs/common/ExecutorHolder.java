// Stand-in for the ML Kit face detector's internal telemetry (the task executor; read only to load it).
package common;

public final class ExecutorHolder {
  public static final Object instance = BackgroundExecutor.INSTANCE;
}
