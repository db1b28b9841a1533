/*
 * Shows a list of records fetched 20 per page, with an empty-state drawable and load-more at the
 * bottom. initViews sets up the list and the refresh layout, then makes the first request.
 * request(page) calls the service; on success it stores the page in mPage, then either replaces
 * the list (page 1) or appends to it (later pages) and sets the load-more state. A failure clears
 * the list on page 1 and marks load-more as failed on later pages.
 */
package com.sysaza.mobile.ui.room.act.fv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelAllRecordBinding
import com.sysaza.mobile.ui.room.act.fv.adapter.FVAllRecordAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.view.rv.RecyclerViewRadiusDecoration

class FVAllRecordFragment :
    BaseFragment<FragmentGlobalTravelAllRecordBinding>(FragmentGlobalTravelAllRecordBinding::inflate) {

    /**
     * Page of the most recent successful response, set when that response arrives, so load-more
     * continues from the last page actually shown.
     */
    private var mPage = 1
    private var mAdapter: FVAllRecordAdapter? = null
    override fun initViews(v: View?) {
        mAdapter = FVAllRecordAdapter()
        binding.rvRecord.let {
            // The anonymous subclass turns off horizontal scrolling, so the list only scrolls
            // vertically.
            it.layoutManager = object : LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally() = false
            }
            val decoration = RecyclerViewRadiusDecoration(it)
            // The first two corners get no rounding and the last two get 15dp, converted to
            // pixels.
            decoration.setCornerRadius(0, 0, DensityUtils.dp2px(15f), DensityUtils.dp2px(15f))
            it.addItemDecoration(decoration)
            it.adapter = mAdapter
            // This empty view appears whenever the adapter has no data, for example after
            // setList(null).
            mAdapter?.addEmptyView(R.drawable.ic_global_travel_record_empty)
            mAdapter?.loadMoreModule?.setOnLoadMoreListener {
                // Asks for the page after the last loaded one, e.g. 3 when page 2 was the last
                // page loaded.
                request(mPage + 1)
            }
        }
        binding.refreshLayout.let {
            // The block given to A asks for page 1, which replaces the list instead of appending
            // to it.
            it.A {
                request(1)
            }
            it.x(false)
        }
        // On first creation mPage is 1, so this loads the first page.
        request(mPage)
    }

    private fun request(page: Int) {
        // Each response is handled as the page it was requested for, even if a newer request has
        // been made since.
        lifecycleScope.callApi({
            // The page size 20 must match the check in the page-1 branch below.
            peachService.globalTravelAllRecord(
                page,
                20
            )
        }) {
            it.onSuccess { list ->
                mPage = page
                mAdapter?.let { adapter ->
                    if (mPage > 1) {
                        if (!list.isNullOrEmpty()) {
                            adapter.addData(list)
                            adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            adapter.loadMoreModule.loadMoreEnd(true)
                        }
                    } else if (mPage == 1) {
                        if (!list.isNullOrEmpty()) {
                             adapter.setList(list)
                             // A first page shorter than 20, such as 12 items, turns load-more
                             // off. A full 20 leaves it on, and the next request gets an empty
                             // list and ends load-more.
                             adapter.loadMoreModule.isEnableLoadMore = list.size >= 20
                        } else {
                             adapter.setList(null)
                             adapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }
            // mPage is not changed on failure, so a retry asks for the same page again.
            it.onFailure { _ ->
                mAdapter?.let { adapter ->
                    if (page > 1) {
                        adapter.loadMoreModule.loadMoreFail()
                    } else {
                        adapter.setList(null)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
            // Runs after both success and failure.
            binding.refreshLayout.m()
        }
    }

    companion object {

        fun newInstance(): FVAllRecordFragment {
            val args = Bundle()
            val fragment = FVAllRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
