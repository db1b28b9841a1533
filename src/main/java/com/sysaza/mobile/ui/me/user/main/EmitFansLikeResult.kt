/*
 * Emits the fansLike response data as a successful Result, sending type and the liked uid as
 * string fields.
 */
package com.sysaza.mobile.ui.me.user.main

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<Any?>>.emitFansLikeResult(type: Int, uid: Long) {
    peachService.fansLike(hashMapOf("type" to type.toString(), "likedUid" to uid.toString())).also {
        if (it.code != ServiceResult.SUCCESS) {
            // A non-success code ends the flow with errmsg, or with message when errmsg is empty,
            // so nothing is emitted.
            throw BusinessException(
                it.code, if (!TextUtils.isEmpty(it.errmsg)) it.errmsg else it.message
            )
        }
    }.data.also {
        emit(Result.success(it))
    }
}
