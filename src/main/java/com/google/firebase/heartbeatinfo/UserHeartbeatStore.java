package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, per heartbeat tag, the time of the last heartbeat sent.
 */
public class UserHeartbeatStore {
  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  private final SharedPreferences preferences;

  public UserHeartbeatStore(Context context) {
    this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
  }

  /**
   * True, and the day recorded, when nothing was recorded for the tag on the same (UTC) day.
   */
  public synchronized boolean shouldSendHeartbeat(String heartbeatTag, long millis) {
    if (preferences.contains(heartbeatTag)
        && preferences.getLong(heartbeatTag, -1) / DAY_MILLIS == millis / DAY_MILLIS) {
      return false;
    }
    preferences.edit().putLong(heartbeatTag, millis).apply();
    return true;
  }
}
