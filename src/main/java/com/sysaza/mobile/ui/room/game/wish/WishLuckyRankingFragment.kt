/*
 * Shows a paged ranking list loaded through WishVm, 20 entries per page. Pull-to-refresh and the
 * adapter's load-more both go through request, which stores the page in mPage before asking the
 * view model. The observer reads mPage to decide whether a result replaces the list (page 1) or
 * extends it. Tapping a row opens either the mysterious dialog or the user's profile.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import androidx.fragment.app.viewModels
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraWishRankingBinding
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.game.wish.adapter.WishLuckyRankAdapter
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import com.sysaza.base.net.coroutine.onNetFailure
import navigation.UserProfileNavigator

class WishLuckyRankingFragment : BaseFragment<FraWishRankingBinding>(FraWishRankingBinding::inflate) {
    private val mViewModel by viewModels<WishVm>()
    private var mPage = 1
    private val mAdapter = WishLuckyRankAdapter()

    override fun initViews(view: View?) {
        binding.rankingList.adapter = mAdapter
        mAdapter.addCustomEmptyView(R.layout.layout_empty_default)
        // Load-more asks for the page after the last one stored in mPage.
        mAdapter.loadMoreModule.setOnLoadMoreListener { request(mPage + 1) }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Concealed users open the mysterious dialog instead of their profile
            if (item.vipUser != null && item.vipUser!!.isConcealed == 1) {
                UserMysteriousDialog.newInstance(item.uid.toLong()).show(childFragmentManager)
            } else {
                UserProfileNavigator.router(mAdapter.context, item.uid.toLong())
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            mPage = 1
            request(1)
        }
        // Paging runs only through the adapter's load-more module, not through the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false)
        observerKt(mViewModel.wishLuckyRankingData) {
            it.onSuccess { list ->
                if (mPage > 1) {
                    if (!list.isNullOrEmpty()) {
                        mAdapter.addData(list)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else if (mPage == 1) {
                    if (!list.isNullOrEmpty()) {
                        mAdapter.setList(list)
                        // Only a full page of 20 suggests more rows exist; for example, 13 rows on
                        // page 1 turn load-more off.
                        mAdapter.loadMoreModule.isEnableLoadMore = list.size >= 20
                    } else {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                }
            }.onNetFailure {
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    // Steps mPage back, so a retry asks for the same page again: if page 3 fails,
                    // mPage returns to 2 and the retry requests 3.
                    mPage--
                } else {
                    toast(it.message)
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Runs on every emission, so the refresh spinner stops whatever the outcome.
            binding.refreshLayout.finishRefresh()
        }
        request(mPage)
    }

    private fun request(pageNum: Int) {
        // Set before the call because the observer branches on mPage when the result arrives.
        mPage = pageNum
        mViewModel.wishLuckyRanking(pageNum, 20)
    }
}
