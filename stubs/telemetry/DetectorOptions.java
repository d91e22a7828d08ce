// Stand-in for the ML Kit face detector's internal telemetry (the detector options read by the logger;
// modes are 1 for none/fast and 2 for all/accurate).
package telemetry;

public final class DetectorOptions {
  public int classificationMode;
  public int landmarkMode;
  public int contourMode;
  public int performanceMode;
  public float minFaceSize;
  public boolean trackingEnabled;
}
