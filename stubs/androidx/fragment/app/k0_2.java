// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
// Its (model, 10) constructor stands in for the TensorFlow Lite class that shares this name.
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

    /** R8 merged another class in here: (model, 10) makes that one, which the caller drops. */
    public k0_2(java.nio.ByteBuffer model, int classId) {
    }

    public String currentAppUserId() {
        return appUserId;
    }
}
