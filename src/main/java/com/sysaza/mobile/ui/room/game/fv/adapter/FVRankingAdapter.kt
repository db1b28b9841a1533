/*
 * Renders ranking rows. The first three positions are styled as medal rows and the rest show a
 * numeric rank. Each row then gets its avatar, nickname and total from the item. A row whose user
 * is concealed shows a default avatar and a placeholder name instead.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.sysaza.base.core.global.GlobalTravelRankMain
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.takeWithDot

class FVRankingAdapter :
    BaseQuickAdapter<GlobalTravelRankMain.RankVOListDTO, BaseViewHolder>(R.layout.layout_item_fv_ranking) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GlobalTravelRankMain.RankVOListDTO) {
        val rank_bg = holder.getView<ImageView>(R.id.rank_bg)
        val iv_profile_bg = holder.getView<View>(R.id.iv_profile_bg)
        val tv_ranking = holder.getView<TextView>(R.id.tv_ranking)
        val iv_profile = holder.getView<RoundedImageView>(R.id.iv_profile)
        val tv_nick = holder.getView<TextView>(R.id.tv_name)
        val tv_total = holder.getView<TextView>(R.id.tv_total)
        // Positions 0 to 2 hide the number and show the medal view behind the avatar, and other
        // rows do the opposite. INVISIBLE keeps the hidden view's space in the layout.
        tv_ranking.visibility = if (holder.layoutPosition in 0..2) View.INVISIBLE else View.VISIBLE
        iv_profile_bg.visibility = if (holder.layoutPosition in 0..2) View.VISIBLE else View.INVISIBLE
        // Positions 0, 1 and 2 each get their own medal drawable and avatar border colour.
        when (holder.layoutPosition) {
            0 -> {
                iv_profile_bg.bg(R.drawable.ic_ranking_one)
                iv_profile.setBorderColor(ContextCompat.getColor(context, R.color.bFFD137))
            }

            1 -> {
                iv_profile_bg.bg(R.drawable.ic_ranking_two)
                iv_profile.setBorderColor(ContextCompat.getColor(context, R.color.bA4B0BE))

            }

            2 -> {
                iv_profile_bg.bg(R.drawable.ic_ranking_three)
                iv_profile.setBorderColor(ContextCompat.getColor(context, R.color.bFFA801))

            }

            else -> {
                rank_bg.bg(R.drawable.ic_rank_bg)
                // The displayed rank is one-based, so position 4 shows 5.
                tv_ranking.text = (holder.layoutPosition + 1).toString()
                iv_profile.setBorderColor(ContextCompat.getColor(context, R.color.bCDCDCD))
            }
        }
        // Only isConcealed equal to 1 hides the user. A null vipUser or any other value shows the
        // real avatar and name.
        if (item.vipUser!=null&&item.vipUser!!.isConcealed==1) {
            iv_profile.setImageResource(R.drawable.default_user_avatar)
            tv_nick.text=context.getString(R.string.hide_rank)
        } else {
            iv_profile.loadUrl(item.avatar)
            // A null nick leaves the name text empty. Otherwise the nick goes through takeWithDot
            // with 12 and "--".
            tv_nick.text = item.nick?.takeWithDot(12, "--")

        }
        tv_total.text = item.total.toString()
    }

}
