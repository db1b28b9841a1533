/*
 * Renders one selectable tile per GlobalTravelCity item, using the row position plus one as the
 * city id for its picture and name. A full bind clears the selection highlight and shows the
 * bet-amount box only when putInCoin is positive. After that, partial refreshes are driven by two
 * payloads: NOTIFY_ANIMATION re-evaluates the highlight against selectPosition, and NOTIFY_PUT_IN
 * rewrites the bet amount. Callers move the highlight through makeSelectPosition, which sends
 * NOTIFY_ANIMATION to both the new and the previous position.
 */
package com.sysaza.mobile.ui.room.act.fv.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.global.GlobalTravelCity
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.act.fv.FVExt
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.visible

class FVAdapter :
    BaseQuickAdapter<GlobalTravelCity, FVAdapter.CustomViewHolder>(R.layout.rv_ac_fv) {

    inner class CustomViewHolder(v: View) : BaseViewHolder(v) {
        /**
         * Highlight that marks the tile at selectPosition.
         */
        val selectView: View = v.findViewById(R.id.selectView)

        //下注金额文本框
        val putInTv: TextView = v.findViewById(R.id.tvPutIn)

        //下注背景框
        val putInLl: LinearLayout = v.findViewById(R.id.llPutIn)
    }

    companion object {
        /**
         * Payload that refreshes only the highlight, without a full bind.
         */
        const val NOTIFY_ANIMATION = "notifyAnimation"
        /**
         * Payload that rewrites and shows the bet box from the item's current putInCoin.
         */
        const val NOTIFY_PUT_IN = "notifyPutIn"
    }

    /**
     * -1 means no tile has been selected yet.
     */
    private var selectPosition = -1
    private var lastPosition = -1

    //让展示的位置变化
    fun makeSelectPosition(position: Int) {
        // Both positions get notified, so one tile gains the highlight and the previous one loses
        // it. For example, selecting 2 and then 5 leaves lastPosition = 2 and selectPosition = 5.
        lastPosition = selectPosition
        selectPosition = position
        notifyItemChanged(position, NOTIFY_ANIMATION)
        notifyItemChanged(lastPosition, NOTIFY_ANIMATION)
    }

    override fun convert(holder: CustomViewHolder, item: GlobalTravelCity) {
        // Row 0 maps to city id 1, row 1 to city id 2, and so on.
        holder.setImageResource(R.id.cityImg, FVExt.getSmallSrcByCityId(holder.layoutPosition + 1))
        holder.setText(R.id.nickTv, FVExt.getNameByCityId(holder.layoutPosition + 1, context))
        // Rows 4 to 7 each have their own background, and every other row uses ic_fv_03.
        val bgSrc = when (holder.layoutPosition) {
            4 -> R.drawable.ic_fv_04
            5 -> R.drawable.ic_fv_05
            6 -> R.drawable.ic_fv_06
            7 -> R.drawable.ic_fv_07
            else -> R.drawable.ic_fv_03
        }
        holder.setBackgroundResource(R.id.ivBg, bgSrc)
    }

    override fun onBindViewHolder(
        holder: CustomViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full rebind, which resets the highlight and the bet box.
        if (payloads.isEmpty()) {
            holder.selectView.visibility = View.INVISIBLE
            //背景框/记录金额
            val putIn = data[position].putInCoin
            // The text is written only for a positive amount; otherwise the box is hidden on the
            // next line.
            if (putIn > 0) {
                holder.putInTv.text = putIn.toString()
            }
            holder.putInLl.gone(putIn <= 0)
            // Calling the base bind without payloads is what reaches convert for the image, name
            // and background.
            super.onBindViewHolder(holder, position)
        } else {
            // Only the first payload is checked.
            if (payloads[0] == NOTIFY_ANIMATION) {
                //payload 不是空的，只改变某个view的状态
                holder.selectView.visible(selectPosition == position)
            } else if (payloads[0] == NOTIFY_PUT_IN) {
                // Shows the box for whatever the amount is now, even if it is zero.
                holder.putInTv.text = data[position].putInCoin.toString()
                holder.putInLl.visibility = View.VISIBLE
            }
        }
    }
}
