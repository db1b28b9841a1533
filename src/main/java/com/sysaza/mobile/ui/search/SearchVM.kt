/*
 * Runs follow and search requests against peachService and publishes their outcomes through two
 * LiveData fields. Each method builds a cold flow that calls the service on the IO dispatcher and
 * throws a BusinessException for a non-success code. The flow is collected in viewModelScope, so
 * requests stop when the view model is cleared and the LiveData values are set on the main thread.
 */
package com.sysaza.mobile.ui.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.home.HomeRoom
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchVM : BaseViewModel() {

    /**
     * Holds the followed uid on success rather than the server payload, so observers learn which
     * entry was followed.
     */
    val attentionData = MutableLiveData<Result<Long>>()
    val searchData = MutableLiveData<Result<List<HomeRoom>?>>()

    fun roomAttention(
        likedUid: Long,
    ) {
        flow {
            // The request map takes strings, so type is the fixed text "1" and the uid is
            // converted with toString.
            val result = peachService.fansLike(hashMapOf("type" to "1", "likedUid" to likedUid.toString()))
            // Any code other than 200 is reported as a business error
            if (result.code != ServiceResult.SUCCESS) {
                // The error text is errmsg, or message when errmsg is null or empty.
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            // This comes after flowOn, so it runs on the scope's main dispatcher, where the value
            // setter is allowed.
            attentionData.value = Result.success(likedUid)
        }.catchNet(false) {
            attentionData.value = Result.failure(it)
        }.launchIn(viewModelScope)
    }

    fun search(key: String) {
        viewModelScope.launch {
            flow {
                val result = peachService.search(key)
                // Any code other than 200 is reported as a business error
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                // A null list from the service still counts as a success.
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                searchData.value = it
            }
        }
    }
}
