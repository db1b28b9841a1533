/*
 * Binds LuckyRabbit records into a list that can load more pages, with one row per record. Each
 * row shows who won, when, the gift picture and the count.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.image.ImageLoadUtils

class LuckyRabbitAllRecordAdapter : BaseQuickAdapter<LuckyRabbitRecord, BaseViewHolder>(R.layout.item_lucky_rabbit_all_record),
    LoadMoreModule {

    companion object {
        const val LABEL_PLACEHOLDER = "label_placeholder"
    }

    override fun convert(
        holder: BaseViewHolder,
        item: LuckyRabbitRecord,
    ) {
        // A record whose vipUser has isConcealed == 1 shows a generic name string and a
        // placeholder avatar in place of its nick and avatar.
        if (item.vipUser != null && item.vipUser?.isConcealed == 1) {
            holder.setText(R.id.tvVipNickname, context.getString(R.string.UserName))
            holder.getView<ImageView>(R.id.ivVipAvatar).setImageResource(R.drawable.ic_user_placeholeder1)
        } else {
            holder.setText(R.id.tvVipNickname, item.nick)
            holder.getView<ImageView>(R.id.ivVipAvatar).loadUrl(item.avatar)
        }
        // createTime is read as milliseconds and shown as month-day hour:minute.
        holder.getView<TextView>(R.id.tvVipTime).text = TimeUtils.millis2String(item.createTime,
            "MM-dd HH:mm")
        ImageLoadUtils.loadImage(item.picUrl, holder.getView<ImageView>(R.id.ivGift))
        // The count gets an "x" in front, so a giftNum of 5 shows as "x5".
        holder.setText(R.id.tvGiftNum, "x" + item.giftNum)
    }
}
