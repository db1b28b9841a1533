/*
 * Shows a paged list of all records from peachService.globalTravelAllRecord, twenty per page.
 * Pull-to-refresh reloads page one, and the adapter's load-more module fetches the pages after it.
 * initViews builds the adapter and list, wires both triggers to request, and starts the first
 * load. request stores the page it wants in mPage and fetches on the IO dispatcher, then on the
 * main side fills or extends the adapter, sets the load-more state and stops the refresh spinner.
 * mPage is shared by both triggers: load-more reads it to pick the next page, and a failed page
 * moves it back.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelAllRecordBinding
import com.sysaza.mobile.ui.room.game.fv.adapter.FVAllRecordAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.view.rv.RecyclerViewRadiusDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FVAllRecordFragment : BaseFragment<FragmentGlobalTravelAllRecordBinding>(FragmentGlobalTravelAllRecordBinding::inflate) {

    private var mPage: Int = 1
    private var mAdapter: FVAllRecordAdapter? = null

    /**
     * Pages start at 1: page 1 replaces the whole list, and any higher page is appended to it.
     */
    private fun request(page: Int) {
        // mPage is set before launching to match the page this request fetches.
        mPage = page
        lifecycleScope.launch {
            flow {
                val result = peachService.globalTravelAllRecord(page, 20)
                // A non-success code is thrown as a BusinessException that carries the server's
                // errmsg, or the result's message when errmsg is empty, so the collector below
                // receives it as a failed Result rather than as data.
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw result.run {
                        BusinessException(code, if (TextUtils.isEmpty(errmsg)) message else errmsg)
                    }
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // A later page's reply is dropped once another page has been asked for since.
                if (page > 1 && page != mPage) return@collect
                val data = it.getOrNull()
                if (it.isSuccess) {
                    mAdapter?.run {
                        if (page > 1) {
                            if (!data.isNullOrEmpty()) {
                                addData(data)
                                loadMoreModule.loadMoreComplete()
                            } else {
                                loadMoreModule.loadMoreEnd(true)
                            }
                        } else if (page == 1) {
                            if (!data.isNullOrEmpty()) {
                                setList(data)
                                // Load-more stays on only after a full page: 20 items enable it,
                                // while 13 items mean the last page has already arrived.
                                loadMoreModule.isEnableLoadMore = data.size >= 20
                            } else {
                                // An empty first page clears any old rows so the empty view can
                                // show, and it marks the end of paging.
                                setList(null)
                                loadMoreModule.loadMoreEnd(true)
                            }
                        }
                    }
                }
                if (it.exceptionOrNull() != null) {
                    mAdapter?.run {
                        // With mPage at 3, a failure here leaves it at 2, so the next load-more
                        // asks for page 3 again.
                        if (page > 1) {
                            mPage = page - 1
                            loadMoreModule.loadMoreFail()
                        } else {
                            // A failed first load clears the list instead of keeping stale rows.
                            setList(null)
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
                // This runs for every reply that is not dropped above, success or failure, so the
                // pull-to-refresh indicator always stops.
                binding.refreshLayout.finishRefresh()
            }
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

    override fun initViews(rootView: View?) {
        mAdapter = FVAllRecordAdapter()
        binding.recyclerView.apply {
            // Horizontal scrolling is turned off, so the list moves only vertically.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            // The decoration gets zero for two of its four corner radii and 15dp for the other
            // two.
            addItemDecoration(RecyclerViewRadiusDecoration(this).apply {
                setCornerRadius(0, 0, DensityUtils.dp2px(15f), DensityUtils.dp2px(15f))
            })
            adapter = mAdapter
            mAdapter?.run {
                // empty-state resource
                addEmptyView(R.color.color_832F20)
                // Loads the page after the last one requested. A failed page sets mPage back, so a
                // retry asks for that page again.
                loadMoreModule.setOnLoadMoreListener { request(mPage + 1) }
            }
        }
        binding.refreshLayout.run {
            setOnRefreshListener { request(1) }
            // Paging is left to the adapter's load-more module, so the refresh layout handles only
            // pull-to-refresh.
            setEnableLoadMore(false)
        }
        // mPage still holds its initial 1 here, so the first load fills the list from page one.
        request(mPage)
    }
}
