/*
 * Shows a centered dialog listing the gifts handed to create, using the time travel gift adapter.
 * create stores the room id and the gift list in fields and then shows the dialog. initViews, run
 * later by the base dialog, binds the stored list to the adapter and makes the close view dismiss.
 * The show override adds the dialog to the back stack, so a back press pops it.
 */
package com.sysaza.mobile.ui.room.act.timetravel

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelMachineGiftlistBinding
import com.sysaza.mobile.ui.room.act.timetravel.adapter.TimeTravelGiftsAdapter

/**
 * @Description: 时空穿越奖励弹窗
 */
class TimeTravelGetGiftDialog : BaseDiaFragment<DialogRoomTimetravelMachineGiftlistBinding>(DialogRoomTimetravelMachineGiftlistBinding::inflate) {

    private var mGifts: List<GiftVOS>? = null
    private var mRoomId: String? = null
    private var timeMachineGiftListAdapter = TimeTravelGiftsAdapter()

    /**
     * 打开页面
     * @param fragmentManager
     * @param roomId
     * @param gifts
     */
    fun create(fragmentManager: FragmentManager, roomId: String, gifts: List<GiftVOS>) {
        mRoomId = roomId
        mGifts = gifts
        show(fragmentManager)
    }

    override fun initViews(contentView: View?) {
        binding.c.setOnClickListener {
            dismiss()
        }
        binding.d.adapter = timeMachineGiftListAdapter
        timeMachineGiftListAdapter.setList(mGifts)
    }

    /**
     * Adds this dialog to the transaction and puts it on the back stack. commitAllowingStateLoss
     * does not throw if the host's state is already saved. The returned back stack id comes from
     * that commit.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }

    override fun getWindowAnimationStyle() = R.style.DialogWindowAnimation
    override fun getWindowGravity() = Gravity.CENTER
}
