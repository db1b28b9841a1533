/*
 * Calls peachService.unBindWeChat with the fixed argument "1"; a non-success code throws
 * BusinessException, otherwise the response data is emitted as Result.success.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

 internal suspend fun FlowCollector<kotlin.Result<Any?>>.emitUnBindWeChat() {
    val resp = peachService.unBindWeChat("1")
    if (resp.code != ServiceResult.SUCCESS) {
        // Uses message instead of errmsg when errmsg is null or empty.
        throw BusinessException(resp.code,if (TextUtils.isEmpty(resp.errmsg))resp.message else resp.errmsg)
    }
    emit(Result.success(resp.data))
}
