// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package offerings;

import support.BackendClient;

/** The SDK's subscriber-attributes poster; the stand-in posts nothing. */
public class OfferingsLoader {
    public OfferingsLoader(BackendClient backend) {
    }
}
