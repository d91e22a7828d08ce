/*
 * Declares a binder interface and its Stub base; asInterface gives null for a null binder, the
 * local object when a matching local interface exists, and otherwise a proxy wrapping the binder.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BaseBinder;

public interface ObjectWrapper extends IInterface {

	public abstract class Stub extends BaseBinder implements ObjectWrapper {

		public Stub() {
			super("com.google.android.gms.dynamic.IObjectWrapper", 0);
		}

		public static ObjectWrapper asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			return (ObjectWrapper) (iInterface instanceof ObjectWrapper ? iInterface : new ObjectWrapperProxy(binder));
		}

	}

}
