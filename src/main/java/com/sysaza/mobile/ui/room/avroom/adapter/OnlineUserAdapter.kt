/*
 * Binds each chat-room member into an online-user row showing gender icon, nickname, avatar, level
 * image, owner or manager crown, an on-seat label and a voice animation. Before it picks the
 * label, it scans the room-wide mic queue held by AvRoomDataManager. If a seat's member account
 * matches, it sets is_on_mic on the item itself. Everything after that reads that flag. The public
 * type flag, set from outside, decides whether the seat-mute view is touched at all.
 */
package com.sysaza.mobile.ui.room.avroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrlAndGone

class OnlineUserAdapter :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.item_online_user),
    LoadMoreModule {
    /**
     * When true, convert also sets the visibility of tv_seat_mute. When false, that view keeps
     * whatever the layout or an earlier bind gave it.
     */
    var type = false
    override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {
        val genderImg = holder.getView<ImageView>(R.id.item_online_gender)
        // Gender 1 picks the male icon and any other value the female one. The next step hides the
        // icon unless gender is 1 or 2, so a gender of 0 shows no icon.
        genderImg.setImageResource(if (item.gender == 1) R.drawable.icon_male else R.drawable.icon_female)
        genderImg.visibility =
            if (item.gender == 1 || item.gender == 2) View.VISIBLE else View.GONE

        holder.setText(R.id.item_online_name, item.nick)
        holder.getView<ImageView>(R.id.item_online_avatar).loadUrlAndGone(item.avatar)

        holder.getView<ImageView>(R.id.item_online_level_iv).loadOverrideSize(
            item.exper_level_pic,
            14f,
            true
        )
        // Mark the member as on mic when one of the mic seats holds the same account
        if (AvRoomDataManager.get().mMicQueueMemberMap != null) {
            // Walks seats by position from 0 until size() and stops at the first seat whose
            // chat-room member account equals item.account.
            for (index in 0 until AvRoomDataManager.get().mMicQueueMemberMap.size()) {
                if (AvRoomDataManager.get().mMicQueueMemberMap[index]?.getmChatRoomMember()?.account == item.account) {
                    item.is_on_mic = true
                    break
                }
            }

        }

        val voiceFluctuation = holder.getView<SVGAImageView>(R.id.voice_fluctuation)
        // The creator row always shows the owner text, the owner crown and the animation, whatever
        // is_on_mic holds.
        if (item.is_creator) {
            holder.getView<TextView>(R.id.tv_mic_number).text = context.getString(R.string.owner)
            holder.getView<ImageView>(R.id.item_online_img).setImageResource(R.drawable.icon_room_owner_crown)
            holder.getView<ImageView>(R.id.item_online_img).visibility = View.VISIBLE
            holder.getView<View>(R.id.tv_mic_number).visibility = View.VISIBLE
            voiceFluctuation.visibility = View.VISIBLE
        } else {
            // Managers get the manager crown and everyone else has the crown hidden. The seat
            // label below uses INVISIBLE rather than GONE, so it keeps its space when off mic.
            if (item.isIs_manager) {
                holder.getView<ImageView>(R.id.item_online_img).setImageResource(R.drawable.icon_room_mgr_crown)
                holder.getView<ImageView>(R.id.item_online_img).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.item_online_img).visibility = View.GONE
            }
            (holder.getView<View>(R.id.tv_mic_number) as TextView).text = context.getString(R.string.chat_room_on_seat)
            holder.getView<View>(R.id.tv_mic_number)
                .setVisibility(if (item.is_on_mic) View.VISIBLE else View.INVISIBLE)
            voiceFluctuation.visibility =
                if (item.is_on_mic) View.VISIBLE else View.GONE
        }

        // Plays the play_audio.svga asset only when the branch above made the animation visible,
        // and clears the view's animation otherwise.
        if (voiceFluctuation.visibility == View.VISIBLE) {
            voiceFluctuation.decodeAssert("play_audio.svga")
        } else {
            voiceFluctuation.clearAnimation()
        }
        if (type) {
            // The seat-mute view shows only for members who are neither on mic nor the creator.
            holder.setVisible(R.id.tv_seat_mute, !item.is_on_mic && !item.is_creator)
        }
    }
}
