/*
 * Binds fan entries into share-list rows, each with avatar, nick and gender icon, plus either a
 * send button or a selection checkbox. sendHistory decides which fans already show a disabled
 * "sent" button. setOption switches between single-send and multi-select layouts and rebinds every
 * row so convert runs again. Taps on the button and the checkbox reach listeners through the child
 * click ids registered in init.
 */
package com.sysaza.mobile.ui.room.main.share

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.user.bean.FansInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

open class ShareFanAdapter : BaseQuickAdapter<FansInfo, BaseViewHolder>(R.layout.item_share_fan),LoadMoreModule {

    var moreOption = false

    /**
     * Entries are matched against uid.toString(), so they must be the decimal string form of the
     * uid. Changing this list does not redraw rows by itself.
     */
    var sendHistory : ArrayList<String> = arrayListOf()

    init {
        addChildClickViewIds(R.id.btn_share_fan, R.id.iv_share_fan_select)
    }

    fun setOption(moreOption: Boolean) {
        this.moreOption = moreOption
        // Rebinding the whole range is what applies the new mode to rows already on screen.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun convert(holder: BaseViewHolder, item: FansInfo) {
        holder.getView<ImageView>(R.id.iv_fan_icon).loadUrl(item.avatar)
        holder.setText(R.id.tv_fan_info, item.nick)
        val isSent = sendHistory.contains(item.uid.toString())
        if (moreOption) {
            holder.setImageResource(R.id.iv_share_fan_select, if (item.isSelect) R.drawable.ic_bosom_friend_checked else R.drawable.ic_bosom_friend_un_checked)
            // In multi-select mode each row shows exactly one control. A fan already sent keeps
            // only the disabled button, and an unsent fan keeps only the checkbox.
            holder.setGone(R.id.btn_share_fan, !isSent)
            holder.setGone(R.id.iv_share_fan_select, isSent)
        } else {
            holder.setGone(R.id.iv_share_fan_select, true)
            holder.setGone(R.id.btn_share_fan, false)
        }
        if (isSent) {
            holder.setEnabled(R.id.btn_share_fan, false)
                .setText(R.id.btn_share_fan, R.string.room_share_sent)
        } else {
            holder.setEnabled(R.id.btn_share_fan, true)
                .setText(R.id.btn_share_fan, R.string.room_share_fan_send)
        }
        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon
        // entirely.
        when (item.gender) {
            1 -> {
                holder.setVisible(R.id.iv_user_gender, true)
                    .setImageResource(R.id.iv_user_gender, R.drawable.ic_gender_male)
            }
            2 -> {
                holder.setVisible(R.id.iv_user_gender, true)
                    .setImageResource(R.id.iv_user_gender, R.drawable.ic_gender_female)
            }
            else -> {
                holder.setGone(R.id.iv_user_gender, true)
            }
        }
    }

}
