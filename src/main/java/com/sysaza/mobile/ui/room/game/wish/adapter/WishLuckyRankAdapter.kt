/*
 * Renders a pageable lucky-draw ranking whose rank comes from each row's layout position, not from
 * the data. The first three rows get medal icons and gold or silver backgrounds with the number
 * text hidden. Later rows show a 1-based number instead. Each row then shows either an anonymous
 * placeholder or the user's avatar, nickname and ID, followed by rate, gift picture, name and
 * price.
 */
package com.sysaza.mobile.ui.room.game.wish.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.sysaza.base.core.wish.WishLuckyRank
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.takeWithDot

class WishLuckyRankAdapter : BaseQuickAdapter<WishLuckyRank, BaseViewHolder>(
    R.layout.item_wish_lucky_rank
), LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: WishLuckyRank) {
        val rankIv = holder.getView<ImageView>(R.id.iv_lucky_rank_index)
        val rankIcon = holder.getView<ImageView>(R.id.iv_lucky_rank_icon)
        val rankTv = holder.getView<TextView>(R.id.tv_lucky_rank_index)
        // INVISIBLE rather than GONE keeps the slot's space, so icon and number rows line up.
        rankTv.visibility = if (holder.layoutPosition in 0..2) View.INVISIBLE else View.VISIBLE
        rankIcon.visibility = if (holder.layoutPosition in 0..2) View.VISIBLE else View.INVISIBLE
        // Example: position 0 gets rank_1 with the gold shape, and position 5 falls to else and
        // shows "6".
        when (holder.layoutPosition) {
            0 -> {
                rankIcon.bg(R.drawable.icon_wish_rank_1)
                rankIv.bg(R.drawable.shape_wish_gid_gold)
            }

            1 -> {
                rankIcon.bg(R.drawable.icon_wish_rank_2)
                rankIv.bg(R.drawable.shape_wish_gid_silver)
            }

            2 -> {
                rankIcon.bg(R.drawable.icon_wish_rank_3)
                rankIv.bg(R.drawable.shape_wish_gid_silver)
            }

            else -> {
                rankIv.bg(R.drawable.shape_wish_gid_silver)
                rankTv.text = "${holder.layoutPosition + 1}"
            }
        }
        val luckyBagUserId = holder.getView<TextView>(R.id.tv_lucky_rank_user_id)
        // A null vipUser compares unequal to 1, so it takes the visible branch.
        if (item.vipUser?.isConcealed == 1) {
            holder.getView<RoundedImageView>(R.id.iv_lucky_rank_avatar)
                .setImageResource(R.drawable.icon_anonymous_zone)
            holder.getView<TextView>(R.id.tv_uid).text = context.getString(R.string.stealth_state)
            // Both branches set the ID visibility because recycled rows keep whatever state the
            // previous item left.
            luckyBagUserId.visibility = View.INVISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_lucky_rank_avatar)
                .loadUrl(item.avatar)
            holder.getView<TextView>(R.id.tv_uid).text =
                item.nick.takeWithDot(12, "--")
            luckyBagUserId.visibility = View.VISIBLE
            luckyBagUserId.text = "ID:" + item.erbanNo
        }


        // Rate is appended as-is, e.g. 12.5 becomes "12.5%".
        holder.getView<TextView>(R.id.tv_lucky_rank_rate).text = "" + item.rate + "%"
        holder.getView<ImageView>(R.id.iv_gift)
            .loadUrl(item.giftPic)
        holder.getView<TextView>(R.id.tv_lucky_rank_gift_name).text = item.giftName
        holder.getView<TextView>(R.id.tv_lucky_rank_price).text = "${item.goldPrice}"
    }
}
