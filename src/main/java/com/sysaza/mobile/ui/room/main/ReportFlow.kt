package com.sysaza.mobile.ui.room.main

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitReport(reportType: Int, type: Int, phone: String?, targetUid: String) {
    // A null phone goes as an empty phoneNo (a field map takes no null). reportUid is always the signed-in user, and uid is the reported target.
    val params: HashMap<String, String?> = hashMapOf(
        "reportType" to reportType.toString(),
        "type" to type.toString(), "phoneNo" to (phone ?: ""),
        "reportUid" to currentUid().toString(),
        "uid" to targetUid
    )
    val result = peachService.reportUser(params)
    // A non-200 code throws instead of emitting, so collectors never receive data from a failed
    // report.
    if (result.code != ServiceResult.SUCCESS) {
        throw BusinessException(result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg)
    }
    emit(result.data)
}
