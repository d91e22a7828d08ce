// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

/** The SDK's package (a product in an offering). */
public class ProductPackage {
}
