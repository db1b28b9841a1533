/*
 * Receives a fetched cache value; CacheClient invokes it on the main thread.
 */
package com.sysaza.base.utils.cache;

public interface Callback {
	void onResult(Object result);
}
