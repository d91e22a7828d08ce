// Stand-in for the ML Kit face detector's internal telemetry (an event ready to send; sessionEvent is 1 for the create event).
package requests;

import events.EventBuilder;

public final class EventRequest {
  public final EventBuilder builder;
  public final int sessionEvent;

  public EventRequest(EventBuilder builder, int sessionEvent) {
    this.builder = builder;
    this.sessionEvent = sessionEvent;
  }
}
