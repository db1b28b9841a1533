/*
 * Fetches the H5 activity list and emits it wrapped in Result.success; failures surface as a
 * thrown BusinessException, not Result.failure.
 */
package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<List<ActionDialogInfo>?>>.emitH5Act() {
    val reqData = peachService.getH5Act("2")
    if (reqData.code == ServiceResult.SUCCESS) {
        // A null data payload is still emitted as a successful Result holding null.
        emit(Result.success(reqData.data))
    } else {
        throw BusinessException(reqData.code, if (TextUtils.isEmpty(reqData.errmsg)) reqData.message else reqData.errmsg)
    }
}
