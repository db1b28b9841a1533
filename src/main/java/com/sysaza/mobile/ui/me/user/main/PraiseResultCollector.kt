/*
 * Collects the result of a like or unlike request on the user page. On success it shows the
 * matching toast, selects chatButton only when liking and passes the same state to closeCheckOn.
 * On a network failure it offers a dialog leading to BlackFriendActivity or toasts the error. The
 * activity's dialog is dismissed after either branch.
 */
package com.sysaza.mobile.ui.me.user.main

import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog

import kotlinx.coroutines.flow.FlowCollector

//设置或取消点赞->emitFansLikeResult
internal class PraiseResultCollector(private val isLike: Boolean, private val activity: UserMainActivity) :
    FlowCollector<Result<Any?>> {

    override suspend fun emit(value: Result<Any?>) {
        value.onSuccess {
            activity.toast(if (isLike) R.string.txt_have_praise else R.string.txt_cannel_praise)
            activity.binding.chatButton.isSelected = isLike
            activity.closeCheckOn(isLike)
        }.onNetFailure { showPraiseError(it, activity) }.also {
            activity.dialogManager.dismissDialog()
        }
    }

    private fun showPraiseError(error: BusinessException, activity: UserMainActivity) {
        // Only code 1457 leads to the dialog, and a new one is shown only when isShowing reports
        // none in the fragment manager; every other code toasts the message.
        if (error.code == 1457) {//根据错误码进行判断弹窗
            if (!OKCancelDialog.newInstance()
                    .isShowing(activity.supportFragmentManager)
            ) {
                OKCancelDialog.newInstance()
                    .setTitle(activity.getString(R.string.up_black_list_dialog_tip))
                    .setButtonText(activity.getString(R.string.go_to))
                    .setImgRes(0)
                    .setOnConfirmClickListener(
                        OpenBlackFriendListener(activity)
                    )
                    .show(activity.supportFragmentManager)
            }
        } else {
            activity.toast(error.message)
        }
    }
}
