/*
 * Backs the user-profile screen's actions: blacklisting and unblacklisting, the
 * bosomFriendAddClose request, reporting a user, checking blacklist status, loading a profile and
 * finding the room a user is in. Each method launches work in viewModelScope and builds a cold
 * flow that calls peachService on Dispatchers.IO. The flow emits the response data when code
 * equals ServiceResult.SUCCESS and otherwise throws BusinessException. All methods except
 * bosomFriendsCloseValue collect on the scope's main thread and write to their own MutableLiveData
 * for the UI to observe. No method depends on another having run first.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class UserInfoVM : BaseViewModel() {

    /**
     * Receives the outcome of addBlackListByUid.
     */
    val addBlackListData = MutableLiveData<Result<Any?>>()

    /**
     * Sends the target uid with synRoomBlackList fixed at "1".
     */
    fun addBlackListByUid(tgUid:String){
        viewModelScope.launch (){
            flow {
                val result =
                    peachService.addBlacklist(
                        hashMapOf  ("tgUid" to tgUid, "synRoomBlackList" to "1")
                    )
                // The error text is errmsg unless TextUtils.isEmpty reports it null or "", in
                // which case message is used. For example, errmsg "" and message "fail" give
                // BusinessException(code, "fail"); the same choice is repeated in every flow
                // below.
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg))
                            result.message
                        else
                            result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet()
                .collect {
                    // flowOn moves only the upstream request to IO, so this collector still runs
                    // on viewModelScope's main dispatcher, where setting LiveData.value is
                    // allowed.
                    addBlackListData.value = it
                }
        }
    }

    /**
     * Filled by removeBlacklistByUid, not by the method declared just below it.
     */
    val removeBlackListByIdData = MutableLiveData<Result<Any?>>()

    /**
     * Sends closeType "1" with the user id as gfUid. launchIn starts the flow with no collector
     * action, so the emitted result is dropped and no LiveData changes.
     */
    fun bosomFriendsCloseValue(userId: Long) {
        flow {
            val result = peachService.bosomFriendAddClose(
                hashMapOf("closeType" to "1", "gfUid" to userId.toString())
            )
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg))
                        result.message
                    else
                        result.errmsg
                )
            }
        }.flowOn(Dispatchers.IO).catchNet().launchIn(this.viewModelScope)
    }

    /**
     * The numeric arguments are sent as strings, together with the caller's own uid from
     * currentUid() as reportUid and the target as uid.
     */
    fun commitReport(type: Int, targetUid: Long,reportType: Int) {
        viewModelScope.launch {
            // A new deferred is made for each call, so concurrent reports each wait for their own
            // user lookup.
            val phone = CompletableDeferred<String>()
            // The phone number of the current user is sent along with the report
            AuthCoreImplKt.getCurrentUser(viewModelScope){
                phone.complete(it?.phone?.toString() ?: "")
            }
            // The body waits for the callback to deliver the phone before sending, and uses "" if
            // the user has none.
            flow {
                // Because phone.await() runs inside the flow, the request is not sent until
                // getCurrentUser's callback has completed the deferred.
                val result = peachService.reportUser(
                    hashMapOf(
                        "reportType" to reportType.toString(),
                        "type" to type.toString(),
                        "phoneNo" to phone.await(),
                        "reportUid" to currentUid().toString(),
                        "uid" to targetUid.toString(),
                    )
                )
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg))
                            result.message
                        else
                            result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // Delivers the report outcome to observers of reportData.
                reportData.value = it
            }
        }
    }

    /**
     * Declared below commitReport, but property initializers run during construction, so it exists
     * before any method can be called.
     */
    val reportData = MutableLiveData<Result<Any?>>()

    /**
     * Removes the target uid from the blacklist; the outcome goes to removeBlackListByIdData.
     */
    fun removeBlacklistByUid(tgUid:String){
        viewModelScope.launch (){
            flow {
                val result =
                    peachService.delBlacklist(
                        hashMapOf  ("tgUid" to tgUid)
                    )
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg))
                            result.message
                        else
                            result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet()
                .collect {
                    removeBlackListByIdData.value = it
                }
        }
    }

    /**
     * Holds the flag extracted from checkBothSides rather than the full response object.
     */
    val inBlackListData = MutableLiveData<Result<Boolean?>>()
    fun inBlackListRequest(tgUid: Long){
        viewModelScope.launch (){
            flow {
                val result =
                    peachService.checkBothSides(tgUid.toString())
                    // The whole response object is emitted; the collector below narrows it to a
                    // Boolean.
                    if (result.code == ServiceResult.SUCCESS) {
                        emit(Result.success(result.data))
                    } else {
                        throw BusinessException(
                            result.code,
                            if (TextUtils.isEmpty(result.errmsg))
                                result.message
                            else
                                result.errmsg
                        )
                    }
            }.flowOn(Dispatchers.IO).catchNet()
                .collect {
                    // A Result is either a success or a failure, so only one of these two branches
                    // writes the LiveData.
                    if (it.isSuccess){
                        val inBlack = it.getOrNull()

                        // A null data object or a null isInBlacklist both become false. For
                        // example, success(null) is posted as success(false).
                        inBlackListData.value = Result.success (inBlack?.isInBlacklist?:false)
                    }
                    // Failures are re-wrapped with the same exception, only changing the Result's
                    // type parameter to Boolean.
                    it.exceptionOrNull()?.let{
                        inBlackListData.value = Result.failure (it)
                    }
                }
        }
    }

    /**
     * Unlike the other requests, this one emits the raw UserInfo without a Result wrapper, and
     * uses onEachAndCatch(false) instead of catchNet.
     */
    fun requestUserInfo(queryUid: Long) {
        viewModelScope.launch {
            flow {
                val result = peachService.getUserInfoByQueryUid(
                    queryUid.toString()
                )
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg))
                            result.message
                        else
                            result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch(
                false
            ).collect {
                // The non-Result UserInfo goes straight into userInfoData.
                userInfoData.value = it
            }
        }
    }

    val userInfoData = MutableLiveData<UserInfo>()
    /**
     * Filled by onlineCheck; a successful result may still hold a null RoomInfo.
     */
    val roomUidData=MutableLiveData<Result<RoomInfo?>>()

    /**
     * Looks up the room for the user id via getUserRoomByUid and posts the wrapped result to
     * roomUidData.
     */
    fun onlineCheck(userId: Long){

        viewModelScope.launch {
            flow {
                val result = peachService.getUserRoomByUid(
                    userId.toString()
                )
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success (result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg))
                            result.message
                        else
                            result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                roomUidData.value = it
            }
        }
    }
}
