/*
 * Lists guild requests page by page and lets the user approve or cancel each one. initViews reads
 * the group and room ids from the intent and wires the adapter. It then registers the observers
 * and requests page 1; later pages come from the adapter's load-more callback. request and operate
 * only build parameter maps for GuildNoticeVm, and their results come back through the noticeData
 * and operateData observers. mPage is shared between request and the list observer to decide
 * whether rows are replaced or appended. mStatus and mPosition carry the target row of the last
 * operation to the operateData observer.
 */
package com.sysaza.mobile.ui.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sysaza.base.core.guild.GuildRecord
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildNoticeBinding
import com.sysaza.mobile.ui.guild.adapter.GuildNoticeAdapter
import com.sysaza.mobile.ui.guild.vm.GuildNoticeVm
import com.sysaza.mobile.utils.ext.bar
import java.util.HashMap

/**
 * 公会消息
 */
class GuildNoticeActivity : BaseActivity<FraGuildNoticeBinding>(FraGuildNoticeBinding::inflate) {

    companion object {
        private const val ROOM_ID = "roomId"

        /**
         * Returns null without starting anything when context is null, otherwise Unit after
         * launching; roomId defaults to 0, which request later sends as an empty roomId.
         */
        fun start(context: Context?, id: Int, roomId: Int = 0): Unit? {
            if (context == null) return null
            val starter = Intent(context, GuildNoticeActivity::class.java)
                .apply {
                    putExtra("guildGroupId", id)
                    putExtra(ROOM_ID, roomId)
                }
            context.startActivity(starter)
            return Unit
        }
    }

    private var mGroupId = 0 //公会id
    private var mRoomId = 0 //房间Id
    private var mTotal: Int = 0//总条数
    private var mPage = 1//页码

    private var mAdapter: GuildNoticeAdapter? = null
    private val mViewModel: GuildNoticeVm by viewModels()
    /**
     * Status and row index of the most recent operate call, read back by the operateData observer
     * to refresh that row; only the latest call's values are kept.
     */
    private var mStatus = -1
    private var mPosition = -1

    //请求
    private fun request(pageNum: Int) {
        // mPage is set here so the list observer knows which page the incoming result belongs to.
        mPage = pageNum
        val params = HashMap<String, String>()
        params["unionId"] = mGroupId.toString()
        params["roomId"] = if (mRoomId == 0) "" else mRoomId.toString()
        params["page"] = pageNum.toString()
        // Page size 20 matches the size >= 20 check in the observer that decides whether another
        // page may exist.
        params["rows"] = "20"
        mViewModel.request(params)
    }

    //审核操作
    private fun operate(status: Int, item: GuildRecord, position: Int) {
        mStatus = status
        mPosition = position
        val params = HashMap<String, String>()
        // Values come from the tapped record, not from the activity's own mGroupId and mRoomId.
        params["unionId"] = item.laborUnionId.toString()
        params["roomId"] = item.roomId.toString()
        params["status"] = status.toString()
        params["auditUid"] = item.uid.toString()
        mViewModel.operate(params)
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mRoomId = intent.getIntExtra(ROOM_ID, 0)
        mGroupId = intent.getIntExtra("guildGroupId", 0)
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        mAdapter = GuildNoticeAdapter()
        val emptyView =
            layoutInflater.inflate(R.layout.fra_empty_guild_notice, binding.noticeList, false)
        mAdapter?.setEmptyView(emptyView)
        binding.noticeList.adapter = mAdapter

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GuildRecord
            when (view.id) {
                // Agree sends status 5 for records whose type is 2 and 3 for any other type; the
                // cancel button always sends 2.
                R.id.tv_notice_agree -> operate(if (item.type == 2) 5 else 3, item, position)
                R.id.tv_cancel_requesting -> operate(2, item, position)
            }
        }
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            request(mPage + 1)
        }
        observer()
        request(mPage)
    }

    private fun observer() {
        mViewModel.noticeData.observerKt { result ->
            if (result.isSuccess) {
                val data = result.getOrNull()
                mTotal = data?.totalCount ?: 0
                binding.noticeText.text = getString(R.string.guild_apply_total, mTotal)
                val values = data?.records
                mAdapter?.run {
                    // Later pages append; an empty later page ends loading, e.g. mPage 3 with no
                    // records calls loadMoreEnd(true).
                    if (mPage > 1) {
                        if (values.isNullOrEmpty()) {
                            loadMoreModule.loadMoreEnd(true)
                        } else {
                            addData(values)
                            loadMoreModule.loadMoreComplete()
                        }
                    } else if (mPage == 1) {
                        if (values.isNullOrEmpty()) {
                            setList(null)
                            loadMoreModule.loadMoreEnd(true)
                        } else {
                            setList(values)
                            // A full first page of 20 keeps load-more on; 15 records turn it off
                            // because no further page is expected.
                            loadMoreModule.isEnableLoadMore = values.size >= 20
                        }
                    }
                }
            }
            result.onNetFailure {
                mAdapter?.run {
                    if (mPage > 1) {
                        // Rolling mPage back makes the next load-more retry the page that failed
                        // instead of skipping it.
                        mPage -= 1
                        loadMoreModule.loadMoreFail()
                    } else {
                        // A first-page failure clears the list, so the empty view set in initViews
                        // is shown.
                        toast(it.message)
                        setList(null)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }

        mViewModel.operateData.observerKt { result ->
            result.justSuccess {
                toast(R.string.common_succeed)
                // Each success lowers the shown total by one without reloading, and the row is
                // refreshed by a partial update with mStatus as payload.
                mTotal -= 1
                binding.noticeText.text = getString(R.string.guild_apply_total, mTotal)
                mAdapter?.notifyItemChanged(mPosition, mStatus)
            }
        }
    }
}
