// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package caching;

import storage.DeviceStore;

/** The SDK's subscriber-attributes cache. */
public class AttributesCache {
    public AttributesCache(DeviceStore deviceStore) {
    }
}
