/*
 * Builds a cold flow that requests a room's high-quality data once collected and emits the
 * response data directly. A non-success code throws BusinessException rather than emitting, so
 * collectors must catch it.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun highQuality(roomId: Long): Flow<RoomHighQualityVOBean?> {
    return flow {
        val response = peachService.highQuality(roomId)
        if (response.code != ServiceResult.SUCCESS) {
            // errmsg wins; message is used only when errmsg is null or empty.
            throw BusinessException(
                response.code,
                if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
            )
        }
        // May emit null when the server returns no data.
        emit(response.data)
    }
}
