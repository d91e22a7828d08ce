// Stand-in for the ML Kit face detector's internal telemetry (contour modes as logged).
package telemetry;

public enum ContourMode {
  NO_CONTOURS,
  ALL_CONTOURS
}
