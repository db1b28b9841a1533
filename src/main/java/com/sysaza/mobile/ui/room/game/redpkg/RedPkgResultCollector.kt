/*
 * Handles the red packet fetch result: success stores the packet and calls isFriend with jump and
 * open, while a network failure shows a toast and dismisses the fragment.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import com.sysaza.base.core.room.RedPkg
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.view.dialogmanager.DialogManager
import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector

internal class RedPkgResultCollector(
    private val fragment: RedPkgFragment,
    private val jump: Boolean,
    private val open: Boolean,
    private val dia: DialogManager?,
) : FlowCollector<Result<RedPkg?>> {

    override suspend fun emit(value: Result<RedPkg?>) {

        if (value.isSuccess) {
            fragment.redPkg = value.getOrNull()
            fragment.isFriend(jump, open)
        }

        value.onNetFailure {
            fragment.toast(it.message)
            fragment.dismissSafe()
        }

        // The dialog, if any, is dismissed after either outcome.
        dia?.dismissDialog()
    }
}
