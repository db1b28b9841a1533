/*
 * Shows the result city images from CityDTOListDTO items, with lineView visible only on the first
 * row.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.CityDTOListDTO
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.fv.FVExt

class FVResultAdapter : BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>(R.layout.layout_item_fv_result) {
    override fun convert(holder: BaseViewHolder, item: CityDTOListDTO) {
        // Unlike the record adapters, this passes the image id on without a zero check.
        holder.setImageResource(R.id.iv_city, FVExt.getSmallSrcByCityId(item.cityId))
        holder.getView<View>(R.id.lineView).visibility =
            if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
    }
}
