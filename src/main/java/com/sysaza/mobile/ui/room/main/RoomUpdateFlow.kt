/*
 * Sends a room settings update as a cold flow, choosing the request by whether the caller owns the
 * room. It emits the returned RoomInfo, possibly null, on success, and otherwise throws a
 * BusinessException with errmsg or, when that is empty, message.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun updateRoomFlow(
    roomOwner: Boolean,
    params: java.util.HashMap<String, String>
): Flow<RoomInfo?> {
    // Nothing is sent until the flow is collected, and each collection repeats the request. The
    // owner path passes a new HashMap copied from params, while the admin path passes params
    // itself.
    return flow {
        // The owner updates directly; admins go through the admin endpoint
        val result =
            if (roomOwner) peachService
                .updateRoom(HashMap(params)) else peachService.updateRoomByAdmin(params)
        if (result.code == ServiceResult.SUCCESS) {
            emit(result.data)
        } else {
            throw BusinessException(
                result.code,
                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg
                else result.message
            )
        }
    }
}
