/*
 * Binds one draw record per row for a load-more list: the player's nickname and avatar, the
 * creation time passed through e0_2.h with an "MM-dd HH:mm" pattern, the prize picture, and the
 * prize count prefixed with "x".
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.image.ImageLoadUtils

class LuckyRabbitAllRecordAdapter : BaseQuickAdapter<LuckyRabbitRecord, BaseViewHolder>
        (R.layout.item_lucky_rabbit_all_record_layout), LoadMoreModule {

    companion object {
        const val LABEL_PLACEHOLDER = "label_placeholder"
    }

    override fun convert(holder: BaseViewHolder, item: LuckyRabbitRecord) {
        holder.setText(R.id.tv_name, item.nick)
        (holder.getView(R.id.iv_head) as ImageView).loadUrl(item.avatar)
        (holder.getView(R.id.tv_time) as TextView).text = e0_2.h(item.createTime,"MM-dd HH:mm")
        ImageLoadUtils.loadImage(
            item.picUrl,
            holder.getView(R.id.iv_gift_icon)
        )
        // giftNum is joined as it is, so a count of 3 shows as "x3".
        holder.setText(R.id.tv_gift_value, "x" + item.giftNum)
    }
}
