// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package pooling;

/** The SDK's attribution-data migrator. */
public class SizedPool {
    public SizedPool(int id) {
    }
}
