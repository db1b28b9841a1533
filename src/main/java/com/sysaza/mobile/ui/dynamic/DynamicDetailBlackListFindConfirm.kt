/*
 * Behaves like DynamicDetailBlackListConfirm: confirming calls addBlackListOperate with the
 * inverse of value for uid, and cancelling does nothing.
 */
package com.sysaza.mobile.ui.dynamic

import com.sysaza.mobile.ui.common.OKCancelDialog

class DynamicDetailBlackListFindConfirm(private val activity: DynamicDetailActivity, private val value:Boolean, private val uid:Long) :
    OKCancelDialog.OnConfirmClickListener {

    override fun onConfirm() {
       activity.run {
           mViewModel.addBlackListOperate(!value,uid)
       }
    }

    override fun onCancel() {
    }
}
