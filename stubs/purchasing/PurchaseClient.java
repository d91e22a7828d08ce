// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.k0_2;

import java.util.ArrayList;
import java.util.List;

import billing.StoreBilling;
import callbacks.CustomerInfoCallback;
import callbacks.OfferingsCallback;
import storage.DeviceStore;
import support.ApplicationSettings;
import support.BackendClient;
import support.Dispatcher;
import sync.AttributeSync;

/**
 * The SDK's client. No network: offerings fetches fail, and the customer info is always the unpaid
 * record. Callbacks are posted to the main looper.
 */
public class PurchaseClient {
    public static final String platformDetails = "native";
    public static PurchaseClient sharedInstance;
    public static final List<Object> pendingHooks = new ArrayList<>();

    public final BackendClient backend;
    public final StoreBilling billing;
    public final DeviceStore cache;
    public final k0_2 identity;
    private ClientState state = new ClientState(false);

    /**
     * The stub drops the application, user id, dispatcher, attribute sync and settings arguments,
     * whereas the SDK's client keeps and uses them.
     */
    public PurchaseClient(Application application, String appUserId, BackendClient backend, StoreBilling billing,
            DeviceStore cache, Dispatcher dispatcher, k0_2 identity, AttributeSync attributes, ApplicationSettings settings) {
        this.backend = backend;
        this.billing = billing;
        this.cache = cache;
        this.identity = identity;
    }

    public synchronized ClientState currentState() {
        return state;
    }

    public synchronized void updateState(ClientState state) {
        this.state = state;
    }

    public void dispatch(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void fetchOfferings(String appUserId, boolean inBackground, OfferingsCallback callback) {
        if (callback != null) {
            dispatch(() -> callback.onError(new PurchaseError("No network: the billing stand-in fetches no offerings")));
        }
    }

    public void fetchCustomerInfo(CustomerInfoCallback callback) {
        dispatch(() -> callback.onReceived(new CustomerRecord()));
    }
}
