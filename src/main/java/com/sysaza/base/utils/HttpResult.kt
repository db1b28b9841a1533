/*
 * A JSONObject parsed from response text; both getters throw JSONException when the key holds no
 * object.
 */
package com.sysaza.base.utils

import org.json.JSONObject

/**
 * 接口返回的json对象
 */
class HttpResult(json: String?) : JSONObject(json) {

    fun getObject(name: String): JSONObject = getJSONObject(name)

    fun getJsonObject(name: String): JSONObject = getJSONObject(name)
}
