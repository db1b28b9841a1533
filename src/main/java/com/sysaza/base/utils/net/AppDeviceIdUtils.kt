/*
 * Provides a device id and keeps an advertising id as one of its fallbacks. initialization fills
 * mAdvertisingId from SPStaticUtils or, if nothing is stored, from AdvertisingIdClient on a
 * background thread, and saves any non-empty result for later launches. getDeviceId reads that
 * field when the Android id is empty. Until the lookup finishes the field may still be empty, so
 * calling initialization early gives it time.
 */
package com.sysaza.base.utils.net

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Executors

/**
 * description:app 设备唯一id
 */
object AppDeviceIdUtils {

    /**
     * 广告id的缓存key
     */
    private const val ADVERTISING_ID = "AdvertisingId"

    /**
     * Written by the executor thread and read by getDeviceId and initialization.
     */
    private var mAdvertisingId: String? = ""

    /**
     * One thread keeps the blocking lookup off the caller's thread and runs queued lookups one at
     * a time.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()



    /**
     * 获取设备id
     */
    @JvmStatic
    fun getDeviceId(): String {
        // Tried in order: DeviceUtils.getAndroidID(), then the advertising id loaded by initialization, then
        // DeviceUtils.getUniqueDeviceId(true). A null result is returned as an empty string.
        var deviceId : String? = DeviceUtils.getAndroidID() //优先使用androidId
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = mAdvertisingId
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getUniqueDeviceId(true)
        }
        LogUtils.d("AppLog-->  AppDeviceIdUtils  AndroidID:$deviceId")
        return deviceId ?: ""

    }

    /**
     * 初始化 获取google  advertising 信息
     */
    fun initialization(context: Context) {
        // A value already present ends the call, so no second lookup starts.
        if (!TextUtils.isEmpty(mAdvertisingId)) {
            return
        }
        mAdvertisingId = SPStaticUtils.getString(ADVERTISING_ID, null)
        if (!TextUtils.isEmpty(mAdvertisingId)) {
            LogUtils.d("AppLog-->  AppDeviceIdUtils  SPStaticUtils mAdvertisingId:$mAdvertisingId")
            return
        }


        singleThreadExecutor.execute {
            try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                mAdvertisingId = idInfo.id
                if (!TextUtils.isEmpty(mAdvertisingId)) {
                    SPStaticUtils.put(ADVERTISING_ID, mAdvertisingId)
                }
                LogUtils.d("AppLog-->  AppDeviceIdUtils  get mAdvertisingId:$mAdvertisingId")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("AppLog-->  AppDeviceIdUtils  get error:" + e.message)
            }
        }


    }
}
