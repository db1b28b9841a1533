/*
 * Caches objects as JSON text in a CacheStore, runs reads and writes as tasks on a worker queue,
 * and hands results back on the Android main thread. A put wraps the value with a header holding
 * key, expiry and creation time, serializes it, and posts the store write. A fetch records a
 * request in a per-key pending queue. A posted task then reads and parses the stored packet once
 * and drains every waiting request for that key into Handler messages, whose callbacks receive the
 * content.
 */
package com.sysaza.base.utils.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sysaza.base.utils.AmountParser;
import com.sysaza.base.utils.log.AppLogger;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class CacheClient {

    private worker.TaskQueue executor = new worker.TaskQueue("CacheClient");
    private CacheStore store;
    private long expiryMillis;
    private String cacheName;
    /**
     * Maps each key to the queue of fetch requests still waiting for a result, so requests that
     * pile up before a read runs share that one read.
     */
    private Map pendingQueues = new ConcurrentHashMap();
    // Delivers fetched values to the callbacks on the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final CacheRequest request = (CacheRequest) msg.obj;
            final com.sysaza.base.utils.cache.Callback callback = request.getCallback();
            if (callback != null) {
                // A callback that throws is logged and swallowed, so it cannot break the main
                // looper's message handling.
                try {
                    callback.onResult(request.getValue());
                } catch (Exception e) {
                    AppLogger.error(this, e);
                }
            }
            CacheListener listener = request.getListener();
        }
    };

    protected CacheClient(String cacheName) {
        // The default expiry is 60*60*1000 ms, one hour.
        this(cacheName, 60 * 60 * 1000);
    }

    protected CacheClient(String cacheName, long expiryMillis) {
        this.expiryMillis = expiryMillis;
        this.cacheName = cacheName;
        // The cache name is also the CacheStore's name; CacheClientFactory passes a relative
        // directory path here.
        store = new CacheStore(cacheName);
    }

    public void fetch(final String key, final Callback callback) {
        fetchWithListener(key, callback, null);
    }

    public void fetchWithListener(final String key, final Callback callback,
                                  final CacheListener listener) {
        // Keys that AmountParser.isEmpty rejects are dropped silently, and their callback is never
        // called.
        if (AmountParser.isEmpty(key)) {
            return;
        }

        // Reuses the key's existing queue, so fetches made close together join the same pending
        // batch.
        BlockingQueue queue = (BlockingQueue) pendingQueues.get(key);
        if (null == queue) {
            queue = new LinkedBlockingQueue();
        }

        final CacheRequest request = new CacheRequest();
        request.setCallback(callback);
        request.setListener(listener);

        queue.add(request);
        pendingQueues.put(key, queue);
        executor.post(new Runnable() {
            @Override
            public void run() {
                BlockingQueue queue = (BlockingQueue) pendingQueues.get(key);
                // An earlier task may already have drained this queue and answered these requests
                // with its own read; in that case this task does nothing.
                if (!queue.isEmpty()) {
                    CacheException exception = null;
                    // This placeholder is kept when the read fails, so callbacks still run but
                    // receive it instead of stored content; the exception is only attached to the
                    // request.
                    Object value = "";
                    try {
                        String candidate = store.get(key);
                        CachePacket cachePacket = (CachePacket) com.sysaza.base.utils.json.JsonUtils.fromJson(
                                candidate, CachePacket.class);
                        value = cachePacket.getContent();
                    } catch (NoSuchKeyException nske) {
                        exception = nske;
                        AppLogger.error(this, exception);
                    } catch (Exception e) {
                        exception = new CacheException(key,
                                "Wrap otherwise exceptions", e);
                        AppLogger.error(this, exception);
                    }
                    // Polls until the queue is empty, so requests added while the read was running
                    // get the same value.
                    for (; ; ) {
                        CacheRequest request = (CacheRequest) queue
                                .poll();
                        if (request == null) {
                            break;
                        }
                        request.setValue(value);
                        request.setError(exception);

                        Message msg = Message.obtain();
                        msg.obj = request;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    public void put(String key, Object value) {
        putWithExpiry(key, value, this.expiryMillis);
    }

    public void putWithExpiry(String key, Object value, long expiryMillis) {
        if (AmountParser.isEmpty(key)) {
            return;
        }

        // The header and JSON string are built on the caller's thread, so the stored text reflects
        // the value as it was at call time; only the store write is deferred.
        final CacheHeader header = new CacheHeader(key, expiryMillis,
                System.currentTimeMillis());
        final CachePacket packet = new CachePacket(header, value);
        final String data = com.sysaza.base.utils.json.JsonUtils
                .toJson(packet);

        executor.post(new Runnable() {

            @Override
            public void run() {
                store.put(key, data, expiryMillis);
            }
        });
    }

    /**
     * Metadata stored beside each value: the key, the expiry length in milliseconds and the
     * creation time.
     */
    public class CacheHeader implements Serializable {
        private String key;
        private long expired;
        private long createTime;

        public CacheHeader(String key, long expired, long createTime) {
            this.key = key;
            this.expired = expired;
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpired() {
            return expired;
        }

        public String getKey() {
            return key;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public class CachePacket implements Serializable {
        private Object content;
        private CacheHeader header;

        public CachePacket(CacheHeader header, Object content) {
            this.header = header;
            this.content = content;
        }

        public Object getContent() {
            return content;
        }

        public CacheHeader getHeader() {
            return header;
        }

        public void setContents(Object content) {
            this.content = content;
        }

        public void setHeader(CacheHeader header) {
            this.header = header;
        }
    }

    /**
     * Carries a fetch's callback to the worker, then back to the handler with the value and error
     * filled in.
     */
    public class CacheRequest {
        private Callback callback;
        private CacheException error;
        private Object value;

        public Object getValue() {
            return value;
        }

        public CacheListener getListener() {
            return null;
        }

        public Callback getCallback() {
            return callback;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public void setError(CacheException ce) {
            this.error = ce;
        }

        public void setListener(CacheListener cacheListener) {
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

    }
}
