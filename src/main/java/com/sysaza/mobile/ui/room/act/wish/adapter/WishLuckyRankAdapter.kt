/*
 * Binds one row of a paged lucky-rank list: a rank badge, the user's avatar, name, ID and rate,
 * then the gift's picture, name and price. The rank comes from the row's layout position, not from
 * the item, so rows must arrive already sorted by rank. Positions 0 to 2 get a rank icon and their
 * own backgrounds, and later rows show their position plus one as text.
 */
package com.sysaza.mobile.ui.room.act.wish.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.WishLuckyRank
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.nameSubString
import com.sysaza.mobile.utils.ext.visible

class WishLuckyRankAdapter :
    BaseQuickAdapter<WishLuckyRank, BaseViewHolder>(R.layout.item_wish_lucky_rank),
    LoadMoreModule {
    /**
     * The text is built from string templates instead of string resources, and this suppression is
     * what lets that pass lint.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: WishLuckyRank) {
        val ivGiftBg = holder.getView<ImageView>(R.id.ivGiftBg)
        val ivRankBg = holder.getView<ImageView>(R.id.ivRankBg)
        val tvRank = holder.getView<TextView>(R.id.tvRank)
        // The top three show a rank icon, the rest a rank number
        tvRank.visible(holder.layoutPosition !in 0..2)
        ivRankBg.visible(holder.layoutPosition in 0..2)
        // Every branch sets ivGiftBg again, so a recycled view never keeps another row's
        // background. The ivRankBg icon is only set for positions 0 to 2 and is hidden elsewhere.
        when (holder.layoutPosition) {
            0 -> {
                ivRankBg.bg(R.drawable.icon_wish_rank_1)
                ivGiftBg.bg(R.drawable.bg_wish_lucky_rank_top)
            }
            1 -> {
                ivRankBg.bg(R.drawable.icon_wish_rank_2)
                ivGiftBg.bg(R.drawable.bg_wish_lucky_rank_2)
            }
            2 -> {
                ivRankBg.bg(R.drawable.icon_wish_rank_3)
                ivGiftBg.bg(R.drawable.bg_wish_lucky_rank_2)
            }
            else -> {
                ivGiftBg.bg(R.drawable.bg_wish_lucky_rank_2)
                // Position 3 shows "4", so numbers carry on from the three icons.
                tvRank.text = "${holder.layoutPosition + 1}"
            }
        }

        holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
        holder.getView<TextView>(R.id.tvName).text = item.nick.nameSubString("--", 12)
        holder.getView<TextView>(R.id.tvID).text = "ID:${item.erbanNo}"
        // The rate is printed as it is, with a percent sign added, so a rate of 35 shows "35%".
        holder.getView<TextView>(R.id.tvRate).text = "${item.rate}%"

        holder.getView<ImageView>(R.id.ivGiftPhoto).loadUrl(item.giftPic)
        holder.getView<TextView>(R.id.tvGiftName).text = item.giftName
        holder.getView<TextView>(R.id.tvPrice).text = "${item.goldPrice}"
    }
}
