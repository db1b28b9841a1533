/*
 * Deletes one moment on the server by its id and emits the response data; on a non-success code it
 * throws BusinessException with that code.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 删除朋友圈
 */
suspend fun FlowCollector<Any?>.deleteMomentApiCall(momentsId: String) {
    val response = peachService.removeMoments(momentsId)
    if (response.code == ServiceResult.SUCCESS) {
        emit(response.data)
    } else {
        // The message comes from errmsg, or from message when errmsg is empty.
        throw BusinessException(
            response.code,
            if (!TextUtils.isEmpty(response.errmsg))
                response.errmsg
            else
                response.message
        )
    }
}
