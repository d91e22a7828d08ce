package com.google.firebase.heartbeatinfo;

/**
 * Tells which heartbeats are due for a tag: 1 none, 2 the tag's, 3 the global one, 4 both.
 */
public interface HeartbeatInfo {
  int getHeartbeatCode(String heartbeatTag);
}
