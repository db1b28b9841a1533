/*
 * Binds the member list of a guild room in two row kinds, section titles and members, where each
 * member row has an operate button labelled by the viewer's role. Admins see a to-admin action,
 * owners see a remove-from-guild action, and other roles see no button. The role field starts at 0
 * and is read on every member bind, so a change to it shows only on rebound rows. The payload
 * convert restyles just the button, so a row can switch to a remove-admin state and back without a
 * full rebind.
 */
package com.sysaza.mobile.ui.guild.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.guild.GuildMember
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.guild.GuildRoomActivity
import com.sysaza.mobile.utils.ext.loadUrl

class GuildRoomAdapter : BaseMultiItemQuickAdapter<GuildMember, BaseViewHolder>() {

    var role = 0

    companion object {
        const val TITLE_TYPE = 1
        const val NORMAL_TYPE = 0
    }

    init {
        addItemType(TITLE_TYPE, R.layout.item_guild_title)
        addItemType(NORMAL_TYPE, R.layout.item_guild_room)

        addChildClickViewIds(R.id.tv_operate)
    }

    override fun convert(holder: BaseViewHolder, item: GuildMember) {
        when (holder.itemViewType) {
            NORMAL_TYPE -> {
                holder.setText(R.id.tv_member_name, item.name)
                holder.setText(R.id.tv_member_id, "ID:${item.erbanNo}")
                // Each bind resets the style to grey with white text, so a recycled row does not
                // keep the remove-admin styling set by the payload path.
                holder.setBackgroundResource(R.id.tv_operate, R.drawable.bg_cccccc_50)
                holder.setTextColor(
                    R.id.tv_operate,
                    ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_FFFFFF)
                )

                // 绑定成员头像
                holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)

                when (role) {
                    GuildRoomActivity.ADMIN_ROLE_TYPE -> {
                        // isOperateHide hides the button for a single member even when the role
                        // allows the action.
                        holder.setVisible(R.id.tv_operate, !item.isOperateHide)
                        holder.setText(R.id.tv_operate, context.getString(R.string.to_admin))
                    }
                    GuildRoomActivity.OWNER_ROLE_TYPE -> {
                        holder.setVisible(R.id.tv_operate, !item.isOperateHide)
                        holder.setText(R.id.tv_operate, context.getString(R.string.remove_from_guild))
                    }
                    else -> holder.setVisible(R.id.tv_operate, false)
                }
            }
            else -> {
                // Title rows show the name with the count in parentheses; for example, name "A"
                // and num 3 give "A(3)".
                holder.setText(R.id.tv_guild_type, "${item.name}(${item.num})")
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: GuildMember, payloads: List<Any>) {

        // Payload 1 on a member row, for owners only, switches the button to remove-admin with
        // blue styling. Visibility and the other views stay as they were.
        if (payloads[0] == 1 && holder.itemViewType == NORMAL_TYPE && role == GuildRoomActivity.OWNER_ROLE_TYPE) {
            holder.setText(R.id.tv_operate, context.getString(R.string.remove_admin))
            holder.setBackgroundResource(R.id.tv_operate, R.drawable.bg_1a1aff_50)
            holder.setTextColor(R.id.tv_operate, ContextCompat.getColor(context, R.color.color_1aff))
        } else {
            // Any other payload, or payload 1 for a non-owner, restores the default grey style and
            // the role's label. Other roles and non-member rows go to the base implementation.
            if (holder.itemViewType == NORMAL_TYPE) {
                holder.setBackgroundResource(R.id.tv_operate, R.drawable.bg_cccccc_50)
                holder.setTextColor(
                    R.id.tv_operate,
                    ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_FFFFFF)
                )
                when (role) {
                    GuildRoomActivity.ADMIN_ROLE_TYPE -> holder.setText(R.id.tv_operate, context.getString(R.string.to_admin))
                    GuildRoomActivity.OWNER_ROLE_TYPE -> holder.setText(R.id.tv_operate, context.getString(R.string.remove_from_guild))
                    else -> super.convert(holder, item, payloads)
                }
            } else {
                super.convert(holder, item, payloads)
            }
        }

    }

}
