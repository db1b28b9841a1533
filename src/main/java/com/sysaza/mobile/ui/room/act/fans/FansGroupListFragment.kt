/*
 * Shows a paged ranking of a room's fans group inside a dialog fragment, titled with a nick passed
 * in through the arguments. initViews reads the nick, wires the adapter, hooks load-more to bump
 * mPage and call request, then loads page 1. request asks for 20 entries per page for the current
 * room's uid and either replaces the list on page 1 or appends on later pages. A failed later page
 * is rolled back so the next load-more asks for it again.
 */
package com.sysaza.mobile.ui.room.act.fans

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.fans.FansGroupRank
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.utils.CountFormatter
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupListBinding
import com.sysaza.mobile.ui.me.user.dialog.UserInfoDialog
import com.sysaza.mobile.ui.me.user.dialog.userInfoDiaMore
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl

class FansGroupListFragment :
    BaseDiaFragment<LayoutFansGroupListBinding>(LayoutFansGroupListBinding::inflate) {


    /**
     * One-based page number shared by the load-more listener and request; it is raised before a
     * load-more request and lowered again if that request fails.
     */
    private var mPage = 1
    private var nick: String? = null

    companion object {
        /**
         * The nick is stored under the "nick" key, which initViews reads back; a null nick leaves
         * the title text empty.
         */
        fun newInstance(nick: String?): FansGroupListFragment {
            val args = Bundle()
            args.putString("nick", nick)
            val fragment = FansGroupListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


    private val mAdapter = object :
        BaseQuickAdapter<FansGroupRank, BaseViewHolder>(R.layout.item_fans_group_rank),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: FansGroupRank) {
            // Rows 0 to 2 show the medal background instead of the rank number, so row 3 is the
            // first to show text, "4".
            holder.setVisible(R.id.tv_rank_bg, holder.layoutPosition in 0..2)
            holder.setVisible(R.id.tv_count, holder.layoutPosition !in 0..2)
            holder.setText(R.id.tv_count, (holder.layoutPosition + 1).toString())

            // The else branch also runs for rows past 2, but the medal view is hidden there, so
            // only row 2 visibly uses ic_top_three.
            when (holder.layoutPosition) {
                0 -> holder.setBackgroundResource(R.id.tv_rank_bg, R.mipmap.ic_top_one)
                1 -> holder.setBackgroundResource(R.id.tv_rank_bg, R.mipmap.ic_top_two)
                else -> holder.setBackgroundResource(R.id.tv_rank_bg, R.mipmap.ic_top_three)
            }

            holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
            holder.setText(R.id.tv_name, item.nick)
            holder.getView<ImageView>(R.id.iv_level).loadOverrideSize(item.levelIcon, 21f)

            // The fans title is cut to its first 4 characters; a null title stays null.
            holder.setText(R.id.tv_fans_title, item.fansNick?.take(4))
            holder.setText(R.id.tv_fans_count, CountFormatter.format(item.currentNum))
        }
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun initViews(view: View?) {

        arguments?.apply {
            nick = getString("nick")
        }

        binding.tvNick.text = nick

        // The user dialog goes to parentFragmentManager rather than this fragment's own manager,
        // so it stays open after dismiss() closes the list.
        mAdapter.setOnItemClickListener { _, _, position ->
            UserInfoDialog.newInstance(mAdapter.getItem(position).uid).setOnHandleEventListener(object :
                UserInfoDialog.OnSimpleHandleEventListener() {

                override fun onMenuClicked(uid: Long, user: UserInfo?) {
                    this@FansGroupListFragment.userInfoDiaMore(uid)
                }
            }).show(parentFragmentManager)
            dismiss()
        }
        binding.rvList.adapter = mAdapter
        mAdapter.addEmptyView()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            request()
        }
        // First load runs with mPage still at 1.
        request()
    }


    fun request() {
        lifecycleScope.callApi(
            call = {
                peachService.fansGroupRank(
                    AvRoomDataManager.get().roomInfo.uid,
                    mPage, 20
                )
            }
        ) { result ->
            result.onSuccess { data ->
                if (mPage > 1) {
                    // An empty later page ends paging instead of appending.
                    if (data.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.addData(data)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPage == 1) {
                    // An empty first page clears the list so the empty view shows, and stops
                    // further load-more calls.
                    if (data.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.setList(data)
                    }
                }

            }.onFailure {
                if (mPage > 1) {
                    // Rolls the page back so a retry asks for the same page: page 3 failing
                    // returns mPage to 2, and the next load-more raises it to 3 again.
                    mPage--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    // A failed first page clears the list, leaving the empty view added in
                    // initViews.
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }


}
