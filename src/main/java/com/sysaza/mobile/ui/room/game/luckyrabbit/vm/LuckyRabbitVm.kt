/*
 * Loads lucky rabbit game data from peachService and publishes each reply as a Result in one of
 * four LiveData fields for the UI to observe. All four request methods take the same path. A flow
 * calls the service on Dispatchers.IO, turns a non-success code into a BusinessException, and
 * emits the payload wrapped in Result.success. Errors then pass through catchNet, and the value is
 * collected in viewModelScope into the matching LiveData. Each call starts its own coroutine and
 * nothing cancels an earlier one, so the LiveData ends with whichever reply is collected last.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.luckyrabbit.LuckyRabbitPkg
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.base.core.luckyrabbit.LuckyRabbitResultPkg
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LuckyRabbitVm: BaseViewModel() {
    /**
     * Set only by requestLuckyRabbit; a success can still hold null, because pkg.data is wrapped
     * as it is.
     */
    val luckyRabbitData = MutableLiveData<Result<LuckyRabbitPkg?>>()
    /**
     * Set only by travel.
     */
    val travelData = MutableLiveData<Result<LuckyRabbitResultPkg?>>()
    /**
     * Set only by luckyRecord, while recordMeData below is set only by myRecord.
     */
    val luckyRecordData = MutableLiveData<Result<List<LuckyRabbitRecord>?>>()
    val recordMeData = MutableLiveData<Result<List<LuckyRabbitRecord>?>>()

    fun luckyRecord(page: String, pageSize: String) {
        viewModelScope.launch {
            flow {
                val pkg = peachService.luckyRabbitRecord(page, pageSize)
                // Any code other than ServiceResult.SUCCESS throws before emit, so that reply
                // never posts a success value.
                if (pkg.code != ServiceResult.SUCCESS) {
                    // TextUtils.isEmpty treats null and "" alike, so an errmsg of "" falls back to
                    // message for the exception text.
                    throw BusinessException(
                        pkg.code,
                        if (!TextUtils.isEmpty(pkg.errmsg)) {
                            pkg.errmsg
                        } else {
                            pkg.message
                        }
                    )
                }
                emit(
                    Result.success(pkg.data)
                )
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // flowOn moves only the upstream block to IO, so this collect runs on
                    // viewModelScope's main dispatcher, where assigning value is allowed.
                    luckyRecordData.value = it
                }
        }
    }

    fun myRecord(page: String, pageSize: String) {
        viewModelScope.launch {
            flow {
                val pkg = peachService.luckyRabbitMyRecord(page, pageSize)
                if (pkg.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        pkg.code,
                        if (!TextUtils.isEmpty(pkg.errmsg)) {
                            pkg.errmsg
                        } else {
                            pkg.message
                        }
                    )
                }
                emit(
                    Result.success(pkg.data)
                )
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    recordMeData.value = it
                }
        }
    }

    fun requestLuckyRabbit(roomId: Long) {
        viewModelScope.launch {
            flow {
                // The service takes roomId as its decimal string, so 42L is sent as "42".
                val pkg = peachService.luckyRabbitInfo("$roomId")
                if (pkg.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        pkg.code,
                        if (!TextUtils.isEmpty(pkg.errmsg)) {
                            pkg.errmsg
                        } else {
                            pkg.message
                        }
                    )
                }
                emit(
                    Result.success(pkg.data)
                )
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    luckyRabbitData.value = it
                }
        }
    }

    fun travel(roomId: Long, stNum: Int) {
        viewModelScope.launch {
            flow {
                // Both arguments are sent as strings, so roomId 42 and stNum 3 become "42" and
                // "3".
                val pkg = peachService.luckyRabbitTravel("$roomId", "$stNum")
                if (pkg.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        pkg.code,
                        if (!TextUtils.isEmpty(pkg.errmsg)) {
                            pkg.errmsg
                        } else {
                            pkg.message
                        }
                    )
                }
                emit(
                    Result.success(pkg.data)
                )
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    travelData.value = it
                }
        }
    }
}
