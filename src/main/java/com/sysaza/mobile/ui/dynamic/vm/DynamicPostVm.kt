/*
 * Publishes a moment by sending the caller's parameter map to peachService.releaseDynamics on
 * Dispatchers.IO and posting the outcome to releaseDynamicsLiveData as a Result. A non-success
 * code is thrown as a BusinessException, and catchNet sits between flowOn and collect, so that
 * exception passes through it before collection.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DynamicPostVm : BaseViewModel(){


    /**
     * 发布动态
     */
    val releaseDynamicsLiveData = MutableLiveData<Result<Any?>>()
    /**
     * collect runs in the coroutine launched on viewModelScope, on the main dispatcher, which is
     * why assigning LiveData.value here is allowed; only successful calls reach it as
     * Result.success.
     */
    fun releaseDynamics(param:HashMap<String,String>) {
        viewModelScope.launch {
            flow {
                val result = peachService.releaseDynamics(
                    param,

                )
                if (result.code == ServiceResult.SUCCESS)
                    emit(Result.success(result.data))
                else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect { result ->
                releaseDynamicsLiveData.value = result
            }
        }
    }
}
