/*
 * CacheException subtype for a missing key; CacheClient's fetch catches it separately and passes
 * it on unwrapped, unlike other read errors.
 */
package com.sysaza.base.utils.cache;

public class NoSuchKeyException extends CacheException {

    private static final long serialVersionUID = 6921968875814792791L;

    public NoSuchKeyException() {
    }

    public NoSuchKeyException(String key, String message, Throwable cause) {
        super(key, message, cause);
    }

    public NoSuchKeyException(String key, String message) {
        super(key, message);
    }
}
