/*
 * Loads the red packet by roomUid and redPkgId, storing it and continuing through isFriend, or
 * toasting the error and dismissing on network failure.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.view.dialogmanager.DialogManager

suspend fun RedPkgFragment.redPacketRequest(
    jump: Boolean,
    open: Boolean,
    dia: DialogManager?
) {
    baseCallApi {
        peachService.redPacket(
            roomUid.toString(),
            redPkgId
        )
    }.onSuccess {
        redPkg = it
        isFriend(jump, open)
    }.onNetFailure {
        toast(it.msg)
        dismiss()
    }
    // Reached after either branch; a null dia is skipped.
    dia?.dismissDialog()
}
