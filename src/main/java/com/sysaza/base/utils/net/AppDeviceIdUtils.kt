package com.sysaza.base.utils.net

import android.content.Context
import android.text.TextUtils
import c1.a_2
import com.blankj.utilcode.util.a0_2
import com.blankj.utilcode.util.i_2
import com.blankj.utilcode.util.r_2
import java.util.concurrent.Executors

/**
 * description:app 设备唯一id
 */
object AppDeviceIdUtils {

    /**
     * 广告id的缓存key
     */
    private const val ADVERTISING_ID = "AdvertisingId"

    private var mAdvertisingId: String? = ""

    private val singleThreadExecutor = Executors.newSingleThreadExecutor()



    /**
     * 获取设备id
     */
    @JvmStatic
    fun getDeviceId(): String {
        // Tried in order: i_2.a(), then the advertising id loaded by initialization, then
        // i_2.d(true). A null result is returned as an empty string.
        var deviceId : String? = i_2.a() //优先使用androidId
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = mAdvertisingId
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = i_2.d(true)
        }
        r_2.s("AppLog-->  AppDeviceIdUtils  AndroidID:$deviceId")
        return deviceId ?: ""

    }

    /**
     * 初始化 获取google  advertising 信息
     */
    fun initialization(context: Context) {
        // An id already held in memory or persisted under ADVERTISING_ID skips the background
        // fetch.
        if (!TextUtils.isEmpty(mAdvertisingId)) {
            return
        }
        mAdvertisingId = a0_2.b(ADVERTISING_ID, null)
        if (!TextUtils.isEmpty(mAdvertisingId)) {
            r_2.s("AppLog-->  AppDeviceIdUtils  SPStaticUtils mAdvertisingId:$mAdvertisingId")
            return
        }


        // The fetch runs off the calling thread, so until it finishes getDeviceId may return a
        // fallback. Only non-empty ids are persisted, so a failed fetch is retried on the next
        // initialization.
        singleThreadExecutor.execute {
            try {
                val idInfo = a_2.getAdvertisingIdInfo(context)
                mAdvertisingId = idInfo.a()
                if (!TextUtils.isEmpty(mAdvertisingId)) {
                    a0_2.d(ADVERTISING_ID, mAdvertisingId)
                }
                r_2.s("AppLog-->  AppDeviceIdUtils  get mAdvertisingId:$mAdvertisingId")
            } catch (e: Exception) {
                e.printStackTrace()
                r_2.s("AppLog-->  AppDeviceIdUtils  get error:" + e.message)
            }
        }


    }
}
