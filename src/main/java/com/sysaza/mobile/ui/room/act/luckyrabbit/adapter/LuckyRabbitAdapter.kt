/*
 * Drives a 3x3 lucky-draw board of title and normal items, where normal cells show a rate label
 * and a picture. A caller moves the highlight by passing a selection index to makeSelectPosition,
 * which maps it to a list position through posMap. It then refreshes the old and new cells with
 * the NOTIFY_ANIMATION payload. The payload branch of convert only flips the border view, while a
 * bind without payload does the full redraw and hides the border.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbit
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.floatSaveWithoutZero
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.visible

class LuckyRabbitAdapter : BaseMultiItemQuickAdapter<LuckyRabbit, BaseViewHolder>(null) {

    companion object {
        const val TITLE_TYPE = 1
        const val NORMAL_TYPE = 0
        const val NOTIFY_ANIMATION = "notifyAnimation"
    }

    /**
     * Keys 0 to 8 map to list positions that skip position 4, so the highlight never lands on the
     * centre cell; key 8 maps back to 0, closing the loop.
     */
    private lateinit var posMap: Map<Int, Int>

    init {
        //选中序号 -> 列表位置,按顺时针绕 3x3 布局
        posMap = mapOf<Int, Int>(
            0 to 0,
            1 to 1,
            2 to 2,
            3 to 5,
            4 to 8,
            5 to 7,
            6 to 6,
            7 to 3,
            8 to 0,
        )
        addItemType(TITLE_TYPE, R.layout.item_lucky_rabbit_title_layout)
        addItemType(NORMAL_TYPE, R.layout.item_lucky_rabbit_normal_layout)
    }

    /**
     * 选中的位置
     */
    private var selectPosition = -1

    /**
     * 上次选中的位置
     */
    private var lastPosition = -1

    /**
     * Linear lookup of the key; any index outside 0 to 8 yields -1.
     */
    private fun reversePosition(selectPos: Int): Int {
        for ((k, v) in posMap) {
            if (k == selectPos) {
                return v
            }
        }
        return -1
    }

    /**
     * Example: with the highlight on index 2 (position 2), passing 3 sets lastPosition to 2 and
     * selectPosition to 5, so cell 5 shows its border and cell 2 hides it.
     */
    fun makeSelectPosition(position: Int) {
        lastPosition = selectPosition
        selectPosition = reversePosition(position)
        //刷新外框
        notifyItemChanged(selectPosition, NOTIFY_ANIMATION)
        notifyItemChanged(lastPosition, NOTIFY_ANIMATION)
    }

    override fun convert(holder: BaseViewHolder, item: LuckyRabbit) {
        if (holder.itemViewType == NORMAL_TYPE) {
            // Positions 0, 3 and 6 show the rate in tv_rate; every other normal cell uses
            // tv_rate_gift, and the unused view is set to gone.
            if (holder.layoutPosition == 0 || holder.layoutPosition == 3 || holder.layoutPosition == 6) {
                holder.setText(R.id.tv_rate, "x" + floatSaveWithoutZero(item.rate, "%.0f"))
                holder.getView<TextView>(R.id.tv_rate).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rate_gift).visibility = View.GONE
            } else {
                holder.setText(R.id.tv_rate_gift, "x" + floatSaveWithoutZero(item.rate, "%.0f"))
                holder.getView<TextView>(R.id.tv_rate).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_rate_gift).visibility = View.VISIBLE
            }
            (holder.getView(R.id.iv) as ImageView).loadUrl((item.picUrl))
        }
    }

    override fun convert(holder: BaseViewHolder, item: LuckyRabbit, payloads: List<Any>) {
        if (holder.itemViewType == NORMAL_TYPE) {
            if (payloads.isEmpty()) {
                holder.getView<View>(R.id.view_border).visibility = View.INVISIBLE
                super.convert(holder, item, payloads)
            } else {
                if (payloads[0] == NOTIFY_ANIMATION) {
                    holder.getView<View>(R.id.view_border)
                        .visible(selectPosition == holder.layoutPosition)
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }
}
