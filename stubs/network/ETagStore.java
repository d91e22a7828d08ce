// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package network;

import android.content.SharedPreferences;

/** The SDK's HTTP ETag cache; the stand-in makes no requests. */
public class ETagStore {
    public ETagStore(SharedPreferences preferences) {
    }
}
