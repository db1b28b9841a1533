/*
 * Shows a paged list of hot topics fetched through DynamicTopicVm. Pull-to-refresh resets to page
 * 1, and the adapter's load-more module advances the page. initViews reads the launch type, wires
 * up the list and the observer, then requests the first page. Each request is just
 * getHotTopic(pageNum), and the single LiveData observer uses the current pageNum to decide
 * whether a result replaces or extends the list. Tapping a topic either returns it to the caller
 * (type 3) or opens its detail screen.
 */
package com.sysaza.mobile.ui.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutHottopicBinding
import com.sysaza.mobile.ui.dynamic.adapter.HotTopicAdapter
import com.sysaza.mobile.ui.dynamic.vm.DynamicTopicVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar

class DynamicHotTopicActivity :
    BaseActivity<LayoutHottopicBinding>(LayoutHottopicBinding::inflate) {
    private var type = 0
    private var mAdapter = HotTopicAdapter()
    /**
     * This is the page last requested. The observer reads it to choose between replacing and
     * appending, so it must be updated before loadData is called.
     */
    private var pageNum = 1
    private val mViewModel: DynamicTopicVm by viewModels()

    private fun initView() {
        binding.toolbar.setTitle(R.string.hot_topic)
        binding.toolbar.setOnLeftImgBtnClickListener { finish() }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val hotTopicInfo = adapter.getItem(position) as HotTopicInfo
            // With type 3 the screen acts as a picker: the chosen topic goes back in a
            // RESULT_HOT_TOPIC result intent instead of opening the detail screen.
            if (type == 3) {
                val intent = Intent()
                intent.putExtra("hotTopicInfo", hotTopicInfo)
                setResult(RESULT_HOT_TOPIC, intent)
                finish()
                return@setOnItemClickListener
            }
            DynamicHotTopicDetailActivity.start(this, hotTopicInfo)
        }
        mViewModel.hotTopicLiveData.observe(this) { result ->
            result.onSuccess {
                if (pageNum > 1) {
                    if (it.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter.addData(it)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (pageNum == 1) {
                    if (it.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        mAdapter.setList(it)
                        // Load-more is enabled only when the first page holds at least 20 items;
                        // for example, 12 items means no further page is requested.
                        mAdapter.loadMoreModule.isEnableLoadMore = it.size >= 20
                    }
                }
            }.onFailure {
                if (pageNum > 1) {
                    // This undoes the increment made in the load-more listener, so a retry asks
                    // for the same page again.
                    pageNum--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            binding.refreshLayout.finishRefresh()
            if (result.isSuccess) {

            }
            if (result.isFailure) {

            }
        }
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        initView()
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        // Paging comes from the adapter's load-more module, so the refresh layout's own load-more
        // is turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        mViewModel.getHotTopic(pageNum)
    }

    companion object {
        const val RESULT_HOT_TOPIC = 100001
        fun start(context: Context?, type: Int) {
            context?.run {
                val intent = Intent(context, DynamicHotTopicActivity::class.java)
                intent.putExtra("type", type)
                context.startActivity(intent)
            }
        }
    }
}
