/*
 * Locks or unlocks a mic seat through the service and emits the returned data; a failing code
 * becomes a BusinessException carrying errmsg, or message when errmsg is empty.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 麦位加锁/解锁
 * */
internal suspend fun FlowCollector<Any?>.lockMicroPhoneFlow(
    position: Int,
    isLock: Boolean,
    mCurrentRoomInfo: RoomInfo?,
){
    val roomId = mCurrentRoomInfo?.uid ?: 0L
    val roomType = mCurrentRoomInfo?.type ?: 0
    // Locking sends state 1 and unlocking sends 0; null room info sends room uid 0 and type 0.
    val rs = peachService.getlockMicroPhone(
        position = position,
        state = if (isLock) {
            1
        } else {
            0
        },
        roomUid = roomId,
        type = roomType
    )
    if (rs.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            rs.code,
            if (android.text.TextUtils.isEmpty(rs.errmsg)) rs.message else rs.errmsg
        )
    }
    emit(rs.data)
}
