/*
 * Shows a paged list of red packet records for the current room, grouped by day, in a three-column
 * grid. initViews reads the record type, sets up the grid and adapter, and requests page 1. Each
 * load-more scroll bumps mPage and calls requestRoomRecord, which fetches on IO and slots a
 * full-width date header before each record that starts a new day. Page 1 replaces the list and
 * later pages append to it. Tapping a record opens its detail screen.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkgRecord
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutFraRedPkgRecordBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RedPkgRecordFragment : BaseFragment<LayoutFraRedPkgRecordBinding>(LayoutFraRedPkgRecordBinding::inflate) {

    companion object {
        /**
         * Bundle key that newInstance writes and initViews reads back to get the record type.
         */
        private const val TYPE = "TYPE"

        fun newInstance(type: Int) = RedPkgRecordFragment().apply {
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            arguments = bundle
        }
    }

    /**
     * Record type taken from the arguments. It is sent to the service as mType + 1, and when it is
     * 0 the description line on record cells is hidden.
     */
    var mType = 0
    /**
     * Page number starting at 1. A load-more raises it before the request, and a failed load-more
     * lowers it again so the retry asks for the same page.
     */
    var mPage = 1

    /**
     * Holds two row kinds: itemType 0 is a record shown as one grid cell, and itemType 1 is a date
     * header built locally with only createTime set.
     */
    private val adapter = object :
        BaseMultiItemQuickAdapter<RedPkgRecord, BaseViewHolder>(), LoadMoreModule {

        init {
            addItemType(0, R.layout.layout_item_redpkg_empty)
            addItemType(1, R.layout.layout_item_redpkg_time)
        }

        override fun convert(holder: BaseViewHolder, item: RedPkgRecord) {
            if (item.itemType == 0) {
                // Concealed VIP users get a fixed secret icon and label in place of their avatar
                // and nickname.
                if (item.vipUser?.isConcealed == 1) {
                    holder.getView<ImageView>(R.id.iv_secret)
                        .setImageResource(R.drawable.ic_chat_secret)
                    holder.setText(R.id.tv_secret, getString(R.string.secret_user))
                } else {
                    holder.getView<ImageView>(R.id.iv_secret).loadUrl(item.userAvatar)
                    holder.setText(R.id.tv_secret, item.userNick)
                }
                // Only the first four characters of the title are formatted into the description.
                holder.setText(
                    R.id.tv_des,
                    getString(R.string.redpkg_des, item.title?.take(4))
                )
                holder.setVisible(R.id.tv_des, mType != 0)
            } else {
                // The header shows its day in the same yyyy-MM-dd pattern that
                // shouldAddDateSeparator groups by.
                holder.setText(
                    R.id.tv_time, TimeUtils.millis2String(
                        item.createTime,
                        "yyyy-MM-dd"
                    )
                )
            }
        }

    }

    override fun initViews(view: View?) {
        mType = arguments?.getInt(TYPE) ?: 0
        binding.recyclerView.layoutManager = GridLayoutManager(
            context, 3
        ).apply {
            // Headers take all 3 columns, so each day starts on its own row, while each record
            // takes a single column.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItem(position).itemType == 1) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        adapter.addEmptyView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            requestRoomRecord()
        }
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            if (item.itemType == 0) {
                // Only record rows open details, and taps on headers do nothing.
                RedPkgDetailActivity.start(context, item.id)
            }
        }
        requestRoomRecord()
    }

    // A date header is needed when the record falls on another day than the one before it
    private fun shouldAddDateSeparator(current: Long, previous: Long?): Boolean {
        // Compares days, not instants. For example, 23:50 and 00:10 the next day give different
        // strings, so a header is added. With no previous record the result is always true.
        return if (previous != null) {
            TimeUtils.millis2String(current, "yyyy-MM-dd") != TimeUtils.millis2String(previous, "yyyy-MM-dd")
        } else {
            true
        }
    }


    private fun requestRoomRecord() {
        lifecycleScope.launch {
            // A non-success code becomes a BusinessException carrying errmsg, or message when
            // errmsg is empty. The collector treats any Result holding an exception as a failed
            // page.
            flow<Result<List<RedPkgRecord>?>> {
                val roomUid = AvRoomDataManager.get()?.roomUid
                // Requests 20 records per page for the current room's uid.
                val result = peachService.redPacketRecord(roomUid, mType + 1, mPage, 20)
                if (result.code == ServiceResult.SUCCESS) {
                    val data = result.data
                    emit(Result.success(data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    if (it.isSuccess) {
                        val data = it.getOrNull()
                        val original = arrayListOf<RedPkgRecord>()
                        // Builds this page's rows with a header placed before every record whose
                        // day differs from the record before it.
                        data?.forEachIndexed { index, chatHeart ->
                            val previousTimestamp =
                                if (index == 0) {
                                    // The first record of a page is compared with the adapter
                                    // entry at itemCount - 2, so a page that continues the last
                                    // shown day gets no repeated header. When no entry is there,
                                    // the null result forces a header.
                                    adapter.getItemOrNull(adapter.itemCount - 2)?.createTime
                                } else {
                                    data.getOrNull(index - 1)?.createTime
                                }
                            val add = shouldAddDateSeparator(
                                chatHeart.createTime, previousTimestamp
                            )
                            if (add) {
                                original.add(RedPkgRecord(createTime = chatHeart.createTime, itemType = 1))
                            }
                            original.add(chatHeart)
                        }
                        // A non-empty later page is appended and load-more is marked complete,
                        // while an empty later page ends load-more.
                        if (mPage > 1) {
                            if (original.isNotEmpty()) {
                                adapter.addData(original)
                                adapter.loadMoreModule.loadMoreComplete()
                            } else {
                                adapter.loadMoreModule.loadMoreEnd(false)
                            }
                        } else if (mPage == 1) {
                            if (original.isNotEmpty()) {
                                adapter.setList(original)
                            } else {
                                // An empty first page clears the list so the empty view shows, and
                                // stops further loading.
                                adapter.setList(null)
                                adapter.loadMoreModule.loadMoreEnd(false)
                            }
                        }
                    }
                    if (it.exceptionOrNull() != null) {
                        // A failed later page undoes the increment and marks load-more failed,
                        // while a failed first page clears the list.
                        if (mPage > 1) {
                            mPage--
                            adapter.loadMoreModule.loadMoreFail()
                        } else {
                            adapter.setList(null)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
        }
    }

}
