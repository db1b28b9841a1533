/*
 * Shows a centered rules dialog whose only actions close it: the close icon and the confirm text
 * both call dismiss. create stores the room id and then shows the dialog.
 */
package com.sysaza.mobile.ui.room.act.timetravel

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelIntroductiontorulesBinding

/**
 * 时光机规则弹窗
 */
class TimeTravelRuleDialog :
    BaseDiaFragment<DialogRoomTimetravelIntroductiontorulesBinding>(DialogRoomTimetravelIntroductiontorulesBinding::inflate) {

    private var roomid: String? = null

    fun create(
        fragmentManager: FragmentManager,
        roomid: String?,
    ) {

        this.roomid = roomid
        show(fragmentManager)

    }

    override fun initViews(view: View?) {

        // 两个按钮都关闭弹窗
        listOf(
            binding.ivClose,
            binding.tvConfirm,
        ).forEach {
            it.setOnClickListener { dismiss() }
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
        // Opens with the fragment-open transition and joins the back stack, so Back removes it;
        // commitAllowingStateLoss avoids a throw when state was already saved.
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }
}
