package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A local binder that is its own interface, attached under the given descriptor.
 */
public abstract class BaseBinder extends Binder implements IInterface {

	public BaseBinder(String descriptor, int kind) {
		attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
