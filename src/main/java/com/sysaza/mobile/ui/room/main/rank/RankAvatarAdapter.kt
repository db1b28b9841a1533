/*
 * Binds chat room members into a short rank strip that shows at most the first three entries, each
 * with the member's avatar, or an anonymous image when their VIP data marks them concealed, plus a
 * badge chosen by list position.
 */
package com.sysaza.mobile.ui.room.main.rank

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.ImageLoadUtils

class RankAvatarAdapter : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.item_rank_avatar) {

    /**
     * 超过三个，只有三个有头像
     */
    override  fun getDefItemCount(): Int {
        // For example, a five-member list still renders three items, while a list of three or
        // fewer uses the base adapter's count.
        return if (data.size  > 3) {
            3
        } else super.getDefItemCount()
    }


    override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {

        val ivAvatar = holder.getView<RoundedImageView>(R.id.iv_avatar)
        val ivRank = holder.getView<AppCompatImageView>(R.id.iv_rank)

        //隐身 头像显示为匿名头像
        if (item.vipUser != null && item.vipUser!!.isConcealed == 1) {
            ivAvatar.setImageResource(R.mipmap.img_anonymous_man)
        } else {
            // A null avatar is passed on as an empty string.
            ImageLoadUtils.loadImage(context, item.avatar ?: "", ivAvatar)
        }

        // Position 1 gets icon_threebgb and position 2 gets icon_twobgb; position 0, or any other
        // value such as RecyclerView's NO_POSITION (-1), falls to icon_onebgb.
        when (holder.bindingAdapterPosition) {
            1 -> {
                ivRank.setImageResource(R.mipmap.icon_threebgb)
            }
            2 -> {
                ivRank.setImageResource(R.mipmap.icon_twobgb)
            }
            else -> {
                ivRank.setImageResource(R.mipmap.icon_onebgb)
            }
        }
    }
}
