/*
 * Binds one row per winner in a ranked gift list. The row position picks the medal background and
 * the displayed rank. A concealed user gets a default head and a placeholder name. Status flags
 * show or hide the lucky and leader badges.
 */
package com.sysaza.mobile.ui.room.game.timetravel.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelAllGiftsAdapter : BaseQuickAdapter<GiftVOS, BaseViewHolder>(R.layout.item_room_timetravel_all_gift) {
    override fun convert(holder: BaseViewHolder, item: GiftVOS) {
        // Positions 0, 1 and 2 get their own rank backgrounds, and every later position shares the
        // "other" background.
        holder.getView<View>(R.id.rank).setBackgroundResource(
            when (holder.layoutPosition) {
                0 -> R.mipmap.gift_rank_1
                1 -> R.mipmap.gift_rank_2
                2 -> R.mipmap.gift_rank_3
                else -> R.mipmap.gift_rank_other
            }
        )
        // layoutPosition is 0-based, so position 0 shows "1" and position 9 shows "10".
        holder.setText(R.id.rank, (holder.layoutPosition + 1).toString())
        // A null vipUser makes this comparison false, so that user is shown normally.
        if (item.vipUser?.isConcealed == 1) {
            holder.getView<ImageView>(R.id.user_head).setImageResource(R.mipmap.ic_head)
            holder.setText(R.id.user_name, context.getString(R.string.phantom_user))
        } else {
            holder.getView<ImageView>(R.id.user_head).loadUrl(item.avatar)
            holder.setText(R.id.user_name, item.nick)
        }
        holder.setText(R.id.winning_info, context.getString(R.string.msg_win_prize_tip_1, item.giftName, item.giftGold, item.giftNum))
        // The lucky badge appears only when luckyStatus is 2, and the leader badge only when
        // bossStatus is 1.
        holder.setGone(R.id.lucky, item.luckyStatus != 2)
        holder.setGone(R.id.leader, item.bossStatus != 1)
    }
}
