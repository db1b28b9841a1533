/*
 * Asks peachService whether a phone is bound; a non-success code is thrown as a BusinessException,
 * otherwise the response data is emitted wrapped in Result.success.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<kotlin.Result<Any?>>.emitIsBindingPhone(){
    val resp = peachService.isBindingPhone()
    if (resp.code != ServiceResult.SUCCESS) {
        // The exception message falls back to message when errmsg is null or empty.
        throw BusinessException(resp.code, if (TextUtils.isEmpty(resp.errmsg))resp.message else resp.errmsg)
    }
    emit(Result.success(resp.data))
}
