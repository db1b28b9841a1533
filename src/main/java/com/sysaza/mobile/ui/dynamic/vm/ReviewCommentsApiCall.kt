/*
 * A flow-builder extension that posts a review comment through peachService and emits the response
 * data on success. On failure it throws BusinessException with errmsg, or with message when errmsg
 * is empty, for the collecting flow to handle.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.reviewCommentsApiCall(momentsId: String, content: String) {
    val result = peachService.reviewComments(momentsId, content)
    if (result.code != ServiceResult.SUCCESS){
        //返回了错误
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }else{
        //返回成功，发送data数据
        emit(result.data)
    }
}
