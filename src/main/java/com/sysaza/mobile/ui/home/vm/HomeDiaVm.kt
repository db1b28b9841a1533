/*
 * Runs two requests through peachService on the IO dispatcher and turns any non-success result
 * code into a BusinessException. Successful data is then published to LiveData fields. Both flows
 * are collected in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.sysaza.mobile.ui.home.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class HomeDiaVm:BaseViewModel(){
    var signLiveData = MutableLiveData<Result<Any?>>()
    var homeGuessRoomStatisticLiveData =
        MutableLiveData<Any?>()

    fun homeDailySign(mCheck: Boolean) = viewModelScope.launch {
        flow {
            // The flag is inverted into the request argument: mCheck false sends 1 and mCheck true
            // sends 0.
            val result = peachService.signIn(
                if (!mCheck) 1 else 0
            )
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                // The error text comes from errmsg, and falls back to message when errmsg is null
                // or empty.
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO).catchNet()
            .collect { signLiveData.value = it }
    }

    /**
     * 竞猜直播间统计
     */
    fun homeGuessRoomStatistic(roomId: String) {
        // This data is emitted raw rather than wrapped in Result, and launchIn starts the flow
        // without returning its Job to the caller.
        flow {
            val result =
                peachService.homeGuessRoomStatistic(roomId)
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch(false) {
            homeGuessRoomStatisticLiveData.value = it
        }.launchIn(viewModelScope)
    }
}
