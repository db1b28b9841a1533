/*
 * Fetches a guild group-chat room list and publishes it through streamData. Each request call
 * launches a coroutine in viewModelScope. The query runs on the IO dispatcher, and a non-success
 * code becomes a BusinessException. The flow then passes through catchNet, and each collected
 * value is written to streamData.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildGroupStream
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 *
 *  说明:公会群聊房列表
 *
 */
class GuildGroupStreamVm : BaseViewModel() {
    //房间列表
    val streamData = MutableLiveData<Result<List<GuildGroupStream>?>>()

    fun request(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val respData = peachService.queryRoomList(map)
                if (respData.code == ServiceResult.SUCCESS) {
                    emit(Result.success(respData.data))
                } else {
                    // errmsg is used when it is non-null and non-empty; otherwise message is used.
                    throw BusinessException(
                        code = respData.code,
                        message = if (!TextUtils.isEmpty(respData.errmsg)) respData.errmsg else respData.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Collection runs on viewModelScope's main dispatcher, not IO, which setting
                    // value requires.
                    streamData.value = it
                }
        }
    }
}
