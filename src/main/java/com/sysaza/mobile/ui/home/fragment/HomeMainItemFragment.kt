/*
 * Shows a paged list of hot rooms for one tab and opens the audio room for a tapped item. The
 * first page is requested on the first resume, later pages come from the adapter's load-more
 * callback, and a matching HomeMainItemEvent reloads page one. Each request goes through
 * HomeMainItemVm, and a single observer of itemData handles every result. That observer reads
 * mPage to decide whether to replace or append, so mPage must be set before each request.
 */
package com.sysaza.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.bean.HomeHotRoom
import com.sysaza.base.core.eventbus.HomeMainItemEvent
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraHomeMainItemBinding
import com.sysaza.mobile.ui.home.adpater.HomeItemAdapter
import com.sysaza.mobile.ui.home.vm.HomeMainItemVm
import com.sysaza.mobile.ui.room.AudioRoomActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMainItemFragment : BaseFragment<FraHomeMainItemBinding>(FraHomeMainItemBinding::inflate) {

    companion object {
        /**
         * The tab id is stored under "tabId", the same key initViews reads back.
         */
        fun newInstance(tabId: String?): HomeMainItemFragment {
            val fragment = HomeMainItemFragment()
            val args = Bundle()
            args.putString("tabId", tabId)
            fragment.arguments = args
            return fragment
        }
    }

    private var mTabId: String? = null
    private var first = true
    /**
     * Page counter shared by the request, the load-more listener, the refresh event and the result
     * observer.
     */
    private var mPage = 1
    private var mAdapter = HomeItemAdapter()
    private val mViewModel: HomeMainItemVm by viewModels()

    /**
     * Sends the current mPage with a fixed page size of 20.
     */
    private fun request() {
        mViewModel.requestHomeHot(
            hashMapOf(
                "tagId" to mTabId.toString(),
                "roomType" to "3",
                "pageNum" to mPage.toString(),
                "pageSize" to "20"
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeMainRefreshEvent(event: HomeMainItemEvent) {
        val refreshTabId = event.tagId.toString()
        // Only the fragment whose tab matches reloads, and resetting mPage to 1 makes the observer
        // replace the list.
        if (refreshTabId == mTabId) {
            mPage = 1
            request()
        }
    }

    override fun initViews(view: View?) {
        // A missing argument becomes "", so request() never sends the text "null" as the tag.
        mTabId = arguments?.getString("tabId") ?: ""
        val emptyView = layoutInflater.inflate(R.layout.item_no_data, binding.recyclerView, false)
        mAdapter.setEmptyView(emptyView)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as HomeHotRoom
            //跳转到房间
            AudioRoomActivity.start(context, item.uid.toLong(), "1", "")
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, and a failure lowers it again, so a retry
            // asks for the same page. For example, page 2 fails, mPage returns to 1, and the next
            // load-more asks for 2 again.
            mPage++
            request()
        }
        observerKt(mViewModel.itemData) {
            it.onSuccess {
                // The result carries no page number, so the current mPage decides between
                // appending and replacing.
                if (mPage > 1) {
                    if (it == null || it.isEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.addData(it)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPage == 1) {
                    if (it == null || it.isEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.setList(it)
                    }
                }
            }
            it.onFailure {
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    mPage--
                } else {
                    // A page-one failure clears the list so the empty view shows.
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // At the top or bottom edge the parent may intercept. In between, it is barred so
                // it does not take the gesture mid-scroll.
                if (!recyclerView.canScrollVertically(-1)) {
                    recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                } else if (!recyclerView.canScrollVertically(1)) {
                    recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    //禁止父View拦截
                    recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads, and returning to the fragment keeps the loaded list.
        if (first) {
            mPage = 1
            request()
            first = false
        }
    }
}
