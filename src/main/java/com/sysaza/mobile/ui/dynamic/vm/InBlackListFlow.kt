/*
 * Cold flow that runs the checkBothSides check for tgUid and emits the response data on success.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.flow

fun BaseDynamicVm.inBlackListFlow(tgUid: Long) = flow {
    // The Long id is sent as its decimal string, and the call runs only when the flow is
    // collected.
    val result = peachService.checkBothSides("$tgUid")
    if (result.code == ServiceResult.SUCCESS)
        emit(result.data)
    else
        throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
}
