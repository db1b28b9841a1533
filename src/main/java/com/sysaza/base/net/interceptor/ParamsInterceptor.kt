/*
 * Rewrites each outgoing request around one parameter map. theDefaultParams builds app, device and
 * session fields. handleGetRequest or handlePostRequest merges the request's own parameters into
 * that map and replaces them with a single "ed" value from handleParam, or with plain fields when
 * IS_DEBUG is true. intercept then adds a "t" timestamp header and an "sn" header from
 * SignUtils.getSign, which must run after the handlers because they mutate the shared map.
 * processResponse rewrites successful response bodies.
 */
package com.sysaza.base.net.interceptor

import android.os.Build
import android.text.TextUtils
import com.soltetia.android.utils.NetworkInfo
import com.sysaza.base.CommonApplication
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.AppVersionUtils
import com.sysaza.base.utils.GsonUtils
import com.sysaza.base.utils.SignUtils
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.yuanqihudong.ndk.JniUtils
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import utils.DeviceUtils
import java.io.IOException

/**
 * 参数及加密拦截器
 */
object ParamsInterceptor : Interceptor {
    /**
     * When true, parameters go out as plain query or form fields, no "ed" value is built,
     * responses are returned untouched, and the address and SIM fields are left out of the
     * defaults.
     */
    private const val IS_DEBUG = false   //  是否在debug阶段(无需加密)
    /**
     * Read once, when the object is first initialized, so CommonApplication.getInstance() must
     * already return the application before the interceptor is first used.
     */
    private val signKey: String = JniUtils.getDk(
        CommonApplication.getInstance(),
        IS_DEBUG
    ) //   sign 密钥

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val urlBuilder: HttpUrl.Builder = oldRequest.url.newBuilder()
        //   参数集合
        val tempParam: MutableMap<String, String?> = theDefaultParams()
        var newUrlBuilder: HttpUrl.Builder
        val newRequestBody: RequestBody?
        when (oldRequest.method) {
            "GET" -> {
                val handleGetRequestPair = handleGetRequest(oldRequest, urlBuilder, tempParam)
                newUrlBuilder = handleGetRequestPair.first
                newRequestBody = handleGetRequestPair.second
            }

            "POST" -> {
                val handlePostRequestPair = handlePostRequest(oldRequest, tempParam)
                newUrlBuilder = handlePostRequestPair.first
                newRequestBody = handlePostRequestPair.second
            }

            else -> {
                // Other methods keep their URL and body but still receive the t and sn headers,
                // signed over the default parameters only.
                newUrlBuilder = urlBuilder
                newRequestBody = oldRequest.body
            }
        }
        // Decimal milliseconds; the same string goes into the header and into the signature.
        val t = System.currentTimeMillis().toString()
        val builder = oldRequest.newBuilder()
            .url(newUrlBuilder.build())
            .method(oldRequest.method, newRequestBody)
        builder.addHeader("t", t)
        // Uses the original URL up to the first "?", so a GET whose query was moved into "ed" is
        // signed over its bare path.
        val sign: String = SignUtils.getSign(
            oldRequest.url.toString().substringBefore("?"),
            tempParam,
            signKey,
            t
        )
        builder.addHeader("sn", sign)
        val newRequest = builder.build()
        val realResponse: Response = chain.proceed(newRequest)
        return processResponse(realResponse)
    }

    /**
     * 处理返回结果
     */
    private fun processResponse(realResponse: Response): Response {
        // Failed responses pass through unchanged, so error bodies are never read here.
        if (!realResponse.isSuccessful || IS_DEBUG) {
            return realResponse
        }
        // string() consumes the body, which is why every remaining case returns a new response
        // with a rebuilt body.
        var json = realResponse.body?.string()
        // Any body containing the characters "ed" anywhere triggers the attempt; a parse or
        // JniUtils.a failure is swallowed and the text read above is kept.
        if (json != null && json.contains("ed")) {
            try {
                json = JniUtils.a(
                    CommonApplication.getInstance(),
                    GsonUtils.fromJson(json, SignResponse::class.java)?.ed
                )
            } catch (e: Exception) {
            }
        }
        return realResponse.newBuilder().body(
            json?.toResponseBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        ).build()
    }

    private data class SignResponse(val ed: String?)

    /**
     * 处理get请求  参数后置到url
     */
    private fun handleGetRequest(
        oldRequest: Request,
        urlBuilder: HttpUrl.Builder,
        tempParam: MutableMap<String, String?>
    ): Pair<HttpUrl.Builder, RequestBody?> {
        //   get请求参数合并
        for (key in oldRequest.url.queryParameterNames) {
            // queryParameter returns only the first value of a repeated name, and a URL value
            // overrides a default of the same name, e.g. ?os=x replaces os=android.
            tempParam[key] = oldRequest.url.queryParameter(key)
            // Removing the originals leaves only "ed" on the URL, e.g. /list?page=2 becomes
            // /list?ed=<handleParam result>; the request is rebuilt with no body.
            urlBuilder.removeAllQueryParameters(key)
        }
        //  后置参数
        if (IS_DEBUG) {
            tempParam.entries.filter {
                it.value != null
            }.forEach {
                urlBuilder.setQueryParameter(it.key, it.value)
            }
        } else {
            urlBuilder.addQueryParameter(
                "ed",
                handleParam(tempParam)
            )
        }
        return Pair(urlBuilder, null)
    }

    /**
     * Joins non-null entries as key=value with "&" in the map's insertion order, defaults first,
     * without URL-encoding, e.g. {os=android, page=2} gives "os=android&page=2", then passes that
     * text to JniUtils.b; an exception or null result yields "".
     */
    private fun handleParam(tempParam: MutableMap<String, String?>): String =
        tempParam.entries.filter {
            it.value != null
        }.joinToString("&") { "${it.key}=${it.value}" }.let {
            try {
                JniUtils.b(
                    CommonApplication.getInstance(),
                    it
                )!!
            } catch (e: Exception) {
                ""
            }
        }


    /**
     * 处理post请求
     */
    private fun handlePostRequest(
        oldRequest: Request,
        tempParam: MutableMap<String, String?>
    ): Pair<HttpUrl.Builder, RequestBody?> {
        val oldRequestBody = oldRequest.body
        //  旧form参数合并
        if (oldRequestBody is FormBody) {
            val map = mutableMapOf<String, String?>()
            for (i in 0 until oldRequestBody.size) {
                map[oldRequestBody.name(i)] = oldRequestBody.value(i)
            }
            tempParam.putAll(map)
        }
        //   授权及重置密码接口的url参数合并
        if (oldRequest.url.toString().contains("/oauth/token", false) ||
            oldRequest.url.toString().contains("/acc/pwd/reset", false)
        ) {
            // For these two paths the URL query is also merged into the map, yet the URL is
            // returned with its query intact; empty names are skipped and values may be null.
            for (i in 0 until oldRequest.url.querySize) {
                val queryParameterName = oldRequest.url.queryParameterName(i)
                if (!TextUtils.isEmpty(queryParameterName)) {
                    tempParam[queryParameterName] = oldRequest.url.queryParameterValue(i)
                }
            }
        }
        //  新参数集合
        val formBodyBuilder = FormBody.Builder()
        if (IS_DEBUG) {
            tempParam.entries.filter {
                it.value != null
            }.forEach {
                formBodyBuilder.add(it.key, it.value!!)
            }
        } else {
            // The returned form holds the single "ed" field in place of the merged parameters.
            formBodyBuilder.add(
                "ed",
                handleParam(tempParam)
            )
        }
        return Pair(oldRequest.url.newBuilder(), formBodyBuilder.build())
    }

    /**
     * 默认的公共参数
     */
    private fun theDefaultParams(): MutableMap<String, String?> {
        // mutableMapOf keeps insertion order, which fixes the pair order in handleParam; a later
        // put with an existing key keeps that key's original position.
        val map = mutableMapOf<String, String?>()
        map += "os" to "android"                                                            //  平台
        map += "osVersion" to Build.VERSION.RELEASE                                         //  操作系统版本
        map += "appid" to "xchat"
        map += "isSimulator" to "0"                                                         //  是否模拟器
        map += "channel" to "official"                                                      //  渠道
        map += "appVersion" to AppVersionUtils.getAppVersionName(
            CommonApplication.getInstance()
        )   //  版本名
        map += "appCode" to AppVersionUtils.getAppVersionCode(
            CommonApplication.getInstance()
        ).toString()    //  版本码
        map += "model" to DeviceUtils.model()                                               //  机型
        map += "ispType" to DeviceUtils.ispType().toString()                                //  运营商
        map += "netType" to DeviceUtils.netType().toString()                                //  网络类型
        map += "deviceId" to AppDeviceIdUtils.getDeviceId()                                 //  设备id
        // The same device id is sent under both deviceId and imei.
        map += "imei" to AppDeviceIdUtils.getDeviceId()
        // When NetworkInfo returns null, all network and SIM fields are omitted.
        NetworkInfo.getNetworkInfo(CommonApplication.getInstance())?.let {                  //  网络信息
            map += "useWifiProxy" to it.isUsedWifiProxy.toString()
            map += "usedVPN" to it.isUsedVPN.toString()
            map += "autoTime" to it.isAutoTimeAndZone.toString()
            if (!IS_DEBUG) {
                map += "localIpAddress" to it.localIpAddress
                map += "ipAddressV4" to it.iPAddressByV4
                map += "ipAddressV6" to it.iPAddressByV6
                map += "simOperator" to it.simOperator
                map += "simCountryIso" to it.simCountryIso
                map += "simOperatorByMnc" to it.simOperatorByMnc
            }
        }
        // uid is added only when positive and ticket only when non-empty.
        if (TempBean.uid > 0) {
            map += "uid" to TempBean.uid.toString()
        }
        if (!TextUtils.isEmpty(TempBean.ticket)) {
            map += "ticket" to TempBean.ticket
        }
        return map
    }
}
