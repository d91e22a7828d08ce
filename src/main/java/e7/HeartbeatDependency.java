package e7;

/**
 * Marks a component the heartbeat info depends on.
 */
public interface HeartbeatDependency {
}
