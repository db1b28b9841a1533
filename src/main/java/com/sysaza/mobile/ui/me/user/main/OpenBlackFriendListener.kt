/*
 * Dialog listener whose confirm opens BlackFriendActivity from the user page; cancel does nothing.
 */
package com.sysaza.mobile.ui.me.user.main

import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.message.BlackFriendActivity

class OpenBlackFriendListener(private val activity: UserMainActivity) :
    OKCancelDialog.OnConfirmClickListener {
    override fun onConfirm() {
        BlackFriendActivity.start(activity)
    }

    override fun onCancel() {
    }

}
