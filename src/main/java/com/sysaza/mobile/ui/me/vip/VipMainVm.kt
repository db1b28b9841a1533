/*
 * A view model that sends VIP-related requests through peachService and publishes each successful
 * result in one of its LiveData fields. Every public method launches a coroutine in viewModelScope
 * and builds a cold flow that makes one request. The flow emits the response data only when the
 * code equals ServiceResult.SUCCESS. Otherwise it throws BusinessException, so nothing is emitted
 * for that call. onEachAndCatch then writes the emitted value to the matching field. The methods
 * share no state other than these fields, and they can be called in any order.
 */
package com.sysaza.mobile.ui.me.vip

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.VipGame
import com.sysaza.base.core.user.bean.VipMainUser
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class VipMainVm : BaseViewModel() {

    val vipMainUserLiveData = MutableLiveData<VipMainUser>()

    val vipSettingLiveData = MutableLiveData<List<VipMainUser.Privilege>>()

    /**
     * Holds the list position of the privilege whose toggle succeeded, not the server data, so the
     * screen can update that row itself.
     */
    val vipPrivilegeLiveData = MutableLiveData<Int>()

    /**
     * Pairs the caller's position, passed through unchanged, with the draw result, which may be
     * null.
     */
    val vipDrawLiveData = MutableLiveData<Pair<Int, List<VipGame>?>>()

    val userGetPeachIdLiveData = MutableLiveData<UserInfo>()
    /**
     * Set to true after a VIP card send succeeds; the response data is discarded.
     */
    val vipSendLiveData = MutableLiveData<Any>()

    /**
     * Each call starts its own coroutine, so repeated calls run concurrently and the last one to
     * finish sets the LiveData.
     */
    fun getVipDraw(position: Int) {
        viewModelScope.launch {
            // flowOn(Dispatchers.IO) moves only this upstream request off the main thread; the
            // LiveData assignment downstream stays in viewModelScope's main-thread context, which
            // setting value requires.
            flow {
                val response = peachService.vipDraw()
                if (response.code == ServiceResult.SUCCESS) {
                    emit(response.data)
                } else {
                    // When errmsg is null or empty, message becomes the exception text; the code
                    // is kept for callers that handle BusinessException.
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(block = {
                    vipDrawLiveData.value = Pair(position, it)
                }).launchIn(this)
        }
    }

    fun getVipMainUser() {
        viewModelScope.launch {
            flow {
                val response = peachService.getUserVip()
                if (response.code == ServiceResult.SUCCESS) {
                    emit(response.data)
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(block = {
                    vipMainUserLiveData.value = it
                }).launchIn(this)
        }
    }

    /**
     * The passed privilege object is not changed here, so its status still shows the old value
     * after a successful toggle.
     */
    fun getVipPrivilege(position: Int, privilege: VipMainUser.Privilege) {
        viewModelScope.launch {
            flow {
                // toggles the current status between 0 and 1
                val status = privilege.status xor 1
                // For example, status 1 sends 0 and status 0 sends 1; xor flips only the lowest
                // bit, so a status of 2 would send 3.
                val response = peachService.getVipPrivilege(privilege.privilegeId, status)
                if (response.code == ServiceResult.SUCCESS) {
                    emit(response.data)
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(block = {
                    vipPrivilegeLiveData.value = position
                }).launchIn(this)
        }
    }

    /**
     * The fetched privilege list replaces the whole value of vipSettingLiveData.
     */
    fun getVipSetting() {
        viewModelScope.launch {
            flow {
                val response = peachService.getVipSetting()
                if (response.code == ServiceResult.SUCCESS) {
                    emit(response.data)
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(block = {
                    vipSettingLiveData.value = it
                }).launchIn(this)
        }
    }

    /**
     * Looks up a user by the given number and publishes the returned UserInfo to
     * userGetPeachIdLiveData.
     */
    fun queryUserByErban(uid:String) {
        viewModelScope.launch {
            flow {
                val response = peachService.getUserInfoByErbanNo(uid)
                if (response.code == ServiceResult.SUCCESS) {
                    emit(response.data)
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(block = {
                    userGetPeachIdLiveData.value = it
                }).launchIn(this)
        }
    }
    /**
     * Sends a VIP card to the given uid; a failure leaves vipSendLiveData unchanged.
     */
    fun sendVip(uid:String) {
        viewModelScope.launch {
            flow {
                val response = peachService.sendVipCard(uid)
                if (response.code == ServiceResult.SUCCESS) {
                    emit(response.data)
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(block = {
                    vipSendLiveData.value = true
                }).launchIn(this)
        }
    }
}
