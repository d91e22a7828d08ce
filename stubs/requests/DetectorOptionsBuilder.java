// Stand-in for the ML Kit face detector's internal telemetry (the builder of the logged detector settings).
package requests;

import telemetry.ClassificationMode;
import telemetry.ContourMode;
import telemetry.LandmarkMode;
import telemetry.PerformanceMode;

public final class DetectorOptionsBuilder {
  public ClassificationMode classificationMode;
  public LandmarkMode landmarkMode;
  public ContourMode contourMode;
  public PerformanceMode performanceMode;
  public float minFaceSize;
  public boolean trackingEnabled;

  public DetectorOptionsBuilder(int kind) {
  }
}
