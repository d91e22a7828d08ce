// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package callbacks;

import purchasing.OfferingCatalog;
import purchasing.PurchaseError;

/** The SDK's offerings listener. */
public interface OfferingsCallback {
    void onReceived(OfferingCatalog offerings);

    void onError(PurchaseError error);
}
