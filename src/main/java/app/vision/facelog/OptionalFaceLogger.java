/*
 * Builds a telemetry logger for the optional face module and sends face-detector configuration
 * events through it, throttled per event name. The constructor wires an EventLogger with fixed
 * module options and module name. logEvent checks and updates the logger's shared lastLogTimes
 * map, converts the caller's integer detector options to telemetry enums, wraps them with client
 * info in an event request, and hands a LogTask to a background executor.
 */
package app.vision.facelog;

import android.content.Context;
import android.os.SystemClock;

import app.common.ValueHolder;

import tasks.LogTask;

import requests.EventRequest;
import requests.DetectorOptionsBuilder;

import telemetry.ModuleOptions;
import telemetry.ModuleFactory;
import telemetry.EventLogger;
import telemetry.ModelType;
import telemetry.ClientInfo;
import telemetry.EventName;
import telemetry.DetectorOptions;
import telemetry.ModelDetails;
import telemetry.ClassificationMode;
import telemetry.ContourMode;
import telemetry.LandmarkMode;
import telemetry.PerformanceMode;
import telemetry.DetectorSettings;

import java.util.concurrent.TimeUnit;

import events.EventBuilder;

import common.ExecutorHolder;
import common.AppContextProvider;
import common.BackgroundExecutor;

import identifiers.ModelIdProvider;

public final class OptionalFaceLogger {
  public final EventLogger logger;

  public OptionalFaceLogger(Context context) {
    Boolean enableFirelog = Boolean.TRUE;
    Integer firelogEventType = 1;
    if (enableFirelog != null && firelogEventType != null) {
      // The same module name is passed to the logger, and logEvent later uses it to look up a
      // model id when the module has none of its own.
      ModuleOptions moduleOptions = new ModuleOptions("optional-module-face", true, firelogEventType);
      this.logger = new EventLogger(context, new AppContextProvider(context), new ModuleFactory(context, moduleOptions), "optional-module-face");
      return;
    }
    StringBuilder builder = new StringBuilder();
    if (enableFirelog == null) {
      builder.append(" enableFirelog");
    }
    if (firelogEventType == null) {
      builder.append(" firelogEventType");
    }
    // Each missing property name is appended with a leading space, so a missing enableFirelog
    // gives "Missing required properties: enableFirelog".
    throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
  }

  public final void logEvent(DetectorOptions options, EventName event, ClientInfo clientInfo) {
    // Only the create event is flagged as a session event (1); every other event name passes 0.
    int isSessionEvent = event == EventName.OPTIONAL_MODULE_FACE_DETECTION_CREATE ? 1 : 0;
    // Elapsed realtime is monotonic since boot, so changing the wall clock cannot shorten or
    // extend the throttle window.
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // Log each event at most once every 30 seconds
    if (this.logger.lastLogTimes.get(event) == null
        || elapsedRealtime - this.logger.lastLogTimes.get(event).longValue() > TimeUnit.SECONDS.toMillis(30L)) {
      // The time is stored before the task runs, so a send that fails still blocks repeats; an
      // event logged at 10,000 ms is skipped at 35,000 ms (25,000 is not over 30,000) and logged
      // again at 40,001 ms.
      this.logger.lastLogTimes.put(event, elapsedRealtime);
      EventBuilder eventBuilder = new EventBuilder(5);
      eventBuilder.modelType = ModelType.TYPE_THICK;
      ValueHolder detailsBuilder = new ValueHolder(8);
      DetectorOptionsBuilder optionsBuilder = new DetectorOptionsBuilder(3);
      // Each mode maps the value 2 to the full or accurate setting and any other value to the off
      // or fast setting.
      optionsBuilder.classificationMode =
          options.classificationMode == 2
              ? ClassificationMode.ALL_CLASSIFICATIONS
              : ClassificationMode.NO_CLASSIFICATIONS;
      optionsBuilder.landmarkMode =
          options.landmarkMode == 2
              ? LandmarkMode.ALL_LANDMARKS
              : LandmarkMode.NO_LANDMARKS;
      optionsBuilder.contourMode =
          options.contourMode == 2
              ? ContourMode.ALL_CONTOURS
              : ContourMode.NO_CONTOURS;
      optionsBuilder.performanceMode =
          options.performanceMode == 2
              ? PerformanceMode.ACCURATE
              : PerformanceMode.FAST;
      optionsBuilder.minFaceSize = options.minFaceSize;
      optionsBuilder.trackingEnabled = options.trackingEnabled;
      detailsBuilder.first = new DetectorSettings(optionsBuilder);
      detailsBuilder.second = clientInfo;
      eventBuilder.details = new ModelDetails(detailsBuilder);
      EventRequest eventRequest = new EventRequest(eventBuilder, isSessionEvent);
      LogTask task;
      String modelId;
      // The module's own model id wins; otherwise the id comes from the provider lookup by module
      // name.
      if (this.logger.moduleInfo.hasModelId()) {
        modelId = this.logger.moduleInfo.getModelId();
      } else {
        modelId = ModelIdProvider.instance.getModelId(this.logger.moduleName);
      }
      task = new LogTask(this.logger, eventRequest, event, modelId);
      Object unused = ExecutorHolder.instance;
      // The task runs off the calling thread, so logEvent returns before the event is sent.
      BackgroundExecutor.INSTANCE.execute(task);
    }
  }
}
