/*
 * Binds LuckyRabbit records into a list that can load more pages. Unlike the all-record list, a
 * row carries no user, only the time, gift picture and count.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.ImageLoadUtils

class LuckyRabbitRecordAdapter : BaseQuickAdapter<LuckyRabbitRecord, BaseViewHolder>(R.layout.item_lucky_rabbit_record),
    LoadMoreModule {

    companion object {
        const val LABEL_PLACEHOLDER = "label_placeholder"
    }

    override fun convert(
        holder: BaseViewHolder,
        item: LuckyRabbitRecord,
    ) {
        // createTime is read as milliseconds and shown as month-day hour:minute.
        holder.getView<TextView>(R.id.tvVipTime).text = TimeUtils.millis2String(item.createTime,
            "MM-dd HH:mm")
        ImageLoadUtils.loadImage(item.picUrl, holder.getView<ImageView>(R.id.ivGift))
        // The count gets an "x" in front, so a giftNum of 3 shows as "x3".
        holder.setText(R.id.tvGiftNum, "x" + item.giftNum)
    }
}
