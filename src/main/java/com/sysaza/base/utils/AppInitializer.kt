/*
 * Keeps long and string values in SPUtils' default preferences, fetched again on every access; a
 * missing long reads 0 and a missing string reads null. saveString, saveCache and readCache are
 * other names for putString and getString, so a cache key and a string key with the same name
 * share one entry.
 */
package com.sysaza.base.utils

import com.blankj.utilcode.util.SPUtils

/** Small values the screens keep between runs, in the app's default preferences. */
object AppInitializer {
    private val sp: SPUtils get() = SPUtils.getInstance()

    @JvmStatic
    fun getLong(key: String): Long = sp.getLong(key, 0L)

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.put(key, value)

    @JvmStatic
    fun getString(key: String): String? = sp.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = sp.put(key, value)

    @JvmStatic
    fun saveString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun readCache(key: String): String? = getString(key)

    @JvmStatic
    fun saveCache(key: String, value: String?) = putString(key, value)
}
