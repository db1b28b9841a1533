/*
 * Shared ViewModel that asks the service about an account and publishes its isInBlacklist answer
 * to inBlacklistLiveData. The request is launched in viewModelScope, so it is cancelled when the
 * ViewModel is cleared; each call starts its own request, and whichever finishes last sets the
 * value.
 */
package com.sysaza.mobile.ui.common

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * 描述:一些公共的VM
 */

open class CommonVm : BaseViewModel() {

    val inBlacklistLiveData = MutableLiveData<Boolean>()

    fun inBlacklistRequest(account: String) {
        flow {
            val result = peachService.checkBothSides(account)
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // This runs downstream of flowOn, on viewModelScope's main dispatcher, so value
                // can be set directly; a null data gives null, not false.
                inBlacklistLiveData.value = it?.isInBlacklist()
            }.launchIn(viewModelScope)
    }
}
