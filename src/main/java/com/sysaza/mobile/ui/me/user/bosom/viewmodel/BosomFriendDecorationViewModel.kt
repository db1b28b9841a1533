/*
 * Loads a room's decoration list for a theme and switches a room's theme, each as a one-shot flow
 * that runs its request on the IO dispatcher inside viewModelScope. A non-success result code
 * becomes a BusinessException carrying errmsg when non-empty and message otherwise. The stream
 * then passes through catchNet, and collect branches on onSuccess and onNetFailure. Decorations
 * reach observers through decorationLiveData, while a theme switch reports only through its
 * callback.
 */
package com.sysaza.mobile.ui.me.user.bosom.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bosom.BosomFriendRoomDecoration
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.id
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class BosomFriendDecorationViewModel : BaseViewModel() {
    /**
     * Set from collect on the main dispatcher, so observers get either the fetched list or an
     * empty list on failure.
     */
    val decorationLiveData = MutableLiveData<List<BosomFriendRoomDecoration>>()

    fun requestDecorationList(cottageId: Long, theme: BosomFriendRoomTheme) {
        viewModelScope.launch {
            flow {
                val data = peachService.getDecorationList(cottageId, theme.id())
                // Throwing inside the flow keeps the error upstream of catchNet instead of
                // emitting a failed result directly.
                if (data.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        data.code,
                        if (!TextUtils.isEmpty(data.errmsg)) data.errmsg else data.message
                    )
                }
                emit(Result.success(data.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    it.onSuccess { list ->
                        decorationLiveData.value = list
                    }
                    it.onNetFailure(true) {
                        decorationLiveData.value = emptyList()
                    }
                }
        }
    }

    fun switchTheme(cottageId: Long, theme: BosomFriendRoomTheme, onSuccess: () -> Unit) {
        viewModelScope.launch {
            flow {
                val data = peachService.changeTheme(cottageId, theme.id())
                if (data.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        data.code,
                        if (!TextUtils.isEmpty(data.errmsg)) data.errmsg else data.message
                    )
                }
                emit(Result.success(data.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    it.onSuccess {
                        // If the ViewModel is cleared first, the scope is cancelled and this is
                        // never called.
                        onSuccess()
                    }
                    // No handler follows, so on failure the caller's callback is never invoked.
                    it.onNetFailure(true)
                }
        }
    }
}
