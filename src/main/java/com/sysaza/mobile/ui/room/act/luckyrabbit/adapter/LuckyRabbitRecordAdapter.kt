/*
 * Binds a shorter draw record row than LuckyRabbitAllRecordAdapter for a load-more list, with no
 * name or avatar: only the time from e0_2.h with an "MM-dd HH:mm" pattern, the prize picture and
 * the count.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit.adapter

import android.widget.TextView
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.ImageLoadUtils

class LuckyRabbitRecordAdapter : BaseQuickAdapter<LuckyRabbitRecord, BaseViewHolder>
        (R.layout.item_lucky_rabbit_record_layout), LoadMoreModule {

    companion object {
        const val LABEL_PLACEHOLDER = "label_placeholder"
    }

    override fun convert(holder: BaseViewHolder, item: LuckyRabbitRecord) {

        (holder.getView(R.id.tv_time) as TextView).text =
            e0_2.h(item.createTime, "MM-dd HH:mm")
        ImageLoadUtils.loadImage(
            item.picUrl,
            holder.getView(R.id.iv_gift_icon)
        )
        // A count of 3 is shown as "x3", with no space after the x.
        holder.setText(R.id.tv_gift_value, "x" + item.giftNum)
    }
}
