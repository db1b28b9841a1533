/*
 * Single-layout adapter for MaterialsGiftInfo rows whose convert sets nothing, so each row shows
 * item_wish_rank as inflated.
 */
package com.sysaza.mobile.ui.room.act.wish.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.mobile.R

class WishRankAdapter : BaseQuickAdapter<MaterialsGiftInfo, BaseViewHolder>(R.layout.item_wish_rank) {
    override fun convert(holder: BaseViewHolder, item: MaterialsGiftInfo) {
    }
}
