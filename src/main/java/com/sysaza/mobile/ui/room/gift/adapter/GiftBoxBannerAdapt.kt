/*
 * Binds gift items into a banner grid. Each cell shows the gift picture and either the gift name
 * or a coin icon followed by the gold price, and can be resized from a total width that the caller
 * supplies.
 */
package com.sysaza.mobile.ui.room.gift.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.loadUrl

class GiftBoxBannerAdapt: BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.item_gift_box_banner) {
    /**
     * Total width in pixels, set by the caller; while it is 0, cells keep their layout size.
     */
    var allWidth=0
    override fun convert(holder: BaseViewHolder, item: GiftInfo) {
        // Cell width is a sixth of allWidth minus a padding, and height is 1.15 times that width.
        // The size is applied only when the height fits within dp_108; for example, allWidth 1080
        // with a 105 px padding gives 75 × 86 px.
        if (allWidth!=0){
            val padding = context.resources.getDimensionPixelSize(R.dimen.dp_35)
            val itemWidth = (allWidth / 6) - padding
            val itemHeight = (itemWidth * 1.15f).toInt()
            if (itemHeight<= context.resources.getDimensionPixelSize(R.dimen.dp_108)){
                val clContentItem = holder.getView<View>(com.luck.picture.lib.R.id.constraint)
                val gfItemLayoutParams = clContentItem.layoutParams
                gfItemLayoutParams.width = itemWidth
                gfItemLayoutParams.height = itemHeight
                clContentItem.layoutParams = gfItemLayoutParams
            }
        }
        holder.getView<ImageView>(R.id.giftIconIv).loadUrl(item.picUrl)
        val tvGiftInfo=holder.getView<TextView>(R.id.giftIntegralTv)
        // Free gifts, with goldPrice 0, show the gift name instead of a price.
        if(item.goldPrice==0) tvGiftInfo.text=item.giftName else {
            val builder = SpannableStringBuilder()
            builder.intIcon(tvGiftInfo,R.drawable.ic_house_coin_icon,4)
            builder.append(item.goldPrice.toString())
            tvGiftInfo.text=builder
        }
    }
}
