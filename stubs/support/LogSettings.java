// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package support;

/** Stands in for the SDK's debug-logs switch. */
public class LogSettings {
    public static boolean debugEnabled;
}
