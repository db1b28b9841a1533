/*
 * Keeps an offset that currentTime adds to the device clock, set only when the server is over 5000
 * ms ahead, otherwise zero.
 */
package com.sysaza.base.core.utils

object AppTimeSyncManager {
    private var mTimeOffset: Long = 0

    fun updateServerTime(serverTime: Long) {
        if (serverTime - System.currentTimeMillis() <= 5000) {
            mTimeOffset = 0
        } else {
            mTimeOffset = serverTime - System.currentTimeMillis()
        }
    }

    val currentTime: Long
        get() = System.currentTimeMillis() + mTimeOffset
}
