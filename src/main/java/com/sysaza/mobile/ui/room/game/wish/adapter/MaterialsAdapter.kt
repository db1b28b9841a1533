/*
 * Binds wish-material gifts into a list with two row types. Type 0 rows show a gift's picture,
 * name, gold price and a chosen-count badge. Type 1 rows inflate the add layout and get no data
 * bound.
 */
package com.sysaza.mobile.ui.room.game.wish.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl

class MaterialsAdapter : BaseMultiItemQuickAdapter<MaterialsGiftInfo, BaseViewHolder>(null) {

    init {
        addItemType(
            0,
            R.layout.item_wish_materials
        )
        addItemType(
            1,
            R.layout.item_wish_materials_add
        )
        // Taps on tv_red_del reach the host through the adapter's child-click listener, not the
        // row click listener.
        addChildClickViewIds(R.id.tv_red_del)
    }


    override fun convert(holder: BaseViewHolder, item: MaterialsGiftInfo) {
        // Only type 0 rows bind data; the add row is left as inflated.
        if (item.viewType == 0) {
            holder.setText(R.id.tv_red, "${item.viewChoseNum}")
                .setText(R.id.tv_uid, item.giftName)
                .setText(R.id.tv_coins, "${item.goldPrice}")
            holder.getView<ImageView>(R.id.iv_gift).loadNormalUrl(item.picUrl)
            holder.getView<TextView>(R.id.tv_red).apply {
                // Larger counts get a smaller font so the badge stays readable, e.g. 150 gives 8f
                // and 99 gives 10f.
                textSize = if (item.viewChoseNum > 99) 8f else 10f
                // Counts above 999, e.g. 1000, switch the badge to the alternative red-dot
                // drawable.
                background = ContextCompat.getDrawable(
                    this@MaterialsAdapter.context,
                    if (item.viewChoseNum > 999) R.drawable.drawable_red_dot_china_new_shape
                    else R.drawable.drawable_red_dot_shape_new
                )
            }
        }
    }
}
