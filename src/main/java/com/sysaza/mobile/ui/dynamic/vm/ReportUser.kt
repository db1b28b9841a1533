/*
 * Fetches the current user through AuthCoreImplKt, then sends a user report and stores the emitted
 * result in reportData, collecting on the given scope.
 */
package com.sysaza.mobile.ui.dynamic.vm

import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.net.coroutine.onEachAndCatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

internal fun BaseDynamicVm.reportUser(
    reportType: Int,
    type: Int,
    uid: Long,
    scope: CoroutineScope,
) {
    AuthCoreImplKt.getCurrentUser(scope) {
        // The callback's argument becomes the userInfo whose phone goes into the request.
        reportUserFlow(reportType, type, it, uid)
            .flowOn(Dispatchers.IO)
            .onEachAndCatch<Any?> {
                reportData.value = it
            }
            .launchIn(scope)
    }
}
