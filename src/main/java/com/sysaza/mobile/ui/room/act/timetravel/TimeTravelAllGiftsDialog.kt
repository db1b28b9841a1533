/*
 * Shows a dialog that lists time-travel settlement gift contributors. The list comes either from a
 * TimeTravelSettlementInfo passed to show when isIMPush is true, or from TimeTravelVm.settleRank
 * for the room, whose settleRankData result fills the same adapter. The show overloads set plain
 * fields that initViews reads, so they must run before the view is created; the room id is also
 * kept in the arguments. Item taps pass the uid to onItemClick, and the rule and history icons
 * open further dialogs.
 */
package com.sysaza.mobile.ui.room.act.timetravel

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.base.core.im.custom.bean.TimeTravelSettlementInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelMachinePublicgiftlistBinding
import com.sysaza.mobile.ui.room.act.timetravel.adapter.TimeTravelAllGiftsAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick

class TimeTravelAllGiftsDialog :
    BaseDiaFragment<DialogRoomTimetravelMachinePublicgiftlistBinding>(
        DialogRoomTimetravelMachinePublicgiftlistBinding::inflate
    ) {

    private val mVm: TimeTravelVm by viewModels()
    private var mIsIMPush: Boolean = false
    private var mRoomId: String? = null
    private var mInfo: TimeTravelSettlementInfo? = null
    /**
     * Set by show and again by each successful rank result, where type 1 makes it true and any
     * other type false.
     */
    private var isClick: Boolean = false
    private var mAdapter = TimeTravelAllGiftsAdapter()

    override fun initViews(view: View?) {
        // A room id in the arguments wins; otherwise the value show stored in the field is kept.
        mRoomId = arguments?.getString("room_id") ?: mRoomId
        // The cast assumes every adapter item is a GiftVOS; when onItemClick is null the tap is
        // ignored.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            onItemClick?.onClick((adapter.getItem(position) as GiftVOS).uid)
        }
        binding.rvGifts.adapter = mAdapter
        mAdapter.addEmptyView(R.color.color_c1d5f1, R.string.travel_contribute_empty)
        onclick()
        // Only successful results reach the adapter, and each one replaces the whole list.
        mVm.settleRankData.observe(this) { it.justSuccess { data ->
            mAdapter.setList(data?.list)
            isClick = data?.type == 1
        }
        }
        if (mIsIMPush) {
            mAdapter.setList(mInfo?.list)
        } else {
            // The request's result arrives through the observer registered above.
            mVm.settleRank(mRoomId.toString())
        }
    }

    private fun onclick() {
        binding.ivRule.noMultiClick {
            TimeTravelMoreRuleDialog().create(parentFragmentManager)
        }
        binding.ivHistory.noMultiClick {
            TimeTravelHistoryDialog().create(parentFragmentManager, mRoomId)
        }
    }

    fun show(
        fragmentManager: FragmentManager,
        roomId: String?,
        isIMPush: Boolean
    ) {
        // Delegates with no settlement data and isClick false.
        show(fragmentManager, roomId, null, isIMPush, false)
    }

    fun show(
        fragmentManager: FragmentManager,
        roomId: String?,
        data: TimeTravelSettlementInfo?,
        isIMPush: Boolean,
        isClick: Boolean
    ) {
        // These fields are plain members, so they must be set before show. initViews reads them
        // once the view is created. The room id is kept in the arguments too, so a dialog the
        // system recreates still has it.
        mIsIMPush = isIMPush
        mRoomId = roomId
        arguments = bundleOf("room_id" to roomId)
        mInfo = data
        this.isClick = isClick
        show(fragmentManager)
    }

    /**
     * Adds the dialog with an open transition and puts it on the back stack, so Back pops it;
     * commitAllowingStateLoss lets the commit go through even after the host has saved its state.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }

    fun interface OnItemClick {
        fun onClick(uid: Long)
    }

    /**
     * Assigned by the caller; stays null unless set.
     */
    var onItemClick:OnItemClick?=null

    /**
     * Centres the dialog window and applies the DialogWindowAnimation style.
     */
    override fun getWindowGravity(): Int = Gravity.CENTER
    override fun getWindowAnimationStyle(): Int = R.style.DialogWindowAnimation
}
