/*
 * Loads one page of a cottage's bless wall and sends new blessings through peachService. Each
 * request runs on Dispatchers.IO inside a flow that throws BusinessException when the service code
 * is not SUCCESS. Wall pages reach the UI as a Result posted to blessWallLiveData. After a send
 * succeeds, an entry is built locally from the caller's UserInfo and text and passed to onSuccess,
 * then refreshBlessEvent is triggered.
 */
package com.sysaza.mobile.ui.me.user.bosom.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bosom.BosomFriendBlessWall
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.EventFlow
import com.sysaza.mobile.utils.ext.trigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

public class BosomFriendBlessViewModel : BaseViewModel() {
  public val blessWallLiveData : MutableLiveData<Result<List<BosomFriendBlessWall>>> =
      MutableLiveData<Result<List<BosomFriendBlessWall>>>()

  public val refreshBlessEvent : EventFlow<Unit> = EventFlow<Unit>()

  public fun requestBlessWall(cottageId: Long, page: Int) {
    viewModelScope.launch {
        flow<Result<List<BosomFriendBlessWall>>> {
            // Page size is fixed at 20 entries
            val response : ServiceResult<List<BosomFriendBlessWall>> =
                peachService.cottageBlessWall(cottageId, page, 20)
            // A failing code is thrown with errmsg, or with message when errmsg is null or empty,
            // so the failure leaves the flow as an exception rather than an emitted value.
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message)
            }
            // Null data becomes an empty list, so an empty page counts as success.
            emit(Result.success(response.data.orEmpty()))
        }.flowOn(Dispatchers.IO).catchNet().collect {
            // flowOn moves only the upstream request to IO, so setValue runs in viewModelScope's
            // main-thread context, which it requires.
            blessWallLiveData.setValue(it) }
    }
  }

  public fun sendBless(
    cottageId: Long,
    text: String,
    userInfo: UserInfo,
    onSuccess: (BosomFriendBlessWall) -> Unit,
  ) {
    flow<Any?> {
        val response : ServiceResult<Any?> = peachService.cottageBlessSend(cottageId, text)
        if (response.code != ServiceResult.SUCCESS) {
            throw BusinessException(
                response.code,
                if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message)
        }
        emit(response.data)
    }.flowOn(Dispatchers.IO).onEachAndCatch {
        // The new entry is not read from the response: createTime comes from the device clock in
        // milliseconds.
        val blessWall: BosomFriendBlessWall = BosomFriendBlessWall()
        blessWall.uid = userInfo.uid
        blessWall.avatar = userInfo.avatar
        blessWall.nick = userInfo.nick
        blessWall.blessingContent = text
        blessWall.createTime = System.currentTimeMillis()
        blessWall.charmLevelPic = userInfo.charmLevelPic
        blessWall.experLevelPic = userInfo.experLevelPic
        blessWall.gender = userInfo.gender
        onSuccess.invoke(blessWall)
        // The event is triggered only after onSuccess has received the locally built entry.
        refreshBlessEvent.trigger()
    }.launchIn(viewModelScope)
  }
}
