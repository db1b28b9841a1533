/*
 * Fetches the comments of one moment on the IO dispatcher. A successful payload is wrapped in
 * Result.success and collected by a MomentsCommentsCollector bound to the view model. Any other
 * code is thrown as a BusinessException inside the flow, upstream of catchNet.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 动态评论
 */
internal class MomentsCommentsLoader(
    private val vm: BaseDynamicVm,
    private val momentsId: String
) {
    suspend fun load() {
        flow {
            val result = peachService.momentsCommentsV2(momentsId)
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                // The error text is errmsg, or message when errmsg is null or empty.
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO).catchNet()
            .collect(MomentsCommentsCollector(vm))
    }
}
