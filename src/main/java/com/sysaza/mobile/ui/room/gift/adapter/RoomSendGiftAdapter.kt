/*
 * Fills a paged list of gift-send records; each row shows a gift description, the sender, the
 * first recipient, the send time and the gift picture. The description text depends on the gift's
 * moonBoxType, and in every case the trailing run of characters, as long as " x <count>", is
 * tinted. The recipient line always tints its first two characters and, for send-to-all records,
 * its last four. Senders and recipients with a concealed VIP profile are shown under a hidden-name
 * string.
 */
package com.sysaza.mobile.ui.room.gift.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.image.ImageLoadUtils

class RoomSendGiftAdapter: BaseQuickAdapter<GiftReceiveInfo, BaseViewHolder>(R.layout.item_room_send_git_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GiftReceiveInfo) {
        // Type 0 builds "name x count" directly, so the tinted range is exactly the count suffix,
        // e.g. " x 3" in "Rose x 3".
        if (item.gift.moonBoxType == 0) {
            val giftInfo = item.gift.giftName + " x " + item.giftNum
            val num = " x " + item.giftNum
            val giftText = SpannableStringBuilder(giftInfo)
            giftText.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_F9BE1F)),
                giftInfo.length - num.length,
                giftInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.getView<TextView>(R.id.tgDescTv).text = giftText
        } else if (item.gift.moonBoxType == 1) {
            // Types 1 to 3 format their text from a string resource, but the tinted range is still
            // measured from " x <count>", e.g. the last 4 characters for a count of 3. For any
            // other type no description text is set.
            val giftInfo: String = context.getString(R.string.get_lucky_boxes_reward_hint, item.gift.giftName, item.giftNum)
            val num = " x " + item.giftNum
            val giftText = SpannableStringBuilder(giftInfo)
            giftText.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_F9BE1F)),
                giftInfo.length - num.length,
                giftInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.getView<TextView>(R.id.tgDescTv).text = giftText
        } else if (item.gift.moonBoxType == 2) {
            val giftInfo: String = context.getString(R.string.get_lucky_boxes_reward_hint1, item.gift.giftName, item.giftNum)
            val num = " x " + item.giftNum
            val giftText = SpannableStringBuilder(giftInfo)
            giftText.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_F9BE1F)),
                giftInfo.length - num.length,
                giftInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.getView<TextView>(R.id.tgDescTv).text = giftText
        } else if (item.gift.moonBoxType == 3) {
            val giftInfo: String = context.getString(R.string.get_lucky_boxes_reward_hint3, item.gift.giftName, item.giftNum)
            val num = " x " + item.giftNum
            val giftText = SpannableStringBuilder(giftInfo)
            giftText.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_F9BE1F)),
                giftInfo.length - num.length,
                giftInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.getView<TextView>(R.id.tgDescTv).text = giftText
        }
        val sendUserNickTv = if (item.sendUser.vipUser != null && item.sendUser.vipUser!!.isConcealed == 1) context.getString(R.string.privacy_settings_hide_user_name) else item.sendUser.nick
        holder.getView<TextView>(R.id.sendUserNickTv).text = sendUserNickTv
        // Only the first target user is shown, so targetUsers must hold at least one entry. Names
        // longer than five characters are cut, e.g. "Starlight" becomes "Starl...".
        var targetUserNick = if (item.targetUsers.get(0).vipUser != null && item.targetUsers.get(0).vipUser!!.isConcealed == 1) {
            context.getString(R.string.privacy_settings_hide_user_name)
        } else if (item.targetUsers.get(0).nick.length > 5) {
            item.targetUsers.get(0).nick.substring(0, 5) + "..."
        } else {
            item.targetUsers.get(0).nick
        }
        // A space always follows the name, and the all-seats label is appended only for
        // send-to-all records.
        val messageStr= context.getString(R.string.to_hint)+targetUserNick + " " +
                (if (item.sendAll) context.getString(R.string.micro_all_seat) else "")
        val spannableString = SpannableStringBuilder(messageStr)
        val colorSpan = ForegroundColorSpan(context.color(R.color.color_03E0F2))
        val colonColorSpan = ForegroundColorSpan(context.color(R.color.color_03E0F2))
        // For send-to-all records, tints the last four characters of the message.
        if (item.sendAll) spannableString.setSpan(colorSpan, messageStr.length - 4, messageStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colonColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.targetUseNickTv).text = spannableString

        holder.getView<TextView>(R.id.sendTimeTv).text =DateTimeUtils.formatMonthDayTime(item.giftSendTime)
        ImageLoadUtils.loadImage(item.gift.picUrl, holder.getView<ImageView>(R.id.iconGiftIv)) }
}
