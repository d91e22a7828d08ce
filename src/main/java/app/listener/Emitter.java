package app.listener;

/**
 * The source a Listener is told about.
 */
public interface Emitter<T> {
}
