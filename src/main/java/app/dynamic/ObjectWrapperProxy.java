package app.dynamic;

import android.os.IBinder;

/**
 * An ObjectWrapper for a binder in another process.
 */
public class ObjectWrapperProxy implements ObjectWrapper {

	private final IBinder remote;

	public ObjectWrapperProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
