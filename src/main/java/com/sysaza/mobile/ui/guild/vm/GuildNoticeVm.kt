/*
 * Sends two guild requests through the same pipeline: the service call runs on the IO dispatcher,
 * a success code becomes Result.success, and any other code is thrown as BusinessException. Errors
 * then pass through catchNet before collection. Each call launches in viewModelScope and writes
 * what it collects into its own LiveData.
 */
package com.sysaza.mobile.ui.guild.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.guild.GuildRecordPage
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/* 公会通知 */
class GuildNoticeVm : BaseViewModel() {

    /**
     * Holds the latest collected result of operate; each call replaces the previous value.
     */
    val operateData: MutableLiveData<Result<Any?>> = MutableLiveData();

    fun operate(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val body = peachService.auditUser(map)
                if (body.code == ServiceResult.SUCCESS) {
                    emit(Result.success(body.data))
                } else {
                    // Uses errmsg as the message unless it is empty. For example, errmsg "" with
                    // message "denied" gives "denied".
                    throw BusinessException(
                        body.code, if (TextUtils.isEmpty(body.errmsg)) body.message else body.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // flowOn moves only the upstream work, so collection stays on viewModelScope's
                // main dispatcher, where assigning value directly is allowed.
                operateData.value = it
            }
        }
    }

    /**
     * On success this can still hold null, because body.data is emitted unchecked.
     */
    val noticeData: MutableLiveData<Result<GuildRecordPage?>> = MutableLiveData();

    fun request(map: HashMap<String, String>) {
        viewModelScope.launch {
            flow {
                val body = peachService.getPresidentMessageList(map)
                if (body.code == ServiceResult.SUCCESS) {
                    emit(Result.success(body.data))
                } else {
                    throw BusinessException(
                        body.code, if (TextUtils.isEmpty(body.errmsg)) body.message else body.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                noticeData.value = it
            }
        }
    }
}
