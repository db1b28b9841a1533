/*
 * Keeps values of several types in SPUtils' default preferences. put picks the typed setter from
 * the value, get picks the typed getter from the default, and the Context parameters are not used.
 */
package com.sysaza.base.utils

import android.content.Context
import com.blankj.utilcode.util.SPUtils

/** The same preferences as [AppInitializer]; get/put keep the type of the default or value. */
object SpUtils {
    private val sp: SPUtils get() = SPUtils.getInstance()

    @JvmStatic
    fun getLong(key: String): Long = sp.getLong(key, 0L)

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.put(key, value)

    @JvmStatic
    fun put(context: Context?, key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun put(key: String, value: Any?) {
        // Any type other than Long, Int, Boolean and Float is stored as its toString text.
        when (value) {
            is Long -> sp.put(key, value)
            is Int -> sp.put(key, value)
            is Boolean -> sp.put(key, value)
            is Float -> sp.put(key, value)
            else -> sp.put(key, value?.toString())
        }
    }

    /**
     * The default must have the stored type: an Int stored by put and read with a Long default
     * makes SharedPreferences throw ClassCastException. A default of any unlisted type must be a
     * String or null.
     */
    @JvmStatic
    fun get(context: Context?, key: String, default: Any?): Any? = when (default) {
        is Long -> sp.getLong(key, default)
        is Int -> sp.getInt(key, default)
        is Boolean -> sp.getBoolean(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default as String?)
    }
}
