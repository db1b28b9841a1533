/*
 * Sends form POSTs and query-string GETs through one shared OkHttpClient and reports the outcome
 * to a callback. Each public method builds a Request, then an execute overload finds the
 * callback's type argument by reflection and gives call a body handler. call runs the request on
 * an io thread and runs that handler, or the error path, on the main thread. The handler reads
 * either the code/message/data/errmsg envelope or the whole body through parse, and any exception
 * it throws ends in the callback's error method.
 */
package com.sysaza.base.net.rxnet

import callback.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.interceptor.ParamsInterceptor
import com.sysaza.base.utils.HttpResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 回调式的网络请求（参数经ParamsInterceptor签名）：请求在io线程执行，结果回到主线程。
 * The callback's type argument says how the body is read: ResultCallback<T> reads ServiceResult's
 * data as T; RxCallback<T> reads the whole body as T (HttpResult and String as the raw json).
 */
class RxHttpClient private constructor() {

    /**
     * The read, write and connect timeouts are 30 seconds each, and every request built here
     * passes through ParamsInterceptor.
     */
    private val client = OkHttpClient.Builder()
        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(ParamsInterceptor)
        .build()
    private val gson = Gson()

    /**
     * typeArgument finds T only when this is subclassed with a concrete type argument, as in
     * object : RxCallback<User>() {}; without one, onResponse gets the JsonElement itself.
     */
    abstract class RxCallback<T> {
        abstract fun onError(e: Exception)

        abstract fun onResponse(response: T)
    }

    /**
     * POST表单请求，结果为ServiceResult
     */
    fun <T> request(url: String, params: Map<String, String?>?, callback: ResultCallback<T>?) {
        execute(post(url, params), callback)
    }

    /**
     * POST表单请求，结果按回调的类型解析
     */
    fun <T> request(url: String, params: Map<String, String?>?, callback: RxCallback<T>?) {
        execute(post(url, params), callback)
    }

    fun <T> post(url: String, params: Map<String, String?>?, callback: RxCallback<T>?) {
        execute(post(url, params), callback)
    }

    /**
     * GET请求，参数拼在url上，结果为ServiceResult
     */
    fun <T> sendRequest(url: String, params: Map<String, String?>?, callback: ResultCallback<T>?) {
        val builder = url.toHttpUrl().newBuilder()
        // Null values are left out, and a malformed url makes toHttpUrl throw on the caller's
        // thread, before any callback runs.
        params?.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value) }
        execute(Request.Builder().url(builder.build()).get().build(), callback)
    }

    private fun post(url: String, params: Map<String, String?>?): Request {
        val body = FormBody.Builder()
        params?.forEach { (key, value) -> if (value != null) body.add(key, value) }
        return Request.Builder().url(url).post(body.build()).build()
    }

    private fun <T> execute(request: Request, callback: ResultCallback<T>?) {
        val type = typeArgument(callback, ResultCallback::class.java)
        // Transport failures, non-2xx statuses and exceptions from the handler below all reach
        // onFailure with code -1 and the exception's message.
        call(request, { callback?.onFailure(-1, it.message) }) { body ->
            val result = JsonParser.parseString(body).asJsonObject
            // A missing code reads as -1, and a JSON null code throws in asInt, so it also ends in
            // onFailure(-1, ...).
            val code = result.get("code")?.asInt ?: -1
            // takeIf skips JsonNull, whose asString would throw, so a null message stays null.
            val message = result.get("message")?.takeIf { !it.isJsonNull }?.asString
            if (code == ServiceResult.SUCCESS) {
                val data: T? = parse(result.get("data"), type)
                callback?.onSuccess(message, data)
            } else {
                val errmsg = result.get("errmsg")?.takeIf { !it.isJsonNull }?.asString
                // A non-empty errmsg is used in place of message, so
                // {"code":500,"message":"fail","errmsg":""} gives onFailure(500, "fail").
                callback?.onFailure(code, if (!errmsg.isNullOrEmpty()) errmsg else message)
            }
        }
    }

    private fun <T> execute(request: Request, callback: RxCallback<T>?) {
        val type = typeArgument(callback, RxCallback::class.java)
        // The whole body is parsed as T. A JSON null body gives onResponse(null), and a parse
        // failure goes to onError.
        call(request, { callback?.onError(it) }) { body ->
            callback?.onResponse(parse<T>(JsonParser.parseString(body), type) as T)
        }
    }

    private fun call(request: Request, onError: (Exception) -> Unit, onBody: (String) -> Unit) {
        Observable.fromCallable {
            // use closes the response. A non-2xx status throws before the body is read, and a
            // missing body becomes the empty string.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                response.body?.string() ?: ""
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body ->
                try {
                    // onBody also runs the callback's own success method, so an exception thrown
                    // there is passed to onError as well.
                    onBody(body)
                } catch (e: Exception) {
                    onError(e)
                }
            }, { onError(it as? Exception ?: Exception(it)) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(json: JsonElement?, type: Type?): T? {
        // Null or JSON null gives null whatever the type. A String target gets a primitive's text
        // unquoted and anything else as JSON text, so "abc" gives abc and {"a":1} gives {"a":1}. A
        // null type returns the element itself.
        if (json == null || json.isJsonNull) return null
        return when (type) {
            String::class.java -> (if (json.isJsonPrimitive) json.asString else json.toString()) as T
            HttpResult::class.java -> HttpResult(json.toString()) as T
            null -> json as T
            else -> gson.fromJson<T>(json, type)
        }
    }

    /**
     * Starts at the callback's class and climbs its superclasses, checking each one's generic
     * interfaces and generic superclass for raw, and returns that type's first argument. A null
     * callback gives null, and so does one never given a concrete type.
     */
    private fun typeArgument(callback: Any?, raw: Class<*>): Type? {
        var cls: Class<*>? = callback?.javaClass
        while (cls != null) {
            (cls.genericInterfaces + listOfNotNull(cls.genericSuperclass))
                .filterIsInstance<ParameterizedType>()
                .firstOrNull { it.rawType == raw }
                ?.let { return it.actualTypeArguments[0] }
            cls = cls.superclass
        }
        return null
    }

    companion object {
        private const val TIME_OUT = 30L
        /**
         * Built on the first getInstance call, and by lazy's default synchronized mode makes
         * exactly one.
         */
        private val sInstance by lazy { RxHttpClient() }

        @JvmStatic
        fun getInstance(): RxHttpClient = sInstance
    }
}
