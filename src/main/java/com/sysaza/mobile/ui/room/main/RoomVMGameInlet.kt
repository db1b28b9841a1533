/*
 * Requests the game entry info for the current room and emits it into the flow, throwing
 * BusinessException when the code is not SUCCESS.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<StarTrekInfo?>.emitGameInlet() {
    // Falls back to roomId 0 when no room is currently loaded.
    val roomId = AvRoomDataManager.get().roomInfo?.roomId ?: 0L
    val reqData = peachService.getGameInlet(roomId)
    if (reqData.code == ServiceResult.SUCCESS) {
        emit(reqData.data)
    } else {
        throw BusinessException(reqData.code, if (TextUtils.isEmpty(reqData.errmsg)) reqData.message else reqData.errmsg)
    }
}
