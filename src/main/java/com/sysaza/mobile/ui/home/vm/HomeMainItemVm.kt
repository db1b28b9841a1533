/*
 * Fetches the home "hot" data for the given request map and publishes the room list, or the error,
 * to itemData. The call runs in a flow moved to Dispatchers.IO, while viewModelScope collects on
 * the main thread, so assigning itemData.value there is allowed.
 */
package com.sysaza.mobile.ui.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.HomeHotRoom
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class HomeMainItemVm : BaseViewModel() {
    val itemData: MutableLiveData<Result<MutableList<HomeHotRoom>?>> = MutableLiveData()
    fun requestHomeHot(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val response = peachService.homeBody(map)
                if (response.code == ServiceResult.SUCCESS) {
                    emit(Result.success(response.data))
                } else {
                    // The message uses errmsg unless it is null or empty, and falls back to
                    // message.
                    throw BusinessException(response.code, response.errmsg.takeUnless { it.isNullOrEmpty() } ?: response.message)
                }
            }.flowOn(Dispatchers.IO).catchNet().collect { result ->
                result.onSuccess { itemData.value = Result.success(it?.roomList) }
                result.exceptionOrNull()?.let { itemData.value = Result.failure(it) }
            }
        }
    }

}
