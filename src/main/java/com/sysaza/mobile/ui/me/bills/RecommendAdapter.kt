/*
 * Fills each item_bills row of a load-more list from one ConsumerRecordInfo, showing the title and
 * cost strings as given.
 */
package com.sysaza.mobile.ui.me.bills

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bills.ConsumerRecordInfo
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.R

class RecommendAdapter :
    BaseQuickAdapter<ConsumerRecordInfo, BaseViewHolder>(R.layout.item_bills), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ConsumerRecordInfo) {
        holder.getView<TextView>(R.id.tv_title).text = item.showStr
        holder.getView<TextView>(R.id.tv_expend).text = item.goldCostStr
        // recordTime is converted to a Long and shown as month-day and time, without the year.
        holder.getView<TextView>(R.id.tv_time).text =
            DateTimeUtils.format(item.recordTime.toLong(), "MM-dd HH:mm:ss")
    }
}
