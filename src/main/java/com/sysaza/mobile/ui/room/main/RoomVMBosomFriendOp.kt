/*
 * Shows a friend-status toast, and calls onSuccess only when type is true.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R

fun bosomFriendOp(type: Boolean, onSuccess: (() -> Unit)?) {
    ToastUtil2.show(if (type) R.string.my_friend_had_add else R.string.add_friend_success)
    if (type) onSuccess?.invoke()
}
