/*
 * Fills each prize row from a GiftVOS with the gift picture, its gold price formatted through a
 * string resource, and a label made of the name and count.
 */
package com.sysaza.mobile.ui.room.act.timetravel.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelGiftsAdapter : BaseQuickAdapter<GiftVOS, BaseViewHolder>(R.layout.item_time_travel_activity_gift) {
    override fun convert(holder: BaseViewHolder, item: GiftVOS) {
        holder.getView<ImageView>(R.id.sdv_gift).loadUrl(item.picUrl)
        holder.setText(R.id.tv_gold_count, context.getString(R.string.app_room_act_time_travel_gold_count, item.goldPrice))
        holder.setText(
            R.id.tv_gift, if (item.prizeType == 2) {
                item.giftName + " X" + item.giftNum + context.getString(R.string.app_act_time_travel_gift_text)
            } else {
                item.giftName + " X" + item.giftNum
            }
        )
    }
}
