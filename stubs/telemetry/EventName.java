// Stand-in for the ML Kit face detector's internal telemetry (event names).
package telemetry;

public enum EventName {
  OPTIONAL_MODULE_FACE_DETECTION_CREATE,
  OPTIONAL_MODULE_FACE_DETECTION_INFERENCE
}
