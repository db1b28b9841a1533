package com.netease.nim.uikit.cache;

/** Builds the UIKit's caches after login. */
public class DataCacheManager {

    /** Drops the last account's cache; the new one fills as the IM service answers. */
    public static void buildDataCacheAsync() {
        NimUserInfoCache.getInstance().clear();
        NimUserInfoCache.getInstance().buildCache();
    }
}
