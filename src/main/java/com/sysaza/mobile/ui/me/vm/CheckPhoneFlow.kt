/*
 * Builds a cold flow that asks peachService to check a phone number with its roaming code on the
 * IO dispatcher; nothing runs until it is collected.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun checkPhoneFlow(code: String, phone: String) = flow<Result<Any?>> {
    val params = hashMapOf<String, String>()
    // The code argument is the roaming prefix, sent under globalRoaming, not an SMS code.
    params["globalRoaming"] = code
    params["phone"] = phone
    val baseResult = peachService.checkPhone(params)
    // Any code other than 200 is a business failure
    if (baseResult.code != ServiceResult.SUCCESS) {
        throw BusinessException(
            baseResult.code,
            if (!TextUtils.isEmpty(baseResult.errmsg)) baseResult.errmsg else baseResult.message
        )
    }
    emit(Result.success(baseResult.data))
}.flowOn(Dispatchers.IO)
