/*
 * Shows a centered dialog listing gift contributions for one room, loaded through TimeTravelVm.
 * Callers use create, which stores the room id and shows the dialog. initViews then reads the id
 * back, wires the list and the close, rule and history buttons, and calls getData. getData fills
 * the adapter from the view model's contribute list and then requests that list by room id.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTimetravelGetgiftlistBinding
import com.sysaza.mobile.ui.room.game.timetravel.adapter.TimeTravelContributeAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick

class TimeTravelGiftContributeDialog : BaseDiaFragment<DialogRoomTimetravelGetgiftlistBinding>(DialogRoomTimetravelGetgiftlistBinding::inflate) {
    private val mVm: TimeTravelVm by viewModels()
    private var mAdapter = TimeTravelContributeAdapter()
    private var mRoomId: String? = null
    var onItemClick: ((item: GiftVOS) -> Unit)? = null

    fun create(fragmentManager: FragmentManager, roomId: String?) {
        // Set before show so that initViews and getData read the room id; kept in the arguments
        // too, so a dialog the system recreates still has it.
        mRoomId = roomId
        arguments = bundleOf("room_id" to roomId)
        this.show(fragmentManager)
    }

    override fun initViews(view: View?) {
        // The id in the arguments wins; the field set by create is used only when the arguments or
        // their key are absent.
        mRoomId = arguments?.getString("room_id") ?: mRoomId
        // A tapped row's gift goes to onItemClick; with no callback set, the tap does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick?.invoke(mAdapter.getItem(position))
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView(drawableId = R.drawable.empty_wishes, textInt = R.string.action_no_info)

        binding.closeIv.setOnClickListener {
            dismissSafe()
        }
        // The rule and history dialogs open on the parent fragment manager with the same room id,
        // which may be null.
        binding.ruleIv.noMultiClick {
            TimeTravelRuleDetailDialog().create(parentFragmentManager, mRoomId)
        }
        binding.historyIv.noMultiClick {
            TimeTravelHistoryDialog().create(parentFragmentManager, mRoomId)
        }

        getData()
    }

    private fun getData() {
        // The observer is registered before the request below, so the response has a listener when
        // it arrives.
        observerKt(mVm.contributeListData) {
            justSuccess(it) { list ->
                mAdapter.setList(list)
            }
        }
        // With a null room id no request is made, so the list stays empty and shows the empty
        // view.
        mRoomId?.let {
            mVm.contributeList(it)
        }
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.dialogWindowAnim
    }
}
