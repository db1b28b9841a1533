/*
 * Shows a centered dialog sized 250 by 230 dp, converted to pixels, whose close button dismisses
 * it. show() adds it to the caller's transaction with an open transition and a back-stack entry,
 * and commits even if state was already saved.
 */
package com.sysaza.mobile.ui.room.main.setting.recommend

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomHighqualityBinding
import com.sysaza.mobile.utils.ext.dp2px

class RoomHighQualityDialog : BaseDiaFragment<DialogRoomHighqualityBinding>(DialogRoomHighqualityBinding::inflate) {
    override fun getWindowAnimationStyle(): Int {
        return R.style.AnimBottomToCenter
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return dp2px(250) to dp2px(230)
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViews(view: View?) {
        binding.closeButton.setOnClickListener { dismissSafe() }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Because of the back-stack entry, pressing back pops this transaction and removes the
        // dialog.
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }
}
