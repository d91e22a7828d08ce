// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The SDK's purchaser info. The stand-in's record is unpaid: no subscriptions, entitlements or products. */
public class CustomerRecord {
    public final Entitlements entitlements = new Entitlements();
    public final Lazy<Set<String>> purchasedSkus = LazyKt.lazyOf(Collections.<String>emptySet());

    public Set<String> activeSubscriptions() {
        return Collections.emptySet();
    }

    public static class Entitlements {
        public final Map<String, Object> active = Collections.emptyMap();
    }
}
