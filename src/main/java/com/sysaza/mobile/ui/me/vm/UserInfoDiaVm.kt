/*
 * Wraps four network calls to peachService, each as a cold flow turned into LiveData: fetch a
 * user's info, check follow status, and send a like or a cancel for a user. Each flow runs its
 * service call on Dispatchers.IO and emits Result.success with the response data, which may be
 * null, when the code equals ServiceResult.SUCCESS; otherwise it throws a BusinessException, which
 * reaches catchNet before asLiveData. No state is shared, and every call builds a new LiveData
 * whose request starts only once it is observed.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserInfoDiaVm : BaseViewModel() {

    fun requestUserInfo(queryUid: Long): LiveData<Result<UserInfo?>> {
        return flow {
            // The uid is sent as a decimal string, so 42 becomes "42".
            val result = peachService.getUserInfoByQueryUid(queryUid.toString())
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                // The message prefers errmsg and falls back to message when errmsg is null or
                // empty.
                throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
        }.flowOn(Dispatchers.IO).catchNet().asLiveData()
    }

    fun isPraised(isLikeUid: Long): LiveData<Result<Boolean?>> {
        return flow {
            val result = peachService.isFollowed(isLikeUid.toString())
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
        }.flowOn(Dispatchers.IO).catchNet().asLiveData()
    }

    fun praise(likedUid: Long):  LiveData<Result<Any?>>{
        return flow {
            // praise and cancelPraise hit the same endpoint and differ only in the "type" value,
            // "1" here versus "2".
            val result = peachService.fansLike(hashMapOf(
                "type" to "1",
                "likedUid" to likedUid.toString(),
            ))
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
        }.flowOn(Dispatchers.IO).catchNet().asLiveData()
    }

    fun cancelPraise(canceledUid : Long):  LiveData<Result<Any?>>{
        return flow {
            val result = peachService.fansLike(hashMapOf(
                "type" to "2",
                "likedUid" to canceledUid.toString(),
            ))
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
            }
        }.flowOn(Dispatchers.IO).catchNet().asLiveData()
    }
}
