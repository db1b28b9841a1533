/*
 * Binds a ranked list of guild groups, one row per GuildGroupItem, with load-more paging from
 * LoadMoreModule. convert picks the rank styling from the row's layout position: the first three
 * rows get cup and background images, and later rows show their 1-based rank number. changeRanking
 * applies that styling on every bind, because recycled rows still hold the previous row's views.
 * The name, avatar and elite label come from the item itself.
 */
package com.sysaza.mobile.ui.guild.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.guild.GuildGroupItem
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 家族列表adapter
 */
class GuildAdapter : BaseQuickAdapter<GuildGroupItem, BaseViewHolder>(R.layout.item_guild),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GuildGroupItem) {
        // Rank comes from the layout position, not from the item, so the order of the data list
        // decides the rank shown.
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
                // Position 3 shows "4", so the number is the 1-based rank.
                holder.setText(R.id.tv_guild_ranking, "${holder.layoutPosition + 1}")
            }
        }

        holder.setText(R.id.tv_member_name, item.name)
        holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
        // The elite label shows for any non-zero isShow.
        holder.setVisible(R.id.tv_family_elite, item.isShow!=0)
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
        holder.getView<ImageView>(com.sysaza.mobile.R.id.iv_guild_cup).apply {
            // INVISIBLE rather than GONE keeps the cup's space, so the row layout does not shift
            // between top rows and the others.
            visibility = if (top) View.VISIBLE else View.INVISIBLE
            // A resource id of 0 clears the background, which drops a cup left behind by a
            // recycled top row.
            background = if (numResId == 0) null else ContextCompat.getDrawable(
                context, numResId
            )
        }
        holder.setVisible(R.id.tv_guild_ranking, !top)
        holder.getView<View>(R.id.iv_avatar_bg).bg(profiteResId)
    }
}
