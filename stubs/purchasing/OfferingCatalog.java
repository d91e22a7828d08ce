// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

import kotlin.Lazy;

/** The SDK's offerings. The stand-in never delivers any, since it fetches nothing. */
public class OfferingCatalog {
    public Offering currentOffering;

    public static class Offering {
        public Lazy<ProductPackage> defaultPackage;
    }
}
