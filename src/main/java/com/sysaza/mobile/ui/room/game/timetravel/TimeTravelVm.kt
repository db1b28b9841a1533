/*
 * Loads three server data sets keyed by an id and publishes each one in its own LiveData as a
 * Result. Each loader makes its request inside a flow moved to the IO dispatcher and throws a
 * BusinessException when the response code is not SUCCESS. The flow then goes through catchNet and
 * is collected in viewModelScope, so the LiveData is set on the main thread. The loaders share no
 * state, and a later response overwrites the earlier value.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.base.core.im.custom.bean.TimeTravelHistoryInfo
import com.sysaza.base.core.im.custom.bean.TimeTravelSettlementInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TimeTravelVm : BaseViewModel() {
    /**
     * A success value can hold a null list when the response carries no data.
     */
    val contributeListData = MutableLiveData<Result<List<GiftVOS>?>>()
    val historyListData = MutableLiveData<Result<List<TimeTravelHistoryInfo>?>>()
    val settleRankData = MutableLiveData<Result<TimeTravelSettlementInfo?>>()

    //贡献榜
    fun contributeList(id: String) {
        viewModelScope.launch {
            flow {
                val result = peachService.contributeList(id)
                // Only the SUCCESS code reaches emit, and any other code ends the flow with an
                // exception instead of a value.
                if (ServiceResult.SUCCESS == result.code) {
                    emit(Result.success(result.data))
                } else {
                    // Uses errmsg when it is non-empty and falls back to message otherwise.
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                contributeListData.value = it
            }
        }
    }

    //出场历史
    fun historyList(pageNum: String, id: String) {
        viewModelScope.launch {
            flow {
                // The page size is fixed at 20, so callers only change pageNum, and each call
                // replaces historyListData rather than appending to it.
                val result = peachService.historyList(
                    pageNum,
                    "20",
                    id
                )
                if (ServiceResult.SUCCESS == result.code) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                historyListData.value = it
            }
        }
    }

    //结算榜
    fun settleRank(id: String) {
        viewModelScope.launch {
            flow {
                val result = peachService.settleRank(id)
                if (ServiceResult.SUCCESS == result.code) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                settleRankData.value = it
            }
        }
    }
}
