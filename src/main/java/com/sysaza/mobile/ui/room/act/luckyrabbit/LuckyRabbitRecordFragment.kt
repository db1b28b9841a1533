/*
 * Shows the user's own records in pages of 20, asking the view model for each page and filling the
 * adapter through its load-more module. mPage holds the page last requested. request sets it
 * before each call, and the observer reads it to decide whether a result replaces the list (page
 * 1) or is appended (later pages). When a later page fails, mPage steps back one, so the next
 * load-more asks for that page again.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraLuckyRabbitAllRecordBinding
import com.sysaza.mobile.ui.room.act.luckyrabbit.adapter.LuckyRabbitRecordAdapter
import com.sysaza.mobile.ui.room.act.luckyrabbit.vm.LuckyRabbitVm
import com.sysaza.mobile.utils.ext.addEmptyView

class LuckyRabbitRecordFragment :
    BaseFragment<FraLuckyRabbitAllRecordBinding>(FraLuckyRabbitAllRecordBinding::inflate) {
    companion object {
        fun newInstance(): LuckyRabbitRecordFragment {
            val fragment = LuckyRabbitRecordFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Starts at 1. The observer relies on this value, not on the result, to know which page a
     * result belongs to.
     */
    private var mPage: Int = 1
    private val mViewModel: LuckyRabbitVm by viewModels()
    private var mAdapter: LuckyRabbitRecordAdapter? = null

    /**
     * mPage must be set before calling myRecord, since the observer reads it when the result
     * arrives. The page size "20" is the same number the size check in the observer uses.
     */
    private fun request(page: Int) {
        mPage = page
        mViewModel.myRecord("$mPage", "20")
    }

    override fun initViews(view: View?) {
        mAdapter = LuckyRabbitRecordAdapter()
        binding.b.apply {
            layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }
            adapter = mAdapter
        }
        mAdapter?.apply {
            addEmptyView(R.color.color_8A8A8A)
            // Each load-more asks for the page after the last one requested; for example, after
            // page 2 has loaded, this requests page 3.
            loadMoreModule.setOnLoadMoreListener {
                request(mPage + 1)
            }
        }

        mViewModel.recordMeData.observe(this) { result ->
            result.onSuccess { list ->
                mAdapter?.let { ad ->
                    if (mPage > 1) {
                        // An empty later page means there is nothing more to fetch, so load-more
                        // is ended rather than completed.
                        if (!list.isNullOrEmpty()) {
                            ad.addData(list)
                            ad.loadMoreModule.loadMoreComplete()
                        } else {
                            ad.loadMoreModule.loadMoreEnd(true)
                        }
                    } else if (mPage == 1) {
                        if (!list.isNullOrEmpty()) {
                            ad.setList(list)
                            // Load-more stays on only if the first page came back full; for
                            // example, 12 items turns it off, while 20 leaves it on.
                            ad.loadMoreModule.setEnableLoadMore(list.size >= 20)
                        } else {
                            ad.setList(null)
                            ad.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }
            result.onNetFailure { exce ->
                mAdapter?.let { ad ->
                    if (mPage > 1) {
                        ad.loadMoreModule.loadMoreFail()
                        // For example, a failed request for page 3 leaves mPage at 2, so the next
                        // load-more requests page 3 again.
                        mPage -= 1
                    } else {
                        // A failed first page shows the error message and leaves the list empty.
                        toast(exce.msg)
                        ad.setList(null)
                        ad.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        // Loads the first page, since mPage starts at 1.
        request(mPage)
    }
}
