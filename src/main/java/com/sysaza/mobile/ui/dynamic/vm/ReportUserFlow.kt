/*
 * Builds a cold flow that reports a user by uid, sending the reporter's own uid from currentUid
 * and the reporter's phone. It emits the response data on success or throws BusinessException.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.mobile.utils.ext.currentUid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun reportUserFlow(reportType: Int, type: Int, userInfo: UserInfo?, uid: Long): Flow<Any?> = flow {
    val params = hashMapOf<String, String?>()
    params["reportType"] = reportType.toString()
    params["type"] = type.toString()
    // A null userInfo or null phone is sent as an empty string rather than being left out.
    params["phoneNo"] = userInfo?.phone ?: ""
    params["reportUid"] = currentUid().toString()
    params["uid"] = uid.toString()
    val resp = peachService.reportUser(params)
    if (resp.code == ServiceResult.SUCCESS) {
        emit(resp.data)
    } else {
        // Uses errmsg unless it is null or empty, so a response with errmsg "" falls back to
        // message.
        val message = if (!TextUtils.isEmpty(resp.errmsg)) resp.errmsg else resp.message
        throw BusinessException(resp.code, message)
    }
}
