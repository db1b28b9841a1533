/*
 * Shows a row of small user icons. Each UserIconBean's itemType picks both a layout and the image
 * and label fields to bind. Every image is loaded through Glide at a fixed pixel height, computed
 * once from iconHeight in dp, while the width follows the image. Type 5 is drawn 2dp taller than
 * the rest, and its nickname is cut to four characters.
 */
package com.sysaza.mobile.ui.me.user.adapter

import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R

class UserIconAdapter(iconHeight: Float = 17f) :
    BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>(null) {
    init {
        // Types 0, 1 and 3 share one layout; types 4, 2 and 5 each get their own; any other
        // itemType has no layout registered here.
        listOf<Int>(0, 1, 3).forEach {
            addItemType(it, R.layout.item_user_icon)
        }
        addItemType(4, R.layout.item_user_union_icon)
        addItemType(2, R.layout.item_user_icon_medal)
        addItemType(5, R.layout.item_user_icon_fan)
    }

    /**
     * Converted once at construction; with the default 17dp every icon uses the same pixel height
     * unless a caller passes another height.
     */
    private val iconHeightPx = DensityUtils.dpToPx(iconHeight)
    /**
     * Width is left unconstrained and the height is fixed, and fitCenter scales the image inside
     * those bounds, so its aspect ratio is kept.
     */
    private fun loadIconUrl(view: ImageView, icon: String?, height: Int = iconHeightPx) {
        GlideApp.with(view.context)
            .load(icon)
            .override(Target.SIZE_ORIGINAL, height)
            .fitCenter()
            .into(view)
    }

    override fun convert(holder: BaseViewHolder, item: UserIconBean) {
        // There is no else branch, so an item of an unlisted type gets no binding here.
        when (item.itemType) {
            0 -> {
                loadIconUrl(holder.getView(R.id.iv_icon), item.url, iconHeightPx)
            }

            1 -> {
                // Type 1 uses a bundled drawable instead of a URL, sized the same way as the
                // others.
                GlideApp.with(context).load(R.drawable.ic_normal_user)
                    .override(Target.SIZE_ORIGINAL, iconHeightPx).fitCenter()
                    .into(holder.getView(R.id.iv_icon))
            }

            2 -> {
                // Types 2 and 5 read item.medal, type 3 reads item.cert and type 4 reads
                // item.union.
                loadIconUrl(holder.getView(R.id.iv_icon), item.medal.picUrl)
                holder.setText(R.id.name, item.medal.fansNick)
            }
            5 -> {
                loadIconUrl(
                    holder.getView(R.id.iv_icon),
                    item.medal.picUrl,
                    DensityUtils.dpToPx(2f) + iconHeightPx
                )
                // take(4) keeps at most four characters, e.g. "abcdef" becomes "abcd"; a null
                // nickname stays null.
                holder.setText(R.id.name, item.medal.fansNick?.take(4))
            }
            3 -> {
                loadIconUrl(holder.getView(R.id.iv_icon), item.cert.certTagUrl)
            }
            4 -> {
                loadIconUrl(holder.getView(R.id.iv_icon), item.union.unionBrandUrl)
                holder.setText(R.id.name, item.union.unionBrandTitle)
            }

        }
    }

}
