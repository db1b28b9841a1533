/*
 * Wraps a set of backend requests in ViewModel methods. Each method runs a peachService call on
 * the IO dispatcher inside a cold flow and turns a non-success code into a BusinessException.
 * Otherwise it emits the response data wrapped in a Result. The flow passes through catchNet and
 * is collected in viewModelScope, and each method writes to its own MutableLiveData field. Several
 * methods pick between a room request and a "space" request from an Int type. The methods share no
 * state except the service, so they can be called in any order. Repeated calls each post their own
 * value when they finish.
 */
package com.sysaza.mobile.ui.room.game.assistance.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.TravelInfo
import com.sysaza.base.core.bean.pay.WalletInfo
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.startravel.GiftPrizeInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AssistVm : BaseViewModel() {
    val boostPurseData = MutableLiveData<Result<Any?>>()
    fun boostPurse(roomId:String, type:Int) {
        viewModelScope.launch {
            flow {
                // Types 1, 2 and 5 go to boostPurse. Any other value, such as 0 or 3, goes to
                // spaceBoostPurse. Both receive the type as a string, so 5 is sent as "5".
                val result = if (type == 1 || type == 2 || type == 5) {//1、2、5
                    peachService.boostPurse(roomId,type.toString())
                } else {
                    peachService.spaceBoostPurse(roomId,type.toString())
                }
                // Any code other than 200 is a business error
                if (result.code != ServiceResult.SUCCESS) {
                    // The message prefers errmsg and falls back to message when errmsg is null or
                    // empty. A response with errmsg "" and message "x" gives "x". Every method
                    // below builds its message the same way.
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                // The data can be null even when the code is a success. The emitted Result is then
                // a success that holds null.
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // flowOn moves only the upstream request to IO. This collect runs on
                // viewModelScope's main dispatcher, so setting value here meets LiveData's
                // main-thread rule. What arrives on failure depends on catchNet.
                boostPurseData.value = it
            }
        }
    }

    /**
     * This field has the same WalletInfo type as starLightData, but a different request fills it,
     * so observers must not mix the two.
     */
    val walletData = MutableLiveData<Result<WalletInfo?>>()
    fun wallet() {
        viewModelScope.launch {
            flow {
                val result = peachService.wallet()
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                walletData.value = it
            }
        }
    }

    val starLightData = MutableLiveData<Result<WalletInfo?>>()
    fun starLightDetail() {
        viewModelScope.launch {
            flow {
                val result = peachService.starLightDetail()
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                starLightData.value = it
            }
        }
    }

    val recordListData = MutableLiveData<Result<List<GiftRecordInfo>?>>()
    fun record(type: Int, pageNum: Int) {
        viewModelScope.launch {
            flow {
                // Type 0 selects the room record list, and any other value selects the space
                // record list. The page size is fixed at 20, and pageNum is passed through
                // unchanged.
                val result = if (type == 0) {
                    peachService.assistRecord(pageNum, 20)
                } else {
                    peachService.assistSpaceRecord(pageNum, 20)
                }
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                recordListData.value = it
            }
        }
    }

    /**
     * travel and spaceTravel post to separate fields, so an observer knows which request a value
     * answers.
     */
    val travelData = MutableLiveData<Result<TravelInfo?>>()
    val spaceTravelData = MutableLiveData<Result<TravelInfo?>>()

    fun spaceTravel(num:Int,roomId:String) {
        viewModelScope.launch {
            flow {
                val result =  peachService.spaceTravel(num = num,roomId=roomId)
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                spaceTravelData.value = it
            }
        }
    }

    fun travel(num: Int,roomId:String) {
        viewModelScope.launch {
            flow {
                val result = peachService.travel(num = num,roomId = roomId)
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                travelData.value = it
            }
        }
    }

    val prizePoolData = MutableLiveData<Result<List<GiftPrizeInfo>?>>()
    fun prizePool(type: Int) {
        viewModelScope.launch {
            flow {
                // Type 0 loads the room prize pool, and any other value loads the space prize
                // pool.
                val result = if (type == 0) {
                    peachService.prizePoolGift()
                } else {
                    peachService.spacePrizePoolGift()
                }
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                prizePoolData.value = it
            }
        }
    }
}
