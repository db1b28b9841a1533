/*
 * Builds one shared Retrofit instance for the app's API calls and hands out service proxies from
 * it. Its OkHttp client uses 30-second timeouts, runs ParamsInterceptor on every call, and has a
 * network-level interceptor and disk cache from CacheManager. Gson parses responses leniently, and
 * services may return RxJava 3 types. Everything is built when the object is first touched, so
 * getService needs no setup call.
 */
package com.sysaza.base.net.coroutine

import com.google.gson.GsonBuilder
import com.sysaza.base.net.ApiHost
import com.sysaza.base.net.interceptor.CacheManager
import com.sysaza.base.net.interceptor.ParamsInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求类
 */
object PeachNet {

    private const val NET_TIME_OUT = 30L
    private val cacheManager = CacheManager()

    /**
     * Kept as a builder; it is built exactly once, when retrofit is created.
     */
    private val client: OkHttpClient.Builder =
        OkHttpClient.Builder()
            .readTimeout(NET_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(NET_TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(NET_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(ParamsInterceptor)
            .addNetworkInterceptor(cacheManager.networkInterceptor())
            .cache(cacheManager.cache())
            .retryOnConnectionFailure(true) //连接失败后重试

    private val retrofit: Retrofit = Retrofit.Builder()
        .client(client.build())
        .baseUrl(ApiHost.get("https://api.service.example"))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /**
     * Each call returns a new proxy that shares the same client and cache.
     */
    fun <T> getService(service: Class<T>): T {
        return retrofit.create(service)
    }
}
