/*
 * Cold flow that toggles praise on the moment itself by momentsId, following the same
 * request-and-check pattern.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.flow

fun BaseDynamicVm.praiseOrCancelFlow(momentsId: String) = flow {
    val result = peachService.praiseOrCancel(momentsId)
    // Only the SUCCESS code emits, and it emits exactly one value, so other codes reach the
    // collector as exceptions.
    if (result.code == ServiceResult.SUCCESS)
        emit(result.data)
    else
        throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
}
