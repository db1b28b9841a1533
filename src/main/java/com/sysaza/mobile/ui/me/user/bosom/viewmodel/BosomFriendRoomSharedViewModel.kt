/*
 * Shared view model that holds one cottage room's state for the room screens: it looks up the
 * current user when created, loads room detail into roomInfoLiveData, and sends like and
 * theme-change requests. Each request runs in a flow on the IO dispatcher and turns a non-success
 * code into a BusinessException whose message is errmsg, or message when errmsg is empty. Results
 * reach listeners through EventFlow triggers. isMyRoom needs both userInfo and room data, so it
 * answers false until the user lookup and requestRoomData have both finished.
 */
package com.sysaza.mobile.ui.me.user.bosom.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bosom.BosomFriendBlessWall
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.bosom.id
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

class BosomFriendRoomSharedViewModel : BaseViewModel() {

    var userInfo: UserInfo? = null//当前登录用户信息
    var isFirstLoad = true//是否是第一次加载
    var screenshotBitmap: Bitmap? = null//用于保存屋子截图
    val roomInfoLiveData = MutableLiveData<BosomRoom>()   //小屋数据
    val likeEvent = EventFlow<Unit>()
    val refreshRoomEvent = EventFlow<Unit>()
    val sendBlessEvent = EventFlow<BosomFriendBlessWall>()   //发布留言事件
    val shareRoomEvent = EventFlow<Pair<Long, Boolean>>()   //分享小屋事件

    init {
        // userInfo is filled in asynchronously, so reads soon after construction may still see
        // null.
        AuthCoreImplKt.getCurrentUser(viewModelScope) {
            userInfo = it
        }
    }

    /**
     * Example: if the user's uid equals the inviter's or the invitee's uid, the result is true;
     * with no user or no room data yet, it is false.
     */
    fun isMyRoom(): Boolean = userInfo?.let { user ->
        val uid = user.uid
        val roomData = roomInfoLiveData.value ?: return false
        return if (uid == roomData.inviterUser?.uid || uid == roomData.inviteeUser?.uid) {
            true
        } else {
            false
        }
    } ?: false

    fun like(cottageId: Long, type: Int) {
        flow {
            val resp = peachService.cottageLike(cottageId, type)
            // Throwing here means the flow emits nothing, so the onEach block and its trigger are
            // skipped.
            if (resp.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    resp.code,
                    message = if (!resp.errmsg.isNullOrEmpty()) resp.errmsg else resp.message
                )
            } else {
                emit(resp.data)
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // The response data is dropped; listeners only learn that a successful response
                // came back.
                likeEvent.trigger()
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // This only drops the reference to the screenshot; the bitmap is not recycled here.
        screenshotBitmap = null
    }

    fun requestRoomData(cottageId: Long, block: (() -> Unit)? = null) {
        flow {
            val resp = peachService.cottageDetail(cottageId)
            if (resp.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    resp.code,
                    message = if (!resp.errmsg.isNullOrEmpty()) resp.errmsg else resp.message
                )
            } else {
                emit(resp.data)
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { roomData ->
                roomInfoLiveData.value = roomData
                // block runs after the LiveData value is set, so a callback can already read the
                // new room data.
                block?.invoke()
            }.launchIn(viewModelScope)
    }

    fun switchToOceanTheme(cottageId: Long) {
        viewModelScope.launch {
            flow {
                val resp = peachService.changeTheme(cottageId, BosomFriendRoomTheme.OCEAN_THEME.id())
                if (resp.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        resp.code,
                        message = if (!resp.errmsg.isNullOrEmpty()) resp.errmsg else resp.message
                    )
                } else {
                    // Wrapping the data in Result lets the collector check isSuccess before it
                    // fires the refresh event.
                    emit(Result.success(resp.data))
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { result ->
                    if (result.isSuccess) {
                        // Observers are asked to reload the room; this method does not call
                        // requestRoomData itself.
                        refreshRoomEvent.trigger()
                    }
                }
        }
    }
}
