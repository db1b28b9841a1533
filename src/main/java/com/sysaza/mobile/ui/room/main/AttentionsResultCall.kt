/*
 * Requests a follow for the room and throws BusinessException on a non-success code. On success it
 * emits the data wrapped in Result.success, so collectors receive the wrapper and not the raw
 * data.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

//关注接口
suspend fun FlowCollector<Result<Any?>>.attentionsResultCall(roomId:Long?){
    // A null roomId is sent as 0.
    val result = peachService.attentions(roomId?:0L)
    if (result.code != ServiceResult.SUCCESS){
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }
    emit(Result.success(result.data))
}
