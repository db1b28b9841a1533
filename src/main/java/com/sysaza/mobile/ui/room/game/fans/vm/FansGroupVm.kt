/*
 * Loads fan-group data for the current room's owner and publishes each result through a LiveData
 * that the UI observes. Each public method builds a cold flow that reads the uid from
 * AvRoomDataManager, calls one peachService endpoint on the IO dispatcher, turns a non-success
 * code into a BusinessException and emits the response data. Collection runs in viewModelScope, so
 * requests are cancelled when the ViewModel is cleared and LiveData values are set from that
 * scope. No method needs another to have run first.
 */
package com.sysaza.mobile.ui.room.game.fans.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.fans.FansGroupLevel
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.base.core.room.fans.FansGroupRank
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

class FansGroupVm : BaseViewModel() {
    val addMainLiveData: MutableLiveData<FansGroupMain> = MutableLiveData()
    val joinLiveData: MutableLiveData<Any> = MutableLiveData()
    val fansGroupLevelLiveData: MutableLiveData<List<FansGroupLevel>> = MutableLiveData()
    /**
     * Unlike the other three holders, the rank page is wrapped in Result, and its list itself may
     * be null.
     */
    val fansGroupListLiveData: MutableLiveData<Result<List<FansGroupRank>?>> = MutableLiveData()


    fun addMainLiveData(id: Long) {
        flow {
            // The uid is read when the flow body runs on collection, so it reflects whichever room
            // AvRoomDataManager holds at that moment.
            val uid = AvRoomDataManager.get().roomInfo.uid
            val result = peachService.fansGroupMain(uid)
            // Any code other than 200 is reported as a BusinessException
            if (result.code != ServiceResult.SUCCESS) {
                // errmsg is preferred, and message is used only when errmsg is null or empty.
                throw BusinessException(result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
            val fansGroupMain = result.data
            emit(fansGroupMain)
        }.flowOn(Dispatchers.IO)
          .onEachAndCatch { report -> addMainLiveData.value = report }
          .launchIn(viewModelScope)
    }


    fun fansGroupLevelLiveData() {
        flow {
            val uid = AvRoomDataManager.get().roomInfo.uid
            val result = peachService.fansGroupLevel(uid)
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
            val fansGroupLevel = result.data
            emit(fansGroupLevel)
        }.flowOn(Dispatchers.IO)
          .onEachAndCatch { report -> fansGroupLevelLiveData.value = report }
          .launchIn(viewModelScope)
    }


    fun fansGroupListLiveData(mPage: Int) {
        // This method launches and collects explicitly instead of using launchIn, with catchNet
        // placed before collect.
        viewModelScope.launch {
            flow {
                val uid = AvRoomDataManager.get().roomInfo.uid
                // The page size is fixed at 20 and mPage is passed through unchanged, so the
                // caller keeps the paging state.
                val result = peachService.fansGroupRank(uid, mPage, 20)
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                val fansGroupListData = result.data
                emit(Result.success(fansGroupListData))
            }.flowOn(Dispatchers.IO)
              .catchNet()
              .collect { fansGroupListLiveData.value = it }
        }
    }

    fun joinLiveData(id: Long) {
        flow {
            val uid = AvRoomDataManager.get().roomInfo.uid
            // Joining uses the same room-owner uid as the other requests, and its data is
            // published untyped through joinLiveData.
            val result = peachService.fansGroupJoin(uid)
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
            val fansGroupJoin = result.data
            emit(fansGroupJoin)
        }.flowOn(Dispatchers.IO)
          .onEachAndCatch { report -> joinLiveData.value = report }
          .launchIn(viewModelScope)
    }
}
