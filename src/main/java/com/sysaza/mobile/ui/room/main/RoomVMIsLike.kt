/*
 * Checks follow status through isFollowed and exposes it as a cold flow of a nullable Boolean. A
 * non-success code throws BusinessException, so no value is emitted.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun isLike(uid: String): Flow<Boolean?> {
    return flow {
        val response = peachService.isFollowed(uid)
        if (response.code != ServiceResult.SUCCESS) {
            throw BusinessException(
                response.code,
                if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
            )
        }
        // Null means the server sent no value, which differs from false.
        emit(response.data)
    }
}
