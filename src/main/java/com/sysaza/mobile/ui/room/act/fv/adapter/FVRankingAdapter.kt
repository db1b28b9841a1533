/*
 * Binds ranking rows. The first three positions show a medal image and a coloured avatar border
 * instead of a number; from the fourth position on, a rank number is drawn over rank_item_bg with
 * a neutral border. Every row then loads the avatar URL, the nickname passed through
 * nameSubString, and the total.
 */
package com.sysaza.mobile.ui.room.act.fv.adapter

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
import com.sysaza.mobile.utils.ext.nameSubString
import com.sysaza.mobile.utils.ext.visible

class FVRankingAdapter :
    BaseQuickAdapter<GlobalTravelRankMain.RankVOListDTO, BaseViewHolder>(R.layout.rv_ac_fv_ranking) {

    override fun convert(helper: BaseViewHolder, item: GlobalTravelRankMain.RankVOListDTO) {
        val ivRankBg: ImageView = helper.getView(R.id.ivRankBg) //徽章底部图标
        val ivMedal: ImageView = helper.getView(R.id.ivIcon) //徽章图标
        val tvRank: TextView = helper.getView(R.id.tvRank) //排名数字
        val avatarIv: RoundedImageView = helper.getView(R.id.avatarIv)//头像
        val nickTv: TextView = helper.getView(R.id.nickTv) //用户名
        val totalTv: TextView = helper.getView(R.id.totalTv) //金币

        // Both visibilities are set on every bind, so a recycled view switches correctly between
        // the medal and the rank number.
        tvRank.visible(helper.layoutPosition !in 0..2)
        ivMedal.visible(helper.layoutPosition in 0..2)

        when (helper.layoutPosition) {
            0 -> {
                // Position 0 gets the first medal and a color_FF7472 border.
                ivMedal.bg(R.drawable.ic_rank_01)
                avatarIv.borderColor = ContextCompat.getColor(context, R.color.color_FF7472)
            }
            1 -> {
                ivMedal.bg(R.drawable.ic_rank_02)
                avatarIv.borderColor = ContextCompat.getColor(context, R.color.color_7CE9FF)
            }
            2 -> {
                ivMedal.bg(R.drawable.ic_rank_03)
                avatarIv.borderColor = ContextCompat.getColor(context, R.color.color_FF9E50)
            }
            else -> {
                // ivRankBg is only given a background in this branch.
                ivRankBg.bg(R.drawable.rank_item_bg)
                // The rank is shown one-based, so position 3 displays "4".
                tvRank.text = (helper.layoutPosition + 1).toString()
                avatarIv.borderColor = ContextCompat.getColor(context, R.color.text_auxiliary_color)
            }
        }

        // The avatar is loaded again on each bind, because recycled views keep the old image.
        avatarIv.loadUrl(item.avatar)
        nickTv.text = item.nick.nameSubString("--", 12)
        totalTv.text = item.total.toString()
    }
}
