/*
 * Fetches two guild values: a list of GuildGroupItem from getLaborUnionList and a MyGuild from
 * getAuthenticateResult, each through its own request method and LiveData field. Both methods take
 * the same path: the service call runs on the IO dispatcher inside a flow, a non-success code is
 * thrown as a BusinessException, and the collected value is assigned on the main dispatcher. The
 * two requests share no state and can be called in any order.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildGroupItem
import com.sysaza.base.core.guild.MyGuild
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

class GuildVm : BaseViewModel() {
    /**
     * Filled only by requestMyGuild; a success value may still carry null data, as the type
     * allows.
     */
    val myGuildData = MutableLiveData<Result<MyGuild?>>()
    val myGuildListData = MutableLiveData<Result<List<GuildGroupItem>?>>()

    fun requestGuildList() {
        viewModelScope.launch {
            flow {
                val result = peachService.getLaborUnionList()
                result.apply {
                    // Non-success codes skip emit; the thrown error carries errmsg, or message
                    // when errmsg is null or empty.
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
                    myGuildListData.value = it
                }
        }
    }

    fun requestMyGuild() {
        viewModelScope.launch {
            flow {
                val result = peachService.getAuthenticateResult()
                result.apply {
                    // Same check as in requestGuildList, so this flow emits a success value only
                    // when code equals SUCCESS.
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
                    // Each call launches a new coroutine, so with several calls in flight the last
                    // response to arrive is what observers see.
                    myGuildData.value = it
                }
        }
    }
}
