/*
 * Binds a ranked list of per-user stream totals with the same position-based rank styling as the
 * guild list. The first three rows get cups and background images, and the rest show a 1-based
 * number. Each row shows nick, ID and sumGold. The type passed to the constructor fixes which coin
 * icon sits beside the total on every row.
 */
package com.sysaza.mobile.ui.guild.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.guild.GuildStream
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 流水adapter
 */
class GuildStreamAdapter(val type: Int) :
    BaseQuickAdapter<GuildStream, BaseViewHolder>(R.layout.item_guild_stream) {

    override fun convert(holder: BaseViewHolder, item: GuildStream) {
        // Rank is the layout position, so the order of the data decides the rank shown; for
        // example, position 5 shows "6".
        when (holder.layoutPosition) {
            0 -> changeRanking(
                holder,
                R.drawable.img_cup_first,
                R.drawable.ic_bg_ranking_first
            )
            1 -> changeRanking(
                holder,
                R.drawable.img_cup_second,
                R.drawable.ic_bg_ranking_second
            )
            2 -> changeRanking(
                holder,
                R.drawable.img_cup_three,
                R.drawable.ic_bg_ranking_third
            )
            else -> {
                changeRanking(holder, 0, R.drawable.bg_guild_ranking, false)
                holder.setText(R.id.tv_guild_ranking, "${holder.layoutPosition + 1}")
            }
        }

        holder.setText(R.id.tv_member_name, item.nick)
            .setText(R.id.tv_member_id, "ID:${item.erbanNo}")
            .setText(R.id.tv_guild_coin, "${item.sumGold}")


        holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
        // Type 2 uses the exchange coin icon and any other type uses the plain coin. The drawable
        // is fetched again on each bind.
        val drawable = ContextCompat.getDrawable(
            context,
            if (type == 2) R.drawable.ic_exchange_coint else R.drawable.ic_coin
        )
        holder.getView<TextView>(R.id.tv_guild_coin)
            .setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, null, null
            )
    }

    /**
     * [top] 是否显示前三徽章 index 0,1,2
     */
    private fun changeRanking(
        holder: BaseViewHolder,
        @DrawableRes numResId: Int,
        @DrawableRes profiteResId: Int,
        top: Boolean = true
    ) {
        holder.getView<ImageView>(R.id.iv_guild_cup).apply {
            // INVISIBLE keeps the cup's space reserved on non-top rows.
            visibility = if (top) View.VISIBLE else View.INVISIBLE
            // A numResId of 0 clears the background left by a recycled top row.
            background = if (numResId == 0) null else ContextCompat.getDrawable(
                context, numResId
            )
        }
        // The rank number and the cup are always shown in opposite states.
        holder.setVisible(R.id.tv_guild_ranking, top.not())
        holder.getView<View>(R.id.iv_avatar_bg).bg(profiteResId)
    }
}
