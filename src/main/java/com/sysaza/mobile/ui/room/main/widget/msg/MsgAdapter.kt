package com.sysaza.mobile.ui.room.main.widget.msg

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.GiftAttachment
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl

/**
 * Room public-screen list: text messages, tips and members coming in, gifts, faces and red packets,
 * one row per ChatRoomMessage by its itemType.
 */
class MsgAdapter : BaseMultiItemQuickAdapter<ChatRoomMessage, BaseViewHolder>(null) {

    /** The tab shown: 3 (all) keeps up to 600 rows, the others 200. */
    var publicContentType = 3

    private var iconClick: OnItemClickListener? = null

    init {
        addItemType(ChatRoomMessage.TYPE_SCREEN__BUBBLE, R.layout.layout_item_room_msg_text)
        addItemType(ChatRoomMessage.TYPE_SCREEN_NORMAL, R.layout.layout_item_room_msg_text)
        addItemType(ChatRoomMessage.TYPE_SCREEN_FACE, R.layout.layout_item_room_msg_face)
        addItemType(ChatRoomMessage.TYPE_SCREEN_RED_PACKET, R.layout.layout_item_room_msg_text)
        addItemType(ChatRoomMessage.TYPE_SCREEN_RED_PACKET_DELAY, R.layout.layout_item_room_msg_text)
        addChildClickViewIds(R.id.tvNickname, R.id.tvContent, R.id.ivGift)
        addChildLongClickViewIds(R.id.tvNickname, R.id.tvContent)
    }

    fun setIconClick(listener: OnItemClickListener) {
        iconClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: ChatRoomMessage) {
        val member = item.imChatRoomMember
        val concealed = member?.vipUser?.isConcealed == 1
        val nick = if (concealed) context.getString(R.string.string_user_mysterious) else member?.nick
        holder.setText(R.id.tvNickname, nick ?: "")
        holder.setGone(R.id.tvNickname, nick.isNullOrEmpty() || item.route == "ChatRoomTip")
        when (item.itemType) {
            ChatRoomMessage.TYPE_SCREEN_FACE -> {
                val faceId = (item.attachment as? FaceAttachment)?.faceReceiveInfos?.getOrNull(0)?.faceId
                val face = faceId?.let { FaceUtils.findFaceInfoById(it) }
                holder.getView<ImageView>(R.id.ivFace).loadNormalUrl(face?.getFacePath(0))
            }
            else -> {
                val isRedPacket = item.itemType == ChatRoomMessage.TYPE_SCREEN_RED_PACKET ||
                    item.itemType == ChatRoomMessage.TYPE_SCREEN_RED_PACKET_DELAY
                holder.setGone(R.id.ivGift, !isRedPacket)
                holder.setText(R.id.tvContent, contentOf(item))
            }
        }
    }

    /** What a row says: the text sent, or a member coming in, or what the message carries. */
    private fun contentOf(item: ChatRoomMessage): String = when (item.route) {
        "chatRoomMemberIn" -> context.getString(R.string.str_welcome_someone, item.imChatRoomMember?.nick ?: "")
        else -> (item.attachment as? GiftAttachment)?.giftRecieveInfo?.let { gift ->
            val to = if (item.attachment?.first == 12) context.getString(R.string.all_recive) else gift.targetNick
            context.getString(R.string.room_msg_gift, gift.nick1, to, gift.gift?.giftName, gift.giftNum)
        } ?: item.content ?: ""
    }

    fun addMsgData(newData: List<ChatRoomMessage>) {
        var notice = data.isEmpty()
        data.addAll(newData)
        val cap = if (publicContentType == 3) 600 else 200
        if (publicContentType in 1..4 && data.size > cap) {
            // The oldest half of the cap goes, and every row moves, so all rows are rebound.
            data.subList(0, cap / 2).clear()
            notice = true
        }
        if (notice) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(data.size - newData.size + headerLayoutCount, newData.size)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getViewOrNull<View>(R.id.giftBg)?.clearAnimation()
    }
}
