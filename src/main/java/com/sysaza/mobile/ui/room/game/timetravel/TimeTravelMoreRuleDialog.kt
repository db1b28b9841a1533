/*
 * Shows a fixed rule screen as a centered dialog that opens with the bottom dialog animation. It
 * loads no data and keeps no state. show adds the dialog to the back stack and commits with
 * allowed state loss. A tap on either the first image or the content layout closes it.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelMachinePublicgiftlistRuleBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class TimeTravelMoreRuleDialog : BaseDiaFragment<DialogRoomTimetravelMachinePublicgiftlistRuleBinding>(DialogRoomTimetravelMachinePublicgiftlistRuleBinding::inflate) {

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }

    fun create(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation

    override fun initViews(view: View?) {
        // Both views get the same dismiss handler, so tapping the rule content itself closes the
        // dialog.
        listOf(
            binding.firstImage,
            binding.contentLayout
        ).forEach {
            it.noMultiClick { dismissSafe() }
        }
    }
}
