/*
 * Sends content for the given comment and moment ids through peachService.reviewComment and emits
 * the returned string on success. Otherwise it throws BusinessException with errmsg, falling back
 * to message when errmsg is empty.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun reviewCommentFlow(commentId: String, momentsId: String, content: String): Flow<String?> = flow {
    val resp = peachService.reviewComment(commentId, momentsId, content)
    if (resp.code == ServiceResult.SUCCESS) {
        emit(resp.data)
    } else {
        val message = if (!TextUtils.isEmpty(resp.errmsg)) resp.errmsg else resp.message
        throw BusinessException(resp.code, message)
    }
}
