/*
 * Binds each FansMedal into a grid cell, showing the avatar, the nick, a shortened fan nick, a
 * selection mark, a flag-driven background and the medal level. The `index` field holds the uid of
 * the selected medal; the fragment replaces it and then refreshes the list, so the marks are
 * redrawn against the new value. Level data comes from `soloFansLevelVO` when it is present,
 * otherwise from `roomFansLevelVO`. If neither is present, the icon and count are cleared so a
 * recycled cell shows no stale level.
 */
package com.sysaza.mobile.ui.room.main.medal

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadUrl

class RoomMedalAdapter(var index: Long) :
    BaseQuickAdapter<FansMedal, BaseViewHolder>(R.layout.item_rank_song_item), LoadMoreModule {

    //加载图片
    private fun loadIconUrl(iv: ImageView, url: String?, height: Int) {
        // Int.MIN_VALUE is Glide's original-size marker, so only the height is fixed and fitCenter
        // scales the width to match.
        GlideApp.with(iv.context).load(url)
            .override(Int.MIN_VALUE, height)
            .fitCenter()
            .into(iv)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FansMedal) {
        //头像
        holder.getView<ImageView>(R.id.shapeImage).loadUrl(item.avatar)
        val tvUserName = holder.getView<TextView>(R.id.tvUserName)
        tvUserName.text = item.nick

        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        // Keeps at most the first four characters, so "ABCDEFG" shows "ABCD"; a null fan nick
        // leaves the text empty.
        tvDesc.text = item.fansNick?.take(4)

        // The cell is marked selected only when its uid equals `index`; the fragment uses 0 for no
        // selection.
        holder.getView<ImageView>(R.id.ivSelected)
            .setImageResource(
                if (index == item.uid) R.drawable.icon_medal_list_item_select
                else R.drawable.icon_medal_list_item_un_select
            )
        holder.getView<View>(R.id.bgRedEnvelope)
            .isVisible = item.uesFlag

        val pb = holder.getView<ProgressBar>(R.id.pb)
        // Starts at 0 so a cell with no level data resets a progress value left by a recycled
        // view.
        var progress = 0
        // When both level objects are set, the solo one wins and the room one is ignored.
        if (item.soloFansLevelVO != null) {
            loadIconUrl(
                holder.getView<ImageView>(R.id.ivMedal),
                item.soloFansLevelVO?.levelIcon,
                dp2px(18)
            )
            holder.getView<TextView>(R.id.tvDesc2).text =
                "${item.soloFansLevelVO?.currentNum}/${item.soloFansLevelVO?.leftTotalNum}"

            // The fraction is scaled to 0–100 and truncated, so 0.456 gives 45; a null percent
            // gives 0.
            progress = ((item.soloFansLevelVO?.levelPercent ?: 0.0) * 100).toInt()
        } else if (item.roomFansLevelVO != null) {
            loadIconUrl(
                holder.getView<ImageView>(R.id.ivMedal),
                item.roomFansLevelVO?.levelIcon,
                dp2px(18)
            )
            holder.getView<TextView>(R.id.tvDesc2).text =
                "${item.roomFansLevelVO?.currentNum}/${item.roomFansLevelVO?.leftTotalNum}"
            progress = ((item.roomFansLevelVO?.levelPercent ?: 0.0) * 100).toInt()
        } else {
            val ivMedal = holder.getView<ImageView>(R.id.ivMedal)
            // Cancels any pending Glide load before clearing, so an earlier request cannot fill
            // this recycled view later.
            GlideApp.with(ivMedal.context).clear(ivMedal)
            ivMedal.setImageDrawable(null)
            holder.getView<TextView>(R.id.tvDesc2).text = ""
        }
        pb.progress = progress
    }
}
