/*
 * Empty marker type that a fetch request accepts alongside its callback.
 */
package com.sysaza.base.utils.cache;

public interface CacheListener {
}
