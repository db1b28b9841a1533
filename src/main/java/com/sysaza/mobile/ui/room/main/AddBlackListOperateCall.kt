/*
 * Calls the add-blacklist or remove-blacklist endpoint, depending on add, with the given params. A
 * non-success code becomes a BusinessException, and on success the raw response data is emitted
 * into the receiving flow.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.addBlackListOperateCall(add: Boolean, params: HashMap<String, String>){
    val result = if (add){
        peachService.addBlacklist(params)
    }else{
        peachService.delBlacklist(params)
    }
    // errmsg is used when it is non-empty; otherwise message is used. For example, errmsg "" and
    // message "x" gives "x".
    if (result.code != ServiceResult.SUCCESS){
        throw BusinessException(
            result.code,
            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
        )
    }
    emit(result.data)
}
