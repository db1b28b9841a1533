/*
 * Shows a centered dialog listing the current user's cottage rooms, except the one whose id is
 * passed in, and hands the tapped room to the caller. newInstance stores that id in the arguments
 * bundle, and initViews reads it back and sets up the adapter. initViews then fetches the list on
 * the IO dispatcher and applies it filtered. A tap passes the room to block and closes the dialog.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendSwitchBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class BosomFriendSwitchDiaFragment :
    BaseDiaFragment<LayoutBosomFriendSwitchBinding>(LayoutBosomFriendSwitchBinding::inflate) {

    /**
     * Receives the chosen room; if it is null, a tap only closes the dialog.
     */
    var block: ((BosomRoom) -> Unit)? = null

    /**
     * Overwritten in initViews from arguments, which gives 0L when the id was never stored there.
     */
    var cottageId: Long = 0L

    private val mAdapter: BaseQuickAdapter<BosomRoom, BaseViewHolder> =
        object :
            BaseQuickAdapter<BosomRoom, BaseViewHolder>(R.layout.item_bosom_switch_room) {
            override fun convert(holder: BaseViewHolder, item: BosomRoom) {
                // Current user's side first, the partner's side second
                val inviterUid = item.inviterUser?.takeIf { it.uid == currentUid() } ?: item.inviteeUser
                val inviteeUid = if (item.inviterUser?.uid == currentUid()) item.inviteeUser else item.inviterUser

                // Example: the inviter is uid 5, the invitee uid 9 and the current user uid 9, so
                // avatar_out shows user 9 and avatar_in shows user 5.
                holder.getView<ImageView>(R.id.avatar_out).loadUrl(inviterUid?.avatar)
                holder.getView<ImageView>(R.id.avatar_in).loadUrl(inviteeUid?.avatar)

                holder.setText(R.id.name_tv, item.cottage?.name)
            }
        }

    override fun initViews(view: View?) {
        cottageId = arguments?.getLong(DB_BOSOM_COTTAGE_UID) ?: 0L

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        mAdapter.setOnItemClickListener { _, _, position ->
            block?.invoke(mAdapter.getItem(position))
            dismissSafe()
        }

        lifecycleScope.launch {
            flow<List<BosomRoom>?> {
                // A non-success code becomes a BusinessException carrying errmsg, or message when
                // errmsg is empty, so nothing is emitted.
                peachService.cottagesList(currentUid().toString()).apply {
                    if (code != ServiceResult.SUCCESS) {
                        throw BusinessException(
                            code,
                            if (!TextUtils.isEmpty(errmsg)) errmsg else message
                        )
                    }
                    emit(data)
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // Rooms whose cottage id equals cottageId are dropped, and rooms with a null
                    // cottage are kept. For example, ids 3, 7 and 9 with cottageId 7 leave 3 and
                    // 9.
                    mAdapter.setList(it?.filter { room -> room.cottage?.id != cottageId })
                }.collect()
        }
    }

    override fun getWindowGravity(): Int = Gravity.CENTER


    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation

    companion object {
        const val DB_BOSOM_COTTAGE_UID = "DB_BOSOM_COTTAGE_UID"
        /**
         * The id goes into the arguments bundle, which survives fragment recreation, so initViews
         * can read it back.
         */
        fun newInstance(cottageId: Long): BosomFriendSwitchDiaFragment {
            return BosomFriendSwitchDiaFragment().apply {
                arguments = Bundle().also {
                    it.putLong(DB_BOSOM_COTTAGE_UID, cottageId)
                }
            }
        }
    }

}
