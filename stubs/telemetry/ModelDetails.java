// Stand-in for the ML Kit face detector's internal telemetry (the face module's log event: settings in first, error code in second).
package telemetry;

import app.common.ValueHolder;

public final class ModelDetails {
  public final DetectorSettings settings;
  public final ClientInfo errorCode;

  public ModelDetails(ValueHolder holder) {
    settings = (DetectorSettings) holder.first;
    errorCode = (ClientInfo) holder.second;
  }

  @Override
  public String toString() {
    return settings + " error=" + errorCode;
  }
}
