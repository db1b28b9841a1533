/*
 * Sends a like-or-cancel request for a comment on a moment and tells the view which row to
 * refresh. Each method builds a flow that calls peachService.praiseOrCancelComment on
 * Dispatchers.IO and emits the response data only when the code equals ServiceResult.SUCCESS; any
 * other code becomes a BusinessException. The action passed to onEachAndCatch runs in
 * viewModelScope, which uses the main dispatcher, so LiveData.value can be set directly. The
 * request is cancelled with the view model.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class DynamicDetailVm : BaseDynamicVm() {


    //动态详情点赞
    val praiseLiveData = MutableLiveData<Int>()

    /**
     * The emitted response data is not read; only the caller's position is posted, so observers
     * must map it back to their own list.
     */
    fun praise(position: Int, momentsId: Int, commentId: Int) {
        flow {
            val result = peachService.praiseOrCancelComment(
                momentsId.toString(),
                commentId.toString()
            )
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                // errmsg is preferred when non-empty; otherwise the server's message becomes the
                // exception text.
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { praiseLiveData.value = position }
            .launchIn(viewModelScope)
    }

    //在回复列表中对回复进行点赞
    val childPraiseLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Same request as praise, but child and position are posted together so the observer can
     * locate the liked reply inside its reply list.
     */
    fun childPraise(child: Int, position: Int, momentsId: Int, commentId: Int) {
        flow {
            val result = peachService.praiseOrCancelComment(
                momentsId.toString(),
                commentId.toString()
            )
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { childPraiseLiveData.value = Pair(child, position) }
            .launchIn(viewModelScope)
    }
}
