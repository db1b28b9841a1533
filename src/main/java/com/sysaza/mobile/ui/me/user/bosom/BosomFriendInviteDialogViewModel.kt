/*
 * Loads the gold cost of a cottage invite when the ViewModel is created and publishes it through
 * goldLiveData, and sends an invite to a user id. Each request runs on Dispatchers.IO and is
 * collected in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class BosomFriendInviteDialogViewModel : BaseViewModel() {
    val goldLiveData = MutableLiveData<Long>()

    init {
        // Observers of goldLiveData get a value without having to start the fetch themselves.
        getCottageCostGold()
    }

    fun cottageInvite(uid: Long, onSuccess: (() -> Unit)? = null) {
        flow {
            val result = peachService.cottageInvite(uid.toString())
            // A failed code becomes a BusinessException carrying errmsg when it is non-empty and
            // message otherwise, so the success block below is skipped.
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                toast(R.string.bosom_friend_invite_by_cost_sent)
                // The caller's callback runs only after a successful emit, following the toast.
                onSuccess?.invoke()
            }.launchIn(viewModelScope)
    }

    fun getCottageCostGold() {
        flow<Long?> {
            val result = peachService.getCottageCostGold()
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            // A missing cost is shown as zero
            goldLiveData.value = it ?: 0L
        }.launchIn(viewModelScope)
    }
}
