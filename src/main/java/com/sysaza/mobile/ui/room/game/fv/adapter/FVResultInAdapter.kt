/*
 * Binds result cells showing each city's image, its gold amount and whether it was picked, in the
 * same way as the inner cell adapter of FVRecordAdapter.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.sysaza.base.core.global.CityDTOListDTO
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.fv.FVExt
import com.sysaza.mobile.utils.ext.bg

class FVResultInAdapter : BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>(R.layout.layout_item_fv_in_result) {
    override fun convert(holder: BaseViewHolder, item: CityDTOListDTO) {
        // iv and the RoundedImageView below are the same iv_place view, so the image and the
        // background land on one widget.
        val iv = holder.getView<ImageView>(R.id.iv_place)
        val smallSrcByCityId = FVExt.getSmallSrcByCityId(item.cityId)
        holder.getView<RoundedImageView>(R.id.iv_place).setImageResource(smallSrcByCityId)
        // Amounts of 10000 or more are divided by 10000 and shown with one decimal and a w suffix.
        // For example, 12345 gives 1.2w.
        holder.getView<TextView>(R.id.tv_score).text =
            if (item.goldNum >= 10000) String.format("%.1fw", item.goldNum / 10000f) else item.goldNum.toString()
        iv.bg(resultCheck(item.isPick))
    }

    private fun resultCheck(check: Boolean): Int {
        return if (check) R.drawable.ic_fv_result_check else R.drawable.ic_fv_result_uncheck
    }
}
