/*
 * Shows a paged list of records from peachService.globalTravelRecord, 20 per page, in a vertical
 * RecyclerView. initViews builds the adapter, points pull-to-refresh at page 1 and the adapter's
 * load-more at mPage + 1, then loads the current page. request stores the page in mPage and makes
 * the service call on the IO dispatcher inside a flow. Back on the collector, page 1 replaces the
 * list and later pages are appended, and load-more and the refresh spinner are updated to match.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelRecordBinding
import com.sysaza.mobile.ui.room.game.fv.adapter.FVRecordAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.view.rv.RecyclerViewRadiusDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FVRecordFragment : BaseFragment<FragmentGlobalTravelRecordBinding>(FragmentGlobalTravelRecordBinding::inflate) {

    var mPage = 1
    /**
     * Created in initViews, so it is null until then; every use goes through ?. for that reason.
     */
    var mAdapter: FVRecordAdapter? = null

    companion object {
        fun newInstance() = FVRecordFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun initViews(view: View?) {
        mAdapter = FVRecordAdapter()
        binding.recyclerView.apply {
            // The vertical list refuses horizontal scrolling.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = mAdapter

            val radiusDecoration = RecyclerViewRadiusDecoration(this)
            radiusDecoration.setCornerRadius(0, 0, DensityUtils.dp2px(15F), DensityUtils.dp2px(15F))
            addItemDecoration(radiusDecoration)
            mAdapter?.addEmptyView(R.color.color_832F20)
            mAdapter?.loadMoreModule?.setOnLoadMoreListener { request(mPage + 1) }
        }
        binding.refreshLayout.also {
            it.setOnRefreshListener { request(1) }
            // The refresh layout's own load-more is off, so paging comes only from the adapter's
            // load-more module.
            it.setEnableLoadMore(false)
        }
        request(mPage)
    }

    private fun request(page: Int) {
        // mPage is set before the request starts, so the next load-more asks for mPage + 1;
        // the result handler reads the page this request asked for.
        mPage = page
        lifecycleScope.launch {
            flow {
                // The page size of 20 must match the 20 in the first-page check below, which
                // decides whether more pages exist.
                val result = peachService.globalTravelRecord(page, 20)
                if (result.code != ServiceResult.SUCCESS) {
                    // Uses errmsg when it is non-empty and falls back to message otherwise.
                    val msg = if (result.errmsg.isNullOrEmpty()) result.message else result.errmsg!!
                    // A non-success code ends the flow with this exception, and nothing is
                    // emitted.
                    throw BusinessException(result.code, msg)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect { result ->
                // A later page's reply is dropped once another page has been asked for since.
                if (page > 1 && page != mPage) return@collect
                result.onSuccess { it ->
                    mAdapter?.apply {
                        if (page > 1) {
                            if (it.isNullOrEmpty()) {
                                // An empty later page marks the end of the list, so load-more
                                // stops asking.
                                loadMoreModule.loadMoreEnd(true)
                            } else {
                                addData(it)
                                loadMoreModule.loadMoreComplete()
                            }
                        } else if (page == 1) {
                            if (it.isNullOrEmpty()) {
                                // Clearing the list lets the empty view added in initViews show.
                                setList(null)
                                loadMoreModule.loadMoreEnd(true)
                            } else {
                                setList(it)
                                // A full page keeps load-more on. For example, 20 items enables
                                // it, while 13 items means there is nothing further and disables
                                // it.
                                loadMoreModule.isEnableLoadMore = it.size >= 20
                            }
                        }
                    }
                }.onNetFailure(true) {
                    mAdapter?.apply {
                        if (page > 1) {
                            // Retry asks for the failed page again.
                            mPage = page - 1
                            loadMoreModule.loadMoreFail()
                        } else {
                            // When the first page fails, the list is cleared and not left showing
                            // old rows.
                            setList(null)
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
                // Runs for both first and later pages, so a pull-to-refresh spinner stops whatever
                // result arrived.
                binding.refreshLayout.finishRefresh()
            }
        }
    }
}
