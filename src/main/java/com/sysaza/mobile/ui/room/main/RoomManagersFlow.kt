/*
 * Fetches the managers of the room with roomId from peachService and emits the list, which may be
 * null; a non-success code throws BusinessException with errmsg, or message when errmsg is empty.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<IMChatRoomMember?>?>.emitRoomManagers(roomId: Long) {
    val result = peachService.fetchRoomManagers(roomId)
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg)
    }
    emit(result.data)
}
