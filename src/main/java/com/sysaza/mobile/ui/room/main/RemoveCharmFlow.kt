/*
 * Calls removeAllCharm when all is true, else removeCharm, both with the fixed argument 3, and
 * emits the response data; a non-success code throws BusinessException with errmsg, or message
 * when errmsg is empty.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitRemoveCharm(all: Boolean, roomUid: Long) {
    val result =
        if (all) peachService.removeAllCharm(roomUid, 3) else peachService.removeCharm(roomUid, 3)
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg)
    }
    emit(result.data)
}
