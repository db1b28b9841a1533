/*
 * Loads one page of the confession wall and the wall's top entry from peachService, and publishes
 * each as a kotlin Result in its own LiveData. Each method runs its call inside a flow on the IO
 * dispatcher, throws BusinessException on a non-success code, and passes the flow through catchNet
 * before collecting it on viewModelScope.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.gift.GiftBannerInfo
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

class ConfessionVm : BaseViewModel() {

    val wallKingData = MutableLiveData<Result<GiftBannerInfo?>>()
    val wallData = MutableLiveData<Result<List<GiftBannerInfo>?>>()

    fun wall(page:Int) {
        viewModelScope.launch {
            flow {
                // The page size is fixed at 20, so the caller only picks the page index.
                val result = peachService.confessionWall(page, 20)
                if (result.code != ServiceResult.SUCCESS) {
                    // Uses errmsg as the exception text, and falls back to message only when
                    // errmsg is null or empty; errmsg "" with message "busy" gives "busy".
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                } else {
                    emit(Result.success(result.data))
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // flowOn only moves the upstream work to IO, so this assignment runs on
                // viewModelScope's main dispatcher, where setting value is allowed.
                wallData.value = it
            }
        }
    }

    fun wallKing() {
        viewModelScope.launch {
            flow {
                val result = peachService.confessionWallKing()
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                } else {
                    emit(Result.success(result.data))
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wallKingData.value = it
            }
        }
    }

}
