package com.sysaza.base.utils

import android.os.SystemClock

/** True when the previous accepted click came less than [INTERVAL_MS] ago; such clicks are dropped. */
object ClickThrottle {
    const val INTERVAL_MS = 500L
    private var lastClickTime = -INTERVAL_MS

    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime in 0 until INTERVAL_MS) return true
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isThrottled(): Boolean = isFastClick()
}
