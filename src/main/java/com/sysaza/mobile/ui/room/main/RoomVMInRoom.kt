/*
 * Wraps a single inRoom request in a cold flow: it emits the untyped response data on success and
 * throws BusinessException on any non-success code.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun inRoom(uid: Long?): Flow<Any?> {
    return flow {
        // A null uid is sent as 0 rather than failing.
        val actualUid = uid ?: 0L
        val response = peachService.inRoom(actualUid)
        if (response.code != ServiceResult.SUCCESS) {
            // Prefers errmsg, falling back to message when errmsg is empty.
            throw BusinessException(
                response.code,
                if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
            )
        }
        emit(response.data)
    }
}
