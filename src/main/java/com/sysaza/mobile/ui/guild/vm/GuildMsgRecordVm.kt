/*
 * Fetches a page of guild message records and publishes it through recordData. request launches a
 * coroutine in viewModelScope, and getOperateMessageList runs upstream on the IO dispatcher. A
 * success code emits the page wrapped in Result.success, and any other code throws a
 * BusinessException. After catchNet, each collected value is assigned to recordData.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildMsgRecordPage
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
 *  说明: 消息记录
 *
 */
class GuildMsgRecordVm() : BaseViewModel() {
    //消息记录
    val recordData = MutableLiveData<Result<GuildMsgRecordPage?>>()

    fun request(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val respData = peachService.getOperateMessageList(map)
                if (respData.code == ServiceResult.SUCCESS) {
                    // A null page still counts as success here.
                    emit(Result.success(respData.data))
                } else {
                    throw BusinessException(
                        code = respData.code,
                        message = if (!TextUtils.isEmpty(respData.errmsg)) respData.errmsg else respData.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // flowOn moves only the upstream to IO, so this assignment runs on the main
                    // dispatcher that LiveData.value needs.
                    recordData.value = it
                }
        }
    }
}
