/*
 * Binds gift records into grid cells. Each cell loads the gift picture, shows the count as "X n"
 * and attaches the same linear translate animation to both the count label and the image. It also
 * picks a prize badge background from the prize type and gold price. When the adapter leaves its
 * RecyclerView, the animations on every attached child are cleared.
 */
package com.sysaza.mobile.ui.room.game.assistance.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.ImageLoadUtils

class RoomTravelGirdViewAdapter : BaseQuickAdapter<GiftRecordInfo, BaseViewHolder>(R.layout.item_travel_record) {

    /**
     * Loads the animation resource, makes its timing linear and sets fillAfter so the view keeps
     * the end position. The animation is assigned to the view rather than started with
     * startAnimation.
     */
    private fun createAnim(holder: BaseViewHolder, id: Int, style: Int) {
        val imageView = holder.getView<View>(id)
        val animation = AnimationUtils.loadAnimation(context, style)
        animation.interpolator = LinearInterpolator()
        animation.fillAfter = true
        imageView.animation = animation
    }

    /**
     * Walks only the children currently attached to the list and clears both animated views. Safe
     * calls skip any child that lacks those ids, so the fillAfter animations set in convert are
     * not left attached to the views.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (i in 0 until recyclerView.childCount) {
            val holder =
                recyclerView.getChildAt(i)

            holder.findViewById<View>(R.id.giftSendNumTv)?.apply {
                clearAnimation()
                animation = null
            }

            holder.findViewById<View>(R.id.imgGift)?.apply {
                clearAnimation()
                animation = null
            }
        }
    }

    /**
     * Runs for each bound cell; because cells are reused, every branch below sets the badge
     * visibility explicitly.
     */
    override fun convert(holder: BaseViewHolder, item: GiftRecordInfo) {
        ImageLoadUtils.loadImage(item.picUrl, holder.getView<ImageView>(R.id.imgGift))
        holder.setText(R.id.giftSendNumTv, "X ${item.giftNum}")
        createAnim(holder, R.id.giftSendNumTv, R.anim.translate_gift_num)
        createAnim(holder, R.id.imgGift, R.anim.translate_gift_num)
        // Types other than 1 and 2 hide the badge.
        when (item.prizeType) {
            1 -> {
                holder.getView<View>(R.id.prizeLevelRl).isVisible = true
                when {
                    item.goldPrice >= 50000 -> holder.getView<View>(R.id.prizeLevelRl).setBackgroundResource(R.drawable.icon_big_prize_bg)
                    item.goldPrice >= 5000 -> holder.getView<View>(R.id.prizeLevelRl).setBackgroundResource(R.drawable.icon_mega_prize_bg)
                    else -> holder.getView<View>(R.id.prizeLevelRl).visibility = View.INVISIBLE
                }
            }
            2 -> {
                holder.getView<View>(R.id.prizeLevelRl).isVisible = true
                holder.getView<View>(R.id.prizeLevelRl).setBackgroundResource(R.drawable.bg_prize2)
            }
            else -> holder.getView<View>(R.id.prizeLevelRl).visibility = View.INVISIBLE
        }
    }


}
