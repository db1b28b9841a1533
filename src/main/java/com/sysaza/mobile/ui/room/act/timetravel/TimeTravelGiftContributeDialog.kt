/*
 * Shows a centered dialog with a room's gift contribution list, loaded through TimeTravelVm.
 * create saves the room id both in a field and in the arguments, then shows the dialog. initViews
 * reads the id back, wires the clicks and calls getData, which observes the view model's list and
 * then requests it for that room. Tapping a row passes that row's uid to onItemClick when one is
 * set. Two buttons open the rule and history dialogs for the same room.
 */
package com.sysaza.mobile.ui.room.act.timetravel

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
import com.sysaza.mobile.ui.room.act.timetravel.adapter.TimeTravelContributeAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick

/**
 * 时空穿越礼物贡献列表弹窗
 */
class TimeTravelGiftContributeDialog : BaseDiaFragment<DialogRoomTimetravelGetgiftlistBinding>(DialogRoomTimetravelGetgiftlistBinding::inflate) {

    private var mRoomId: String? = null
    private val mVm by viewModels<TimeTravelVm>()
    private var mAdapter = TimeTravelContributeAdapter()
    var onItemClick: OnItemClick? = null

    /**
     * 点击回调
     */
    interface OnItemClick {
        fun onClick(uid: Long)
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // The observer is registered before the request below, so the loaded list reaches the
        // adapter once it arrives.
        mVm.contributeListData.observe(this) {
            it.justSuccess { list ->
                mAdapter.setList(list)
            }
        }
        // With a null room id no request is made, so the list stays empty and the empty view
        // shows.
        mRoomId?.let {
            mVm.contributeList(it)
        }
    }

    /**
     * 打开页面
     * @param fragmentManager
     * @param roomId
     */
    fun create(fragmentManager: FragmentManager, roomId: String?) {
        mRoomId = roomId
        // Arguments are restored when the fragment is recreated, so the id outlives the field.
        arguments = bundleOf("room_id" to roomId)
        show(fragmentManager)
    }

    override fun initViews(contentView: View?) {
        // Takes the id from the arguments first and falls back to the field set in create.
        mRoomId = arguments?.getString("room_id") ?: mRoomId
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (onItemClick != null) {
                // The cast assumes every adapter item is a GiftVOS. Only its uid is passed to the
                // callback.
                onItemClick!!.onClick((adapter.getItem(position) as GiftVOS).uid)
            }
        }
        binding.i.adapter = mAdapter
        mAdapter.addEmptyView(R.color.color_c1d5f1, R.string.travel_contribute_empty)
        binding.h.setOnClickListener {
            dismiss()
        }
        binding.f.noMultiClick {
            // Opened through parentFragmentManager, so the new dialog sits beside this one rather
            // than inside it.
            TimeTravelRuleDetailDialog().create(parentFragmentManager, mRoomId)
        }
        binding.g.noMultiClick {
            TimeTravelHistoryDialog().create(parentFragmentManager, mRoomId)
        }

        getData()
    }

    override fun getWindowAnimationStyle() = R.style.DialogWindowAnimation
    override fun getWindowGravity() = Gravity.CENTER
}
