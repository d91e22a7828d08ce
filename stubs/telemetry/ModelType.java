// Stand-in for the ML Kit face detector's internal telemetry (model types).
package telemetry;

public enum ModelType {
  TYPE_THICK
}
