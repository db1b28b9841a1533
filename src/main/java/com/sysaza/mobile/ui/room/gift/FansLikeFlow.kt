/*
 * Cold flow: on collection, sends one fans-like request for displayUid and emits the response data
 * on success.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import kotlinx.coroutines.flow.flow

internal fun fansLikeFlow(displayUid: Long) = flow<Any?> {
    val send = peachService.fansLike(hashMapOf("type" to "1", "likedUid" to displayUid.toString()))
    if (send.code == ServiceResult.SUCCESS) {
        emit(send.data)
    } else {
        // Uses errmsg, or message when errmsg is null or empty.
        throw BusinessException(send.code, if (TextUtils.isEmpty(send.errmsg)) send.message else send.errmsg)
    }
}
