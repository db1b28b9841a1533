/*
 * Shows a centered dialog whose close icon dismisses it, whose rules text opens
 * TimeTravelRuleDialog for the same room, and whose more text hands the context to
 * ContextHelper.open. Callers go through create, which stores the room id before showing; the id
 * is read only when the rules text is clicked.
 */
package com.sysaza.mobile.ui.room.act.timetravel

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelIntroductiondetailsBinding
import profile.ContextHelper

/**
 * 时光机介绍详情弹窗
 */
class TimeTravelRuleDetailDialog :
    BaseDiaFragment<DialogRoomTimetravelIntroductiondetailsBinding>(DialogRoomTimetravelIntroductiondetailsBinding::inflate) {

    private var roomId: String? = null

    fun create(
        fragmentManager: FragmentManager,
        roomId: String?,
    ) {

        this.roomId = roomId
        show(fragmentManager)

    }

    override fun initViews(view: View?) {

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 打开规则弹窗
        binding.tvRules.setOnClickListener {
            // Shown on parentFragmentManager, so the rules dialog opens beside this one, which
            // stays open underneath.
            TimeTravelRuleDialog().create(parentFragmentManager, roomId)
        }

        binding.tvMore.setOnClickListener {
            ContextHelper.open(context)
        }

    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.DialogWindowAnimation
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Added to the back stack so Back pops it; commitAllowingStateLoss commits even after
        // state is saved, so the dialog may not come back after a restore.
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }
}
