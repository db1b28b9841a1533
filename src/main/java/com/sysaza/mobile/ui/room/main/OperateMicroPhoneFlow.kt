/*
 * Bans or unbans a mic seat for the given room and emits the service data, raising
 * BusinessException when the code is not SUCCESS.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 麦位禁麦/解禁
 * */
internal suspend fun FlowCollector<Any?>.operateMicroPhoneFlow(
    position: Int,
    isOpen: Boolean,
    mCurrentRoomInfo: RoomInfo?,
){
    val roomId = mCurrentRoomInfo?.uid ?: 0L
    val roomType = mCurrentRoomInfo?.type ?: 0
    // State runs opposite to isOpen: opening sends 0 and banning sends 1; null room info falls
    // back to uid 0 and type 0.
    val rs = peachService.operateMicroPhone(
        position = position,
        state = if (isOpen) {
            0
        } else {
            1
        },
        roomUid = roomId,
        type = roomType,
    )
    if (rs.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            rs.code,
            if (android.text.TextUtils.isEmpty(rs.errmsg)) rs.message else rs.errmsg
        )
    }
    emit(rs.data)
}
