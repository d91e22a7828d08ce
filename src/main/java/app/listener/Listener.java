/*
 * Callback contract that gets an emitter so it can finish or deliver results.
 */
package app.listener;

public interface Listener<T> {

	void finish(Emitter<T> emitter);

	void deliver(Emitter<T> emitter, Result result);

}
