package com.sysaza.base.utils.cache

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Strings kept in files under the app's cache folder (one folder per store name, one file per key),
 * each with the time it stops being valid. A missing or expired entry reads as NoSuchKeyException.
 */
class CacheStore(cacheName: String) {
    private val dir = File(Utils.getApp().cacheDir, cacheName)

    @Throws(NoSuchKeyException::class)
    fun get(key: String): String {
        val file = File(dir, key)
        val text = runCatching { file.readText() }.getOrNull()
            ?: throw NoSuchKeyException(key, "No cached value")
        val expiresAt = text.substringBefore('\n').toLongOrNull() ?: 0L
        if (System.currentTimeMillis() >= expiresAt) {
            file.delete()
            throw NoSuchKeyException(key, "Cached value expired")
        }
        return text.substringAfter('\n')
    }

    fun put(key: String, data: String, expiryMillis: Long) {
        dir.mkdirs()
        File(dir, key).writeText("${System.currentTimeMillis() + expiryMillis}\n$data")
    }
}
