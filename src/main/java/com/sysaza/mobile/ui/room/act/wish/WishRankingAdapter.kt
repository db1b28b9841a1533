/*
 * Binds each wish ranking entry to one row of the item_wish_ranking layout, showing avatar,
 * nickname, time and gift name, while LoadMoreModule lets the hosting list append further pages.
 */
package com.sysaza.mobile.ui.room.act.wish

import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.WishRanking
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl

class WishRankingAdapter : BaseQuickAdapter<WishRanking, BaseViewHolder>(R.layout.item_wish_ranking), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: WishRanking) {
        holder.getView<ImageView>(R.id.iv_avatar).loadNormalUrl(item.avatar)
        // createTime is read as epoch milliseconds and shown as month-day hour:minute, with no
        // year.
        holder.setText(R.id.iv_name, item.nick)
            .setText(R.id.tv_time, TimeUtils.millis2String(item.createTime, "MM-dd HH:mm"))
            .setText(R.id.tv_desc, item.giftName)
    }
}
