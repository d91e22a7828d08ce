// Stand-in for the ML Kit face detector's internal telemetry (the shared-preferences manager of a context).
package common;

import android.content.Context;

public final class AppContextProvider {
  public AppContextProvider(Context context) {
  }
}
