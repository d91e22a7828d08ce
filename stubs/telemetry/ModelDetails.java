// Stand-in for the ML Kit face detector's internal telemetry (the face module's log event: settings in k, error code in l).
package telemetry;

import androidx.appcompat.widget.m_2;

public final class ModelDetails {
  public final DetectorSettings settings;
  public final ClientInfo errorCode;

  public ModelDetails(m_2 holder) {
    settings = (DetectorSettings) holder.k;
    errorCode = (ClientInfo) holder.l;
  }

  @Override
  public String toString() {
    return settings + " error=" + errorCode;
  }
}
