/*
 * Pages through the user's own records. Each row shows the creation time split over two lines, the
 * gold result, and a nested grid of that round's cities. The nested grid has four columns that
 * cannot scroll and is backed by the private ItemAdapter. That adapter is created once per row
 * view and reloaded with setList on each bind. Each grid cell shows a city icon, a gold amount
 * shortened to units of 10000, and a background that marks whether the city was picked.
 */
package com.sysaza.mobile.ui.room.act.fv.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.CityDTOListDTO
import com.sysaza.base.core.global.GlobalTravelMyRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.act.fv.FVExt
import com.sysaza.mobile.utils.ext.bg

class FVRecordAdapter : BaseQuickAdapter<GlobalTravelMyRecord, BaseViewHolder>(R.layout.rv_ay_fv_record), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: GlobalTravelMyRecord) {
        holder.getView<LinearLayout>(R.id.llItem).setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (holder.layoutPosition % 2 == 0) R.color.color_FFF0F2 else R.color.color_FFE7EC
            )
        )

        // Swapping the space for a newline puts the date above the time.
        holder.getView<TextView>(R.id.tvTime).text = TimeUtils.millis2String(item.createTime).replace(" ", "\n")
        holder.getView<TextView>(R.id.gmTv).text = item.lotteryGoldNum.toString()

        holder.getView<RecyclerView>(R.id.rvItem).apply {
            // Scrolling is disabled in both directions, so the four-column grid only displays and
            // does not scroll inside the outer list.
            layoutManager = object : GridLayoutManager(this@FVRecordAdapter.context, 4) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            // A recycled row keeps its ItemAdapter, so later binds only replace the data.
            if (this.adapter == null) this.adapter = ItemAdapter()
            (this.adapter as BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>).setList(item.cityDTOList)
        }
    }

    private inner class ItemAdapter :
        BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>(R.layout.chirldren_rv_ac_fv_record) {
        override fun convert(holder: BaseViewHolder, item: CityDTOListDTO) {
            val cityIv = holder.getView<ImageView>(R.id.cityIv)
            val resId = FVExt.getSmallSrcByCityId(item.cityId)
            // 0 means there is no image for this city id, so the cell is cleared.
            if (0 != resId) {
                holder.getView<ImageView>(R.id.cityIv).setImageResource(resId)
            } else {
                cityIv.setImageDrawable(null)
            }
            // Amounts of 10000 and above are shown in units of 10000 with one decimal: 12345
            // becomes "1.2w", while 9999 stays "9999".
            holder.getView<TextView>(R.id.gmTv).text = if (item.goldNum >= 10000) {
                String.format("%.1fw", item.goldNum / 10000f)
            } else {
                item.goldNum.toString()
            }

            // Picked cities get round_bg_fv_circle_bg, and the rest get the "_no" variant.
            cityIv.bg(resultCheck(item.isPick))
        }

        private fun resultCheck(check: Boolean): Int {
            return if (check) R.drawable.round_bg_fv_circle_bg else R.drawable.round_bg_fv_circle_bg_no
        }
    }
}
