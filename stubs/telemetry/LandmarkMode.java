// Stand-in for the ML Kit face detector's internal telemetry (landmark modes as logged).
package telemetry;

public enum LandmarkMode {
  NO_LANDMARKS,
  ALL_LANDMARKS
}
