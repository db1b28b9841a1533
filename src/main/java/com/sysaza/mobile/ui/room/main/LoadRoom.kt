/*
 * Requests the room from peachService on the IO dispatcher, throws BusinessException for a
 * non-success code, and otherwise emits the data as a successful Result; RoomInfoCollector, bound
 * to this view model and roomInfo, collects it.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Fetches the room on the IO dispatcher and hands the result to the view model.
suspend fun RoomVM.loadRoom(roomInfo: RoomInfo?) = flow {
    val uid = currentUid()
    // A null roomInfo sends type 0 and room uid 0L.
    val type = roomInfo?.type ?: 0
    val result = peachService.getRoom(uid, type, roomInfo?.uid ?: 0L)
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg)
    }
    emit(Result.success(result.data))
}.flowOn(Dispatchers.IO).catchNet().collect(RoomInfoCollector(this, roomInfo))
