/*
 * Shows the time travel settlement gift list in a centered dialog. The list comes either from
 * settlement data the caller hands in or from a rank request made through TimeTravelVm. Callers
 * use one of the show overloads, which store the room id, data and flags before the fragment is
 * added. initViews later reads those fields, wires the adapter, item taps and the rule and history
 * icons, and then picks the data source. A tapped gift is passed to onItemClick.
 */
package com.sysaza.mobile.ui.room.game.timetravel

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
import com.sysaza.mobile.ui.room.game.timetravel.adapter.TimeTravelAllGiftsAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick

class TimeTravelAllGiftsDialog :
    BaseDiaFragment<DialogRoomTimetravelMachinePublicgiftlistBinding>(
        DialogRoomTimetravelMachinePublicgiftlistBinding::inflate
    ) {

    private var mIsIMPush = false
    private var mInfo: TimeTravelSettlementInfo? = null
    private val mVm by viewModels<TimeTravelVm>()
    private var isClick = false
    private var mRoomId: String? = null
    private var mAdapter: TimeTravelAllGiftsAdapter = TimeTravelAllGiftsAdapter()

    /**
     * Set by the caller and invoked with the tapped gift; while it is null, taps do nothing.
     */
    var onItemClick: ((GiftVOS)->Unit)? =null

    private fun onclick() {
        binding.ruleIv.noMultiClick {
            //赛则赛程规则
            TimeTravelMoreRuleDialog().create(parentFragmentManager)

        }
        binding.historyIv.noMultiClick {
            // The history dialog gets the same room id this dialog resolved in initViews.
            TimeTravelHistoryDialog().create(parentFragmentManager, mRoomId)
        }

    }

    override fun initViews(view: View?) {
        // The room id from the arguments wins, so a recreated dialog keeps it; the field set by
        // show is only the fallback when the arguments lack it.
        mRoomId = arguments?.getString("room_id") ?: mRoomId
        // item
        mAdapter.setOnItemClickListener { _, _, position ->
            onItemClick?.invoke(mAdapter.getItem(position) )

        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView(R.color.color_ff2a7ed1, R.string.travel_gifts_empty)

        onclick()

        // Each successful rank result replaces the whole list, and isClick becomes true only when
        // the result type is 1; for example, type 2 sets it false.
        observerKt(mVm.settleRankData) { it ->
            it.justSuccess {
                mAdapter.setList(it?.list)
                isClick = it?.type == 1
            }
        }

        // For IM pushes the settlement data was already given to show, so the list is filled from
        // it and the method returns before any request.
        if (mIsIMPush) {
            mAdapter.setList(mInfo?.list)
            return
        }

        // Only non-push dialogs request the rank, and the answer reaches the list through the
        // observer registered above.
        mVm.settleRank(mRoomId.toString())
    }

    fun show(
        fragmentManager: FragmentManager,
        roomId: String?,
        isIMPush: Boolean
    ) {
        // Short form that passes no settlement data and sets isClick false, for callers whose
        // dialog loads the rank itself.
        show(fragmentManager, roomId, null, isIMPush, false)
    }

    /**
     * These fields must be set before show(), because initViews reads them only once the view has
     * been created. The room id is kept in the arguments too, so a dialog the system recreates
     * still has it.
     */
    fun show(
        fragmentManager: FragmentManager,
        roomId: String?,
        data: TimeTravelSettlementInfo?,
        isIMPush: Boolean,
        isClick: Boolean
    ) {
        mIsIMPush = isIMPush
        mRoomId = roomId
        arguments = bundleOf("room_id" to roomId)
        mInfo = data
        this.isClick = isClick
        show(fragmentManager)
    }

    /**
     * Adds the dialog to the back stack so Back pops it, and commits allowing state loss so
     * showing after the host saved its state does not throw.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).addToBackStack(null)

        return transaction.commitAllowingStateLoss()
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.BottomDialogAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }
}
