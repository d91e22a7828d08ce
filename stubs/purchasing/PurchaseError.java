// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

/** The SDK's error. */
public class PurchaseError {
    public final String message;

    public PurchaseError(String message) {
        this.message = message;
    }
}
