/*
 * Lists the user's own records, one row per GlobalTravelMyRecord. Each row shows the record's
 * time, its gold total and a nested four-column grid of the cities in that record. Each row view
 * keeps one inner ItemAdapter, created on its first bind and refilled with setList on every later
 * bind.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.CityDTOListDTO
import com.sysaza.base.core.global.GlobalTravelMyRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.fv.FVExt
import com.sysaza.mobile.utils.ext.bg

class FVRecordAdapter : BaseQuickAdapter<GlobalTravelMyRecord, BaseViewHolder>(R.layout.layout_item_fv_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GlobalTravelMyRecord) {
        // Uses the same striping as the all-records list: even positions get bb0d0e6 and odd ones
        // get bD7DAED.
        holder.getView<LinearLayout>(R.id.ll_bg).setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (holder.layoutPosition % 2 == 0) R.color.bb0d0e6 else R.color.bD7DAED
            )
        )
        // Replacing the space puts the formatted date and the time on separate lines.
        holder.getView<TextView>(R.id.tv_time).text = TimeUtils.millis2String(item.createTime).replace(" ","\n")
        holder.getView<TextView>(R.id.tv_score).text = item.lotteryGoldNum.toString()
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // A new layout manager is assigned on every bind, while the adapter is created only when
        // missing.
        rv.layoutManager = FVRecordLayoutManager(context)
        if (rv.adapter == null) rv.adapter = ItemAdapter()
        (rv.adapter as BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>).setList(item.cityDTOList)
    }

    private inner class ItemAdapter :
        BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>(R.layout.layout_item_fv_record_item) {
        override fun convert(holder: BaseViewHolder, item: CityDTOListDTO) {
            val iv = holder.getView<ImageView>(R.id.iv_place)
            val smallSrcByCityId = FVExt.getSmallSrcByCityId(item.cityId)
            // A zero resource id clears the image instead of setting it.
            if (smallSrcByCityId != 0) holder.getView<ImageView>(R.id.iv_place).setImageResource(
                smallSrcByCityId
            ) else iv.setImageDrawable(null)
            // Values of 10000 or more are shown in units of 10000 with one decimal and a w suffix.
            // For example, 25000 becomes 2.5w, while 9999 stays 9999.
            holder.getView<TextView>(R.id.tv_score).text =
                if (item.goldNum >= 10000) String.format("%.1fw", item.goldNum / 10000f) else item.goldNum.toString()
            iv.bg(resultCheck(item.isPick))
        }

        /**
         * Picked cells get the check background and the others get the uncheck one.
         */
        private fun resultCheck(check: Boolean): Int {
            return if (check) R.drawable.ic_fv_result_check else R.drawable.ic_fv_result_uncheck
        }

    }

}
