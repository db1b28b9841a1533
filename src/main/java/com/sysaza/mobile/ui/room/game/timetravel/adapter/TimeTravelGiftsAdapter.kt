/*
 * Binds reward gift cells with the gift picture, a formatted gold price, and the gift name with
 * its quantity.
 */
package com.sysaza.mobile.ui.room.game.timetravel.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelGiftsAdapter : BaseQuickAdapter<GiftVOS, BaseViewHolder>(R.layout.item_room_timetravel_reward_gift) {
    override fun convert(holder: BaseViewHolder, item: GiftVOS) {
        holder.getView<ImageView>(R.id.gift_bg).loadUrl(item.picUrl)
        holder.setText(R.id.gift_gold, context.getString(R.string.msg_gift_gold, item.goldPrice))
        // When prizeType is 2, the count string is appended. For example, name "Rose" with giftNum
        // 3 gives "Rose X3" plus the count text, while other types stop at "Rose X3".
        holder.setText(R.id.gift_name, if(item.prizeType == 2) { item.giftName + " X" + item.giftNum + context.getString(R.string.count) }
        else {item.giftName + " X" + item.giftNum })
    }
}
