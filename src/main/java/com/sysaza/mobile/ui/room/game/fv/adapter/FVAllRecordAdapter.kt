/*
 * Shows the full draw history with one row per GlobalTravelAllRecord, giving its draw time and
 * city image. It supports paging through the library's load-more module.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.GlobalTravelAllRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.fv.FVExt

class FVAllRecordAdapter : BaseQuickAdapter<GlobalTravelAllRecord, BaseViewHolder>(R.layout.layout_item_fv_all_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GlobalTravelAllRecord) {
        // Even positions get the bb0d0e6 colour and odd ones get bD7DAED, which stripes the rows.
        // For example, row 3 is bD7DAED.
        holder.getView<LinearLayout>(R.id.ll_bg)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (holder.layoutPosition % 2 == 0) R.color.bb0d0e6 else R.color.bD7DAED
                )
            )
        // lotteryTime is read as epoch milliseconds and formatted with the TimeUtils default
        // pattern.
        holder.getView<TextView>(R.id.tv_time).text = TimeUtils.millis2String(item.lotteryTime)
        val smallSrcByCityId = FVExt.getSmallSrcByCityId(item.cityId)
        // A result of 0 means there is no image for this city id, so the image view is
        // cleared.
        if (smallSrcByCityId != 0) holder.getView<ImageView>(R.id.iv_city).setImageResource(
            smallSrcByCityId
        ) else holder.getView<ImageView>(R.id.iv_city).setImageDrawable(null)
    }


}
