/*
 * Runs the password-check service call only when the flow is collected; success emits one Result,
 * any other code throws.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.bean.CheckPwdV2Bean
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CheckPwdV2ApiCall(): Flow<Result<CheckPwdV2Bean?>> = flow {
    peachService.checkPwdV2().run {
        if(code == ServiceResult.SUCCESS){
            emit(Result.success(data))
        } else {
            // Uses errmsg unless it is null or empty, then message.
            throw BusinessException(code,if(!TextUtils.isEmpty(errmsg)) errmsg else message)
        }
    }
}
