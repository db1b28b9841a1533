/*
 * Loads the comment replies of a moment into commentReplyData, suspending until the one-request
 * flow completes.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun BaseDynamicVm.replyListRequest(dynamicId: String, momentId: String) {
    flow {
        // The flowOn below runs this service call on the IO dispatcher, while collection stays in
        // the caller's context.
        val result = peachService.listMomentsCommentsDetail(dynamicId, momentId)
        if (result.code == ServiceResult.SUCCESS)
            // orEmpty turns a null payload into an empty one, so a success always carries a
            // non-null value.
            emit(Result.success(result.data.orEmpty()))
        else
            throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
    }.flowOn(Dispatchers.IO)
        .catchNet()
        .collect {
            // Each value that passes catchNet replaces the previous commentReplyData value.
            commentReplyData.value = it
        }
}
