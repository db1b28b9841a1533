/*
 * Builds a cold flow that reports a comment or moment through peachService. It emits the response
 * data when the code equals ServiceResult.SUCCESS and otherwise throws BusinessException.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun reportCircleFlow(commentId: Long, momentsId: Long, type: Int, reason: String): Flow<Any?> = flow {
    val params = hashMapOf<String, String>()
    params["commentId"] = commentId.toString()
    params["momentsId"] = momentsId.toString()
    params["type"] = type.toString()
    params["reason"] = reason
    val resp = peachService.reportCircle(params)
    if (resp.code == ServiceResult.SUCCESS) {
        emit(resp.data)
    } else {
        // Uses errmsg unless it is null or empty, so errmsg "" with message "x" gives "x".
        val message = if (!TextUtils.isEmpty(resp.errmsg)) resp.errmsg else resp.message
        throw BusinessException(resp.code, message)
    }
}
