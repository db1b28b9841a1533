/*
 * Loads the current room's contribute ranking list and emits it into the flow, throwing
 * BusinessException on a non-success code.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.bean.RankingXCInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<RankingXCInfo.ListBean>?>.emitContributeRank() {
    // With no room info loaded, the request goes out with roomId 0 rather than failing here.
    val roomId = AvRoomDataManager.get().roomInfo?.roomId ?: 0L
    val reqData = peachService.refreshContribute(1, 1, roomId)
    if (reqData.code == ServiceResult.SUCCESS) {
        emit(reqData.data)
    } else {
        throw BusinessException(reqData.code, if (TextUtils.isEmpty(reqData.errmsg)) reqData.message else reqData.errmsg)
    }
}
