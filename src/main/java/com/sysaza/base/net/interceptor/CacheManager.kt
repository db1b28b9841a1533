package com.sysaza.base.net.interceptor

import com.sysaza.base.CommonApplication
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor

/**
 * 网络缓存：OkHttp的磁盘缓存，及按请求的Cache-Control缓存响应的网络拦截器
 */
class CacheManager {

    fun cache(): Cache = Cache(File(CommonApplication.getInstance().cacheDir, "net_cache"), CACHE_SIZE)

    /**
     * A request that sets Cache-Control (e.g. an H5 call's headers) gets it on its response, so the
     * cache keeps that response as long as the request asked; other responses keep the server's
     * headers.
     */
    fun networkInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)
        val cacheControl = request.header("Cache-Control")
        if (cacheControl.isNullOrEmpty()) {
            response
        } else {
            response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build()
        }
    }

    companion object {
        private const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
