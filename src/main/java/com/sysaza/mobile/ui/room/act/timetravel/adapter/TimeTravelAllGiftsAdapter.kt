/*
 * Fills each row of a ranked gift list from a GiftVOS: a numbered badge colored by row position,
 * the avatar, the nickname, a formatted gift line, and two tags toggled by status codes.
 */
package com.sysaza.mobile.ui.room.act.timetravel.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelAllGiftsAdapter : BaseQuickAdapter<GiftVOS, BaseViewHolder>(R.layout.item_time_travel_all_gift) {
    override fun convert(holder: BaseViewHolder, item: GiftVOS) {
        // Rows 0 to 2 get red, green and yellow badges, and any later row gets orange; row 5 shows
        // an orange badge with the text 6.
        holder.getView<View>(R.id.tv_sort).setBackgroundResource(
            when (holder.layoutPosition) {
                0 -> R.drawable.bg_time_travel_sort_red
                1 -> R.drawable.bg_time_travel_sort_green
                2 -> R.drawable.bg_time_travel_sort_yellow
                else -> R.drawable.bg_time_travel_sort_orange
            }
        )

        holder.setText(R.id.tv_sort, (holder.layoutPosition + 1).toString())
        holder.getView<ImageView>(R.id.sdv_avatar).loadUrl(item.avatar)
        holder.setText(R.id.tv_nickname, item.nick)
        holder.setText(
            R.id.tv_gift_type,
            context.getString(R.string.room_pk_send_gift_text, item.giftName, item.giftGold, item.giftNum)
        )
        // setGone hides a view when passed true, so the lucky tag shows only for luckyStatus 2 and
        // the next tag only for bossStatus 1.
        holder.setGone(R.id.tv_lucky, item.luckyStatus != 2)
        holder.setGone(R.id.tv_time_travel_store, item.bossStatus != 1)
    }
}
