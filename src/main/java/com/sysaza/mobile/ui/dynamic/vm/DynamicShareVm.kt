/*
 * Fetches two lists of people a dynamic can be shared with: followed users from the backend and
 * recent chat contacts from the NIM SDK. following returns a LiveData that runs its request on IO
 * and is started by observation. recentContactList is callback based: it queries recent contacts,
 * turns them into DynamicShareFriend entries on an IO coroutine, then hands the list to the caller
 * on the main thread.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.DynamicShareFriend
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicShareVm : BaseViewModel() {

    /**
     * 关注的用户列表，用于分享给关注的人
     */
    fun following(mPage: Int, keyword: String? = null): LiveData<Result<List<AttentionInfo>>> {
        // The page size is fixed at 20, and keyword is passed through unchanged, so null means no
        // filter.
        return flow<Result<List<AttentionInfo>>> {
            peachService.following(mPage, 20, keyword)
                .let {
                    // Any code other than SUCCESS becomes a BusinessException for the catchNet
                    // stage, carrying errmsg when it is non-empty and message otherwise.
                    if (it.code != ServiceResult.SUCCESS) {
                        throw BusinessException(
                            it.code,
                            if (!TextUtils.isEmpty(it.errmsg)) it.errmsg else it.message
                        )
                    } else {
                        // A null data field is emitted as an empty list, so a successful page
                        // never yields null.
                        emit(Result.success(it.data.orEmpty()))
                    }
                }

        }.flowOn(Dispatchers.IO)
            .catchNet()
            .asLiveData()
    }

    /**
     * 最近会话列表，用于分享给最近会话的人
     */
    fun recentContactList(block: (List<DynamicShareFriend>?) -> Unit) {
        NIMClient.getService(MsgService::class.java).run {
            queryRecentContacts().setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    // The SDK callback's result is processed in viewModelScope, so the work stops
                    // if the ViewModel is cleared.
                    viewModelScope.launch(Dispatchers.IO) {
                        // Processing goes ahead if either the code is success or a list came back;
                        // when neither holds, block is never called.
                        if (code == ResponseCode.RES_SUCCESS.toInt() || result != null) {
                            val list = result?.map {
                                it.contactId
                            }.let {
                                // Contact ids are resolved to user info records, and a null id
                                // list passes through as a null result.
                                NIMClient.getService(UserService::class.java).getUserInfoList(it)
                            }?.filter {
                                // 官方账号不显示
                                it.extensionMap?.containsKey("official") != true
                            }?.map {
                                // account is parsed with toLong, which throws on a non-numeric
                                // account.
                                DynamicShareFriend(
                                    it?.account?.toLong(),
                                    it?.name,
                                    it?.avatar
                                )
                            }
                            // The caller's block always runs on the main thread, whether the list
                            // is null or not.
                            withContext(Dispatchers.Main) {
                                block(list)
                            }
                        }
                    }
                }
            })
        }
    }
}
