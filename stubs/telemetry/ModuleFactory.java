// Stand-in for the ML Kit face detector's internal telemetry (the sender factory for a library's logging options).
package telemetry;

import android.content.Context;

public final class ModuleFactory {
  public ModuleFactory(Context context, ModuleOptions options) {
  }
}
