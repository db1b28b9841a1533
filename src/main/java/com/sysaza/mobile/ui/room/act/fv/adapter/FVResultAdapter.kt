/*
 * Shows a row of city icons for a result. The background view is visible only on the item at
 * position 0, so the first city stands out from the rest.
 */
package com.sysaza.mobile.ui.room.act.fv.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.CityDTOListDTO
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.act.fv.FVExt
import com.sysaza.mobile.utils.ext.visible

class FVResultAdapter : BaseQuickAdapter<CityDTOListDTO, BaseViewHolder>(R.layout.rv_ay_fv_result) {
    override fun convert(helper: BaseViewHolder, item: CityDTOListDTO) {
        helper.setImageResource(R.id.ivCity, FVExt.getSmallSrcByCityId(item.cityId))
        // Set on every bind, so recycled views at other positions hide it.
        helper.getView<View>(R.id.bgView).visible(helper.layoutPosition == 0)
    }
}
