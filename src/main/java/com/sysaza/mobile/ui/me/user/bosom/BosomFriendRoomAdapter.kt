/*
 * Binds each BosomRoom to a row with the pin control, rule link, room name, two user avatars and a
 * lock icon. A row whose viewType is 1 is an invite placeholder that shows only the choose-friend
 * entry and the inviter's avatar and nick. Every other row shows the cottage name and both users,
 * ordered so that the user whose uid equals the fragment's uid is in the inviter slot. The adapter
 * reads uid from the fragment that owns it, and the fragment handles the child click ids
 * registered here.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl

class BosomFriendRoomAdapter(private val fragment: BosomFriendRoomFragment) :
    BaseQuickAdapter<BosomRoom, BaseViewHolder>(R.layout.item_bosom_friend_room) {
    init {
        // Clicks on these three views go to the fragment's item child click listener, not to the
        // item click listener.
        addChildClickViewIds(R.id.llChooseFriend, R.id.tvRule, R.id.llTop)
    }

    override fun convert(holder: BaseViewHolder, item: BosomRoom) {
        // The pin control needs more than two items, the viewer's own page, a real room row and a
        // position other than 0. For example, with itemCount 3 on your own page, the room at
        // position 1 shows it and the row at position 0 does not.
        holder.getView<View>(R.id.llTop).visibility =
            if (itemCount > 2 && fragment.uid == currentUid() && item.viewType != 1 && holder.layoutPosition != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.getView<View>(R.id.tvRule).visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
        // Rows are recycled, so both branches set the visibility of every toggled view; otherwise
        // a recycled row would keep the other branch's state.
        if (item.viewType == 1) {
            holder.getView<View>(R.id.tvName).visibility = View.INVISIBLE
            val inviters = item.inviterUser
            holder.getView<ImageView>(R.id.ivInviter).loadUrl(inviters?.avatar)
            holder.getView<TextView>(R.id.tvInviterName).text = inviters?.nick
            holder.getView<View>(R.id.llInviter).visibility = View.INVISIBLE
            holder.getView<View>(R.id.ivInvitee).visibility = View.INVISIBLE
            holder.getView<View>(R.id.llChooseFriend).visibility = View.VISIBLE
            // The invitee name label is reused here to show the invite prompt text.
            holder.getView<TextView>(R.id.tvInviteeName).text = fragment.getString(R.string.bosom_friend_room_invite_friend)
            holder.getView<View>(R.id.ivLock).visibility = View.INVISIBLE
            return
        }

        holder.getView<View>(R.id.tvName).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tvName).text = item.cottage?.name
        // If the inviter's uid matches the profile uid, the order stays as it is; otherwise the
        // two users swap. For example, with fragment.uid 5, inviter 7 and invitee 5, the inviter
        // slot shows user 5. If inviterUser is null, the check is false and invitees becomes null.
        val inviters = if (item.inviterUser?.uid == fragment.uid) item.inviterUser else item.inviteeUser
        val invitees = if (item.inviterUser?.uid == fragment.uid) item.inviteeUser else item.inviterUser

        holder.getView<ImageView>(R.id.ivInviter).loadUrl(inviters?.avatar)
        holder.getView<TextView>(R.id.tvInviterName).text = inviters?.nick
        holder.getView<ImageView>(R.id.ivInvitee).loadUrl(invitees?.avatar)
        holder.getView<TextView>(R.id.tvInviteeName).text = invitees?.nick

        holder.getView<View>(R.id.llInviter).visibility = View.VISIBLE
        holder.getView<View>(R.id.ivInvitee).visibility = View.VISIBLE
        holder.getView<View>(R.id.llChooseFriend).visibility = View.GONE
        holder.getView<View>(R.id.ivLock).visibility = if (item.isLock) View.VISIBLE else View.GONE
    }

}
