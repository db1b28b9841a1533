/*
 * Backs the guild group screens by running four guild network calls and publishing each outcome
 * into its own LiveData. Each call takes the same path: a flow calls a peachService method on the
 * IO dispatcher, emits the data when the code equals ServiceResult.SUCCESS, and otherwise throws a
 * BusinessException with the code and a message. Results are written from viewModelScope, and the
 * methods share no state besides their LiveData.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildGroup
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GuildGroupVm : BaseViewModel() {

    /**
     * Holds the group loaded by request; a null group from the service is still posted as a
     * success.
     */
    val guildData = MutableLiveData<Result<GuildGroup?>>()
    val guildIntroduceData = MutableLiveData<Result<Any?>>()
    val guildJoinData = MutableLiveData<Result<Any?>>()
    val guildCertData = MutableLiveData<Result<Any?>>()

    fun request(unionId: String) {
        flow {
            val map = hashMapOf("unionId" to unionId)
            val result = peachService.getUnionRoomList(map)
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                // TextUtils.isEmpty treats null and "" alike, so a result whose errmsg is null or
                // empty falls back to message for the exception text.
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) {
                        result.errmsg
                    } else {
                        result.message
                    }
                )
            }
        }
            .flowOn(Dispatchers.IO)
            .onEach {
                // Members inherit the group's join status
                it?.member?.forEach { mem ->
                    mem.joinStatus = it.joinStatus
                }
                // flowOn only moves the upstream block to IO, so this onEach runs in
                // viewModelScope's main dispatcher, which setting value requires. Members are
                // patched before posting, so observers see the copied statuses.
                guildData.value = Result.success(it)
            }.catchNet(false) {
                // request is the only method here that posts a failure Result; the other three set
                // their LiveData only from collected values.
                guildData.value = Result.failure(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The caller's map is sent unchanged as the request parameters; no keys are added here.
     */
    fun edit(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val result = peachService.editUnionContent(map)
                if (result.code == ServiceResult.SUCCESS) {
                    // Wrapping inside the flow, unlike request, makes each element a Result
                    // already, so collect can assign it directly.
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) {
                            result.errmsg
                        } else {
                            result.message
                        }
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    guildIntroduceData.value = it
                }
        }
    }

    fun joinIn(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val result = peachService.authenticateUnionAnchor(map)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) {
                            result.errmsg
                        } else {
                            result.message
                        }
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Runs on the main dispatcher for the same reason as in request.
                    guildJoinData.value = it
                }
        }
    }

    fun cert(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val result = peachService.saveBrand(map)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) {
                            result.errmsg
                        } else {
                            result.message
                        }
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    guildCertData.value = it
                }
        }
    }
}
