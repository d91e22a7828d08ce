// Stand-in for the ML Kit face detector's internal telemetry (performance modes as logged).
package telemetry;

public enum PerformanceMode {
  FAST,
  ACCURATE
}
