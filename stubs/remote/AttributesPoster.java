// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package remote;

import support.Dispatcher;

/** The SDK's device-identifiers fetcher; the stand-in fetches nothing. */
public class AttributesPoster {
    public AttributesPoster(Dispatcher dispatcher) {
    }
}
