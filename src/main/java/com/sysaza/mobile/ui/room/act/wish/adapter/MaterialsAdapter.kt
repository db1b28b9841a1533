/*
 * Binds a two-type list of MaterialsGiftInfo rows, choosing the layout from each item's viewType.
 * Type 0 rows show a gift's chosen count, name, price and picture, and type 1 rows keep their
 * empty layout as inflated. Taps on the minus view go to the adapter's child click listener rather
 * than the row click.
 */
package com.sysaza.mobile.ui.room.act.wish.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl

class MaterialsAdapter : BaseMultiItemQuickAdapter<MaterialsGiftInfo, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_item_materials)
        addItemType(1, R.layout.item_empty_materials)
        addChildClickViewIds(R.id.ivMinus)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialsGiftInfo) {
        when (item.viewType) {
            0 -> {
                holder.setText(R.id.tvCount, item.viewChoseNum.toString())
                    .setText(R.id.tvName, item.giftName)
                    .setText(R.id.tvGiftPrice, item.goldPrice.toString())

                holder.getView<ImageView>(R.id.ivGiftPhoto).loadNormalUrl(item.picUrl)

                // Counts of 100 and up get 8sp text so wider numbers fit, while 99 stays at 10sp.
                val fontSize = if (item.viewChoseNum > 99) 8f else 10f
                holder.getView<TextView>(R.id.tvCount).setTextSize(Dimension.SP, fontSize)
                // Only counts of 1000 and up take the big background, so counts from 100 to 999
                // pair the small text with the small background.
                val bgId =
                    if (item.viewChoseNum > 999) R.drawable.bg_material_big_num else R.drawable.bg_material_small_num
                holder.getView<TextView>(R.id.tvCount).background =
                    ContextCompat.getDrawable(context, bgId)
            }
            1 -> {
            }
        }
    }

}
