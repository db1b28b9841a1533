/*
 * Lists friends to share a post with, one row each showing a name and an avatar loaded through
 * ImageLoadUtils with a default placeholder. Implementing LoadMoreModule lets the library attach
 * load-more paging to this list, and the override keeps the default module.
 */
package com.sysaza.mobile.ui.dynamic.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.user.DynamicShareFriend
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.ImageLoadUtils

class DynamicSearchAdapter :
    BaseQuickAdapter<DynamicShareFriend, BaseViewHolder>(R.layout.item_share_search),
    LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(helper: BaseViewHolder, item: DynamicShareFriend) {
        helper.setText(R.id.name, item.name)
        helper.getView<ImageView>(R.id.iv_avatar)
            .apply {
                ImageLoadUtils.loadImage(item.avatar, this, R.mipmap.icon_image_default)
            }
    }
}
