/*
 * Starts a report on the given scope, running the request flow on Dispatchers.IO and writing the
 * emitted result into reportData.
 */
package com.sysaza.mobile.ui.dynamic.vm

import com.sysaza.base.net.coroutine.onEachAndCatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

internal fun BaseDynamicVm.reportDynamic(
    commentId: Long,
    momentsId: Long,
    type: Int,
    reason: String,
    scope: CoroutineScope,
) {
    // Nothing is sent until launchIn starts collecting, because the flow is cold.
    reportCircleFlow(commentId, momentsId, type, reason)
        .flowOn(Dispatchers.IO)
        .onEachAndCatch<Any?> {
            reportData.value = it
        }
        .launchIn(scope)
}
