/*
 * Binds each chat room member row. It first marks the member as on mic if the shared mic queue
 * holds their account. It then picks the role icon, caption and speaking animation by whether the
 * member is creator, manager or plain member. Finally it draws the nick, avatar, frame, gender and
 * level, masked for concealed VIP users. The nick view's tag carries the member's VipUser so the
 * attach callback can restart its shimmer, while detach and recycle stop the shimmer and clear the
 * animation.
 */
package com.sysaza.mobile.ui.room.main.online

import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.RoomQueueInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrlAndGone
import com.sysaza.mobile.view.shimmer.NickTextView

class OnlineUserAdapter : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.item_online_member),
    LoadMoreModule {

    /**
     * When true, rows show the invite button only for members who are neither on mic nor the
     * creator; when false the button's visibility is left as it was.
     */
    var type: Boolean = false

    override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {
        val mMicQueueMembers: SparseArray<RoomQueueInfo>? =
            AvRoomDataManager.get().mMicQueueMemberMap
        if (mMicQueueMembers != null) {
            // Looks up keys 0 until the queue size; a matching account sets is_on_mic, and nothing
            // here ever sets it back to false, so it stays true on later binds of the same item.
            for (i in 0 until mMicQueueMembers.size()) {
                val roomQueueInfo =
                    AvRoomDataManager.get().mMicQueueMemberMap[i]
                if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mChatRoomMember?.account == item.account) {
                    item.is_on_mic=true
                    break
                }
            }
        }
        val svga = holder.getView<SVGAImageView>(R.id.svg)
        // Creator is checked before manager, so the owner caption and animation show regardless of
        // is_on_mic.
        if (item.is_creator) {
            holder.getView<TextView>(R.id.tv_call).text =
                context?.getString(R.string.chat_room_owner)
            holder.getView<ImageView>(R.id.iv_role)
                .setImageResource(R.drawable.room_master_on_mic_icon)
            holder.getView<ImageView>(R.id.iv_role).isVisible = true
            holder.getView<View>(R.id.tv_call).isVisible = true
            svga.isVisible = true
        } else if (item.is_manager) {
            holder.getView<ImageView>(R.id.iv_role)
                .setImageResource(R.drawable.room_administrator_icon)
            holder.getView<ImageView>(R.id.iv_role).isVisible = true
            holder.getView<TextView>(R.id.tv_call).text = context?.getString(R.string.on_mic)
            // isInvisible keeps the caption's space reserved, so the row layout is the same
            // whether or not the member is on mic.
            holder.getView<View>(R.id.tv_call).isInvisible = !item.is_on_mic
            svga.isVisible = item.is_on_mic
        } else {
            holder.getView<ImageView>(R.id.iv_role).isVisible = false
            holder.getView<TextView>(R.id.tv_call).text = context?.getString(R.string.on_mic)
            holder.getView<View>(R.id.tv_call).isInvisible = !item.is_on_mic
            svga.isVisible = item.is_on_mic
        }

        // Reads the visibility chosen by the role branch above to decide between starting the
        // bundled animation and stopping it.
        if (svga.isVisible) {
            svga.decodeAssert("play_audio.svga")
        } else {
            svga.clearAnimation()
        }
        if (type) {
            holder.setVisible(R.id.tv_invite, !item.is_on_mic && !item.is_creator)
        }
        val ivAvatarFrame = holder.getView<ImageView>(R.id.ivAvatarFrame)
        val tvNick = holder.getView<NickTextView>(R.id.tv_nick)
        // Set on every bind, including to null, so a recycled holder never restarts a previous
        // member's shimmer when attached.
        tvNick.tag = item.vipUser
        if (item.vipUser!=null) {
            tvNick.start()
            // A concealed member's nick, avatar, gender and frame are all masked. convertNormal is
            // skipped, so the level icon is cleared here instead of reloaded.
            if (item.vipUser?.isConcealed == 1) {
                holder.getView<ImageView>(R.id.ivLevel).setImageDrawable(null)
                holder.setText(
                    R.id.tv_nick,
                    context.getString(R.string.st_home_profile_concealed)
                )
                holder.getView<ImageView>(R.id.iv_head_pic)
                    .setImageResource(R.drawable.ic_concealed)
                holder.getView<View>(R.id.iv_gender).isVisible = false
                ivAvatarFrame.isVisible = false
            } else {
                ivAvatarFrame.isVisible = !TextUtils.isEmpty(item.vipUser?.iconUrl)
                ivAvatarFrame.loadNormalUrl(item.vipUser?.iconUrl)
                convertNormal(holder, item)
            }
        } else{
            convertNormal(holder, item)
            // With no VIP data the frame is hidden and the shimmer released.
            ivAvatarFrame.isVisible = false
            tvNick.release()
        }

    }

    private fun convertNormal(holder: BaseViewHolder, item: IMChatRoomMember){
        val ivGender = holder.getView<ImageView>(R.id.iv_gender)
        // Gender 1 gets the woman icon and any other value the man icon, but the icon is visible
        // only for 1 or 2; for example gender 0 hides it.
        ivGender.setImageResource(if (item.gender==1)R.drawable.ic_member_woman else R.drawable.ic_member_man)
        ivGender.isVisible = item.gender==1 || item.gender==2
        holder.setText(R.id.tv_nick, item.nick)
        holder.getView<ImageView>(R.id.iv_head_pic).loadUrlAndGone(item.avatar)
        holder.getView<ImageView>(R.id.ivLevel).loadOverrideSize(
            item.exper_level_pic,
            14f,
            true
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // runCatching swallows any failure from the lookup or start, and super is still called
        // afterwards.
        runCatching {
            val tvNick = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            // Only rows whose tag convert set to a VipUser restart the shimmer.
            if (tvNick != null && tvNick.tag is VipUser) {
                tvNick.start()
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        runCatching {
            // Detach and recycle run the same cleanup, so a row that is off screen runs neither
            // the animation nor the shimmer.
            holder.getViewOrNull<SVGAImageView>(R.id.svg)?.clear()
            val tvNick = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            tvNick?.stop()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        runCatching {
            holder.getViewOrNull<SVGAImageView>(R.id.svg)?.clear()
            val tvNick = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            tvNick?.stop()
        }
        super.onViewRecycled(holder)
    }
}
