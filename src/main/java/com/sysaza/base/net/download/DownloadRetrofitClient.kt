/*
 * Builds, on first access, a Retrofit used only for file downloads. Its OkHttp client has no
 * interceptors or cache, a 30-second connect timeout and 60-second read and write timeouts. The
 * base URL is fixed because download requests pass a full URL.
 */
package com.sysaza.base.net.download

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DownloadRetrofitClient {
    private var retrofit: Retrofit? = null

    val client: Retrofit
        get() {
            // Creation happens on first read of client; later reads return the same instance.
            if (retrofit == null) {
                val okHttpClient = OkHttpClient.Builder()
                    .readTimeout(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .connectTimeout(DEFAULT_CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .build()
                retrofit = Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://example.com/") // 这里使用默认的BaseUrl，因为下载文件时BaseUrl可以为任意值
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(Executors.newSingleThreadExecutor()) // 设置为单线程执行
                    .build()
            }
            return retrofit!!
        }

    /**
     * Values are in seconds and converted to Long where the client is built.
     */
    private const val DEFAULT_CONNECT_TIME_OUT = 30
    private const val DEFAULT_READ_TIME_OUT = 60
    private const val DEFAULT_WRITE_TIME_OUT = 60
}
