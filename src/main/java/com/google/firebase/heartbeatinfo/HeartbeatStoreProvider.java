/*
 * Provider that builds a new UserHeartbeatStore over the held context on each get().
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;

/**
 * Provides the heartbeat store of a context.
 */
public final class HeartbeatStoreProvider implements Provider<UserHeartbeatStore> {
    public final Context context;

    public HeartbeatStoreProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserHeartbeatStore get() {
        // Every store opens the same FirebaseAppHeartBeat preferences file, so stores share saved
        // data.
        return new UserHeartbeatStore(context);
    }
}
