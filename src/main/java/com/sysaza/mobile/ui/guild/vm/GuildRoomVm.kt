/*
 * Runs four guild room network calls for the UI and publishes each outcome through its own
 * LiveData. Each method launches in viewModelScope and builds a cold flow that calls peachService
 * on Dispatchers.IO. A response whose code equals ServiceResult.SUCCESS is emitted as
 * Result.success with its payload. Any other code is thrown as a BusinessException, and the flow
 * passes through catchNet before collection. The methods share no state beyond their LiveData
 * fields. Repeated calls to one method run concurrently, so the call that completes last sets that
 * field's value.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildRoomMain
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class GuildRoomVm:BaseViewModel() {

    /**
     * Receives the outcome of request; on success the wrapped payload may still be null.
     */
    val roomListData: MutableLiveData<Result<GuildRoomMain?>> = MutableLiveData()
    val exitData: MutableLiveData<Result<Any?>> = MutableLiveData()
    val adminData: MutableLiveData<Result<Any?>> = MutableLiveData()
    val removeData: MutableLiveData<Result<Any?>> = MutableLiveData()

    fun admin(map: HashMap<String, String>){
        viewModelScope.launch {
            flow {
                val  data=peachService.setAdmin(map)
                // Only the exact success code emits; every other code, including unknown ones,
                // goes to the throwing branch.
                when (data.code) {
                    ServiceResult.SUCCESS -> {
                        emit(Result.success(data.data))
                    }
                    else -> {
                        // The server's errmsg is preferred when non-empty, so errmsg "" with
                        // message "denied" yields "denied".
                        throw BusinessException(
                            data.code,
                            if (!TextUtils.isEmpty(data.errmsg)) data.errmsg!! else data.message
                        )
                    }
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // collect runs in the launch context on the main dispatcher, so assigning value
                // directly is allowed; flowOn moves only the upstream service call to IO.
                adminData.value = it
            }
        }
    }

    fun exit(map: HashMap<String, String>){
        viewModelScope.launch {
            flow {
                // The outcome of this call is delivered through exitData, not through a field
                // named after the service method.
                val  data=peachService.authenticateUnionAnchor(map)
                when (data.code) {
                    ServiceResult.SUCCESS -> {
                        emit(Result.success(data.data))
                    }
                    else -> {
                        throw BusinessException(
                            data.code,
                            if (!TextUtils.isEmpty(data.errmsg)) data.errmsg!! else data.message
                        )
                    }
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                exitData.value = it
            }
        }
    }

    fun remove(map: HashMap<String, String>){
        viewModelScope.launch {
            flow {
                val  data=peachService.removeUser(map)
                when (data.code) {
                    ServiceResult.SUCCESS -> {
                        emit(Result.success(data.data))
                    }
                    else -> {
                        throw BusinessException(
                            data.code,
                            if (!TextUtils.isEmpty(data.errmsg)) data.errmsg!! else data.message
                        )
                    }
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // Observers of removeData see one value per remove call that reaches the
                // collector.
                removeData.value = it
            }
        }
    }


    /**
     * Fills roomListData; callers supply the query parameters in map.
     */
    fun request(map: HashMap<String, String>){
        viewModelScope.launch {
            flow {
                val  data=peachService.getRoomUserList(map)
                when (data.code) {
                    ServiceResult.SUCCESS -> {
                        emit(Result.success(data.data))
                    }
                    else -> {
                        throw BusinessException(
                            data.code,
                            if (!TextUtils.isEmpty(data.errmsg)) data.errmsg!! else data.message
                        )
                    }
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                roomListData.value = it
            }
        }
    }

}
