// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

/** Runs after a client is closed; the stand-in registered no lifecycle observer, so there is nothing to remove. */
public class ShutdownNotifier implements Runnable {
    public ShutdownNotifier(PurchaseClient client) {
    }

    @Override
    public void run() {
    }
}
