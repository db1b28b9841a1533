/*
 * A centered dialog loads a friend list from the server, lets the user mark one row, and on
 * confirm opens BosomFriendTipDiaFragment for that friend. newInstance stores a uid and a first
 * flag in the arguments, and initViews reads them back before it wires up the clicks and starts
 * the load. The selection lives in checkIndex: the item click handler updates it, and the
 * adapter's convert reads it to enable only the chosen row's button. When the tip dialog runs its
 * block, this dialog dismisses itself.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.BosomFriendInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendInviteBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class BosomFriendChooseFriendDiaFragment : BaseDiaFragment<LayoutBosomFriendInviteBinding>(LayoutBosomFriendInviteBinding::inflate) {

    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        const val DB_BOSOM_FRIEND_FIRST = "DB_BOSOM_FRIEND_FIRST"

        fun newInstance(uid: Long, itemCount: Int): BosomFriendChooseFriendDiaFragment {
            val bundle = Bundle()
            bundle.putLong(DB_BOSOM_FRIEND_UID, uid)
            // first is true only when itemCount is 0 or 1, so itemCount 1 gives true and itemCount
            // 2 gives false.
            bundle.putBoolean(DB_BOSOM_FRIEND_FIRST, itemCount <= 1)
            val instance = BosomFriendChooseFriendDiaFragment()
            instance.arguments = bundle
            return instance
        }
    }

    private val mAdapter =
        object :
            BaseQuickAdapter<BosomFriendInfo.GreatFriendVOSBean, BaseViewHolder>(R.layout.bosom_friends_item_friend) {
            override fun convert(
                holder: BaseViewHolder,
                item: BosomFriendInfo.GreatFriendVOSBean
            ) {
                // Every rebind compares the row position with checkIndex, so at most one visible
                // row has its choose view enabled.
                holder.getView<TextView>(R.id.choose).isEnabled = checkIndex == holder.layoutPosition
                holder.setText(R.id.name, item.nick)
                holder.getView<ImageView>(R.id.avatar).loadUrl(item.avatar)
            }
        }
    /**
     * Starts at 0, so the first row counts as chosen before any tap, and confirm sends it.
     */
    var checkIndex = 0
    var first = false
    override fun getWindowAnimationStyle() = R.style.DialogCenterWindowAnimation
    override fun getWindowGravity() = Gravity.CENTER

    override fun initViews(view: View?) {
        // With no arguments the uid falls back to 0L and first becomes false.
        val uid = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0L
        first = arguments?.getBoolean(DB_BOSOM_FRIEND_FIRST) == true

        viewsNoRepeatClick(binding.ivClose) {
            clickAnim()
            dismissSafe()
        }
        viewsNoRepeatClick(binding.tvConfirm) {
            clickAnim()
            // This guard keeps getItem(checkIndex) below from reading an empty list.
            if (mAdapter.data.isEmpty()) {
                toast(getString(R.string.bosom_friend_add_tips_3))
                return@viewsNoRepeatClick
            }
            request(mAdapter.getItem(checkIndex))
        }
        // With no item animator, the notifyItemChanged calls redraw rows without RecyclerView's
        // default change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()

        mAdapter.setOnItemClickListener { _, _, position ->
            val lastIndex = checkIndex
            checkIndex = position
            // Both the old and the new row are rebound so that the old row's button turns off;
            // tapping the already chosen row rebinds that one row twice.
            mAdapter.notifyItemChanged(lastIndex)
            mAdapter.notifyItemChanged(position)
        }

        lifecycleScope.launch {
            flow {
                val params = hashMapOf<String, String>()
                params["pageNum"] = "1"
                params["pageSize"] = "500"
                params["gfUid"] = uid.toString()
                val data = peachService.greatFriendList(params)
                // A non-success code throws instead of emitting, using errmsg when it is non-empty
                // and message otherwise, so the list is only filled on success.
                if (data.code == ServiceResult.SUCCESS) emit(data.data)
                else throw BusinessException(
                    data.code,
                    if (!TextUtils.isEmpty(data.errmsg)) data.errmsg else data.message
                )
            }
                .flowOn(Dispatchers.IO)
                .onEachAndCatch { list ->
                    mAdapter.setList(list)
                }
                .launchIn(this)
        }
    }

    private fun request(item: BosomFriendInfo.GreatFriendVOSBean) {
        // isFree is the inverse of first: a list of one or no friends gives first true and isFree
        // 0, otherwise isFree is 1.
        val dia = BosomFriendTipDiaFragment.newInstance(0, uid = item.uid, isFree = if (!first) 1 else 0, costGold = -1L)
        // Closing this chooser from the tip dialog's callback ends both dialogs together.
        dia.block = {
            dismissSafe()
        }
        dia.show(childFragmentManager)
    }
}
