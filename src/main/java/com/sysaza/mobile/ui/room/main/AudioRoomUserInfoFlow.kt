/*
 * Fetches the current user's info from the service and emits it into the collecting flow, or
 * throws a business error when the result code is not success.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserInfo?>.fetchAndEmitUserInfo() {
    val res =
        peachService.getUserInfoByQueryUid(currentUid().toString())
    if (res.code == ServiceResult.SUCCESS) {
        emit(res.data)
    } else {
        // The error text is errmsg when it is non-empty, falling back to message when errmsg is
        // null or empty.
        throw BusinessException(res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message)
    }
}
