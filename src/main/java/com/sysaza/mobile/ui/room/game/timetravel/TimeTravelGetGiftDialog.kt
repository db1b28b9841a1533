/*
 * Shows a centered dialog listing the gifts handed to create, with a close button. create stores
 * the room id and the gift list and then shows the fragment. initViews runs once the view exists
 * and puts the stored list into the adapter.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelMachineGiftlistBinding
import com.sysaza.mobile.ui.room.game.timetravel.adapter.TimeTravelGiftsAdapter

class TimeTravelGetGiftDialog :
    BaseDiaFragment<DialogRoomTimetravelMachineGiftlistBinding>(
        DialogRoomTimetravelMachineGiftlistBinding::inflate
    ) {


    private var mGifts: List<GiftVOS>? = null

    private var mRoomId: String? = null
    private var timeMachineGiftListAdapter: TimeTravelGiftsAdapter = TimeTravelGiftsAdapter()

    /**
     * The fields are set before show because initViews reads mGifts only after the view has been
     * created.
     */
    fun create(
        fragmentManager: FragmentManager,
        roomId: String,
        gifts: List<GiftVOS>
    ) {
        mRoomId = roomId
        mGifts = gifts
        show(fragmentManager)
    }

    override fun initViews(view: View?) {
        binding.closeIv.setOnClickListener { dismissSafe() }

        binding.recyclerView.adapter = timeMachineGiftListAdapter
        // The list is taken once from the field set in create.
        timeMachineGiftListAdapter.setList(mGifts)
    }

    /**
     * Adds the dialog to the back stack so Back pops it, and commits allowing state loss so a show
     * after the host saved its state does not throw.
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
