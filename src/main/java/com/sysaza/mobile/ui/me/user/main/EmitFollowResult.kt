/*
 * Asks the server whether the activity's mUserId is followed and emits the response data as a
 * successful Result.
 */
package com.sysaza.mobile.ui.me.user.main

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult

import kotlinx.coroutines.flow.FlowCollector

//查询是否关注云端操作
suspend fun FlowCollector<Result<Boolean?>>.emitFollowResult(activity: UserMainActivity) {
    peachService.isFollowed(activity.mUserId.toString()).also {
        if (it.code != ServiceResult.SUCCESS) {
            // A non-success code throws instead of emitting, using errmsg and falling back to
            // message when it is empty.
            throw BusinessException(
                it.code, if (!TextUtils.isEmpty(it.errmsg)) it.errmsg else it.message
            )
        }
    }.data.also {
        emit(Result.success(it))
    }
}
