/*
 * Builds the query for one page of the circle list, fetches it and emits the data wrapped in
 * Result.success.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.find.ZoneListInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 请求 圈子列表
 */
suspend fun FlowCollector<Result<ZoneListInfo?>>.dynamicListPageApiCall(
    pageStart: Int,
    dataType: Int
) {
    val map = HashMap<String, String>()
    map["pageNum"] = pageStart.toString()
    // The page size is fixed at 20, and every value is sent as a string; for example, pageStart 2
    // becomes pageNum "2".
    map["pageSize"] = "20"
    map["type"] = dataType.toString()
    val response = peachService.dynamicList(map)
    if (response.code == ServiceResult.SUCCESS) {
        emit(Result.success(response.data))
    } else {
        // Failures are thrown rather than emitted as Result.failure, so they travel up the flow to
        // the caller's catch operator.
        throw BusinessException(
            response.code,
            if (!TextUtils.isEmpty(response.errmsg))
                response.errmsg
            else response.message
        )
    }
}
