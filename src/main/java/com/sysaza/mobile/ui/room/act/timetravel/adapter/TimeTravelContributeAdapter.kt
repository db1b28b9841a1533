/*
 * Fills each contributor row from a GiftVOS with a rank, the avatar, the nickname, level and charm
 * icons, and the ID text, plus a tag shown only when bossStatus is 1.
 */
package com.sysaza.mobile.ui.room.act.timetravel.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelContributeAdapter : BaseQuickAdapter<GiftVOS, BaseViewHolder>(R.layout.item_time_travel_contribute) {
    override fun convert(holder: BaseViewHolder, item: GiftVOS) {
        // The rank comes from searching the adapter data for the item, so it is the index of the
        // first equal element plus one; an item at index 0 shows 1.
        holder.setText(R.id.tv_sort, (data.indexOf(item) + 1).toString())
        holder.getView<ImageView>(R.id.sdv_avatar).loadUrl(item.avatar)
        holder.setText(R.id.tv_nickname, item.nick)
        holder.getView<ImageView>(R.id.sdv_level).loadOverrideSize(item.experLevelPic)
        holder.getView<ImageView>(R.id.sdv_charm).loadOverrideSize(item.charmLevelPic)
        holder.setText(R.id.tv_id, "ID:${item.erbanNo}")
        holder.setGone(R.id.tv_time_travel_store, item.bossStatus != 1)
    }
}
