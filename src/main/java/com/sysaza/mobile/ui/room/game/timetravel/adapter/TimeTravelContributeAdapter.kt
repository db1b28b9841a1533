/*
 * Binds contribution ranking rows. The rank comes from the item's index in the adapter data rather
 * than the holder position. Concealed users show a default head and name, and their level icons
 * and ID block is hidden.
 */
package com.sysaza.mobile.ui.room.game.timetravel.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl

class TimeTravelContributeAdapter: BaseQuickAdapter<GiftVOS, BaseViewHolder>(R.layout.item_room_timetravel_all_contribute_gift) {

    override fun convert(holder: BaseViewHolder, item: GiftVOS) {
        // indexOf returns the first equal element's index, so equal entries share a rank. Index 4
        // displays rank 5.
        val index = data.indexOf(item)

        holder.setText(R.id.rank, (index + 1).toString())
        if (item.vipUser?.isConcealed == 1) {
            holder.getView<ImageView>(R.id.user_head).setImageResource(R.mipmap.ic_head)
            holder.setText(R.id.user_name, context.getString(R.string.phantom_user))
            holder.setGone(R.id.user_info_layout, true)
        } else {
            holder.getView<ImageView>(R.id.user_head).loadUrl(item.avatar)
            holder.setText(R.id.user_name, item.nick)
            // Visibility is set explicitly because a recycled row may have been hidden by a
            // concealed user.
            holder.setVisible(R.id.user_info_layout, true)

            holder.getView<ImageView>(R.id.experLevelPic).loadOverrideSize(item.experLevelPic)
            holder.getView<ImageView>(R.id.charmLevelPic).loadOverrideSize(item.charmLevelPic)
            holder.setText(R.id.user_id, "ID:${item.erbanNo}")
        }
        // The leader badge shows only when bossStatus is 1.
        holder.setGone(R.id.leader, item.bossStatus != 1)
    }
}
