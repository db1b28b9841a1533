/*
 * Binds each hot-room entry into a home list cell and supports paged loading through the load-more
 * module. Each row loads the avatar, tag and boost images, picks a display name and colours the
 * room number by whether it is a pretty number. It then shows either the percentage badge or the
 * room frame, never both.
 */
package com.sysaza.mobile.ui.home.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.bean.HomeHotRoom
import com.sysaza.base.utils.AmountParser
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl

class HomeItemAdapter :
    BaseQuickAdapter<HomeHotRoom, BaseViewHolder>(R.layout.cell_item_home), LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: HomeHotRoom,
    ) {
        holder.getView<ImageView>(R.id.face).loadUrl(item.avatar)
        holder.getView<ImageView>(R.id.imgLeft).loadUrl(item.tagPict)
        holder.getView<ImageView>(R.id.imgFire).loadUrl(item.boostTagPic)
        // Falls back to the nickname when the room title is null or empty.
        holder.setText(R.id.name, if (item.title.isNullOrEmpty()) item.nick else item.title)
        holder.getView<View>(R.id.imgPretty).visibility = if (item.isPrettyErbanNo) View.VISIBLE else View.GONE
        holder.setText(R.id.tvRoomId, "ID: ${item.erbanNo}")
        // Pretty numbers get their own text colour, matching the badge toggled just above.
        holder.getView<TextView>(R.id.tvRoomId).color(if (item.isPrettyErbanNo) R.color.beatiful_num else R.color.color_fe9018)
        holder.setText(R.id.tvNum, AmountParser.format(item.degree))
        // The lock icon appears whenever the room has a non-empty password.
        holder.setVisible(R.id.imgVideoLock, !item.roomPwd.isNullOrEmpty())
        // Hidden only when the boost tag is present but empty
        holder.getView<View>(R.id.imgFire).isVisible = item.boostTagPic?.isEmpty() != true
        // At 50 or more, for example 50, the cell shows "50%" on the gold background and hides the
        // frame; the early return skips the frame logic below.
        if (item.percentage >= 50) {
            holder.setText(R.id.tvPercentage, "${item.percentage}%")
            holder.setVisible(R.id.imgGlodBg, true)
                .setVisible(R.id.tvPercentage, true)
                .setVisible(R.id.imgFrame,false)
            return
        }
        holder.setVisible(R.id.imgGlodBg, false)
            .setVisible(R.id.tvPercentage, false)

        // Below 50 the frame is shown only when a frame URL exists.
        if (item.roomFrameUrl.isNullOrEmpty()) {
            holder.setVisible(R.id.imgFrame, false)
        } else {
            holder.setVisible(R.id.imgFrame, true)
            holder.getView<ImageView>(R.id.imgFrame).loadNormalUrl(item.roomFrameUrl)
        }
    }
}
