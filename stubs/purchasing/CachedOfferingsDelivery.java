// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

import callbacks.OfferingsCallback;

/** Hands the cached offerings to the listener. */
public class CachedOfferingsDelivery implements Runnable {
    private final OfferingsCallback callback;
    private final OfferingCatalog offerings;

    public CachedOfferingsDelivery(OfferingsCallback callback, OfferingCatalog offerings) {
        this.callback = callback;
        this.offerings = offerings;
    }

    @Override
    public void run() {
        callback.onReceived(offerings);
    }
}
