/*
 * Binds mic-seat members into square, selectable avatar cells for the gift panel. The cell edge is
 * computed once, when the adapter is attached to its RecyclerView, and is then applied on every
 * bind. Each member's isSelect flag drives both the check box and the cell's selected state, and
 * getSelectCount tallies those flags.
 */
package com.sysaza.mobile.ui.room.gift.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.queue.bean.MicMemberInfo
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class GiftAvatarItemAdapter : BaseQuickAdapter<MicMemberInfo, BaseViewHolder>(R.layout.item_room_gift_avatar) {
    /**
     * Cell edge in pixels; it stays 0 until onAttachedToRecyclerView runs, so cells bound before
     * attachment would get zero size.
     */
    private var itemRoomWidth =0
    /**
     * Counts members whose isSelect is true; an empty list returns 0 at once.
     */
    fun getSelectCount(): Int {
        val items = this.data
        if (items != null && items.isEmpty()) {
            return 0
        }
        var sum = 0
        items?.forEach { if (it.isSelect) {
            sum++
        }}
        return sum
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Example: on a 1080 px screen where 20dp and 81dp resolve to 60 and 243 px, (1080 - 60 -
        // 243) / 9 = 86 px per cell, rounded down by integer division.
        super.onAttachedToRecyclerView(recyclerView)
        // Screen width minus the fixed margins, shared by nine avatars per row
        itemRoomWidth= (DensityUtils.getScreenWidth(context)- DensityUtils.dp2px(context,20f)- DensityUtils.dp2px(context,81f)) / 9
    }

    override fun convert(holder: BaseViewHolder, item: MicMemberInfo) {
        val layout: View = holder.getView(R.id.clContent)
        val layoutParams: ViewGroup.LayoutParams = holder.getView<View>(R.id.clContent).layoutParams
        layoutParams.width = itemRoomWidth
        layoutParams.height = itemRoomWidth
        layout.setLayoutParams(layoutParams)
        val vipUser = item.vipUser
        // Members with a concealed VIP profile get a fixed anonymous image instead of their avatar
        // URL.
        if (vipUser != null && vipUser.isConcealed == 1) {
            holder.getView<ImageView>(R.id.ivAvatar).setImageResource(R.drawable.ic_room_anonymous_avatar)
        } else {
            holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
        }
        val checkBox = holder.getView<CheckBox>(R.id.cbSelectGift)
        // A micPosition of -1 shows the owner label; other seats are zero-based, so position 0
        // shows "1".
        checkBox.text =
            if (item.micPosition == -1) context.getString(R.string.room_owner_mic_position) else (item.micPosition + 1).toString()
        checkBox.isChecked = item.isSelect
        holder.getView<View>(R.id.clContent).isSelected = item.isSelect

    }
}
