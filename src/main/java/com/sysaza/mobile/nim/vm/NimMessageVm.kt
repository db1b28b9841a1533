/*
 * Wraps two service queries as cold flows that run on the IO dispatcher and are exposed as
 * LiveData, so a query starts only once its returned LiveData gets an active observer. Both check
 * the result code against ServiceResult.SUCCESS and throw BusinessException for any other code,
 * using errmsg when it is not empty and message otherwise; the exception then meets catchNet
 * before the LiveData. Each call builds a new LiveData, so callers must observe the one returned.
 */
package com.sysaza.mobile.nim.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserFansAndBlack
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NimMessageVm : BaseViewModel() {
    /**
     * 查询当前登录用户的 BosomRoom 列表(参数 uid 未被使用)
     */
    fun checkUserBosom(uid: String): LiveData<Result<List<BosomRoom>?>> {
        return flow {
            val uid = currentUid()
            val result = peachService.cottagesList(uid.toString())
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            val bosomRooms = result.data
            // A null data field is still emitted as a success, so observers must handle null on
            // the success path.
            emit(Result.success(bosomRooms))
        }.flowOn(Dispatchers.IO).catchNet().asLiveData()
    }
    /**
     * 查看和通过的这个用户的关系:喜欢,黑名单
     * @tgUid 目标Uid
     */
    fun checkUserFansAndBlack(tgUid: Long): LiveData<Result<UserFansAndBlack?>> {
        return flow {
            // The id is sent as its decimal string, e.g. 1024L becomes "1024".
            val result = peachService.checkUserFansAndBlack(tgUid.toString())
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            val userFansAndBlack = result.data
            emit(Result.success(userFansAndBlack))
        }.flowOn(Dispatchers.IO).catchNet().asLiveData()
    }
}
