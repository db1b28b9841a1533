/*
 * Closes the detail activity when the dialog is confirmed; cancelling defers to the interface's
 * default onCancel.
 */
package com.sysaza.mobile.ui.dynamic

import com.sysaza.mobile.ui.common.OKCancelDialog

class DynamicDetailFinishListener(private val activity: DynamicDetailActivity) :
    OKCancelDialog.OnConfirmClickListener {

    override fun onConfirm() {
        activity.run {
            this.finish()
        }
    }

    override fun onCancel() {
        super.onCancel()
    }
}
