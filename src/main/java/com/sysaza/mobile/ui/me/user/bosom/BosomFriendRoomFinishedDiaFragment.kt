/*
 * A centered confirmation dialog with one button; a tap runs the caller's onButtonClick callback,
 * if set, and then closes the dialog.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.view.Gravity
import android.view.View
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendRoomFinishedDialogBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class BosomFriendRoomFinishedDiaFragment :
    BaseDiaFragment<LayoutBosomFriendRoomFinishedDialogBinding>(
        LayoutBosomFriendRoomFinishedDialogBinding::inflate) {

    var onButtonClick: (() -> Unit)? = null

    override fun initViews(view: View?) {
        binding.tvConfirm.noMultiClick {
            // The callback runs before dismissSafe, so with no callback assigned the tap only
            // closes the dialog.
            onButtonClick?.invoke()
            dismissSafe()
        }
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation
}
