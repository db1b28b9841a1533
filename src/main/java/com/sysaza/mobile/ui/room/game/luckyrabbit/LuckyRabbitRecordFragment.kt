/*
 * Shows the user's own records as a paged vertical list, fetching 20 rows at a time through
 * LuckyRabbitVm. request stores the page number in mPage before calling myRecord. The recordMeData
 * observer then reads mPage to choose between replacing the list (page 1) and appending to it
 * (later pages). A load-more scroll requests mPage + 1. The observer is registered before the
 * first request, which is made at the end of initViews.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraLuckyRabbitAllRecordBinding
import com.sysaza.mobile.ui.room.game.luckyrabbit.adapter.LuckyRabbitRecordAdapter
import com.sysaza.mobile.ui.room.game.luckyrabbit.vm.LuckyRabbitVm
import com.sysaza.mobile.utils.ext.addEmptyView

class LuckyRabbitRecordFragment : BaseFragment<FraLuckyRabbitAllRecordBinding>(FraLuckyRabbitAllRecordBinding::inflate) {

    private val mViewModel: LuckyRabbitVm by viewModels()


    companion object {

        // Creates the fragment with an empty arguments bundle.
        fun newInstance(): LuckyRabbitRecordFragment {
            val bundle = Bundle()
            val fragment = LuckyRabbitRecordFragment()
            fragment.arguments = bundle
            return fragment
        }

    }


    private var mAdapter: LuckyRabbitRecordAdapter? = null
    /**
     * Page number of the most recent request, starting at 1; the observer reads it to route each
     * result, so it must be set before myRecord is called.
     */
    private var mPage = 1



    private fun request(pageNum:Int){
        mPage = pageNum
        // The page size "20" must match the list.size >= 20 check in the observer; change both
        // together.
        mViewModel.myRecord(pageNum.toString(),"20")
    }


    override fun initViews(view: View?) {
        mAdapter = LuckyRabbitRecordAdapter()
        binding.recyclerView.run {
            val context = this.context
            // Vertical list that refuses horizontal scrolling.
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }
            adapter = mAdapter
        }
        mAdapter?.run {
            addEmptyView(R.color.color_832F20)
            loadMoreModule.run {
                setOnLoadMoreListener {
                    // Asks for the page after the last one requested. A failed page steps mPage
                    // back, so a retry asks for that page again.
                    request(mPage+1)
                }
            }
        }

        observerKt(mViewModel.recordMeData){
            it.run {
                onSuccess { list ->
                    mAdapter?.run {
                        when {
                            // Appended page: an empty result ends load-more; otherwise the rows
                            // are added and load-more waits for the next scroll.
                            mPage > 1 -> {
                                if (list.isNullOrEmpty()) {
                                    loadMoreModule.loadMoreEnd(true)
                                } else {
                                    addData(list)
                                    loadMoreModule.loadMoreComplete()
                                }
                            }
                            mPage == 1 -> {
                                if (list.isNullOrEmpty()) {
                                    // An empty first page clears the adapter and ends load-more.
                                    setList(null)
                                    loadMoreModule.loadMoreEnd(true)
                                } else {
                                    setList(list)
                                    // a page shorter than the page size means there is nothing more to load
                                    loadMoreModule.isEnableLoadMore = list.size >= 20
                                }
                            }
                        }
                    }
                }
                onNetFailure {
                    mAdapter?.run {
                        // A failed later page marks load-more as failed and undoes the increment.
                        // For example, if page 3 fails, mPage returns to 2, so the next load-more
                        // asks for page 3 again.
                        if (mPage > 1) {
                            loadMoreModule.loadMoreFail()
                            mPage -= 1
                        } else {
                            // A first-page failure shows the error message, empties the list and
                            // leaves mPage at 1.
                            toast(it.message)
                            setList(null)
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        }
        // Initial load of page 1, made after the observer is attached.
        request(mPage)
    }


}
