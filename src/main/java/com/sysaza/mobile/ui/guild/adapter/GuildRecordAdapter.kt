/*
 * Binds guild operation records with load-more paging, each as a single sentence plus the record
 * date. The sentence runs: operator nick and ID, action text, target nick and ID, then a closing
 * phrase. The wording pair is chosen from type and status. colorFormat wraps only the two name
 * parts in the guild service color, so the connecting text keeps the view's default color.
 */
package com.sysaza.mobile.ui.guild.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.guild.GuildMsgRecord
import com.sysaza.mobile.R

/**
 * 记录adapter
 */
class GuildRecordAdapter : BaseQuickAdapter<GuildMsgRecord, BaseViewHolder>(R.layout.item_guild_record),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GuildMsgRecord) {
        val builder = SpannableStringBuilder()
        val actionText: String
        val memberText: String
        // Type 1 uses the refused wording when status is 3 and the change wording otherwise,
        // paired with the group-member phrase. Type 2 pairs the change wording with the invitation
        // phrase. Every other type uses the join wording with the leave phrase.
        when (item.type) {
            1 -> {
                actionText = if (item.status == 3) {
                    context.getString(R.string.guild_record_refused)
                } else {
                    context.getString(R.string.guild_make_a_change)
                }
                memberText = context.getString(R.string.guild_group_member)
            }
            2 -> {
                actionText = context.getString(R.string.guild_make_a_change)
                memberText = context.getString(R.string.guild_guild_invitation)
            }
            else -> {
                actionText = context.getString(R.string.guild_join_group)
                memberText = context.getString(R.string.out_guild)
            }
        }

        builder.append(colorFormat("${item.operatorNick}(ID:${item.operatorErbanNo})"))
            .append(actionText)
            .append(colorFormat("${item.nick}(ID:${item.erbanNo})"))
            .append(memberText)

        holder.setText(R.id.tv_notice_info, builder)
        // createTime is taken as milliseconds and formatted with the yyyy/MM/dd pattern, which
        // drops the time of day.
        holder.setText(R.id.tv_record_time, TimeUtils.millis2String(item.createTime, "yyyy/MM/dd"))

    }

    /**
     * Each call returns a new builder with a span over its whole content. Appending it keeps the
     * span, so only that segment is colored.
     */
    private fun colorFormat(content: String): SpannableStringBuilder {
        return SpannableStringBuilder(content).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.guild_service_color
                    )
                ),
                0,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
