/*
 * Builds a cold flow that sends the phone, SMS code and roaming code to peachService on the IO
 * dispatcher. It emits the response data as a success Result, or throws BusinessException when the
 * code is not a success.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun bindThePhoneFlow(
    phone: String,
    smsCode: String,
    globalCode: String
) = flow<Result<Any?>> {
    val params = hashMapOf<String, String>()
    params["phone"] = phone
    params["code"] = smsCode
    params["globalRoaming"] = globalCode

    val baseResult = peachService.bindingThePhone(params)
    // Any code other than 200 is a business failure
    if (baseResult.code != ServiceResult.SUCCESS) {
        // The error text prefers errmsg and falls back to message when errmsg is null or empty.
        throw BusinessException(
            baseResult.code,
            if (!TextUtils.isEmpty(baseResult.errmsg)) baseResult.errmsg else baseResult.message
        )
    }
    emit(Result.success(baseResult.data))
}.flowOn(Dispatchers.IO)
