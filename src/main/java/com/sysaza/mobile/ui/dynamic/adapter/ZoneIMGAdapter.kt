package com.sysaza.mobile.ui.dynamic.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.mobile.R

/**
 * The post's picture grid in the detail screen: one picture URL per cell.
 */
class ZoneIMGAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_square_pic) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val image = holder.getView<ImageView>(R.id.ivImages)
        Glide.with(image).load(item).placeholder(R.drawable.feed_placeholder).into(image)
    }
}
