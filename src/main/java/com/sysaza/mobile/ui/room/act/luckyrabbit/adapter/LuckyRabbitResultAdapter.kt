/*
 * Fills a load-more list of draw results, where each row shows the prize picture and its count as
 * "X " followed by giftNum, and animates both views on every bind.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit.adapter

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

class LuckyRabbitResultAdapter : BaseQuickAdapter<LuckyRabbitResult, BaseViewHolder>
    (R.layout.item_lucky_rabbit_lottery_result_list_layout),LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LuckyRabbitResult) {
        holder.setText(R.id.tv_value, "X " + item.giftNum)
        (holder.getView(R.id.iv) as ImageView).loadUrl(item.picUrl)
        // Each view loads its own Animation from dragon_tower_rise_result rather than sharing one
        // instance; the linear interpolator gives constant speed, and fillAfter keeps the views in
        // the end state once it finishes.
        holder.getView<View>(R.id.tv_value)
            .animation =
            AnimationUtils.loadAnimation(context, R.anim.dragon_tower_rise_result)?.apply {
                interpolator = LinearInterpolator()
                fillAfter = true
            }
        holder.getView<View>(R.id.iv)
            .animation =
            AnimationUtils.loadAnimation(context, R.anim.dragon_tower_rise_result)?.apply {
                interpolator = LinearInterpolator()
                fillAfter = true
            }

    }

}
