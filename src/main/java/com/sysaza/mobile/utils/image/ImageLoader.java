/*
 * Loads bitmaps from URLs, with an in-memory LRU cache in front of a five-thread download pool.
 * loadBitmap answers at once from the cache when it can. Otherwise a pool thread opens an HTTP
 * connection, decodes the stream, caches the result and posts it to a Handler that runs the
 * callback. Failures are only printed, so the callback is not called for them.
 */
package com.sysaza.mobile.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private Context context;

    /**
     * This cache is static and shared by all instances, and each constructor replaces it with a
     * new empty cache.
     */
    private static LruCache<String, Bitmap> memoryCache;

    static void cacheBitmap(ImageLoader imageLoader, String url, Bitmap bitmap) {
        imageLoader.putBitmap(url, bitmap);
    }

    ExecutorService threadPool;

    public ImageLoader(Context context) {
        this.context = context;
        //初始化缓存
        int memory = (int) (Runtime.getRuntime().maxMemory() / 8L);
        memoryCache = new LruCache<String, Bitmap>(memory) {

            protected int sizeOfBitmap(String key, Bitmap value) {
                return value.getByteCount();
            }

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }
        };

        //初始化线程
        threadPool = Executors.newFixedThreadPool(5);
    }

    private Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    private void putBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public void loadBitmap(String url, BitmapCallback callback) {
        // The full URL is the key, so each distinct URL has its own entry.
        String key = url;

        if (getBitmap(key) != null) {
            callback.onBitmapLoaded(getBitmap(key));
            return;
        }

        // The Handler is created on the calling thread, so that thread must have a Looper, and the
        // callback runs there.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.onBitmapLoaded((Bitmap) msg.obj);
            }
        };

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream in = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    in = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);

                    // Concurrent requests for the same uncached URL each download and cache the
                    // image separately.
                    cacheBitmap(ImageLoader.this, key, bitmap);

                    Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream and connection are released whether decoding succeeded or threw.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
