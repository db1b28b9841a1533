/*
 * Builds a cold flow that posts WeChat credentials to peachService on the IO dispatcher. It emits
 * the response data wrapped in a success Result, or throws BusinessException when the code is not
 * a success.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun bindWeChatFlow(accessToken: String, openId: String, unionId: String) = flow<Result<Any?>> {
    val params = hashMapOf<String, String>()
    params["accessToken"] = accessToken
    params["openId"] = openId
    params["unionId"] = unionId
    // The type field is always sent as the fixed string "1" alongside these credentials.
    params["type"] = "1"

    val baseResult = peachService.bindWeChat(params)
    // Any code other than 200 is a business failure
    if (baseResult.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            baseResult.code,
            if (!TextUtils.isEmpty(baseResult.errmsg)) baseResult.errmsg else baseResult.message
        )
    }
    emit(Result.success(baseResult.data))
}.flowOn(Dispatchers.IO)
