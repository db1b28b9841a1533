/*
 * Shows the localized kicked-out-of-room toast; it takes no arguments.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2

internal fun showKickMemberToast() {
    ToastUtil2.showRes(com.sysaza.mobile.R.string.kicked_out_room)
}
