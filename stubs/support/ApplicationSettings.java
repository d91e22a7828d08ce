// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package support;

import android.content.Context;

import com.revenuecat.purchases.f_2;

import java.net.URL;

/** The SDK's app configuration; nothing reads it back. */
public class ApplicationSettings {
    public ApplicationSettings(Context context, boolean observerMode, String platform, URL proxyUrl, f_2 store) {
    }
}
