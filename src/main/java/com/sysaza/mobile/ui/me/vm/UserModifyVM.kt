/*
 * Runs three network calls for a user profile screen and exposes each outcome as a Result in
 * LiveData: saving a voice timbre, loading the user's tags and submitting chosen tags. Each method
 * launches in viewModelScope and builds a flow that calls peachService on Dispatchers.IO. A reply
 * whose code is not SUCCESS becomes a BusinessException, and the flow then passes through catchNet
 * before its value is assigned on the collecting side. Saving a timbre also updates the locally
 * stored user record.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserDesc
import com.sysaza.base.core.user.bean.UserDescTag
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class UserModifyVM : BaseViewModel() {

    val timbreData = MutableLiveData<Result<Any?>>()

    val tagListData = MutableLiveData<Result<UserDesc?>>()
    val addTagData = MutableLiveData<Result<Any?>>()

    fun addTagList(tags: List<UserDescTag>) {
        viewModelScope.launch {
            // Tag ids are sent as one comma-separated string, so tags with ids 3 and 7 become
            // "3,7".
            val ids = tags.map { it.id }.joinToString(",")
            flow {
                val result = peachService.addUserTagList(ids)
                if (result.code != ServiceResult.SUCCESS) {
                    // The exception message uses errmsg and falls back to message when errmsg is
                    // null or empty.
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(
                                result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))

            }
                .flowOn(Dispatchers.IO)
                .catchNet().collect { data ->
                    addTagData.value = data
                }
        }
    }

    fun getTagList() {
        viewModelScope.launch {
            flow {
                val result = peachService.userTagList()
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(
                                result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))

            }
                .flowOn(Dispatchers.IO)
                .catchNet().collect { data ->
                    tagListData.value = data
                }
        }
    }
    fun saveUserTimbre(timbre: String, time: Int) {
        viewModelScope.launch {
            flow {
                val result = peachService.saveUserTimbre(timbre, time)
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(
                                result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))

            }
                .flowOn(Dispatchers.IO)
                .catchNet().collect { data ->
                    if (data.isSuccess) {
                        // The local user record is rewritten only when the save succeeded, before
                        // timbreData is set, so observers already see the stored timbre.
                        with(UserDbCoreImplKt) {
                            val userInfo = getUserInfo(currentUid())
                            userInfo?.timbre = timbre
                            saveDetailUserInfo(userInfo)
                        }
                    }
                    // Failures are published here too, so observers must check isSuccess
                    // themselves.
                    timbreData.value = data
                }
        }
    }
}
