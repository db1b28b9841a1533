/*
 * Runs account-setting requests against peachService and publishes each outcome to its own
 * LiveData; the requests cover phone binding, SMS, password check, WeChat binding and settings
 * config. Every public method launches a coroutine in viewModelScope that builds a cold flow
 * calling one service method. A non-success code is thrown as a BusinessException; otherwise the
 * flow emits Result.success of the response data. Errors then pass through catchNet before the
 * value is collected and assigned to the matching LiveData. Calls are independent, so repeating
 * one while another is in flight starts a second request, and the later completion overwrites the
 * earlier value.
 */
package com.sysaza.mobile.ui.me.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.BindWeChatBean
import com.sysaza.base.core.bean.CheckPwdV2Bean
import com.sysaza.base.core.bean.SettingConfig
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SettingVM : BaseViewModel() {
    /**
     * Each LiveData holds the latest Result of one request type and is set only from that
     * request's collection step; bindThePhoneLiveData is set through BindThePhoneCollector.
     * Observers read results here because every public method returns Unit.
     */
    val isBindPhoneLiveData = MutableLiveData<Result<Any?>>()
    val checkPwdLiveData = MutableLiveData<Result<CheckPwdV2Bean?>>()
    val bindThePhoneLiveData = MutableLiveData<Result<Any?>>()
    val smsLiveData = MutableLiveData<Result<Any?>>()
    val checkPhoneLiveData = MutableLiveData<Result<Any?>>()
    val isBindWeChatLiveData = MutableLiveData<Result<BindWeChatBean?>>()
    val isBindWeChatWithUnionLiveData = MutableLiveData<Result<BindWeChatBean?>>()
    val bindWeChatLiveData = MutableLiveData<Result<Any?>>()
    val unBindWeChatLiveData = MutableLiveData<Result<Any?>>()
    val configureLiveData = MutableLiveData<Result<SettingConfig?>>()

    /**
     * 是否绑定手机号
     */
    fun isBindingPhone() {
        // viewModelScope cancels this coroutine when the view model is cleared, so a response that
        // arrives later never reaches the LiveData.
        viewModelScope.launch {
            // flowOn(Dispatchers.IO) moves only this upstream block onto the IO pool. Collection
            // stays on viewModelScope's main dispatcher, which the LiveData.value assignment needs
            // because setValue must run on the main thread.
            flow {
                val iLogin = peachService.isBindingPhone()
                // Only ServiceResult.SUCCESS passes. For any other code, a non-empty errmsg
                // becomes the exception text, and a null or empty errmsg falls back to message;
                // for example, errmsg "" with message "x" throws with "x".
                if (iLogin.code != ServiceResult.SUCCESS) {
                    throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
                }
                // The data may be null and is still wrapped as Result.success, so observers must
                // handle a null payload.
                emit(Result.success(iLogin.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { isBindPhoneLiveData.value = it }
        }
    }

    fun accSms(phone: String, type: String, globalCode: String) {
        viewModelScope.launch {
            flow {
                // globalCode is sent under the key globalRoaming; phone and type keep their own
                // names.
                val map = hashMapOf("phone" to phone, "type" to type, "globalRoaming" to globalCode)
                val iLogin = peachService.accSms(map)
                if (iLogin.code != ServiceResult.SUCCESS) {
                    throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
                }
                emit(Result.success(iLogin.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { smsLiveData.value = it }
        }
    }

    fun bindThePhone(phone: String, smsCode: String, globalCode: String) {
        viewModelScope.launch {
            // Passes this view model explicitly so the private block can hand it to
            // BindThePhoneCollector.
            bindThePhoneBlock(phone, smsCode, globalCode, this@SettingVM)
        }
    }

    /**
     * Suspends until its single flow completes. Each call builds a new collector, so no collector
     * state is shared between bindings.
     */
    private suspend fun bindThePhoneBlock(
        phone: String,
        smsCode: String,
        globalCode: String,
        vm: SettingVM,
    ) {
        flow {
            // globalCode is again sent as globalRoaming, the same key that accSms uses.
            val map = hashMapOf("phone" to phone, "smsCode" to smsCode, "globalRoaming" to globalCode)
            val iLogin = peachService.bindingThePhone(map)
            if (iLogin.code != ServiceResult.SUCCESS) {
                throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
            }
            emit(Result.success(iLogin.data))
        }
            .flowOn(Dispatchers.IO)
            .catchNet()
            .collect(BindThePhoneCollector(vm))
    }


    /**
     * The result is typed as CheckPwdV2Bean rather than Any?, so observers receive the parsed
     * response object.
     */
    fun checkPwdV2() {
        viewModelScope.launch {
            flow {
                val iLogin = peachService.checkPwdV2()
                if (iLogin.code != ServiceResult.SUCCESS) {
                    throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
                }
                emit(Result.success(iLogin.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { checkPwdLiveData.value = it }
        }
    }

    fun checkPhone(code: String, phone: String) {
        viewModelScope.launch {
            checkPhoneBlock(code, phone,this@SettingVM)
        }
    }

    /**
     * vm is the same instance that launched the call; the result is written to its
     * checkPhoneLiveData.
     */
    private suspend fun checkPhoneBlock(code: String, phone: String, vm: SettingVM) {
        flow {
            val map = hashMapOf("code" to code, "phone" to phone)
            val iLogin = peachService.checkPhone(map)
            if (iLogin.code != ServiceResult.SUCCESS) {
                throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
            }
            emit(Result.success(iLogin.data))
        }
            .flowOn(Dispatchers.IO)
            .catchNet()
            .collect { vm.checkPhoneLiveData.value = it }
    }

    fun bindWeChat(unionId: String, openId: String, accessToken: String) {
        viewModelScope.launch {
            // The arguments are reordered to match bindWeChatBlock's signature (accessToken,
            // openId, unionId). Passing them in the public method's order would put each value
            // under the wrong map key.
            bindWeChatBlock(accessToken, openId, unionId,this@SettingVM)
        }
    }

    private suspend fun bindWeChatBlock(accessToken: String, openId: String, unionId: String, vm: SettingVM) {
        flow {
            val map = hashMapOf("accessToken" to accessToken, "openId" to openId, "unionId" to unionId)
            val iLogin = peachService.bindWeChat(map)
            if (iLogin.code != ServiceResult.SUCCESS) {
                throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
            }
            emit(Result.success(iLogin.data))
        }
            .flowOn(Dispatchers.IO)
            .catchNet()
            .collect { vm.bindWeChatLiveData.value = it }
    }

    /**
     * Checks binding for the current account, while isBindWeChatByUnion checks by unionId. The two
     * results go to separate LiveData, so one check never overwrites the other.
     */
    fun isBindWeChat() {
        viewModelScope.launch {
            flow {
                val iLogin = peachService.bindWeChatByUid()
                if (iLogin.code != ServiceResult.SUCCESS) {
                    throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
                }
                emit(Result.success(iLogin.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { isBindWeChatLiveData.value = it }
        }
    }

    /**
     * unionId may be null and is passed to the service unchanged.
     */
    fun isBindWeChatByUnion(unionId: String?) {
        viewModelScope.launch {
            isBindWeChatByUnionBlock(unionId,this@SettingVM)
        }
    }

    private suspend fun isBindWeChatByUnionBlock(unionId: String?, vm: SettingVM) {
        flow {
            val iLogin = peachService.bindWeChatByUnionId(unionId)
            if (iLogin.code != ServiceResult.SUCCESS) {
                throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
            }
            emit(Result.success(iLogin.data))
        }
            .flowOn(Dispatchers.IO)
            .catchNet()
            .collect { vm.isBindWeChatWithUnionLiveData.value = it }
    }


    /**
     * Takes no caller input; the service call gets a fixed argument.
     */
    fun unBindWeChat() {
        viewModelScope.launch {
            flow {
                val iLogin = peachService.unBindWeChat("1")
                if (iLogin.code != ServiceResult.SUCCESS) {
                    throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
                }
                emit(Result.success(iLogin.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { unBindWeChatLiveData.value = it }
        }
    }

    /**
     * Loads the SettingConfig; a failure reaches configureLiveData only in whatever form catchNet
     * emits.
     */
    fun configure() {
        viewModelScope.launch {
            flow {
                val iLogin = peachService.configure()
                if (iLogin.code != ServiceResult.SUCCESS) {
                    throw BusinessException(iLogin.code, if (!TextUtils.isEmpty(iLogin.errmsg)) iLogin.errmsg else iLogin.message)
                }
                emit(Result.success(iLogin.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { configureLiveData.value = it }
        }
    }
}
