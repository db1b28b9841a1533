/*
 * Lists reward history by date, with each row hosting a nested horizontal gift list.
 * LoadMoreModule adds the library's paging support. Each bind only sets the row's date and
 * replaces the nested list, reusing a nested adapter already attached to the row's RecyclerView.
 */
package com.sysaza.mobile.ui.room.game.timetravel.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.TimeTravelHistoryInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelHistoryAdapter :
    BaseQuickAdapter<TimeTravelHistoryInfo, BaseViewHolder>(R.layout.item_room_timetravel_history),
    LoadMoreModule {

    /**
     * The nested gift list reuses the reward gift layout. The name is joined as "name x n", and
     * the price is followed by the gold string.
     */
    private inner class ItemAdapter :
        BaseQuickAdapter<TimeTravelHistoryInfo.ListDTO, BaseViewHolder>(R.layout.item_room_timetravel_reward_gift) {
        override fun convert(holder: BaseViewHolder, item: TimeTravelHistoryInfo.ListDTO) {
            holder.setText(R.id.gift_name, item.giftName + " x " + item.giftNum)
            holder.getView<ImageView>(R.id.gift_bg).loadUrl(item.picUrl)
            holder.setText(R.id.gift_gold, item.giftPrice.toString() + context.getString(R.string.gold))
        }
    }


    override fun convert(holder: BaseViewHolder, item: TimeTravelHistoryInfo) {
        holder.setText(R.id.date, item.date)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // Removing the animator stops the nested list from animating when its contents are swapped
        // on rebind.
        rv.itemAnimator = null
        // The nested adapter is created once per recycled view and then reused
        if (rv.adapter == null) {
            rv.adapter = ItemAdapter()
        }
        // This unchecked cast holds because ItemAdapter is the only adapter this class assigns to
        // the nested view.
        val adapter = rv.adapter as BaseQuickAdapter<TimeTravelHistoryInfo.ListDTO, BaseViewHolder>
        // setList replaces the entire nested list, so a recycled row does not keep the previous
        // date's gifts.
        adapter.setList(item.list)
    }
}
