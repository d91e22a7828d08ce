// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package logging;

import android.util.Log;

import support.LogIntent;

/** The SDK's logger: writes to the Android log under "Purchases". */
public class Logger {
    public static void log(LogIntent intent, String message) {
        Log.d("Purchases", intent + ": " + message);
    }
}
