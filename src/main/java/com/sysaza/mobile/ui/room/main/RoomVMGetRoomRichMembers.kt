/*
 * Builds a cold flow that, once collected, requests a room's member list and emits it wrapped in
 * Result.success. A non-success code throws BusinessException instead; getRoomRich runs it on IO
 * and catches network errors.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun roomRichMembers(roomId: Long): Flow<Result<List<IMChatRoomMember>?>> {
    return flow {
        val response = peachService.fetchRoomMembers(1, 3, roomId)
        if (response.code != ServiceResult.SUCCESS) {
            // Uses errmsg unless it is null or empty, then falls back to message.
            throw BusinessException(
                response.code,
                if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
            )
        }
        // The list itself may still be null inside a successful Result.
        emit(Result.success(response.data))
    }
}
