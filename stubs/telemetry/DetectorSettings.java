// Stand-in for the ML Kit face detector's internal telemetry (the logged detector settings).
package telemetry;

import requests.DetectorOptionsBuilder;

public final class DetectorSettings {
  private final String text;

  public DetectorSettings(DetectorOptionsBuilder b) {
    text = "classification=" + b.classificationMode + " landmark=" + b.landmarkMode + " contour=" + b.contourMode
        + " performance=" + b.performanceMode + " minFaceSize=" + b.minFaceSize + " tracking=" + b.trackingEnabled;
  }

  @Override
  public String toString() {
    return text;
  }
}
