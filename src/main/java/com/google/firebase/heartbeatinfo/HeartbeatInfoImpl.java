/*
 * Turns two boolean answers from a heartbeat store into one code. One answer is for the caller's
 * tag and one for the fixed tag "fire-global", and both use the same current time.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Computes heartbeat codes from the stored heartbeats.
 */
public class HeartbeatInfoImpl implements HeartbeatInfo {
  public static final int defaultState = 0;

  public Provider<UserHeartbeatStore> storeProvider;

  public HeartbeatInfoImpl(Context applicationContext, Set<HeartbeatDependency> dependencies) {
    // Lazy wraps the store provider, so the store is created on the first get call rather than in
    // this constructor.
    final Provider<UserHeartbeatStore> factory = new Lazy<>(
              new HeartbeatStoreProvider(applicationContext));
    new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatThreadFactory.INSTANCE);

    this.storeProvider = factory;
  }

  @Override
  public int getHeartbeatCode(String heartbeatTag) {
    long currMillis = System.currentTimeMillis();

    // Checking for the current tag state
    boolean heartBeatExists = storeProvider.get().shouldSendHeartbeat(heartbeatTag, currMillis);

    // Checking if the global heartbeat exists
    UserHeartbeatStore store = storeProvider.get();
    boolean g;
    synchronized (store) {
      g = store.shouldSendHeartbeat("fire-global", currMillis);
    }

    // Both true gives 4, only the global answer 3, only the tag answer 2, neither 1; for example,
    // tag true and global false returns 2.
    if (heartBeatExists && g) {
      return 4;
    } else if (g) {
      return 3;
    } else if (heartBeatExists) {
      return 2;
    } else {
      return 1;
    }
  }
}
