/*
 * Asks the service for a two-sided blacklist check on the target user and emits the InBlack
 * result, or throws BusinessException on failure.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.home.InBlack
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 请求黑名单校验
 */
suspend fun FlowCollector<InBlack?>.commonBlackListCheckApiCall(tgUid: String) {
    val response = peachService.checkBothSides(tgUid.toString())
    if (response.code == ServiceResult.SUCCESS) {
        // The data is emitted even when it is null, since the collector accepts InBlack?.
        emit(response.data)
    } else {
        // A non-empty errmsg takes priority over message.
        throw BusinessException(
            response.code,
            if (!TextUtils.isEmpty(response.errmsg)) response.errmsg
            else response.message
        )
    }
}
