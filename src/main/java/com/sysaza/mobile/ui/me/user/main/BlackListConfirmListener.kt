/*
 * Confirm handler for an OK/cancel dialog that flips the shown user's blacklist state through the
 * activity's view model, passing mUserId as a string; cancel does nothing.
 */
package com.sysaza.mobile.ui.me.user.main

import com.sysaza.mobile.ui.common.OKCancelDialog

//设置或取消黑名单
class BlackListConfirmListener(
    private val isInBlackList: Boolean,
    private val activity: UserMainActivity
) : OKCancelDialog.OnConfirmClickListener {

    override fun onConfirm() {
        if (isInBlackList) {
            activity.mViewModel.removeBlacklistByUid(activity.mUserId.toString())
        } else {
            activity.mViewModel.addBlackListByUid(activity.mUserId.toString())
        }
    }

    override fun onCancel() {}
}
