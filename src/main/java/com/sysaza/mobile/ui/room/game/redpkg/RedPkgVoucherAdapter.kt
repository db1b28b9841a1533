/*
 * Binds RedPkgVoucherBean rows for one voucher tab, given by tabPosition. Tab 0 is the selectable
 * list, and tabs 1 and 2 are read-only with a state badge. One index, mSelectPosition, holds the
 * selection; setSelectPosition changes it and convert compares it with each row's adapter
 * position.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.mobile.R
import com.sysaza.base.core.room.RedPkgVoucherBean

class RedPkgVoucherAdapter(val tabPosition: Int, val redType: Int) : BaseQuickAdapter<RedPkgVoucherBean, BaseViewHolder>(R.layout.item_red_pkg_voucher) {
    /**
     * -1 means no row is selected, and only one row can be selected at a time.
     */
    private var mSelectPosition = -1;
    fun isSelect(position: Int) = mSelectPosition == position
    /**
     * Passing isNotify = false only stores the index. With true, every row is redrawn, so the
     * previously selected row loses its highlight.
     */
    fun setSelectPosition(position: Int, isNotify: Boolean = true) {
        mSelectPosition = position
        if (isNotify) {
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: RedPkgVoucherBean) {
        val view = holder.getView<View>(R.id.layout)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        val amountTv = holder.getView<TextView>(R.id.amountTv)
        val amountDescTv = holder.getView<TextView>(R.id.amountDescTv)
        val stateImg = holder.getView<ImageView>(R.id.stateImg)
        val tabImg = holder.getView<ImageView>(R.id.tabImg)
        val extendTv = holder.getView<TextView>(R.id.extendTv)
        val position = holder.bindingAdapterPosition
        if (tabPosition == 0) {
            val selected = mSelectPosition == position;
            // extend is true when the item has no extend text.
            val extend = item.extend.isNullOrEmpty()
            // Type 2 matches any redType. For example, with redType 1, items of type 1 or 2 match
            // and type 0 does not.
            val isMismatchType = item.type != redType && item.type != 2
            // The selected or default background is used only for a matching item with no extend
            // text. Otherwise the row gets the disabled background.
            val disableDrawable = if (!isMismatchType && extend) {
                if (selected) {
                    R.drawable.red_pkg_voucher_selected
                } else {
                    R.drawable.red_pkg_voucher_default
                }
            } else {
                R.drawable.red_pkg_voucher_disable_bg
            }
            tabImg.visibility = View.GONE
            // Extend text takes the place of the selection check image.
            if (!item.extend.isNullOrEmpty()) {
                stateImg.visibility = View.GONE
                stateImg.isSelected = false
                extendTv.visibility = View.VISIBLE
                extendTv.text = item.extend
            } else {
                stateImg.visibility = View.VISIBLE
                stateImg.isSelected = selected
                extendTv.visibility = View.GONE
            }
            // Runs after the extend check, so a mismatched item never shows the check image, even
            // with no extend text.
            if (isMismatchType) {
                stateImg.visibility = View.GONE
                stateImg.isSelected = false
            }
            view.setBackgroundResource(disableDrawable)
            val color = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.white)
            titleTv.setTextColor(color)
            timeTv.setTextColor(color)
        } else {
            stateImg.isSelected = false
            stateImg.visibility = View.GONE
            extendTv.visibility = View.GONE
            tabImg.visibility = View.VISIBLE
            val tabImageRes = when (tabPosition) {
                1 -> {
                    R.drawable.red_pkg_voucher_check
                }
                else -> {
                    R.drawable.red_pkg_voucher_timeout
                }
            }
            tabImg.setImageResource(tabImageRes)
            view.setBackgroundResource(R.mipmap.red_pkg_voucher_disable_bg)
            val color = ContextCompat.getColor(context, R.color.c_8A8A8A)
            titleTv.setTextColor(color)
            timeTv.setTextColor(color)
        }
        // These fields are set for every tab. A null name shows as an empty string.
        amountTv.text = item.discountAmount.toString()
        titleTv.text = item.name ?: ""
        amountDescTv.text = context.getString(R.string.red_pkg_voucher_amount_desc, item.thresholdAmount)
        // endTime is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm.
        timeTv.text = TimeUtils.millis2String(item.endTime, "yyyy-MM-dd HH:mm")
    }

}
