// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package callbacks;

import purchasing.CustomerRecord;
import purchasing.PurchaseError;

/** The SDK's customer-info listener. */
public interface CustomerInfoCallback {
    void onReceived(CustomerRecord customerInfo);

    void onError(PurchaseError error);
}
