/*
 * Shows LuckyRabbit items in a grid with two view types and moves one selection highlight between
 * cells. makeSelectPosition maps a game position to an adapter position through posMap and
 * remembers the previous one. It then posts a NOTIFY_ANIMATION change for both cells. The payload
 * overload of convert reads that payload and only toggles ivSelect, leaving the rate text and
 * image as they were.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.luckyrabbit.LuckyRabbit
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.floatSaveWithoutZero
import com.sysaza.mobile.utils.ext.loadUrl

class LuckyRabbitAdapter : BaseMultiItemQuickAdapter<LuckyRabbit, BaseViewHolder>(null) {
    companion object {
        const val NOTIFY_ANIMATION: String = "notifyAnimation"

        const val TITLE_TYPE = 1
        const val NORMAL_TYPE = 0
    }

    /**
     * Adapter position of the highlighted cell, -1 until the first selection.
     */
    private var selectPosition = -1
    /**
     * The cell highlighted before the latest selection, refreshed so its highlight goes away.
     */
    private var lastPosition = -1


    // Maps a game position to the adapter position of its cell around the board
    private var posMap: Map<Int, Int> = mapOf(0 to 0, 1 to 1, 2 to 2, 3 to 5, 4 to 8, 5 to 7, 6 to 6, 7 to 3, 8 to 0)

    /**
     * Scans posMap for the key and returns its value, or -1 for an unmapped position; for example,
     * game position 3 gives adapter position 5, and both 0 and 8 give 0.
     */
    private fun reversePosition(selectPos: Int): Int {
        posMap.forEach {
            if (it.key == selectPos) {
                return it.value
            }
        }
        return -1
    }

    init {
        addItemType(TITLE_TYPE, R.layout.item_lucky_rabbit_title)
        addItemType(NORMAL_TYPE, R.layout.item_lucky_rabbit)
    }

    /**
     * lastPosition must take the old value before selectPosition is overwritten, or the old cell
     * would keep its highlight; selecting 3 and then 4 highlights cell 5, then cell 8, and
     * refreshes cell 5.
     */
    fun makeSelectPosition(position: Int) {
        lastPosition = selectPosition
        selectPosition = reversePosition(position)
        notifyItemChanged(selectPosition, NOTIFY_ANIMATION)
        notifyItemChanged(lastPosition, NOTIFY_ANIMATION)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: LuckyRabbit,
    ) {
        when (holder.itemViewType) {
            NORMAL_TYPE -> {
                // Cells at adapter positions 0, 3 and 6 show the rate in tvCount and hide
                // tvCountGone; all other cells do the reverse, so each cell shows exactly one of
                // the two.
                if (holder.layoutPosition == 0 || holder.layoutPosition == 3 || holder.layoutPosition == 6) {
                    // Formats the rate with "%.0f" and adds an "x" in front.
                    holder.setText(R.id.tvCount, "x" + item.rate.floatSaveWithoutZero("%.0f"))
                    holder.getView<TextView>(R.id.tvCount).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tvCountGone).visibility = View.GONE
                } else {
                    holder.setText(R.id.tvCountGone, "x" + item.rate.floatSaveWithoutZero("%.0f"))
                    holder.getView<TextView>(R.id.tvCount).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvCountGone).visibility = View.VISIBLE
                }
                holder.getView<ImageView>(R.id.ivImage).loadUrl(item.picUrl)
            }
            TITLE_TYPE -> {
            }
        }
    }


    override fun convert(
        holder: BaseViewHolder,
        item: LuckyRabbit,
        payloads: List<Any>,
    ) {
        when (holder.itemViewType) {
            NORMAL_TYPE -> {
                if (payloads.isEmpty()) {
                    holder.getView<View>(R.id.ivSelect).visibility = View.INVISIBLE
                    super.convert(holder, item, payloads)
                } else {
                    // Only the first payload is checked, and nothing else changes on a payload
                    // bind.
                    val payloadStr = payloads[0]
                    if (payloadStr == NOTIFY_ANIMATION) {
                        // A cell that is not the selected one becomes GONE rather than INVISIBLE.
                        holder.getView<View>(R.id.ivSelect).visibility =
                            if (selectPosition == holder.layoutPosition) View.VISIBLE else View.GONE
                    }
                }
            }
            else -> {
                super.convert(holder, item, payloads)
            }
        }
    }
}
