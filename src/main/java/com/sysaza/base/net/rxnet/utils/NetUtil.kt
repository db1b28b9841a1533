/*
 * Serializes any object to JSON and turns each top-level field into a plain-text request part or a
 * query string, unwraps service results into data or a BusinessException, and maps other
 * exceptions to ApiResult.Failure for callers.
 */
package com.sysaza.base.net.rxnet.utils

import com.sysaza.base.net.bean.ApiResult
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import java.util.HashMap
import java.util.IdentityHashMap
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import json.JsonUtil

object NetUtil {
    fun getPartMapByJson(obj: Any?): Map<String, RequestBody> {
        val s = JsonUtil.toJson(obj) // java object convert to json string
        val requestBodyMap = HashMap<String, RequestBody>()
        try {
            val jsonObject = JSONObject(s)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Nested values become their JSON text; e.g. {"a":1,"b":{"c":2}} gives a="1" and
                // b="{"c":2}".
                val value = jsonObject[key]
                requestBodyMap[key] =
                    value.toString().toRequestBody("text/plain".toMediaType())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If no fields were read because the JSON was empty or failed to parse, a random UUID
        // entry keeps the map non-empty.
        if (requestBodyMap.isEmpty()) {
            val empty = UUID.randomUUID().toString()
            requestBodyMap[empty] = empty.toRequestBody("text/plain".toMediaType())
        }
        return requestBodyMap
    }

    fun getQueryMapByJson(obj: Any?): Map<String, String> {
        val s = JsonUtil.toJson(obj)
        // Keys are compared by reference, not by equality.
        val queryMap = IdentityHashMap<String, String>()
        try {
            val jsonObject = JSONObject(s)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val `object` = jsonObject[key]
                queryMap[key] = `object`.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return queryMap
    }

    fun <T> handleData(result: ServiceResult<T>): T? {
        // Only code 200 counts as success, and its data may still be null.
        return if (result.code == 200) {
            result.data
        } else {
            throw BusinessException(result.code, result.message)
        }
    }

    // 处理网络错误
    fun handleNetError(e: Exception?, onResult: (ApiResult.Failure) -> Unit) {
        // A BusinessException passes through unchanged; any other exception, or null, becomes code
        // -1 with its message, which is "null" when there is none.
        val error = if (e is BusinessException) {
            ApiResult.Failure(e)
        } else {
            ApiResult.Failure(
                BusinessException(
                    -1,
                    e?.message.toString()
                )
            )
        }
        onResult(error)
    }
}
