/*
 * Shows medal pictures as tabs. The tab whose position equals index shows its iv_icon marker. Each
 * medal picture is greyed for status 4. The separator line is hidden after the last item.
 */
package com.sysaza.mobile.ui.me.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.saturation

class UserMedalTabAdapter :
    BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_user_home_medal_tab,
        null) {

    /**
     * Read only inside convert, so after changing it the caller must rebind the old and new
     * positions before the marker moves.
     */
    var index = 0
    override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
        holder.getView<View>(R.id.iv_icon).visibility =
            if (index != holder.layoutPosition) View.INVISIBLE else View.VISIBLE
        val icon = holder.getView<ImageView>(R.id.iv_medal)
        icon.loadNormalUrl(item.picUrl)
        icon.saturation(item.status == 4)
        // Example: with 5 items, position 4 hides its line; if items are appended later, the old
        // last item keeps the line hidden until it is rebound.
        holder.getView<View>(R.id.line).visibility =
            if (holder.layoutPosition == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
}
