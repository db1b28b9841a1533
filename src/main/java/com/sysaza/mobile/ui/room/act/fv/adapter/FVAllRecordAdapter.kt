/*
 * Pages through draw records for all players (LoadMoreModule), shading rows alternately by
 * position parity. Each row shows the draw time, formatted by TimeUtils with its default pattern,
 * and the icon of the city for that record.
 */
package com.sysaza.mobile.ui.room.act.fv.adapter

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
import com.sysaza.mobile.ui.room.act.fv.FVExt

class FVAllRecordAdapter : BaseQuickAdapter<GlobalTravelAllRecord, BaseViewHolder>(R.layout.rv_ac_fv_all_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GlobalTravelAllRecord) {
        // Even positions use color_FFF0F2 and odd positions use color_FFE7EC, so neighbouring rows
        // differ.
        holder.getView<LinearLayout>(R.id.llItem).setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (holder.layoutPosition % 2 == 0) R.color.color_FFF0F2 else R.color.color_FFE7EC
            )
        )

        holder.getView<TextView>(R.id.tvTime).text = TimeUtils.millis2String(item.lotteryTime)

        val resId = FVExt.getSmallSrcByCityId(item.cityId)
        // A result of 0 means no image for this city id, so the view is cleared.
        if (0 != resId) {
            holder.getView<ImageView>(R.id.ivCity).setImageResource(resId)
        } else {
            // Clearing the image stops a recycled row from still showing the previous record's
            // city.
            holder.getView<ImageView>(R.id.ivCity).setImageDrawable(null)
        }
    }
}
