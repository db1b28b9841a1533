/*
 * Reports the result of an up-mic request to the user with toasts.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.im.listener.CallBack
import com.sysaza.base.utils.ToastUtil2

class UpMicCallBack(private val isInviteUpMic: Boolean) : CallBack<String>() {
    override fun onSuccess(data: String) {
        // A success toast appears only for invitations, while any failure shows the error text.
        if (isInviteUpMic) {
            ToastUtil2.showRes(
                com.sysaza.mobile.R.string.room_invite_success_tip
            )
        }
    }

    override fun onFail(code: Int, error: String) {
        ToastUtil2.showText(error)
    }

}
