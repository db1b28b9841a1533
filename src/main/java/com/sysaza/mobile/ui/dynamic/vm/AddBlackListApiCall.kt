/*
 * Sends an add or a remove blacklist request, chosen by the add flag, and emits the response data;
 * any non-success code becomes a BusinessException.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 添加黑名单 或 移除黑名单请求
 */
suspend fun FlowCollector<Any?>.addBlackListApiCall(
    add: Boolean,
    params: HashMap<String, String>
) {
    // The params map is passed through unchanged to whichever endpoint is chosen.
    val response = if (add) peachService.addBlacklist(params) else peachService.delBlacklist(params)
    if (response.code == ServiceResult.SUCCESS) {
        emit(response.data)
    } else {
        // The error text is errmsg when it is non-empty; otherwise message is used.
        throw BusinessException(
            response.code,
            if (!TextUtils.isEmpty(response.errmsg))
                response.errmsg
            else
                response.message
        )
    }
}
