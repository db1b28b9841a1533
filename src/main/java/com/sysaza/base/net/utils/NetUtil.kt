/*
 * Flattens an object into per-key request parts or query values by serializing it with GsonUtils
 * and walking the top-level keys of the resulting JSON, and unwraps ServiceResult replies.
 */
package com.sysaza.base.net.utils

import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.UUID

object NetUtil {
    fun getPartMapByJson(obj: Any?): Map<String, RequestBody> {
        val jsonObject: JSONObject
        val json = GsonUtils.toJson(obj)
        val bodyMap = HashMap<String, RequestBody>()
        try {
            jsonObject = JSONObject(json)
            val keyIter = jsonObject.keys()
            var key: String
            var value: Any
            while (keyIter.hasNext()) {
                key = keyIter.next()
                // Each top-level value is stringified, so a nested object or array becomes its
                // JSON text and a JSON null becomes "null".
                value = jsonObject.get(key)
                val body =
                    value.toString().toRequestBody("text/plain".toMediaType())
                bodyMap[key] = body
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A failed parse or an object with no fields still yields one part: a random UUID used as
        // both name and value.
        if (bodyMap.isEmpty()) {
            val uuid: String = UUID.randomUUID().toString()
            bodyMap[uuid] = uuid.toRequestBody("text/plain".toMediaType())
        }
        return bodyMap
    }

    fun getQueryMapByJson(obj: Any?): Map<String, String> {
        val jsonObject: JSONObject
        val json = GsonUtils.toJson(obj)
        // Keys are compared by reference, so get() with an equal but separate String finds
        // nothing; iterate the entries instead. Unlike getPartMapByJson, a failed parse returns an
        // empty map.
        val bodyMap = IdentityHashMap<String, String>()
        try {
            jsonObject = JSONObject(json)
            val keyIter = jsonObject.keys()
            var key: String
            var value: Any
            while (keyIter.hasNext()) {
                key = keyIter.next()
                value = jsonObject.get(key)
                bodyMap[key] = value.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return bodyMap
    }

    fun <T> handleData(result: ServiceResult<T>): T? {
        // Any code other than SUCCESS throws BusinessException with the reply's code and message;
        // on success the returned data may still be null.
        if (result.code != ServiceResult.SUCCESS) {
            throw BusinessException(result.code, result.message)
        }
        return result.data
    }
}
