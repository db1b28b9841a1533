/*
 * Shows a paged list of gift records for the type passed in the fragment arguments. The records
 * are fetched through AssistVm and drawn by an inner BaseQuickAdapter. initViews reads the type,
 * wires the adapter and its load-more listener, requests page 1, then subscribes to
 * recordListData. The observer uses the shared pageNum to decide whether a result replaces the
 * list or is appended. It steps pageNum back when a later page fails.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraItemRoomTravelRecordBinding
import com.sysaza.mobile.ui.room.game.assistance.vm.AssistVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.loadUrl

class AssistRecordItemFragment : BaseFragment<FraItemRoomTravelRecordBinding>(FraItemRoomTravelRecordBinding::inflate) {

    private val mVm by viewModels<AssistVm>()
    /**
     * Current page, starting at 1. It is raised before each load-more request and lowered after a
     * failed later page, so the observer can tell which page a result belongs to.
     */
    private var pageNum = 1

    override fun initViews(view: View?) {
        mFraType = arguments?.getInt(FRA_TYPE) ?: 0
        adapter = RoomTravelRecordAdapter(R.layout.im_item_room_status, arrayListOf())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter?.addEmptyView(R.color.white)

        // Raises the page before requesting, so the observer appends the result; for example,
        // after page 1 has loaded, reaching the end of the list requests page 2.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            pageNum++
            mVm.record(mFraType,pageNum)
        }
        mVm.record(mFraType, pageNum)
        observer()
    }


    private fun observer() {
        observerKt(mVm.recordListData) {
            if (it.isSuccess) {
                val list = it.getOrNull()
                adapter?.run {
                    if (pageNum > 1) {
                        if (!list.isNullOrEmpty()) {
                            addData(list)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd(true)
                        }
                    } else if (pageNum == 1) {
                        if (!list.isNullOrEmpty()) {
                            setList(list)
                            // Load-more stays on only when page 1 came back full: 20 or more items
                            // keeps it enabled, while 19 or fewer means there is nothing further
                            // to fetch.
                            loadMoreModule.isEnableLoadMore = list.size >= 20
                        } else {
                            // An empty first page clears the list and ends load-more, so no later
                            // page is requested.
                            setList(null)
                            loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            }
            it.onNetFailure { e ->
                adapter?.run {
                    if (pageNum > 1) {
                        loadMoreModule.loadMoreFail()
                        // Steps the page back so the next load-more asks for the same page again;
                        // for example, a failed page 3 leaves pageNum at 2, and the next attempt
                        // raises it back to 3.
                        pageNum--
                    } else {
                        // Only a failed first page shows the error and clears the list; failures
                        // on later pages keep the rows already loaded.
                        toast(e.message)
                        setList(null)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    private var adapter: RoomTravelRecordAdapter? = null
    private var mFraType = 0

    private inner class RoomTravelRecordAdapter(layoutResId: Int, data: MutableList<GiftRecordInfo>) :
        BaseQuickAdapter<GiftRecordInfo, BaseViewHolder>(layoutResId, data), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: GiftRecordInfo) {

            holder.getView<TextView>(R.id.userName)
                .color(R.color.white)
            holder.getView<TextView>(R.id.content)
                .color(R.color.color_979797)

            // The title shows the gift name and count, such as "Rose x 3", and the second line
            // shows the creation time with seconds. The shared row layout's relive tip and icon
            // are hidden.
            holder.setText(R.id.userName, item.giftName + " x " + item.giftNum)
                .setText(R.id.content, DateTimeUtils.formatDateTimeWithSeconds(item.createTime))
                .setGone(R.id.tv_relive_gift_tip, true)
                .setGone(R.id.img_relive, true)
                .setVisible(R.id.date, true)
            holder.getView<ImageView>(R.id.avatar).loadUrl(item.picUrl)
        }
    }

    companion object {
        const val FRA_TYPE = "fraType"

        /**
         * Stores the type under FRA_TYPE so initViews can read it back; a fragment created without
         * these arguments falls back to type 0.
         */
        fun newInstance(type: Int): AssistRecordItemFragment {
            val args = Bundle()
            args.putInt(FRA_TYPE, type)
            val fragment = AssistRecordItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
