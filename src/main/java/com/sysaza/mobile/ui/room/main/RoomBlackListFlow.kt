/*
 * Adds a user to, or removes one from, the current chat room's blacklist and emits the result,
 * turning any non-success code into a BusinessException.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 房间黑名单操作flow
 * */
internal suspend fun FlowCollector<Any?>.roomBlackListFlow(
    uid: Long,
    isAdd: Boolean,
    synPersonBlackList: Boolean,
){
    val roomId =
        AvRoomDataManager.get().roomInfo.roomId
    // The uid is sent as a string, and each Boolean flag is sent as 1 for true or 0 for false.
    val rs = peachService.markChatRoomBlackList(
        roomId,
        uid.toString(),
        if (isAdd) {
            1
        } else {
            0
        },
        if (synPersonBlackList) {
            1
        } else {
            0
        }
    )
    if (rs.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            rs.code,
            if (android.text.TextUtils.isEmpty(rs.errmsg)) rs.message else rs.errmsg
        )
    }
    emit(rs.data)
}
