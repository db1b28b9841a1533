/*
 * Shows a three-column grid of one user's bosom-friend entries, reloaded from the server every
 * time the fragment resumes. newInstance puts the target uid into the arguments. initViews reads
 * it back, then sets up the grid, the adapter and the empty-view text. onResume calls callBosom,
 * which fetches on the IO dispatcher and passes the result to the adapter. Tapping a cell opens
 * UserMainActivity for that entry's own uid.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.BosomFriendInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendHomeBinding
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * 个人首页-闺蜜好友
 */
class BosomFriendHomeFragment :
    BaseFragment<LayoutBosomFriendHomeBinding>(LayoutBosomFriendHomeBinding::inflate) {

    private val bosomAdapter = object :
        BaseQuickAdapter<BosomFriendInfo.GreatFriendVOSBean, BaseViewHolder>(R.layout.item_bosom_home_view) {

        // Stays 0 until the adapter is attached to a RecyclerView, and convert leaves the item's
        // layout size alone while it is 0.
        private var width = 0
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Three columns across the screen width, minus 30dp on each side
            width = (ScreenUtils.getScreenWidth() - 30.dp2px() - 30.dp2px()) / 3
        }

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: BosomFriendInfo.GreatFriendVOSBean) {
            // Example: a 1080px screen at density 3 loses 90px on each side, giving (1080 - 180) /
            // 3 = 300px wide and 300 * 1.34 = 402px tall.
            if (width != 0) {
                val layoutParams = holder.getView<View>(R.id.bosomFriendItemContent).layoutParams
                layoutParams.width = width
                layoutParams.height = (width * 1.34).toInt()
                holder.getView<View>(R.id.bosomFriendItemContent).layoutParams = layoutParams
            }
            holder.getView<ImageView>(R.id.bosomItemBg).loadNormalUrl(item.backPicUrl)
            holder.getView<ImageView>(R.id.bosomItemAvatar).loadUrl(item.avatar)
            holder.getView<TextView>(R.id.bosomItemTitle).text =
                item.levelName + " " + item.gfTitle
            holder.getView<TextView>(R.id.bosomItemNickname).text = item.nick
            // The level_desc format string is filled with duration and then days.
            holder.getView<TextView>(R.id.bosomItemLevel).text =
                getString(R.string.level_desc, item.duration, item.days)
            holder.getView<View>(R.id.bosomItemLockFlag).visibility =
                if (item.isLock) View.VISIBLE else View.GONE
        }
    }

    var uid: Long = 0

    override fun initViews(contentView: View?) {
        // If the argument is missing, uid falls back to 0.
        uid = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0
        binding.bosomFriendRv.layoutManager = GridLayoutManager(context, 3)
        bosomAdapter.setOnItemClickListener { _, _, position ->
            val item = bosomAdapter.getItem(position)
            UserMainActivity.start(context, item.uid)
        }
        binding.bosomFriendRv.adapter = bosomAdapter
        // Viewing your own profile shows the no_bosom_friend text, and anyone else's shows the
        // generic no_list text.
        bosomAdapter.addEmptyView(
            textInt = if (uid == currentUid()) {
                R.string.no_bosom_friend
            } else R.string.no_list
        )
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initViews means the list is fetched again after returning
        // from a tapped user's page.
        callBosom()
    }

    private fun callBosom() {
        lifecycleScope.launch {
            flow {
                // Only the first page of up to 200 entries is requested, so anything beyond that
                // is never loaded.
                val requestParam = hashMapOf(
                    "pageNum" to "1",
                    "pageSize" to "200",
                    "gfUid" to uid.toString()
                )
                // Inside run, code, errmsg, message and data all belong to the service response.
                peachService.bosomFriendsList(requestParam).run {
                    if (code != ServiceResult.SUCCESS) {
                        // A non-success code becomes a BusinessException carrying errmsg, or
                        // message when errmsg is empty, so no data is emitted.
                        throw BusinessException(code, if (!TextUtils.isEmpty(errmsg)) errmsg else message)
                    }
                    emit(data)
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // The whole list is replaced with greatFriendVOS on each load, and null data
                    // passes null to setList.
                    bosomAdapter.setList(it?.greatFriendVOS)
                }.launchIn(this)
        }
    }

    companion object {
        /**
         * The same key is used by newInstance to write the uid and by initViews to read it.
         */
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        fun newInstance(uid: Long) = BosomFriendHomeFragment().apply {
            arguments = Bundle().apply {
                putLong(DB_BOSOM_FRIEND_UID, uid)
            }
        }
    }
}
