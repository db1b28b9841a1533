/*
 * Binds each HomeRoom search result to a row with avatar, gender icon, nickname and ID. It decides
 * whether the follow button or the room entry shows. Clicks on those two views are registered as
 * child clicks, which the activity handles.
 */
package com.sysaza.mobile.ui.search

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.home.HomeRoom
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl

class SearchAdapter :
    BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_search_audio) {

    init {
        addChildClickViewIds(R.id.mAudioView, R.id.flAttentionView)
    }

    override fun convert(holder: BaseViewHolder, item: HomeRoom) {
        holder.getView<ImageView>(R.id.ivPortrait).loadUrl(item.avatar)
        val gender = holder.getView<ImageView>(R.id.ivGender)
        // Gender 1 shows the male icon and 2 the female; any other value hides the icon.
        gender.visibility = if (item.gender == 1 || item.gender == 2) View.VISIBLE else View.GONE
        gender.setImageResource(if (item.gender == 1) R.drawable.ic_male else R.drawable.ic_female)
        // True when the user is already followed or is the current account; the follow button is
        // then gone.
        val visible = item.isFans || item.uid == currentUid()
        holder.setGone(R.id.flAttentionView, visible)
        // The room entry is hidden while the follow button shows, for other room types and for concealed users
        holder.setGone(
            R.id.mAudioView,
            holder.getView<View>(R.id.flAttentionView).visibility == View.VISIBLE
                    || !(item.isValid && (item.type == 3 || item.type == 6))
                    || item.vipUser?.isConcealed == 1
        )
        holder.setText(R.id.mRoomName, item.nick).setText(
            R.id.mRoomId,
            "ID:${item.erbanNo}"
        )
    }
}
