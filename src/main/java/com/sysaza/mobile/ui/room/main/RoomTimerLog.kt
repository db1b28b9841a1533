/*
 * Hands the timer string to ToastUtil2.d and does nothing else.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2

internal suspend fun logRoomTimer(timerStr: String) {
    ToastUtil2.d(timerStr)
}
