/*
 * Holds one shared pool that keeps up to ten released objects for reuse.
 */
package app.pool;

import androidx.core.util.Pools.SimplePool;

public final class Pools {

	public static final SimplePool pool = new SimplePool(10);

}
