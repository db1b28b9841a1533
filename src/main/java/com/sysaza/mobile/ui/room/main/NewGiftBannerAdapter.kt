/*
 * Binds banner entries to image slides by loading each entry's picture into the holder's image
 * view with Glide.
 */
package com.sysaza.mobile.ui.room.main

import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.home.BannerInfo
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class NewGiftBannerAdapter(giftBanners: List<BannerInfo>?) :
    BannerImageAdapter<BannerInfo>(giftBanners) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: BannerInfo?,
        position: Int,
        size: Int
    ) {
        // With no holder nothing is loaded, while a null entry still reaches load with a null
        // source.
        if (holder != null) {
            GlideApp.with(
                holder.imageView
            ).load(data?.bannerPic).into(
                holder.imageView
            )
        }
    }
}
