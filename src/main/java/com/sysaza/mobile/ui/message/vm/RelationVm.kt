/*
 * Fetches the followed-user list and sets special care for one user, each through a network call
 * whose outcome goes to its own LiveData. Both methods make the call in a flow upstream that runs
 * on the IO dispatcher and handle the values in the view model scope. A non-success code becomes a
 * BusinessException carrying the server text, so only the success branch emits from inside the
 * flow.
 */
package com.sysaza.mobile.ui.message.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.AttentionInfo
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

class RelationVm : BaseViewModel() {
    val attentionListLiveData = MutableLiveData<Result<List<AttentionInfo>?>>()//关注列表
    fun getAttentionList(mPage:Int) {
        viewModelScope.launch {
            flow {
                // Page size is fixed at 20, and mPage is passed through unchanged.
                val result = peachService.following( mPage,20,null)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code, if (!TextUtils.isEmpty(result.errmsg)) {
                            result.errmsg
                        } else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Setting value needs the main thread, which is why flowOn moves only the
                    // upstream request to IO.
                    attentionListLiveData.value = it
                }
        }
    }
    val attentionSpecialLiveData = MutableLiveData<Int>()//特别关注
    fun attentionSpecial( position: Int, uid: Long, status: Int) {
        viewModelScope.launch {
            flow {
                val result = peachService.setSpecialCare(status, uid)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code, if (!TextUtils.isEmpty(result.errmsg)) {
                            result.errmsg
                        } else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // Observers receive the position argument, not the data the server returned.
                    attentionSpecialLiveData.value = position
                }
                .launchIn(this)
        }
    }
}
