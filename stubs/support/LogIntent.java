// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package support;

/** The SDK's log kinds. */
public enum LogIntent {
    DEBUG, RC_SUCCESS
}
