/*
 * Shows a paged, full-screen dialog list of task records for one friend uid. newInstance puts the
 * uid into the arguments, and initViews reads it back, wires both close buttons and load-more,
 * then calls request for page 1. request calls the service on the IO dispatcher and turns a
 * non-success code into a BusinessException. Its collector then replaces the list for page 1, or
 * appends for later pages. mPage is shared by the load-more listener and the failure handler,
 * which rolls it back so the same page can be retried.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bosom.BosomFriendRoomTaskRecord
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendTaskRecordBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 任务记录
 */
class BosomFriendTaskRecordDiaFragment : BaseDiaFragment<LayoutBosomFriendTaskRecordBinding>(
        LayoutBosomFriendTaskRecordBinding::inflate
) {
    /**
     * One-based page number, sent as the page argument on each request; it is raised before each
     * load-more call.
     */
    private var mPage = 1

    /**
     * Stays 0 when the arguments lack DB_BOSOM_FRIEND_UID.
     */
    private var cottageId = 0L// 好友uid

    private val mAdapter = object :
            BaseQuickAdapter<BosomFriendRoomTaskRecord, BaseViewHolder>(R.layout.item_bosom_friend_task_record),
            LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: BosomFriendRoomTaskRecord) {
            // createTime is read as epoch milliseconds.
            holder.getView<TextView>(R.id.tv_date).text = TimeUtils.millis2String(item.createTime, "yyyy-MM-dd HH:mm")
            holder.getView<TextView>(R.id.tv_describes).text = item.describes
            // Renders the icon followed by the value, e.g. wishValue 5 shows the icon then "+5".
            SpanUtils.with(holder.getView<TextView>(R.id.tv_value)).appendImage(R.drawable.ic_bosom_huoli_icon)
                    .append("+${item.wishValue}").create()
        }

    }

    override fun initViews(view: View?) {
        cottageId = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0L

        binding.contentLayout.noMultiClick {
            dismissSafe()
        }

        binding.leftIcon.noMultiClick {
            dismissSafe()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The page is raised before request, so the second scroll-to-end fetches page 2.
        mAdapter.loadMoreModule.run {
            setOnLoadMoreListener {
                mPage++
                request()
            }
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        request()
    }

    private fun request() {
        lifecycleScope.launch {
            flow {
                // Each page asks for 20 records.
                val result = peachService.cottageTaskRecord(cottageId, mPage, 20)
                // The exception message is errmsg when it is non-empty, otherwise message.
                if (result.code != ServiceResult.SUCCESS) throw BusinessException(result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                val result = it.getOrNull()
                if (it.isSuccess) {
                    // Later pages append. An empty or null page marks load-more as ended, so no
                    // further pages are requested.
                    if (mPage > 1) {
                        if (!result.isNullOrEmpty()) {
                            mAdapter.addData(result)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    } else if (mPage == 1) {
                        if (!result.isNullOrEmpty()) {
                            // Page 1 replaces the whole list rather than appending.
                            mAdapter.setList(result)
                        } else {
                            // An empty first page clears the list and ends load-more at once.
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
                // Failure handling: e.g. page 3 fails, mPage drops back to 2, and the next
                // load-more asks for page 3 again.
                it.onNetFailure(true) { msg ->
                    if (mPage > 1) {
                        mPage--
                        mAdapter.loadMoreModule.loadMoreFail()
                    } else {
                        // A failed first page clears the list and marks load-more complete.
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        window?.let {
            BarUtils.transparentStatusBar(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so it is already in place when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
        super.onCreate(savedInstanceState)
    }

    /**
     * 设置窗口大小
     */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        // Match-parent in both dimensions makes the dialog full screen.
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"

        /**
         * Stores the uid under DB_BOSOM_FRIEND_UID, the key that initViews reads.
         */
        fun newInstance(uid: Long)
                = BosomFriendTaskRecordDiaFragment().apply {
            val params = Bundle()
            params.putLong(DB_BOSOM_FRIEND_UID, uid)
            arguments = params
        }
    }

}
