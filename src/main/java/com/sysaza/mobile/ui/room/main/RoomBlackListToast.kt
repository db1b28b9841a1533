/*
 * Shows a toast after a blacklist change, choosing the string resource by whether the user was
 * added.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2

internal fun showRoomBlackListToast(isAdd: Boolean) {
    ToastUtil2.showRes(
        if (isAdd) {
            com.sysaza.mobile.R.string.successfully_added_blacklist
        } else {
            com.sysaza.mobile.R.string.kicked_out_room
        }
    )
}
