// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package storage;

import android.content.SharedPreferences;

import purchasing.OfferingCatalog;

/** The SDK's device cache. Nothing fills the offerings cache, since the stand-in fetches nothing. */
public class DeviceStore {
    public final Cached offerings = new Cached();

    public DeviceStore(SharedPreferences preferences, String apiKey, String offeringsKey, String attributesKey, int defaults) {
    }

    /** The stand-in keeps no fetch times, so a cached catalog always counts as stale. */
    public boolean isOfferingsCacheStale(boolean inBackground) {
        return true;
    }

    public static class Cached {
        public OfferingCatalog cachedValue;
    }
}
