/*
 * Runs the bind-by-uid service query only when the flow is collected; success emits one Result,
 * any other code throws a BusinessException.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import com.sysaza.base.core.bean.BindWeChatBean
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun IsBindWeChatApiCall(): Flow<Result<BindWeChatBean?>> = flow {
    peachService.bindWeChatByUid().run {
        if(code == ServiceResult.SUCCESS){ //成功得到data
            emit(Result.success(data))
        } else {
            // Uses errmsg unless it is null or empty, then message.
            throw BusinessException(code,if(!TextUtils.isEmpty(errmsg)) errmsg else message)
        }
    }
}
