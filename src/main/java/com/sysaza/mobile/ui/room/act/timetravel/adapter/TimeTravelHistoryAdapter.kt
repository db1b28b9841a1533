/*
 * Lists history entries with BaseQuickAdapter's load-more support through LoadMoreModule; each row
 * prints its date and hosts a nested RecyclerView whose ItemAdapter shows that entry's ListDTO
 * gifts.
 */
package com.sysaza.mobile.ui.room.act.timetravel.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.TimeTravelHistoryInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelHistoryAdapter : BaseQuickAdapter<TimeTravelHistoryInfo, BaseViewHolder>(R.layout.item_time_travel_history), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TimeTravelHistoryInfo) {
        holder.setText(R.id.tv_time, item.date)

        val rvGift = holder.getView<RecyclerView>(R.id.rv_gift)
        // The nested list runs with no item animator, so its data changes appear without
        // animation.
        rvGift.itemAnimator = null
        // The inner adapter is created only when the recycled view has none, and later binds reuse
        // it and replace its data through setList; the cast below expects the ItemAdapter set
        // here.
        if (rvGift.adapter == null) rvGift.adapter = ItemAdapter()
        (rvGift.adapter as BaseQuickAdapter<TimeTravelHistoryInfo.ListDTO, BaseViewHolder>).setList(item.list)
    }

    private inner class ItemAdapter : BaseQuickAdapter<TimeTravelHistoryInfo.ListDTO, BaseViewHolder>(R.layout.item_time_travel_activity_gift) {
        override fun convert(holder: BaseViewHolder, item: TimeTravelHistoryInfo.ListDTO) {
            holder.setText(R.id.tv_gift, item.giftName + " x " + item.giftNum)
            holder.getView<ImageView>(R.id.sdv_gift).loadUrl(item.picUrl)
            // The price text is giftPrice followed directly by the coin unit string, with no
            // separator added in this code.
            holder.setText(R.id.tv_gold_count, item.giftPrice.toString() + context.getString(R.string.room_gold_coins_unit))
        }
    }
}
