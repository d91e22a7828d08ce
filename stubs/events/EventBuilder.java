// Stand-in for the ML Kit face detector's internal telemetry (the log-event builder).
package events;

import telemetry.ModelDetails;
import telemetry.ModelType;

public final class EventBuilder {
  public ModelType modelType;
  public ModelDetails details;

  public EventBuilder(int kind) {
  }
}
