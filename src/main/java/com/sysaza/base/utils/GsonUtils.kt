package com.sysaza.base.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One shared Gson. fromJson answers null for null or empty text; like a Java method, its result is
 * not checked for null, so the caller decides whether it may be null.
 */
object GsonUtils {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String?, clazz: Class<T>): T =
        if (json.isNullOrEmpty()) null as T else gson.fromJson(json, clazz)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String?, type: Type): T =
        if (json.isNullOrEmpty()) null as T else gson.fromJson<T>(json, type)
}
