package com.sysaza.base.net.coroutine

import com.google.gson.d
import com.sysaza.base.net.interceptor.ParamsInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import p7.g_2
import retrofit2.y_2

/**
 * 网络请求类
 */
object PeachNet {

    /**
     * Used for read, write and connect timeouts alike, in seconds.
     */
    private const val NET_TIME_OUT = 30L
    private val cacheManager = com.sysaza.base.net.interceptor.a_2()

    /**
     * The cacheManager interceptor runs at network level, so OkHttp skips it for responses served
     * from the cache.
     */
    private val client: OkHttpClient.Builder =
        OkHttpClient.Builder()
            .readTimeout(NET_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(NET_TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(NET_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(ParamsInterceptor)
            .addNetworkInterceptor(cacheManager.d())
            .cache(cacheManager.b())
            .retryOnConnectionFailure(true) //连接失败后重试

    private val retrofit: y_2 = y_2.b_2()
        .h(client.build())
        .c("https://api.service.example")
        .b(q7.a_2.b(d().d().b()))
        .a(g_2.d())
        .e()

    fun <T> getService(service: Class<T>): T {
        return retrofit.b(service)
    }
}
