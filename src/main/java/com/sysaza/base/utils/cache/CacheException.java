/*
 * Checked exception for cache failures that carries the affected key along with the usual message
 * and cause; CacheClient wraps read errors other than a missing key in it.
 */
package com.sysaza.base.utils.cache;

public class CacheException extends Exception {

	private static final long serialVersionUID = 2606810248388215947L;
	private String key;
	
    public CacheException() {
    }

    public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public CacheException(String key, String message, Throwable cause) {
        super(message, cause);
        this.key = key;
    }

    public CacheException(String key, String message) {
        super(message);
        this.key = key;
    }
}
