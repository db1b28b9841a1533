/*
 * Kicks a member out of the current voice room and emits the server's result data into the
 * enclosing flow, throwing BusinessException on any non-success code.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 踢人出语音房flow
 * */
 internal suspend fun FlowCollector<Any?>.kickMemberToRoomFlow(uid:Long){
    val mCurrentRoomInfo: RoomInfo? = AvRoomDataManager.get().roomInfo
    // With no current room info, the request goes out with room id 0.
    val roomUid = mCurrentRoomInfo?.roomId ?: 0L
    val rs = peachService.kickMember(uid, roomUid)
    if (rs.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            rs.code,
            if (android.text.TextUtils.isEmpty(rs.errmsg)) rs.message else rs.errmsg
        )
    }
    emit(rs.data)
}
