/*
 * Shows a guild room's public chat record, paged 20 rows at a time. request() stores the page
 * number and asks the view model. A single observer then appends or replaces rows according to
 * that stored number. The guild and room ids come from the intent extras written by start().
 * Load-more always asks for the page after the last one requested.
 */
package com.sysaza.mobile.ui.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildMsgRecordBinding
import com.sysaza.mobile.ui.guild.adapter.GuildRecordAdapter
import com.sysaza.mobile.ui.guild.vm.GuildMsgRecordVm
import com.sysaza.mobile.utils.ext.addCenterEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.rv.DividerUtil

/**
 * 公会房间-公聊记录
 */
class GuildMsgRecordActivity : BaseActivity<FraGuildMsgRecordBinding>(FraGuildMsgRecordBinding::inflate) {

    private var mGroupId: Int = 0
    /**
     * Read from the ROOM_ID extra; 0 when absent.
     */
    private var mRoomId: Int = 0
    private val mViewModel: GuildMsgRecordVm by viewModels()
    private var mAdapter: GuildRecordAdapter? = null
    /**
     * Holds the last page requested, not the last page received (a failed later page lowers it
     * again); the observer uses it to decide between append and replace.
     */
    private var mPage = 1

    override fun initViews(savedInstanceState: Bundle?) {
        mRoomId = intent.getIntExtra(ROOM_ID,0)
        mGroupId = intent.getIntExtra("guildGroupId", 0)
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }

        //记录列表
        binding.recordList.addItemDecoration(DividerUtil.getDefaultDivider(this))
        mAdapter = GuildRecordAdapter()
        binding.recordList.adapter = mAdapter
        mAdapter?.addCenterEmptyView()
        // For example, after page 1 loads, scrolling to the end calls request(2).
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            request(mPage + 1)
        }

        //请求回调
        observerKt(mViewModel.recordData) { lifecycleResult ->
            lifecycleResult.justSuccess {
                mAdapter?.apply {
                    val list = it?.records
                    // mPage was set by request() before the call, so page 1 replaces the rows and
                    // any later page appends.
                    if (mPage > 1) {
                        if (!list.isNullOrEmpty()) {
                            addData(list)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            // An empty later page means there is no more data, so paging stops.
                            loadMoreModule.loadMoreEnd(true)
                        }
                    } else if (mPage == 1) {
                        //刷新
                        if (!list.isNullOrEmpty()) {
                            setList(list)
                            // A full page of 20 may have more behind it. For example, 20 rows
                            // keeps load-more on and 15 turns it off.
                            loadMoreModule.setEnableLoadMore(list.size >= 20)
                        } else {
                            // Clears the old rows so the centered empty view shows.
                            setList(null)
                            loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }.onNetFailure {
                // A failed later page keeps its rows, and the retry asks for it again.
                if (mPage > 1) {
                    // A failure on page 1 skips this branch and changes nothing on screen.
                    mPage -= 1
                    mAdapter?.loadMoreModule?.loadMoreFail()
                }
            }
        }
        request(mPage)
    }

    /**
     * 请求
     */
    private fun request(page: Int) {
        // Set before the call so the observer reads the result against this page.
        mPage = page
        // "rows" is fixed at 20, which matches the full-page test in the observer.
        mViewModel.request(
            hashMapOf(
                "unionId" to mGroupId.toString(),
                "roomId" to mRoomId.toString(),
                "page" to page.toString(),
                "rows" to "20"
            )
        )
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    companion object {
        private const val ROOM_ID = "roomId"
        /**
         * 启动
         * @param context
         * @param id 公会id
         * @param roomId
         */
        fun start(context: Context?, id: Int, roomId: Int) = context?.run {
            // These keys must match the ones read in initViews, or both ids fall back to 0.
            startActivity(Intent(this, GuildMsgRecordActivity::class.java).apply {
                putExtra("guildGroupId", id)
                putExtra(ROOM_ID, roomId)
            })
        }
    }
}
