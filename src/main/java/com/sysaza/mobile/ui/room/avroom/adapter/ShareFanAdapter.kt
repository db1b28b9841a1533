/*
 * Lists fans with share controls and paged loading. Each row counts as already shared when
 * sendHistory holds the fan's uid as a string. moreOption switches rows between a selection-icon
 * mode and a single share-button mode. Taps on the share button and the selection icon are
 * reported through the adapter's child-click handling.
 */
package com.sysaza.mobile.ui.room.avroom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.user.bean.FansInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

open class ShareFanAdapter :
    BaseQuickAdapter<FansInfo, BaseViewHolder>(R.layout.adapter_share),
    LoadMoreModule {

    /**
     * Holds uids as strings, since convert matches them against item.uid.toString(). Entries must
     * therefore be in that exact form.
     */
    var sendHistory: ArrayList<String> =
        ArrayList()

    var moreOption = false

    init {
        addChildClickViewIds(R.id.tv_share, R.id.share_sel_iv)
    }

    /**
     * Rebinds every current row so the mode switch shows at once.
     */
    fun setOption(option: Boolean) {
        moreOption = option
        this.notifyItemRangeChanged(0, itemCount)
    }

    override fun convert(holder: BaseViewHolder, item: FansInfo) {
        holder.getView<ImageView>(R.id.share_icon_iv).loadUrl(item.avatar)
        holder.setText(R.id.share_name_tv, item.nick)
        val isSend: Boolean = sendHistory.contains(item.uid.toString())
        if (moreOption) {
            holder.setImageResource(
                R.id.share_sel_iv,
                if (item.isSelect) R.drawable.seat_img_share_sel else R.drawable.seat_img_share_cover
            )

            // In selection mode, a shared fan shows only the disabled shared button, and an
            // unshared fan shows only the selection icon.
            holder.setGone(R.id.tv_share, !isSend)
            holder.setGone(R.id.share_sel_iv, isSend)
        } else {
            // Outside selection mode, every row shows the share button and hides the selection
            // icon.
            holder.setGone(R.id.share_sel_iv, true)
            holder.setGone(R.id.tv_share, false)
        }
        // Holds in both modes: shared rows get a disabled button with the shared text.
        if (isSend) {
            holder.setEnabled(R.id.tv_share, false)
            holder.setText(R.id.tv_share, R.string.shared)
        } else {
            holder.setEnabled(R.id.tv_share, true)
            holder.setText(R.id.tv_share, R.string.share_to)
        }
        // Genders 1 and 2 show their icons, and any other value hides the view.
        when (item.gender) {
            1 -> holder.setVisible(R.id.share_gender_iv, true)
                .setImageResource(R.id.share_gender_iv, R.drawable.icon_gender_male)

            2 -> holder.setVisible(R.id.share_gender_iv, true)
                .setImageResource(R.id.share_gender_iv, R.drawable.icon_gender_female)

            else -> holder.setGone(R.id.share_gender_iv, true)
        }

    }
}
