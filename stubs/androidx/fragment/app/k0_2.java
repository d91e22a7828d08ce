// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package androidx.fragment.app;

import java.util.UUID;

import caching.AttributesCache;
import storage.DeviceStore;
import support.BackendClient;

/** The SDK's identity manager: an anonymous app user id, new for each client. */
public class k0_2 {
    public final String appUserId = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");

    public k0_2(DeviceStore deviceStore, AttributesCache attributesCache, BackendClient backend) {
    }

    public String currentAppUserId() {
        return appUserId;
    }
}
