/*
 * Loads and updates the task state of one cottage through peachService. Each request runs in
 * viewModelScope as a one-shot flow on Dispatchers.IO that emits a success Result or throws
 * BusinessException, then passes through catchNet before it is collected. finishReceive and
 * finishTask report success through a callback, while requestAllData combines two requests with
 * zip and publishes the pair to taskInfoLiveData.
 */
package com.sysaza.mobile.ui.me.user.bosom.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bosom.BosomFriendCheckedRecord
import com.sysaza.base.core.bosom.BosomFriendTask
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.EventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class BosomFriendTaskViewModel : BaseViewModel() {
    /**
     * Holds the pair (checked record, task list); it is set from the collector, which runs on
     * viewModelScope's main dispatcher because flowOn moves only the upstream, so plain value
     * assignment is used.
     */
    val taskInfoLiveData: MutableLiveData<Pair<BosomFriendCheckedRecord?, List<BosomFriendTask>?>> =
        MutableLiveData()
    val refreshTaskEvent = EventFlow<Unit>()
    fun finishReceive(cottageId: Long, task: BosomFriendTask, onSuccess: () -> Unit) {
        viewModelScope.launch {
            flow {
                val result = peachService.cottageFinishReceive(cottageId, task.id)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    // A non-success code is thrown rather than emitted; its message is errmsg when
                    // that is non-empty, otherwise message.
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet().collect {
                    if (it.isSuccess) {
                        onSuccess()
                    }
                    // This runs for every collected result, success or not, after onSuccess when
                    // the result succeeded.
                    it.onNetFailure(true)
                }
        }
    }

    /**
     * Same shape as finishReceive, but calls cottageFinishTask.
     */
    fun finishTask(cottageId: Long, task: BosomFriendTask, onSuccess: () -> Unit) {
        viewModelScope.launch {
            flow {
                val result = peachService.cottageFinishTask(cottageId, task.id)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet().collect {
                    if (it.isSuccess) {
                        onSuccess()
                    }
                    it.onNetFailure(true)
                }
        }
    }

    fun requestAllData(cottageId: Long) {
        viewModelScope.launch {
            val taskInfoFlow = flow {
                val result = peachService.cottageTaskInfo(cottageId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
            // zip collects this flow in its own coroutine, so the two requests run at the same
            // time on IO.
            val signInfoFlow = flow {
                val result = peachService.cottageSingInfo(cottageId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
            // Failed requests yield null in the pair (checked record, task list)
            taskInfoFlow.zip(signInfoFlow) { taskInfo, signInfo ->
                Pair(signInfo.getOrNull(), taskInfo.getOrNull())
            }.collect {
                // Each upstream emits at most once, so at most one pair arrives here. If either
                // upstream ends without emitting, zip emits nothing and the LiveData keeps its
                // previous value.
                taskInfoLiveData.value = it
            }
        }
    }
}
