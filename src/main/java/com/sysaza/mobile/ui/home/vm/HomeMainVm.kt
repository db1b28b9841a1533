/*
 * Loads data for the home screen and runs block and report actions against peachService, then
 * publishes each outcome to its own LiveData. Every method follows the same path: a cold flow
 * calls one service endpoint on Dispatchers.IO through flowOn, emits the payload when the code
 * equals ServiceResult.SUCCESS, and otherwise throws a BusinessException. The flow is then
 * collected in viewModelScope, so the LiveData writes happen in the collecting context rather than
 * on IO. Each method starts a new independent request, and nothing orders them.
 */
package com.sysaza.mobile.ui.home.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.HomeTalkInfo
import com.sysaza.base.core.home.InBlack
import com.sysaza.base.core.peachService
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.base.core.user.SensitiveWordCoreImplKt
import com.sysaza.base.core.user.bean.CheckUpdataBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeMainVm : BaseViewModel() {
    /**
     * Holds the bare version-check payload rather than a Result, so observers see no failure state
     * here.
     */
    val updateLiveData = MutableLiveData<CheckUpdataBean?>()

    /**
     * Most of these fields wrap payloads in Kotlin Result, so observers can tell a null success
     * apart from a failure.
     */
    val h5ActListData: MutableLiveData<Result<List<ActionDialogInfo>?>> = MutableLiveData()

    val homeMainLiveData = MutableLiveData<Result<HomeTalkInfo?>>()

    /**
     * One field serves every checkUserBlacklist call, so each value carries the uid it was
     * requested for.
     */
    val blackListData: MutableLiveData<Result<InBlack?>> = MutableLiveData()
    val addBlackData: MutableLiveData<Result<Any?>> = MutableLiveData()
    val removeBlackData: MutableLiveData<Result<Any?>> = MutableLiveData()
    val reportData: MutableLiveData<Result<Any?>> = MutableLiveData()

    fun update() {
        flow {
            val result = peachService.versionCheck()
            when (result.code) {
                ServiceResult.SUCCESS -> {
                    emit(result.data)
                }
                else -> throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch(false) {
                updateLiveData.value = it
            }
            .launchIn(viewModelScope)
    }

    fun sensitiveWord() {
        flow {
            val result = peachService.sensitiveWord()
            when (result.code) {
                ServiceResult.SUCCESS -> {
                    emit(result.data)
                }
                else -> throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch(false) {
                // A null word list is stored as an empty string, but init below still gets the raw
                // and possibly null value.
                TempBean.sensitiveWordData = it ?: ""
                SensitiveWordCoreImplKt.init(it)
            }
            .launchIn(viewModelScope)
    }


    fun report(type: Int, targetUid: String, reportType: Int) {
        // The request is built inside the current-user callback because the reporter's phone
        // number comes from that user object.
        AuthCoreImplKt.getCurrentUser(viewModelScope) {
            viewModelScope.launch {
                flow {
                    // The flow builder's receiver is the collector, so `it` in this block is still
                    // the user from the outer callback. For example, report(1, "42", 3) sends
                    // type=1, uid=42, reportType=3, reportUid set to the current uid, and phoneNo
                    // set to the user's phone or "" when the user or phone is null.
                    val params = hashMapOf<String, String>("type" to "$type")
                    params["uid"] = targetUid
                    params["phoneNo"] = it?.phone ?: ""
                    params["reportUid"] = currentUid().toString()
                    params["reportType"] = "$reportType"
                    val result = peachService.reportUser(params)
                    when (result.code) {
                        ServiceResult.SUCCESS -> {
                            val data: Any? = result.data
                            emit(Result.success(data))
                        }
                        else -> throw BusinessException(
                            result.code,
                            if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                        )
                    }
                }.flowOn(Dispatchers.IO)
                    .catchNet()
                    .collect { reportData.value = it }
            }
        }
    }

    fun removeUserBlackList(uid: String) {
        viewModelScope.launch {
            flow {
                // Only the target uid is sent here. The add call below also sends the
                // synRoomBlackList flag.
                val result = peachService.delBlacklist(hashMapOf("tgUid" to uid))
                when (result.code) {
                    ServiceResult.SUCCESS -> {
                        val data: Any? = result.data
                        emit(Result.success(data))
                    }
                    else -> throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { removeBlackData.value = it }
        }

    }

    fun addUserBlackList(uid: String) {
        viewModelScope.launch {
            flow {
                // synRoomBlackList is always sent as "1" with the target uid.
                val pairs = hashMapOf("tgUid" to uid, "synRoomBlackList" to "1")
                val result = peachService.addBlacklist(pairs)
                when (result.code) {
                    ServiceResult.SUCCESS -> {
                        val data: Any? = result.data
                        emit(Result.success(data))
                    }
                    else -> throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { addBlackData.value = it }
        }
    }

    fun checkUserBlacklist(id: String) {
        flow {
            val result = peachService.checkBothSides(id)
            when (result.code) {
                ServiceResult.SUCCESS -> {
                    emit(result.data)
                }
                else -> throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
            }

        }.flowOn(Dispatchers.IO)
            .onEach {
                // Stamps the queried id onto the response so observers of the shared LiveData know
                // which user it describes. A null payload skips the stamp and is posted as a null
                // success.
                it?.uid = id
                blackListData.value = Result.success(it)
            }
            .catchNet(false) { blackListData.value = Result.failure(it) }
            .launchIn(viewModelScope)
    }

    fun getH5ActIcon() {
        viewModelScope.launch {
            flow {
                // The argument is the fixed string "2", and the resulting list may be null on
                // success.
                val result = peachService.getH5Act("2")
                when (result.code) {
                    ServiceResult.SUCCESS -> {
                        val data: List<ActionDialogInfo>? = result.data
                        emit(Result.success(data))
                    }
                    else -> throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { h5ActListData.value = it }
        }
    }

    fun homeMain() {
        viewModelScope.launch {
            flow {
                // Always asks for the first page of 20 entries with roomType 3; there is no paging
                // state.
                val params = hashMapOf<String, String>("pageNum" to "1", "pageSize" to "20")
                params["roomType"] = "3"
                val result = peachService.homeHead(params)
                when (result.code) {
                    ServiceResult.SUCCESS -> {
                        emit(Result.success(result.data))
                    }
                    else -> throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { homeMainLiveData.value = it }
        }
    }
}
