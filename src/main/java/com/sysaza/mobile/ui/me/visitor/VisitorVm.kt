/*
 * Loads one page of visitor records from peachService and publishes it through visitorLiveData,
 * and records a visit to another user. Both methods make the request on the IO dispatcher inside a
 * flow and turn any non-success code into a BusinessException before emitting.
 */
package com.sysaza.mobile.ui.me.visitor

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.VisitorList
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class VisitorVm : BaseViewModel() {

    val visitorLiveData = MutableLiveData<Result<List<VisitorList>?>>()

    /**
     * 访客
     */
    fun getVisitorList(index: Int, page: Int) {
        viewModelScope.launch {
            flow {
                val result: ServiceResult<List<VisitorList>>
                // An index of 1 calls visitorRecordMeToOther; any other value, including 0, calls
                // visitorRecordOtherToMe. Both calls use a fixed page size of 20.
                if (index == 1) {
                    result = peachService.visitorRecordMeToOther(page, 20)
                } else {
                    result = peachService.visitorRecordOtherToMe(page, 20)
                }
                if (result.code != ServiceResult.SUCCESS) {
                    // The message is errmsg unless that is null or empty, in which case message is
                    // used.
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // flowOn moves only the upstream work to IO, so collect runs in viewModelScope
                    // on the main thread and can set value directly.
                    visitorLiveData.value = it
                }
        }
    }

    /**
     * 添加访客信息
     */
    fun setVisitorInfo(uid: Long) {
        // Started with launchIn, so the emitted data goes only through onEachAndCatch(false) and
        // is not stored here.
        flow {
            val result = peachService.setVisitorInfo(uid.toLong())  //添加访客信息
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch(false)
            .launchIn(viewModelScope)
    }
}
