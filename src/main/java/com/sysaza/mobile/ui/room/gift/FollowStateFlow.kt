/*
 * Asks peachService whether the given mic member's uid is followed, and emits the nullable flag it
 * gets back to the collector.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.queue.bean.MicMemberInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean?>.emitIsFollowed(member: MicMemberInfo) {
    val result = peachService.isFollowed(member.uid.toString())
    // When the code is not success, nothing is emitted and the exception ends the collecting flow.
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }
    emit(result.data)
}
