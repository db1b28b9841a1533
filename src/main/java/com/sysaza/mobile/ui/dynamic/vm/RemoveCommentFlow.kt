/*
 * Cold flow that asks the service to remove a comment by id and emits the response data on
 * SUCCESS.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.flow

fun BaseDynamicVm.removeCommentFlow(commentId: String) = flow {
    val result = peachService.removeComment(commentId)
    // Each collection repeats the removal request, so collect this flow once per removal.
    if (result.code == ServiceResult.SUCCESS)
        emit(result.data)
    else
        throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
}
