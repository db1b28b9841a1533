/*
 * Grants or revokes chat-room manager rights for a user as a cold flow. It emits the raw response
 * data on success and throws BusinessException on a non-success code.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun operateAddOrRemoveManager(uid: Long, isAdd: Boolean): Flow<Any?> {
    return flow {
        // isAdd maps to 1 and otherwise 0. The room id is not a parameter; it is read from
        // AvRoomDataManager's current roomInfo when the flow is collected.
        val response = peachService.markChatRoomManager(uid.toString(), if (isAdd) 1 else 0, AvRoomDataManager.get().roomInfo.roomId)
        if (response.code != ServiceResult.SUCCESS) {
            throw BusinessException(
                response.code,
                if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
            )
        }
        // Emits once, so collectors can treat the emission as completion.
        emit(response.data)
    }
}
