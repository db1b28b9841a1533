/*
 * Binds the GlobalTravelCity rows and tracks one selected row. Each row's city image, name and
 * background come from its position. A full bind redraws the highlight and put-in views and then
 * runs the base bind, which calls convert. makeSelectPosition and the NOTIFY_PUT_IN payload update
 * only the affected views.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.GlobalTravelCity
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.fv.FVExt

class FVAdapter :
    BaseQuickAdapter<GlobalTravelCity, FVAdapter.CustomViewHolder>(R.layout.layout_item_fv) {
    /**
     * Payload markers passed to notifyItemChanged and matched in onBindViewHolder to choose a
     * partial update.
     */
    companion object {
        const val NOTIFY_ANIMATION = "notifyAnimation"
        const val NOTIFY_PUT_IN = "notifyPutIn"
    }

    inner class CustomViewHolder(view: View) : BaseViewHolder(view) {
        val selectView: View = view.findViewById(R.id.selectView)
        val putInTv: TextView = view.findViewById(R.id.tv_putIn)
        val putInLl: LinearLayout = view.findViewById(R.id.ll_putIn)
    }

    /**
     * Both start at -1, so no row is highlighted before the first makeSelectPosition call.
     */
    private var selectPosition: Int = -1
    private var lastPosition: Int = -1

    /**
     * The old selection is saved before it is overwritten, so both the new and the previous row
     * get redrawn. For example, moving from 2 to 5 refreshes rows 5 and 2.
     */
    fun makeSelectPosition(position: Int) {
        lastPosition = selectPosition
        selectPosition = position
        notifyItemChanged(selectPosition, NOTIFY_ANIMATION)
        notifyItemChanged(lastPosition, NOTIFY_ANIMATION)
    }

    /**
     * The city id is the row position plus one, so row 0 shows city 1. The item's own fields are
     * not read here.
     */
    override fun convert(helper: CustomViewHolder, item: GlobalTravelCity) {
        helper.setImageResource(
            R.id.iv_pic,
            FVExt.getSmallSrcByCityId(helper.layoutPosition + 1)
        )
        helper.setText(
            R.id.tv_name,
            FVExt.getNameByCityId(helper.layoutPosition + 1, context)
        )
        // Rows 4 to 7 get their own backgrounds. Every other row, including rows 0 to 3, falls
        // back to item_fv_8.
        helper.setBackgroundResource(R.id.item_bg, when (helper.layoutPosition) {
            4 -> R.drawable.item_fv_4
            5 -> R.drawable.item_fv_5
            6 -> R.drawable.item_fv_6
            7 -> R.drawable.item_fv_7
            else -> R.drawable.item_fv_8
        })
    }

    override fun onBindViewHolder(
        holder: CustomViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A full bind shows the highlight only on the selected row. It shows the put-in amount only when it is above zero.
        if (payloads.isEmpty()) {
            holder.selectView.visibility =
                if (selectPosition == position) View.VISIBLE else View.INVISIBLE
            val item = getItem(position)
            val putInCoin = item.putInCoin

            if (putInCoin > 0) {
                holder.putInTv.text = putInCoin.toString()
            }
            holder.putInLl.visibility =
                if (putInCoin > 0) View.VISIBLE else View.GONE
            super.onBindViewHolder(holder, position)
        } else {
            // Only the first payload is checked. A partial bind skips convert, so the image, name
            // and background stay as they were.
            if (payloads[0] == NOTIFY_ANIMATION) {
                holder.selectView.visibility = if (selectPosition == position) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else if (payloads[0] == NOTIFY_PUT_IN) {
                // This path always shows the amount, whatever putInCoin holds.
                holder.putInTv.text = getItem(position).putInCoin.toString()
                holder.putInLl.visibility = View.VISIBLE
            }

        }


    }

}
