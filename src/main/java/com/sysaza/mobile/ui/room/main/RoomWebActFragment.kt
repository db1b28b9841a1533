/*
 * Shows a vertical list of activity entries, each row with the activity's name and a picture
 * loaded from alertWinPic. initViews sets up the list and wires row taps. It then starts a
 * lifecycle-bound coroutine that runs emitH5Act and, on a successful result, replaces the
 * adapter's list; a failed result leaves the list as it was. newInstance builds the fragment with
 * the room uid in its arguments bundle.
 */
package com.sysaza.mobile.ui.room.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutRoomWebActBinding
import com.sysaza.mobile.ui.room.game.web.RoomWebDiaFragment
import com.sysaza.mobile.ui.room.main.helper.RoomFrameHelper
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The room's second page (swiped to from the room): the activities running in rooms.
 */
class RoomWebActFragment : BaseFragment<LayoutRoomWebActBinding>(LayoutRoomWebActBinding::inflate) {

    /**
     * The adapter is created along with the fragment, so initViews only attaches it, and the later
     * setList call refills this same instance.
     */
    private val adapter = object : BaseQuickAdapter<ActionDialogInfo, BaseViewHolder>(R.layout.layout_room_web_act_item) {
        override fun convert(holder: BaseViewHolder, item: ActionDialogInfo) {
            holder.setText(R.id.tv_act_name, item.actName)
            holder.getView<ImageView>(R.id.iv_act).loadUrl(item.alertWinPic)
        }
    }

    override fun initViews(rootView: View?) {
        binding.rvAct.layoutManager = LinearLayoutManager(context)
        binding.rvAct.adapter = adapter
        // A row opens as the room's activity banner does: skipType 2 enters the room skipUrl, 3 shows the page skipUrl.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Any skipType other than 2 or 3 makes a tap do nothing.
            when (item.skipType) {
                2 -> RoomFrameHelper.start(context, item.skipUrl.toLong(), "1", "")
                // The web dialog belongs to this fragment, so it is shown through the child
                // fragment manager and goes away with the fragment.
                3 -> RoomWebDiaFragment.newInstance(item.skipUrl).show(childFragmentManager)
            }
        }
        // lifecycleScope cancels the request when the fragment is destroyed, so a late answer
        // never reaches the adapter.
        lifecycleScope.launch {
            // flowOn moves only the upstream emit to IO; collection and setList stay on the main
            // thread the coroutine was launched on.
            flow { emitH5Act() }.flowOn(Dispatchers.IO).catchNet().collect { result ->
                result.onSuccess { adapter.setList(it) }
            }
        }
    }

    companion object {
        /**
         * The uid is stored under the ROOM_UID key.
         */
        fun newInstance(roomUid: Long) = RoomWebActFragment().apply {
            arguments = Bundle().apply { putLong("ROOM_UID", roomUid) }
        }
    }
}
