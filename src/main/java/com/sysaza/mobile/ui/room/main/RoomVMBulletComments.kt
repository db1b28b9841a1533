/*
 * Fetches bullet comments from peachService and emits the payload into the enclosing flow, or
 * throws BusinessException carrying the response code.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.BulletComments
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BulletComments?>.emitBulletComments() {
    val reqData = peachService.bulletComments()
    if (reqData.code == ServiceResult.SUCCESS) {
        emit(reqData.data)
    } else {
        // The message field is used instead when errmsg is null or empty.
        throw BusinessException(reqData.code, if (TextUtils.isEmpty(reqData.errmsg)) reqData.message else reqData.errmsg)
    }
}
