// Stand-in for the ML Kit face detector's internal telemetry (the task that sends one event). The telemetry
// server cannot be reached here: it logs the record it would send.
package tasks;

import android.util.Log;
import requests.EventRequest;
import telemetry.EventLogger;
import telemetry.EventName;

public final class LogTask implements Runnable {
  public static final String TAG = "FaceTelemetry";
  private final EventLogger logger;
  private final EventRequest request;
  private final EventName event;
  private final String modelId;

  public LogTask(EventLogger logger, EventRequest request, EventName event, String modelId) {
    this.logger = logger;
    this.request = request;
    this.event = event;
    this.modelId = modelId;
  }

  @Override
  public void run() {
    Log.i(TAG, event + " session=" + request.sessionEvent + " library=" + logger.moduleName + " version=" + modelId
        + " model=" + request.builder.modelType + " " + request.builder.details);
  }
}
