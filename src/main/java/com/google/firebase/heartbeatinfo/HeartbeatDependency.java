package com.google.firebase.heartbeatinfo;

/**
 * Marks a component the heartbeat info depends on.
 */
public interface HeartbeatDependency {
}
