package app.pool;

import app.util.ObjectPool;

public final class Pools {

	/**
	 * Single shared instance, created when Pools is first loaded.
	 */
	public static final ObjectPool pool = new ObjectPool(10);

}
