// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package androidx.appcompat.widget;

import network.ETagStore;
import support.ApplicationSettings;

/** The SDK's HTTP client. The stand-in has no network and sends nothing. */
public class c0_2 {
    public c0_2(ApplicationSettings settings, ETagStore eTagStore) {
    }
}
