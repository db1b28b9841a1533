/*
 * Shows a centered introduction dialog for a room with three tap targets: close, a rule view and a
 * profile view. create saves the room id in a field and shows the dialog. The id is used only when
 * the rule view opens a TimeTravelRuleDialog for the same room. The dialog is added to the back
 * stack and committed with allowed state loss, like the other dialogs here.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelIntroductiondetailsBinding
import navigation.UserProfileNavigator

class TimeTravelRuleDetailDialog : BaseDiaFragment<DialogRoomTimetravelIntroductiondetailsBinding>(DialogRoomTimetravelIntroductiondetailsBinding::inflate) {

    private var roomId: String? = null

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }

    fun create(fragmentManager: FragmentManager, roomId: String?) {
        this.roomId = roomId
        show(fragmentManager)
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation


    override fun initViews(view: View?) {
        binding.closeView.setOnClickListener { dismissSafe() }
        // The rule dialog is shown through parentFragmentManager, so it opens on top while this
        // one stays open underneath. Each tap creates a new instance.
        binding.ruleView.setOnClickListener { TimeTravelRuleDialog().create(parentFragmentManager, roomId) }
        binding.profileView.setOnClickListener {
            // Only the context is passed here, with no user or room id.
            UserProfileNavigator.open(context)
        }
    }
}
