/*
 * Shows the wish ranking as a paged list, loaded 20 entries at a time through WishVm. Every load
 * goes through request, which stores the page in mPage first. The single observer of
 * wishRankingData then reads mPage to decide whether to replace the list (page 1) or append to it
 * (later pages). Room event 130 restarts loading at page 1, and that subscription lasts until
 * onDestroyView.
 */
package com.sysaza.mobile.ui.room.act.wish

import android.view.View
import androidx.fragment.app.viewModels
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraWishRankingBinding
import com.sysaza.mobile.ui.room.act.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import io.reactivex.rxjava3.disposables.Disposable
import profile.ContextHelper

class WishRankingFragment : BaseFragment<FraWishRankingBinding>(FraWishRankingBinding::inflate) {

    private var roomSubscribe: Disposable? = null
    private val mViewModel by viewModels<WishVm>()
    /**
     * Holds the page whose response is expected next. request sets it, and a failed later page
     * rolls it back by one.
     */
    private var mPage = 1
    private val mAdapter = WishRankingAdapter()

    override fun initViews(v: View?) {

        // Room event 130 asks for the wish ranking to be reloaded from the first page
        roomSubscribe = IMNetEaseManager.get().chatRoomEventObservable
            .w {
                if (it != null && it.event == 130) {
                    mPage = 1
                    request(mPage)
                }
            }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addCustomEmptyView(R.layout.place_holder_no_any_view)
        mAdapter.loadMoreModule.setOnLoadMoreListener { request(mPage + 1) }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ContextHelper.openProfile(mAdapter.context, mAdapter.getItem(position).uid)
        }
        binding.refreshLayout.A {
            mPage = 1
            request(1)
        }
        binding.refreshLayout.x(false)
        mViewModel.wishRankingData.observe(this) {

            it.onSuccess { list ->
                if (mPage > 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter.addData(list)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPage == 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter.setList(list)
                        // A first page shorter than the page size of 20 leaves nothing further to
                        // fetch. For example, 13 items turns load-more off, while 20 keeps it on.
                        mAdapter.loadMoreModule.isEnableLoadMore = list.size >= 20
                    }
                }

            }.onNetFailure {
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    // Rolling back makes the next load-more ask for the failed page again. For
                    // example, if page 3 fails, mPage returns to 2 and the retry requests 3.
                    mPage--
                } else {
                    toast(it.msg)
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            binding.refreshLayout.m()
        }
        IMNetEaseManager.get()
        request(mPage)
    }


    override fun onDestroyView() {
        // Disposing stops room events from calling request after the view and its binding are
        // gone.
        roomSubscribe?.dispose()
        super.onDestroyView()
    }

    private fun request(pageNum: Int) {
        mPage = pageNum
        mViewModel.wishRanking(pageNum, 20)
    }
}
