/*
 * Hands out one CacheClient per CacheType. The public client is created lazily under the class
 * lock and kept in a map, so every later call returns the same client, which stores under the
 * dataCache public subdirectory path.
 */
package com.sysaza.base.utils.cache;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheClientFactory {

    static final private String publicDir;
    static final private String privateDir;

    static {
    	publicDir = "dataCache" + File.separator + "public" + File.separator;
    	privateDir = "dataCache" + File.separator + "private" + File.separator;
    }
    
    public static enum CacheType {PRIVATE, PUBLIC}

    private static Map clients = new ConcurrentHashMap();

    public static synchronized CacheClient getPublicClient() {
        CacheClient client = (CacheClient) clients.get(CacheType.PUBLIC);
        if (client == null) {
            client = new CacheClient(publicDir);
            clients.put(CacheType.PUBLIC, client);
        }
        return client;
    }
}
