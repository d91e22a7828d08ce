// Stand-in for the ML Kit face detector's internal telemetry (classification modes as logged).
package telemetry;

public enum ClassificationMode {
  NO_CLASSIFICATIONS,
  ALL_CLASSIFICATIONS
}
