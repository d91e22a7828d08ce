package app.listener;

/**
 * What an Emitter delivers to a Listener.
 */
public interface Result {
}
