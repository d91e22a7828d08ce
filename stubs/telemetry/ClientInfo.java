// Stand-in for the ML Kit face detector's internal telemetry (the module's error code).
package telemetry;

public enum ClientInfo {
  NO_ERROR
}
