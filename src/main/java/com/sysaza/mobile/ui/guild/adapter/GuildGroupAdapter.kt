/*
 * Binds a guild member list that holds three row kinds: title rows, admin rows and ordinary rows,
 * each with its own layout registered in init. BaseMultiItemQuickAdapter reads each GuildMember's
 * item type to pick the layout, and convert then fills that layout by itemViewType. Taps on the
 * join button reach the caller through the child click listener.
 */
package com.sysaza.mobile.ui.guild.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.guild.GuildMember
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 公会成员列表adapter
 */
class GuildGroupAdapter : BaseMultiItemQuickAdapter<GuildMember, BaseViewHolder>() {

    /**
     * These are the item type values each GuildMember must report so that the base adapter picks
     * the matching layout.
     */
    companion object {
        const val TITLE_TYPE = 1
        const val NORMAL_TYPE = 0
        const val ADMIN_TYPE = 2
    }

    init {
        addItemType(TITLE_TYPE, R.layout.item_guild_title)
        addItemType(ADMIN_TYPE, R.layout.item_guild_member)
        addItemType(NORMAL_TYPE, R.layout.item_guild_group)
        addChildClickViewIds(R.id.tv_group_join)
    }

    override fun convert(holder: BaseViewHolder, item: GuildMember) {
        when (holder.itemViewType) {
            NORMAL_TYPE -> {
                holder.setText(
                    R.id.tv_member_id,
                    context.getString(R.string.guild_room_count, item.roomNum)
                )
                // A joinStatus of 2 shows the requested label, and any other value shows the join
                // label.
                holder.setText(
                    R.id.tv_group_join,
                    context.getString(if (item.joinStatus == 2) R.string.requested else R.string.join)
                )
                holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
                holder.setText(R.id.tv_member_name, item.name)
            }
            ADMIN_TYPE -> {
                holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
                holder.setText(R.id.tv_member_name, item.name)
            }
            else -> {
                // The else branch covers TITLE_TYPE rows. An erbanNo of 1 puts the presidio icon
                // on the left and any other value puts the admin icon, and the name becomes the
                // section title.
                holder.getView<TextView>(R.id.tv_guild_type)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        if (item.erbanNo == 1) {
                            R.drawable.ic_guild_presidio
                        } else {
                            R.drawable.ic_guild_admin
                        }, 0, 0, 0
                    )
                holder.setText(R.id.tv_guild_type, item.name)
            }
        }
    }
}
