// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package billing;

import android.content.Context;
import android.os.Handler;

import storage.DeviceStore;

/** The SDK's Play billing wrapper; the stand-in connects to no store. */
public class StoreBilling {
    private Object listener;

    public StoreBilling(ClientFactory factory, Handler handler, DeviceStore deviceStore) {
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public static class ClientFactory {
        public ClientFactory(Context context) {
        }
    }
}
