/*
 * Binds LuckyRabbit results into a list that can load more pages, each row showing a gift image
 * and its count. On every bind, both views get their own animation loaded from
 * anim_lucky_rabbit_count.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbitResult
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class LuckyRabbitResultAdapter : BaseQuickAdapter<LuckyRabbitResult, BaseViewHolder>(R.layout.item_lucky_rabbit_result),
    LoadMoreModule {

    override fun convert(
        holder: BaseViewHolder,
        item: LuckyRabbitResult,
    ) {
        // Uses "X " with a space, unlike the "x" rate and record labels, so a giftNum of 2 shows
        // as "X 2".
        holder.setText(R.id.tvResultCount, "X " + item.giftNum)
        holder.getView<ImageView>(R.id.ivImage).loadUrl(item.picUrl)

        val countAnimView = holder.getView<View>(R.id.tvResultCount)
        // A separate Animation is loaded for each view; with a linear interpolator it runs at even
        // speed, and fillAfter keeps the view at its final frame.
        val countAnim = AnimationUtils.loadAnimation(context, R.anim.anim_lucky_rabbit_count)
        countAnim.setInterpolator(LinearInterpolator())
        countAnim.fillAfter = true
        // The animation is assigned rather than started; with its default start time it begins on
        // the view's next draw, so each rebind plays it again.
        countAnimView.animation = countAnim

        val imageAnimView = holder.getView<View>(R.id.ivImage)
        val imageAnim = AnimationUtils.loadAnimation(context, R.anim.anim_lucky_rabbit_count)
        imageAnim.setInterpolator(LinearInterpolator())
        imageAnim.fillAfter = true
        imageAnimView.animation = imageAnim
    }
}
