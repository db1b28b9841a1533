/*
 * Forwards to GsonUtils. fromJson returns null for null or empty text and gives its result only as
 * Any?.
 */
package com.sysaza.base.utils.json

import com.sysaza.base.utils.GsonUtils

object JsonUtils {
    @JvmStatic
    fun toJson(any: Any?): String = GsonUtils.toJson(any)

    @JvmStatic
    fun fromJson(json: String?, clazz: Class<*>): Any? = GsonUtils.fromJson(json, clazz)
}
