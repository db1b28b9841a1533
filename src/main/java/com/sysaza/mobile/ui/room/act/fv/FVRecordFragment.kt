/*
 * Shows a paged list of records from peachService.globalTravelRecord, 20 per page. initViews sets
 * the RecyclerView up with an FVRecordAdapter and loads page 1. After that, pull-to-refresh asks
 * for page 1 again and the adapter's load-more callback asks for the page after mPage. Every load
 * goes through request, which replaces the list for page 1 or appends to it for later pages, then
 * sets the adapter's load-more state and stops the refresh indicator.
 */
package com.sysaza.mobile.ui.room.act.fv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelRecordBinding
import com.sysaza.mobile.ui.room.act.fv.adapter.FVRecordAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.view.rv.RecyclerViewRadiusDecoration

class FVRecordFragment :BaseFragment<FragmentGlobalTravelRecordBinding>(FragmentGlobalTravelRecordBinding::inflate) {

    companion object {
        fun newInstance() = FVRecordFragment().apply {
            arguments = Bundle()
        }
    }

    private var mAdapter: FVRecordAdapter? = null
    /**
     * The last page that loaded successfully. It starts at 1 and changes only in the success
     * handler, so after a failed load-more the next attempt asks for the same page.
     */
    private var mPage = 1

    override fun initViews(view: View?) {
        mAdapter = FVRecordAdapter()
        binding.recyclerView.run {
            layoutManager =  object : LinearLayoutManager(this.context, VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            addItemDecoration(RecyclerViewRadiusDecoration(this).apply {
                setCornerRadius(0, 0,
                    DensityUtils.dp2px(15f),
                    DensityUtils.dp2px(15f))
            })
            adapter=mAdapter
        }
        mAdapter?.addEmptyView(R.color.color_8A8A8A)
        // Paging runs through the adapter's load-more module. The refresh layout's own load-more
        // is switched off below.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            request(mPage + 1)
        }

        binding.refreshLayout.run {
            setOnRefreshListener {
                request(1)
            }
            setEnableLoadMore(false)
        }
        request(mPage)
    }

    private fun request(pageNum:Int){
        // mPage is set once the page has loaded, and the result handlers below branch on the
        // page this request asked for. A refresh resets it to 1.
        callApi(lifecycleScope,{peachService.globalTravelRecord(pageNum,20)}){ result ->
            result.onSuccess {
                mPage = pageNum
                mAdapter?.run {
                    // Later pages are appended. An empty later page, such as page 3 returning
                    // nothing, calls loadMoreEnd(true) to mark the end of the list.
                    if(pageNum > 1){
                        if(!it.isNullOrEmpty()){
                            addData(it)
                            loadMoreModule.loadMoreComplete()
                        }else{
                            loadMoreModule.loadMoreEnd(true)
                        }
                    }else if(pageNum == 1){
                        if(it.isNullOrEmpty()){
                            setList(null)
                            loadMoreModule.loadMoreEnd(true)
                        }else{
                            setList(it)
                            // Load-more is enabled only when the first page is full. For example,
                            // 20 items turn it on so scrolling asks for page 2, while 12 items
                            // leave it off.
                            loadMoreModule.isEnableLoadMore= it.size>=20
                        }
                    }
                }
            }.onNetFailure {
                toast(it.msg)
                mAdapter?.run {
                    // If a later page fails, the rows already loaded stay and load-more is marked
                    // as failed. If the first page fails, the list is cleared.
                    if(pageNum > 1){
                        loadMoreModule.loadMoreFail()
                    }else{
                        setList(null)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }.onFailure {

            }
            // This runs after whichever result handler fired, so the refresh indicator stops on
            // success and on failure.
            binding.refreshLayout.finishRefresh()
        }
    }
}
