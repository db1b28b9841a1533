/*
 * Shows a paged list of hot topics fetched 20 at a time from peachService.topics. Pull-to-refresh
 * resets pageNum to 1 and load-more advances it, and both then call loadData, whose callback
 * replaces or appends rows depending on the page. Tapping a topic either sends it back to
 * FindCoreClient clients and closes (when launched with type 3) or opens its detail screen.
 */
package com.sysaza.mobile.ui.dynamic.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.find.FindCoreClient
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutHottopicBinding
import com.sysaza.mobile.ui.dynamic.HotTopicDetailActivity
import com.sysaza.mobile.ui.dynamic.adapter.HotTopicAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar

/**
 *  热门话题
 */
class HotTopicActivity : BaseActivity<LayoutHottopicBinding>(LayoutHottopicBinding::inflate) {

 private var type = 0

 private var mAdapter: HotTopicAdapter = HotTopicAdapter()

 private var pageNum = 1

 override fun initImmersionBar() {
  binding.constraint.bar()
 }

 override fun initViews(savedInstanceState: Bundle?) {
  // A missing extra defaults to 0, which takes the open-detail branch on item click.
  type = intent.getIntExtra("type", 0)
  initView()
  binding.refreshLayout.A { // 刷新
   pageNum = 1
   loadData()
  }
  binding.refreshLayout.x(false)
  mAdapter.loadMoreModule.setOnLoadMoreListener {
   // This is incremented before the request, and loadData rolls it back on failure so that a retry
   // asks for the same page.
   pageNum++
   loadData()
  }

  loadData()
 }

 private fun initView() {
  binding.titleBar.setTitle(R.string.title_hot)
  binding.titleBar.setOnLeftImgBtnClickListener { finish() }

  binding.recyclerView.adapter = mAdapter
  mAdapter.addEmptyView()
  mAdapter.setOnItemClickListener { adapter, _, position ->
   val info = adapter.getItem(position) as HotTopicInfo
   // Type 3 means a caller is picking a topic, so the choice goes to FindCoreClient clients under
   // "onTopicInfo" instead of opening details.
   if (type == 3) {
    CoreManager.notifyClients(FindCoreClient::class.java, "onTopicInfo", info)
    finish()
   } else {
    HotTopicDetailActivity.start(this@HotTopicActivity, info)
   }
  }
 }

 private fun loadData() {
  lifecycleScope.callApi({
   peachService.topics(pageNum, 20)
  }) {
   if (it.isSuccess) {
    val list = it.getOrNull()
    if (pageNum > 1) {
     if (list.isNullOrEmpty()) {
      mAdapter.loadMoreModule.loadMoreEnd(true)
     } else {
      mAdapter.addData(list!!)
      mAdapter.loadMoreModule.loadMoreComplete()
     }
    } else if (pageNum == 1) {
     if (list.isNullOrEmpty()) {
      mAdapter.setList(null)
      mAdapter.loadMoreModule.loadMoreEnd(true)
     } else {
      mAdapter.setList(list)
      // A first page shorter than the page size, for example 12 of 20, means no more topics exist,
      // so load-more is turned off.
      mAdapter.loadMoreModule.isEnableLoadMore = list.size >= 20
     }
    }
   }
   if (it.isFailure) {
    if (pageNum > 1) {
     pageNum--
     mAdapter.loadMoreModule.loadMoreFail()
    } else {
     // A failed first page clears the list rather than leaving stale rows.
     mAdapter.setList(null)
     mAdapter.loadMoreModule.loadMoreComplete()
    }
   }
   binding.refreshLayout.m()
  }
 }

 companion object {
  fun start(context: Context?, type: Int) {
   val intent = Intent(context, HotTopicActivity::class.java)
   intent.putExtra("type", type)
   context?.startActivity(intent)
  }
 }
}
