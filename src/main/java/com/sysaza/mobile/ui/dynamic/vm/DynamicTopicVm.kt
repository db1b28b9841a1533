/*
 * Loads pages of hot topics and publishes each outcome through hotTopicLiveData. getHotTopic runs
 * the request on IO, turns a non-success response into an error for catchNet, and writes each
 * emitted result into the LiveData.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DynamicTopicVm : BaseViewModel() {

    /**
     * Holds only the latest page's result, so each call replaces the previous value.
     */
    val hotTopicLiveData = MutableLiveData<Result<List<HotTopicInfo>>>()

    fun getHotTopic(pageNum: Int) {
        viewModelScope.launch {
            flow<Result<List<HotTopicInfo>>> {
                // The page size is fixed at 20.
                peachService.topics(pageNum, 20)
                    .let {
                        // A non-success code becomes a BusinessException, preferring errmsg over
                        // message.
                        if (it.code != ServiceResult.SUCCESS) {
                            throw BusinessException(
                                it.code,
                                if (!TextUtils.isEmpty(it.errmsg)) it.errmsg else it.message
                            )
                        } else {
                            emit(Result.success(it.data.orEmpty()))
                        }
                    }

            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Collection runs on viewModelScope's main dispatcher, which makes direct
                    // assignment to value valid here.
                    hotTopicLiveData.value = it
                }
        }
    }

}
