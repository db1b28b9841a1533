/*
 * Cold flow that toggles praise on one comment of a moment and emits the returned data once.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.flow

fun BaseDynamicVm.praiseOrCancelCommentFlow(momentsId: String, commentId: String) = flow {
    val result = peachService.praiseOrCancelComment(momentsId,commentId)
    // Any other code fails the flow with BusinessException, using errmsg or, when that is null or
    // empty, message.
    if (result.code == ServiceResult.SUCCESS)
        emit(result.data)
    else
        throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
}
