/*
 * Fetches one page of the circle list on the IO dispatcher, applies catchNet and stores the result
 * in dynamicListData.
 */
package com.sysaza.mobile.ui.dynamic.vm

import com.sysaza.base.net.coroutine.catchNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @description 请求 圈子列表数据
 */
suspend fun BaseDynamicVm.requestDynamicList(pageStart: Int, dataType: Int) {
    // flowOn moves only the upstream call to IO, so the collector's LiveData write stays in the
    // caller's context.
    flow {
        dynamicListPageApiCall(pageStart, dataType)
    }
        .flowOn(Dispatchers.IO)
        .catchNet()
        .collect(DynamicListRequestCollector(this@requestDynamicList))
}
