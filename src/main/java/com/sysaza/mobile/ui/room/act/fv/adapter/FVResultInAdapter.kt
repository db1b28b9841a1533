/*
 * Shows one cell per city with its icon and gold amount. Amounts of 10000 or more are abbreviated,
 * and the icon background shows whether that city was picked.
 */
package com.sysaza.mobile.ui.room.act.fv.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.sysaza.base.core.global.CityDTOListDTO
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.act.fv.FVExt
import com.sysaza.mobile.utils.ext.bg

class FVResultInAdapter : BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>(R.layout.item_tab_fv_all) {

    override fun convert(holder: BaseViewHolder, item: CityDTOListDTO) {
        val resId = FVExt.getSmallSrcByCityId(item.cityId)
        val cityIv = holder.getView<ImageView>(R.id.cityIv)
        holder.getView<RoundedImageView>(R.id.cityIv).setImageResource(resId)

        // For example, 25000 becomes "2.5w", and smaller amounts are printed as they are.
        holder.getView<TextView>(R.id.gmTv).text = if (item.goldNum >= 10000) {
            String.format("%.1fw", item.goldNum / 10000f)
        } else {
            item.goldNum.toString()
        }

        cityIv.bg(resultCheck(item.isPick))
    }

    /**
     * Maps the picked flag to one of two circle backgrounds: round_bg_fv_circle_bg when picked,
     * and the "_no" variant otherwise.
     */
    private fun resultCheck(check: Boolean): Int {
        return if (check) R.drawable.round_bg_fv_circle_bg else R.drawable.round_bg_fv_circle_bg_no
    }
}
