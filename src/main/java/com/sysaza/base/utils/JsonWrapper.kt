package com.sysaza.base.utils

import org.json.JSONArray
import org.json.JSONObject

/** A JSON object whose getters answer null (or 0) for a missing key instead of throwing. */
class JsonWrapper(val json: JSONObject) {
    constructor() : this(JSONObject())

    /** Throws when the text is null or not a JSON object. */
    constructor(text: String?) : this(JSONObject(text ?: throw IllegalArgumentException("null json")))

    fun has(key: String): Boolean = json.has(key)

    fun getString(key: String): String? = if (json.isNull(key)) null else json.optString(key)

    fun getInt(key: String): Int = json.optInt(key)

    fun getLong(key: String): Long = json.optLong(key)

    fun getJson(key: String): JsonWrapper? = wrap(json.opt(key))

    fun getJsonObject(key: String): JsonWrapper? = getJson(key)

    fun getList(key: String): List<JsonWrapper>? {
        val array = json.opt(key) as? JSONArray ?: return null
        return (0 until array.length()).mapNotNull { wrap(array.opt(it)) }
    }

    fun put(key: String, value: Any?): JsonWrapper {
        json.put(key, if (value is JsonWrapper) value.json else value)
        return this
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putLong(key: String, value: Long) = put(key, value)

    override fun toString(): String = json.toString()

    companion object {
        @JvmStatic
        /** Text that is not a JSON object (such as the plain text a send hands back) reads as empty. */
        fun parse(text: String): JsonWrapper = runCatching { JsonWrapper(text) }.getOrElse { JsonWrapper() }

        private fun wrap(value: Any?): JsonWrapper? = when (value) {
            is JSONObject -> JsonWrapper(value)
            is String -> runCatching { JsonWrapper(value) }.getOrNull()
            else -> null
        }
    }
}
