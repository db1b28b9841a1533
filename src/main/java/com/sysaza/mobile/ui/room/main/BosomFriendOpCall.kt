/*
 * Accepts (type true) or rejects (type false) the request identified by recordId. On failure it
 * throws BusinessException with errmsg, or message when errmsg is empty. Otherwise it emits the
 * raw data.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.bosomFriendOpCall(type:Boolean,recordId:String){
    val result = if (type){
        peachService.agreeBosomFriend(recordId)
    }else{
        peachService.rejectBosomFriend(recordId)
    }
    if (result.code != ServiceResult.SUCCESS){
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }
    emit(result.data)
}
