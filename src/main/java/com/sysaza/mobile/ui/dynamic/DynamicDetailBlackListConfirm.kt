/*
 * On confirm, asks the detail screen's view model to change the blacklist state of uid, passing
 * the inverse of value; cancel does nothing.
 */
package com.sysaza.mobile.ui.dynamic

import com.sysaza.mobile.ui.common.OKCancelDialog

class DynamicDetailBlackListConfirm(private val activity: DynamicDetailActivity, private val value: Boolean, private val uid: Long) : OKCancelDialog.OnConfirmClickListener {
    override fun onConfirm() {
        activity.mViewModel.addBlackListOperate(!value, uid)
    }

    override fun onCancel() {}
}
