// Stand-in for the ML Kit face detector's internal telemetry (the per-library event logger). The module's own
// model id (library version) is never resolved here, so callers look it up by name.
package telemetry;

import android.content.Context;
import common.AppContextProvider;
import java.util.HashMap;
import java.util.Map;

public final class EventLogger {
  public final Map<EventName, Long> lastLogTimes = new HashMap<>();
  public final ModuleInfo moduleInfo = new ModuleInfo();
  public final String moduleName;

  public EventLogger(Context context, AppContextProvider provider, ModuleFactory factory, String moduleName) {
    this.moduleName = moduleName;
  }

  public static final class ModuleInfo {
    public String modelId;

    public boolean hasModelId() {
      return modelId != null;
    }

    public String getModelId() {
      return modelId;
    }
  }
}
