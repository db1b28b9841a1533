/*
 * Binds guild application and invitation records with load-more paging. A full bind builds the
 * notice text from three parts: the applicant's nick and ID, the action wording with its verb
 * colored, then the room's nick and ID. It also shows both action buttons. A partial bind with a
 * payload code swaps those buttons for a fixed status message. Both button ids are registered for
 * child clicks, so the caller receives the cancel/refuse and agree taps.
 */
package com.sysaza.mobile.ui.guild.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.guild.GuildRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 申请记录adapter
 */
class GuildNoticeAdapter : BaseQuickAdapter<GuildRecord, BaseViewHolder>(R.layout.item_guild_notice),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tv_cancel_requesting, R.id.tv_notice_agree)
    }

    override fun convert(holder: BaseViewHolder, item: GuildRecord, payloads: List<Any>) {
        // Only the first payload is read. The codes 3, 5 and 2 map to declined request, declined
        // invitation and agreed invitation, and other values go to the base implementation.
        when (payloads[0]) {
            3 -> itemChange(holder, R.string.applicant_declined_request)
            5 -> itemChange(holder, R.string.invitee_declined_invitation)
            2 -> itemChange(holder, R.string.invitee_agreed_invitation)
            else -> super.convert(holder, item, payloads)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GuildRecord) {

        var actionText = ""
        // Every full bind shows the buttons and hides the status text, which undoes what
        // itemChange set on a recycled row.
        holder.setVisible(R.id.tv_cancel_requesting, true)
        holder.setVisible(R.id.tv_notice_agree, true)
        holder.setVisible(R.id.tv_status_change, false)

        // 申请状态
        if (item.type == 2) {
            holder.getView<TextView>(R.id.tv_cancel_requesting).run {
                text = context.getString(R.string.refuse)
                bg(R.drawable.bg_guild_refuse)
            }
            actionText = context.getString(R.string.guild_wait_apply)
        } else {
            holder.getView<TextView>(R.id.tv_cancel_requesting).run {
                text = context.getString(R.string.join_reject)
                bg(R.drawable.bg_guild_cancel)
            }
            actionText = context.getString(R.string.requesting)
        }
        // 申请人 + 操作文案(高亮其中的动词) + 房间
        val action = SpannableStringBuilder()
            .append("${item.nick}(ID:${item.erbanNo})")
            .append(actionText)
            .apply {
                // The span is set before the room text is appended; it covers the action's verb
                // (join / leave), the word before the last word ("room") of actionText.
                val end = trimEnd().lastIndexOf(' ')
                // With builder text "ab cd ef", end is 5 and lastIndexOf(' ', 4) is 2, so the span
                // covers index 3 up to 5, which is "cd". The room text appended afterwards stays
                // uncolored.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.guild_service_color
                        )
                    ),
                    lastIndexOf(' ', end - 1) + 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            .append("${item.roomNick}(ID:${item.roomErbanNo})")

        holder.setText(R.id.tv_notice_info, action)
        holder.getView<ImageView>(R.id.iv_notice_avatar).loadUrl(item.avatar)
    }

    /**
     * Hides both action buttons and shows resId in the status view. Only those views change, so
     * the avatar and notice text stay as last bound.
     */
    private fun itemChange(holder: BaseViewHolder, resId: Int) {
        holder.setVisible(R.id.tv_cancel_requesting, false)
        holder.setVisible(R.id.tv_notice_agree, false)
        holder.setVisible(R.id.tv_status_change, true)
        holder.getView<TextView>(R.id.tv_status_change).text =
            holder.getView<TextView>(R.id.tv_status_change).context.getString(resId)
    }

}
