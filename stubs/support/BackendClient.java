// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package support;

import androidx.appcompat.widget.c0_2;

/** The SDK's backend API client. */
public class BackendClient {
    public final Dispatcher dispatcher;

    public BackendClient(String apiKey, Dispatcher dispatcher, c0_2 httpClient) {
        this.dispatcher = dispatcher;
    }
}
