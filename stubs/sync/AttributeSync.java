// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package sync;

import caching.AttributesCache;
import offerings.OfferingsLoader;
import pooling.SizedPool;
import remote.AttributesPoster;

/** The SDK's subscriber-attributes manager; the stand-in syncs nothing. */
public class AttributeSync {
    public AttributeSync(AttributesCache cache, OfferingsLoader poster, AttributesPoster fetcher, SizedPool migrator) {
    }
}
