package j6;

import android.content.Context;

import e7.UserHeartbeatStore;

import f7.b_2;

/**
 * Provides the heartbeat store of a context.
 */
public final class e_2 implements b_2<UserHeartbeatStore> {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    public UserHeartbeatStore get() {
        return new UserHeartbeatStore(context);
    }
}
