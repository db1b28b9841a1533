/*
 * Shows the time-travel rules as a dialog centred on screen with the bottom-sheet window
 * animation. create records the room id and then calls show. initViews wires the two dismiss
 * targets. The show override decides how the dialog's fragment transaction is committed.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelIntroductiontorulesBinding

class TimeTravelRuleDialog : BaseDiaFragment<DialogRoomTimetravelIntroductiontorulesBinding>(DialogRoomTimetravelIntroductiontorulesBinding::inflate) {

    private var roomid: String? = null

    override fun getWindowAnimationStyle() = R.style.DialogBottomAnim

    override fun getWindowGravity() = Gravity.CENTER

    fun create(fragmentManager: FragmentManager, roomid: String?) {
        this.roomid = roomid
        show(fragmentManager)
    }

    override fun initViews(view: View?) {
        // Tapping either the close icon or the layout view dismisses the dialog.
        listOf(binding.ivClose, binding.layout).forEach {
            it.setOnClickListener {
                dismissSafe()
            }
        }
    }

    /**
     * addToBackStack lets the back key pop the dialog. commitAllowingStateLoss avoids an exception
     * when the host state is already saved, and returns the back-stack entry id.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }
}
