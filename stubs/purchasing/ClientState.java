// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package purchasing;

import java.util.Map;

/** The SDK's client state; of its fields only the background flag is read. */
public class ClientState {
    public final boolean isInBackground;

    public ClientState(boolean isInBackground) {
        this.isInBackground = isInBackground;
    }

    /** A copy; a set bit of mask keeps the old value of that argument (bit 5 is the background flag). */
    public static ClientState copyWithDefaults(ClientState state, Object sharing, Object listener,
            Map<String, Object> callbacks, Object productChange, Object lastSent, boolean inBackground,
            boolean firstTimeInForeground, int mask) {
        return new ClientState((mask & 32) != 0 ? state.isInBackground : inBackground);
    }
}
