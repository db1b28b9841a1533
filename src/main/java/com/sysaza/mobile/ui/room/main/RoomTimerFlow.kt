/*
 * Wraps the room timer request in a cold flow that emits the returned string on success and throws
 * a BusinessException carrying the result code otherwise.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun roomTimerFlow(
    roomId: Long?,
    second: Int?,
    type: Int
): Flow<String?> {
    return flow {
        // A null room id or second count is sent as zero rather than rejected.
        val result = peachService.timer(
            roomId ?: 0L,
            second ?: 0,
            type
        )
        if (result.code == ServiceResult.SUCCESS) {
            emit(result.data)
        } else {
            // The error text is errmsg, or message when errmsg is null or empty.
            throw BusinessException(
                result.code,
                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg
                else result.message
            )
        }
    }
}
