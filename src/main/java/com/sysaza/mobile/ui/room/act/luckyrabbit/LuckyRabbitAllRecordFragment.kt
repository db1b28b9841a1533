/*
 * Shows a vertical list of lucky rabbit records, loaded from LuckyRabbitVm in pages of 20. The
 * view setup builds the adapter, registers the observer, then asks for page 1. Scrolling to the
 * end asks for the next page. request stores the page number in mPage, and the single observer
 * reads it to decide whether a result replaces the list or is appended. A failed later page steps
 * mPage back, so the next load-more retries the same page.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraLuckyRabbitAllRecordBinding
import com.sysaza.mobile.ui.room.act.luckyrabbit.adapter.LuckyRabbitAllRecordAdapter
import com.sysaza.mobile.ui.room.act.luckyrabbit.vm.LuckyRabbitVm
import com.sysaza.mobile.utils.ext.addEmptyView
import profile.openUserProfile

class LuckyRabbitAllRecordFragment :
    BaseFragment<FraLuckyRabbitAllRecordBinding>(FraLuckyRabbitAllRecordBinding::inflate) {

    // ViewModel
    private val mViewModel: LuckyRabbitVm by viewModels()

    // Adapter
    private var mAdapter: LuckyRabbitAllRecordAdapter? = null

    // 分页参数
    private var mPage = 1

    override fun initViews(view: View?) {
        initRecyclerView()
        observeData()
        request(mPage)
    }

    private fun initRecyclerView() {
        mAdapter = LuckyRabbitAllRecordAdapter()
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    // 这里始终返回false，表示不可水平滚动
                    return false
                }
            }
        binding.recyclerView.adapter = mAdapter
        mAdapter?.apply {
            addEmptyView(R.color.color_8A8A8A)
            // Tapping a row casts the item to LuckyRabbitRecord and opens the profile for its uid.
            setOnItemClickListener { adapter, _, position ->
                context.openUserProfile((adapter.getItem(position) as LuckyRabbitRecord).uid)
            }
            loadMoreModule.setOnLoadMoreListener {
                // mPage only changes inside request, so this always names the page after the last
                // one requested.
                request(mPage + 1)
            }
        }
    }

    private fun observeData() {
        mViewModel.luckyRecordData.observe(this) { result ->
            result.onSuccess { list ->
                mAdapter?.apply {
                    if (mPage > 1) {//加载更多
                        if (!list.isNullOrEmpty()) {
                            addData(list)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd(true)
                        }
                    } else if (mPage == 1) {//刷新数据
                        if (!list.isNullOrEmpty()) {
                            setList(list)
                            // Load-more is enabled only when the first page came back full. With
                            // 20 items another page may exist; with 19 it is turned off.
                            loadMoreModule.isEnableLoadMore = list.size >= 20
                        } else {
                            // An empty first page clears the list and ends paging.
                            setList(null)
                            loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }
            result.onNetFailure {
                mAdapter?.apply {
                    if (mPage > 1) {
                        loadMoreModule.loadMoreFail()
                        // If page 3 fails, mPage returns to 2, so the next load-more asks for page
                        // 3 again.
                        mPage--
                    } else {
                        // A failed first page shows the error message and empties the list.
                        toast(it.msg)
                        setList(null)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    private fun request(page: Int) {
        // mPage is set before the reply arrives, so the observer treats every result as belonging
        // to the latest requested page.
        this.mPage = page
        mViewModel.luckyRecord(page.toString(), "20")
    }

    companion object {
        fun newInstance(): LuckyRabbitAllRecordFragment {
            val args = Bundle()
            val fragment = LuckyRabbitAllRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
