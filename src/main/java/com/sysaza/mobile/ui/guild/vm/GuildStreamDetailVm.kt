/*
 * Loads a list of GuildStream items for a query map supplied by the caller and publishes it
 * through detailData. The service call runs on the IO dispatcher inside a flow, a non-success code
 * is thrown as a BusinessException, and the collected value is assigned on the view model's scope.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildStream
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.Result

class GuildStreamDetailVm : BaseViewModel() {
    /**
     * Holds the latest collected result, whose data may be null even on success; each call to
     * request overwrites it.
     */
    val detailData = MutableLiveData<Result<List<GuildStream>?>>()

    fun request(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val result = peachService.queryRoomDetailList(map)
                result.apply {
                    // Any code other than SUCCESS ends the flow before emit; the error text is
                    // errmsg, or message when errmsg is null or empty.
                    if (code != ServiceResult.SUCCESS) {
                        throw BusinessException(
                            code,
                            if (!TextUtils.isEmpty(errmsg)) errmsg else message
                        )
                    }
                    emit(Result.success(data))
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Runs on viewModelScope's main dispatcher, because flowOn moves only the
                    // upstream service call to IO.
                    detailData.value = it
                }
        }
    }
}
