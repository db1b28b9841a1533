/*
 * Binds chat-room public-screen messages to rows of a RecyclerView. Each message's item type picks
 * the layout, and the message's route together with its attachment's first and second codes picks
 * the drawing routine. Most routines build one SpannableStringBuilder step by step with
 * drawIntColor, userIcon, intIcon and netIcon, set it as the row text, and choose a background
 * from values such as gold price or bubble type. Rows are reused, so each text row is reset
 * through defaultBubble before it is styled, and onViewRecycled stops finished face animations.
 * addMsgData appends batches and drops the oldest entries once a cap set by publicContentType is
 * passed. The custom-bubble image loader exists only after the adapter is attached.
 */
package com.sysaza.mobile.ui.room.main.widget.msg

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.attachmsg.RoomQueueMsgAttachment
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.GiftAttachment
import com.sysaza.base.core.im.custom.bean.GlobalTravelAttachment
import com.sysaza.base.core.im.custom.bean.LuckyRabbitAttachment
import com.sysaza.base.core.im.custom.bean.MeDalAttachment
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.im.custom.bean.RedPacketDelayMsgAttachment
import com.sysaza.base.core.im.custom.bean.RoomHtmlTextAttachment
import com.sysaza.base.core.im.custom.bean.RoomNoticeAttachment
import com.sysaza.base.core.im.custom.bean.RoomRuleAttachment
import com.sysaza.base.core.im.custom.bean.RoomTipAttachment
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment
import com.sysaza.base.core.im.custom.bean.WishAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.utils.DensityUtils
import com.sysaza.base.utils.SpanTextBuilder
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.room.face.anim.AnimFaceFactory
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadGif
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.image.ImageLoader
import com.sysaza.mobile.utils.image.NinePatchChunk
import com.sysaza.mobile.view.HtmlTextView

import java.io.File

/**
 * Rows are typed by ChatRoomMessage.itemType, which the multi-item base adapter matches against
 * the layouts registered in init.
 */
class MsgAdapter : BaseMultiItemQuickAdapter<ChatRoomMessage, BaseViewHolder>(null) {
    /**
     * Read only by addMsgData. Values 1, 2 and 4 cap the list at 200 entries, 3 caps it at 600,
     * and any other value never trims. The default of 3 gives the larger cap.
     */
    var publicContentType = 3


    /**
     * Child click and long-click ids make the base adapter report taps on the avatar, name and
     * message views to whatever child listeners the owner sets. Each addItemType ties an itemType
     * value to the layout that convert later fills.
     */
    init {
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_name,R.id.hg_msg)
        addChildLongClickViewIds(R.id.iv_avatar, R.id.tv_name,R.id.hg_msg)

        // Type 0 has no branch of its own in convert, so its rows go through the else branch and
        // are dispatched by route.
        addItemType(0, R.layout.item_av_msg_notice)
        addItemType(1, R.layout.item_av_msg_text)
        addItemType(3, R.layout.item_av_msg_text)
        addItemType(2, R.layout.item_av_msg_image)
        addItemType(4, R.layout.item_room_red_packet_delay_msg_text)
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_name,R.id.hg_msg)
        addChildLongClickViewIds(R.id.iv_avatar, R.id.tv_name,R.id.hg_msg)

    }

    /**
     * Stays null until onAttachedToRecyclerView runs. bubbleStyle calls it with ?., so a bubble
     * requested before attachment is skipped and the row keeps its default background.
     */
    private var mImageLoader: ImageLoader? = null

    /**
     * Handed to every row's nested icon adapter in setUserAdapter on each bind. Changing it only
     * affects rows bound afterwards.
     */
    var iconClick: OnItemClickListener? = null


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new loader is created on every attach and replaces any earlier one.
        mImageLoader = ImageLoader(context)
    }

    override fun convert(holder: BaseViewHolder, item: ChatRoomMessage) {
        // Item types map to layouts in init, and types 1 and 3 share the text layout (type 4 is the
        // delayed red packet's row). Type 1 is
        // drawn only for route "sendTextReport", and type 3 only for the 107/1071 red packet. Any
        // other route keeps the cleared bubble from defaultBubble.
        when (item.itemType) {
            1 -> {
                val tvContent = holder.getView<HtmlTextView>(R.id.hg_msg)
                // Fills the avatar, nick and icon strip. Nothing changes when the message has no
                // member.
                setUserAdapter(holder, item.imChatRoomMember)
                // Holders are reused, so the background, text colour, size, text and the layout
                // size and padding changed by redPacket are reset before each message applies its
                // own styling.
                defaultBubble(tvContent)
                if (item.route == "sendTextReport") {
                    setMsgText(item, tvContent)
                }
            }
            // The face row is not reset through defaultBubble, because its content is the iv_face
            // image. Animation state on that view is cleared in onViewRecycled.
            2 -> {
                setUserAdapter(holder, item.imChatRoomMember)
                handleFace(holder.getView(R.id.iv_face), item)
            }
            3 -> {
                val tvContent = holder.getView<HtmlTextView>(R.id.hg_msg)
                setUserAdapter(holder, item.imChatRoomMember)
                defaultBubble(tvContent)
                if (item.route == "sendMessageReport") {
                    // Both codes are read with ?., so a message without an attachment draws
                    // nothing here. redPacket then casts the attachment to RedPacketAttachment.
                    if (item.attachment?.first == 107 && item.attachment?.second == 1071) {
                        redPacket(holder, item, tvContent)
                    }
                }
            }
            4 -> {
                val tvContent = holder.getView<HtmlTextView>(R.id.hg_msg)
                defaultBubble(tvContent)
                // A delayed red packet (107/1074): who sent it and in how many minutes it opens.
                (item.attachment as? RedPacketDelayMsgAttachment)?.info?.let { info ->
                    val text = if (info.type == 1) R.string.have_a_red_packet_p else R.string.have_a_red_packet
                    // The nick comes first, followed by the chosen string formatted with
                    // delayTime. type 1 selects the have_a_red_packet_p wording, and every other
                    // type selects have_a_red_packet.
                    tvContent.text = info.userNick + context.getString(text, info.delayTime)
                }
            }
            else -> {
                // Covers item type 0 and any other type without its own branch. A route other than
                // the three listed leaves the bubble empty, as defaultBubble cleared it.
                val tvContent = holder.getView<HtmlTextView>(R.id.hg_msg)
                defaultBubble(tvContent)
                when (item.route) {
                    "chatRoomMemberIn" -> setMsgNotification(item, tvContent)
                    "ChatRoomTip" -> {
                        // A tip replaces the default bubble with a transparent background and the
                        // tip colour, and shows the raw content without spans.
                        tvContent.bg(R.color.transparent)
                        tvContent.color(R.color.color_room_tip)
                        tvContent.text = item.content
                    }
                    "sendMessageReport" -> giftAndActScreen(holder, item, tvContent)
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // getViewOrNull returns null when the row's layout has no iv_face, so text rows skip the
        // whole block. The tag is set only by handleFace's delayed callback after a frame
        // animation has finished.
        val tag = holder.getViewOrNull<ImageView>(R.id.iv_face)?.tag
        // While a one-shot animation is still running, the tag is null and nothing is cleared
        // here. The delayed callback in handleFace then finds that the view no longer shows its
        // animation and returns.
        if (tag != null) {
            (tag as? AnimationDrawable)?.stop()
            // Clearing the tag means the next bind of this view decides between animation and
            // static image from the message's isPlay flag alone.
            holder.getViewOrNull<ImageView>(R.id.iv_face)?.tag = null
            holder.getViewOrNull<ImageView>(R.id.iv_face)?.setImageDrawable(null)
            holder.getViewOrNull<ImageView>(R.id.iv_face)?.clearAnimation()
        }
    }

    /**
     * Loads the bubble image asynchronously and uses the view's tag as a token. The URL is stored
     * before the load, and the callback applies the bitmap only if the tag still equals that URL.
     * A rebind through defaultBubble (tag null) or a different bubble URL therefore discards late
     * results.
     */
    private fun bubbleStyle(tvMsg: View, bubbleUrl: String) {
        LogUtils.i("房间 公屏气泡 pic = $bubbleUrl")
        tvMsg.tag = bubbleUrl
        mImageLoader?.loadBitmap(bubbleUrl) { bitmap: Bitmap ->
            if (tvMsg.tag != bubbleUrl) return@loadBitmap
            // A bitmap decoded from a nine-patch resource carries a chunk describing its
            // stretchable areas. Without a valid chunk the image is used as a plain BitmapDrawable
            // that stretches as a whole.
            val ninePatchChunk = bitmap.ninePatchChunk
            tvMsg.background =
                if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                    // The padding decoded from the chunk keeps the text inside the image's content
                    // area rather than on its stretchable edges.
                    NinePatchDrawable(
                        context.resources,
                        bitmap,
                        ninePatchChunk,
                        NinePatchChunk.fromBytes(ninePatchChunk).padding,
                        null,
                    )
                } else {
                    BitmapDrawable(context.resources, bitmap)
                }
        }
    }

    /**
     * Resets a reused text view to the plain bubble: default background, white 13sp text, no
     * content, and the layouts' wrapped size with 8 dp by 5 dp padding.
     */
    private fun defaultBubble(content: TextView){
        content.layoutParams = content.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT; height = ViewGroup.LayoutParams.WRAP_CONTENT }
        content.setPadding(dp2px(8), dp2px(5), dp2px(8), dp2px(5))
        content.bg(R.drawable.shape_room_message_bg)
        content.color(R.color.color_FFFFFF)
        content.textSize = 13f
        content.text = ""
        // Clearing the tag also invalidates any bubble load still pending from a previous bind,
        // because bubbleStyle's callback compares the tag with its URL.
        content.tag = null
    }

    /**
     * Appends a batch and keeps the list bounded. If the list was empty before the append, or
     * trimming happened, the whole list is refreshed. Otherwise only the inserted range is
     * announced. Example with publicContentType 3: 590 entries plus 20 new gives 610, which is
     * over 600, so the first 300 are removed and 310 remain, followed by notifyDataSetChanged.
     */
    fun addMsgData(newData: List<ChatRoomMessage>) {
        var notice = false
        if (data.size==0){
            notice = true
        }
        this.data.addAll(newData)
        // If trimming throws, the exception is logged and notice keeps the value it had before the
        // when, so the insertion notification below is still sent.
        try {
            val currentSize = data.size
            notice = when (publicContentType) {
                1, 2, 4 -> {
                    if (currentSize > 200) {
                        // The oldest 100 entries are copied into a separate list before removal,
                        // so removeAll does not read through a subList view of the list it is
                        // changing.
                        data.removeAll(ArrayList(data.subList(0, 100)))
                        true
                    } else {
                        notice
                    }
                }
                3 -> {
                    if (currentSize > 600) {
                        // The same rule with the larger cap: once past 600, the oldest 300 entries
                        // are dropped.
                        data.removeAll(ArrayList(data.subList(0, 300)))
                        true
                    } else {
                        notice
                    }
                }
                else -> notice
            }
        }catch (e: Exception){
            e.printStackTrace()
            LogUtils.iTag("messageView", " add data limit fail = ${e.message}")
        }
        if (notice) {
            notifyDataSetChanged()
        }else {
            // The start position is the index of the first new item in adapter terms, counting
            // header views. For example, 50 entries after appending 5 with one header gives 50 - 5
            // + 1 = 46, and the new rows occupy positions 46 to 50.
            notifyItemRangeInserted(data.size-newData.size+headerLayoutCount, newData.size)
        }

    }

    /**
     * Shows the first received face of a face message. It returns early, leaving the view as it
     * is, when there is no receive info or the faceId is not found by FaceUtils. GIF faces play
     * through loadGif. Other faces play a frame animation once and are then replaced by their
     * static image, and isPlay on the attachment keeps them static on later binds.
     */
    private fun handleFace(ivFace: ImageView, msg: ChatRoomMessage) {
        // Type-2 rows must carry a FaceAttachment. Any other attachment type makes this cast
        // throw.
        val faceAttachment = msg.attachment as FaceAttachment
        val faceInfo = faceAttachment.faceReceiveInfos?.getOrNull(0) ?: return
        val face = FaceUtils.findFaceInfoById(faceInfo.faceId) ?: return
        if ((!face.gifFace.isNullOrEmpty())) {
            ivFace.loadGif(
                if (File(face.getGifFacePath(0)).exists()) {
                    File(face.getGifFacePath(0))
                } else {
                    face.gifFace
                },
                -1
            ) {
                (msg.attachment as FaceAttachment).isPlay = true
            }
        } else {
            if (ivFace.tag != null || (msg.attachment as FaceAttachment).isPlay) {//兼容回收时判断
                // The static frame at index 0 is shown once the face has played, either on this
                // view (tag set) or for this message (isPlay).
                ivFace.loadNormalUrl(face.getFacePath(0))
            } else {
                // AnimFaceFactory builds the frame animation sized to 80 dp square, converted to
                // pixels by dp2px.
                val frameAnimation = AnimFaceFactory.get(
                    faceInfo,
                    ivFace.context,
                    dp2px(80),
                    dp2px(80)
                )
                ivFace.setImageDrawable(frameAnimation)
                // isOneShot is set before start, so the frames run once instead of looping.
                frameAnimation?.isOneShot = true
                frameAnimation?.start()
                // The swap to the static image waits for the whole one-shot run, which lasts
                // animDuration times animRepeatCount (for example 120 ms × 5 = 600 ms). isPlay is
                // stored on the attachment, so the played state follows the message, not the view.
                // A view rebound meanwhile no longer shows this animation and is left as it is.
                ivFace.postDelayed(
                    {
                        (msg.attachment as FaceAttachment).isPlay = true
                        // The view may have been rebound while the delay ran. Only a view still
                        // showing this exact animation object is switched to the static image.
                        if (ivFace.drawable !== frameAnimation) return@postDelayed
                        frameAnimation?.stop()
                        ivFace.clearAnimation()
                        ivFace.setImageDrawable(null)
                        ivFace.loadNormalUrl(face.getFacePath(0))
                        // The finished animation is kept as the tag, so later binds load the
                        // static image at once, and onViewRecycled can stop it and clear the tag.
                        ivFace.tag = frameAnimation
                    },
                    (face.animDuration * face.animRepeatCount).toLong()
                )
            }
        }

    }


    /**
     * Draws a red packet row: the member's header, a fixed-size box, the packet message in white
     * 15 sp text, and the red packet background. The attachment must be a RedPacketAttachment, or
     * the cast throws.
     */
    private fun redPacket(holder: BaseViewHolder, item: ChatRoomMessage, tvContent: HtmlTextView) {
        setUserAdapter(holder, item.imChatRoomMember)
        val attachment = item.attachment as RedPacketAttachment
        val layoutParams = tvContent.layoutParams as ConstraintLayout.LayoutParams
        // The red packet uses a fixed 250 × 73 dp box with 45 dp left and 20 dp bottom padding.
        // defaultBubble restores the layout's wrapped size and padding.
        layoutParams.width = dp2px(250)
        layoutParams.height = dp2px(73)
        tvContent.layoutParams = layoutParams
        tvContent.setPadding(dp2px(45), 0, 0, dp2px(20))

        tvContent.textSize = 15f
        // SpanUtils.with(tvContent) binds the builder to the view, so create() both builds the
        // spans and sets them as the view's text.
        SpanUtils.with(tvContent).append(attachment.msg).setSpans(ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_FFFFFF))).setSpans().create()
        // The red packet drawable replaces the default bubble that defaultBubble set.
        tvContent.background = ContextCompat.getDrawable(context, R.drawable.shape_room_message_red_packet_bg)
    }

    /**
     * Dispatches a sendMessageReport message on its attachment's first code and, where needed, its
     * second code. An absent attachment or an unmatched code draws nothing, leaving the empty
     * default bubble. Most branches cast the attachment to the class their routine expects, so a
     * mismatched class throws. Code 4 instead checks with is.
     */
    private fun giftAndActScreen(holder: BaseViewHolder, item: ChatRoomMessage, tvContent: HtmlTextView){
        val attachment = item.attachment
        attachment?.let {
            when (it.first) {
                9 -> setMsgFace(tvContent, item)
                70 -> {
                    when (it.second) {
                        702 -> setMsgBosomFriendAgreed(
                            tvContent, item
                        )
                        705 -> setMsgBosomFriendUpMic(
                            tvContent,
                            item
                        )
                        706 -> setMsgBosomFriendEnterRoom(
                            tvContent, item
                        )
                        703 -> setMsgBosomFriendUpGrade(
                            tvContent,
                            item
                        )
                        707 -> setMsgBosomFriendUpGradeSix(
                            tvContent,
                            item
                        )
                    }
                }
                3 -> {
                    setMsgHeaderGift(tvContent, item)
                }
                12 -> {
                    setMsgMultiGift(tvContent, item)
                }
                4 -> {
                    // Only a RoomRuleAttachment shows its rule, in the rule colour. Other
                    // attachments with first code 4 leave the bubble empty.
                    if (it is RoomRuleAttachment) {
                        tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_C389FF))
                        tvContent.text = it.rule
                    }
                }
                46 -> {
                    // The text comes from the message's timeInfo as HTML, rendered by
                    // HtmlTextView.setHtmlText. It is skipped when timeInfo is null.
                    item.timeInfo?.let { timeInfo ->
                        tvContent.setHtmlText(timeInfo.html)
                    }
                }
                2 -> {
                    // Only second codes 21 and 22 have wording in setMsgRoomTip, so other codes
                    // are not drawn.
                    if (it.second == 21 || it.second == 22) {
                        setMsgRoomTip(tvContent,(it as RoomTipAttachment), item.imChatRoomMember)
                    }
                }
                40 -> setOpenMsgMoonBoxGift(tvContent, item)
                39 -> setMsgMoonBoxGift(tvContent, item)
                10000 -> {
                    // Code 10000 renders the attachment's HTML directly. The attachment must be a
                    // RoomHtmlTextAttachment.
                    tvContent.setHtmlText((it as RoomHtmlTextAttachment).html)
                }
                80 -> {
                    when (it.second) {
                        801 -> {
                            setRoomNoticeText(item, tvContent)
                        }
                    }
                }
                107 -> {
                    when(it.second){
                        1071 -> {
                            setUserAdapter(holder, item.imChatRoomMember)
                            redPacket(holder,item,tvContent)
                        }
                    }
                }
                43 -> {
                    when (it.second) {
                        // 441 also appears under first code 44. The outer first code decides which
                        // routine runs.
                        441,
                        541 -> {
                            setMsgStartTravelTimeLimit(tvContent, item)
                        }
                        437,
                        438,
                        537,
                        538 -> {
                            setMsgStartTravelGift(tvContent, item)
                        }
                        440 -> {
                            setMsgStartTravelAdditional(tvContent, item)
                        }
                        442 -> {
                            setMsgTravelTimeLimitExtra(tvContent, item)
                        }
                    }
                }
                8 -> {
                    // The second code is passed on as the queue action that setSystemMsg switches
                    // on.
                    val systemAttachment = it as RoomQueueMsgAttachment
                    val action = it.second
                    setSystemMsg(action, systemAttachment, tvContent)

                }
                90 -> {
                    when (it.second) {
                        904 -> {
                            setRoomTimeTravelPublicScreen(item, tvContent)
                        }
                        905 -> {
                            setRoomTimeTravelGift(item, tvContent)
                        }
                        907 -> {
                            setRoomTimeTravelAdditionalGift(item, tvContent)
                        }
                        908 -> {
                            setRoomTimeTravelTimeLimitGift(item, tvContent)
                        }
                    }
                }
                44->{
                    when(it.second){
                        441->{
                            luckyRabbitPublicScreen(item,tvContent)
                        }
                    }
                }
                72->{
                    when(it.second){
                        721->{//公屏
                            setGlobalTravelPublicScreen(item,tvContent)
                        }
                    }
                }
                73->{
                    when(it.second){
                        731->{//公屏
                            starLuckyPublicScreen(item,tvContent)
                        }
                    }
                }
                74->{
                    when(it.second){
                        741->{//公屏
                            wishScreen(item,tvContent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the lucky rabbit line: the from prefix, the member's icons, the nick, the label, the
     * gift picture at 32 by 20, and the count. The background tier comes from goldPrice: 10000 or
     * more uses tier 1, 5000 to 9999 tier 2, and anything lower tier 3. For example, 7500 selects
     * bg_room_message_lucky_rabbit_2.
     */
    private fun luckyRabbitPublicScreen(msg: ChatRoomMessage, tvContent: HtmlTextView) {
        val attachment = msg.attachment as LuckyRabbitAttachment
        val userName = attachment.nick
        var builder = drawIntColor(SpannableStringBuilder(), context.getString(R.string.om_msg_from))
        builder = userIcon(builder, tvContent, msg.imChatRoomMember)
        builder = drawIntColor(builder, userName, R.color.color_C389FF)
        builder = drawIntColor(builder, context.getString(R.string.im_type_lucky_rabbit))
        builder = builder.netIcon(tvContent, attachment.picUrl, height = 20, width = 32)
        tvContent.text = drawIntColor(builder, " X ${attachment.giftNum}", R.color.color_C389FF)
        if (attachment.goldPrice >= 10000) {
            tvContent.background = ContextCompat.getDrawable(context, R.drawable.bg_room_message_lucky_rabbit_1)
        } else if (attachment.goldPrice in 5000..9999) {
            tvContent.background = ContextCompat.getDrawable(context, R.drawable.bg_room_message_lucky_rabbit_2)
        } else {
            tvContent.background = ContextCompat.getDrawable(context, R.drawable.bg_room_message_lucky_rabbit_3)
        }
    }

    private fun setGlobalTravelPublicScreen(msg: ChatRoomMessage, tvContent: HtmlTextView){
        val attachment = msg.attachment as GlobalTravelAttachment
        val userName = attachment.nick
        var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,userName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.im_type_global_travel_2))
        builder = intIcon(builder,R.drawable.icon_coins_yellow)
        drawIntColor(builder,"${attachment.goldNum.toInt()}",R.color.color_C389FF)
        tvContent.text = builder
        tvContent.background = ContextCompat.getDrawable(context, R.drawable.icon_room_hbubble_global_travel)
    }

    /**
     * Builds the star lucky line. A null actName falls back to a fixed string. giftType 1 adds a
     * coin and a highlighted price. giftType 2 adds a coin, the price in white, the gift name, its
     * picture and a closing phrase. Any other type adds only the gift name and picture.
     */
    private fun starLuckyPublicScreen(msg: ChatRoomMessage, tvContent: HtmlTextView) {
        val attachment = msg.attachment as StarLuckyAttachment
        val userName = attachment.nick
        var builder = drawIntColor(SpannableStringBuilder(), context.getString(R.string.om_msg_from))
        builder = userIcon(builder, tvContent, msg.imChatRoomMember)
        builder = drawIntColor(builder,userName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.lucky_public_screen_message_1))
        builder = drawIntColor(builder,attachment.actName ?: context.getString(R.string.lucky_public_screen_message_2))
        builder = drawIntColor(builder,context.getString(R.string.lucky_public_screen_message_3))
        when (attachment.giftType) {
            1 -> {
                builder = intIcon(builder, R.drawable.icon_coins_yellow)
                builder = drawIntColor(builder,"${attachment.goldPrice}",R.color.color_C389FF)
            }
            2 -> {
                builder = intIcon(builder,R.drawable.icon_coins_yellow)
                // Unlike giftType 1, the price here uses drawIntColor's default white.
                builder = drawIntColor(builder,"${attachment.goldPrice}")
                builder = drawIntColor(builder,context.getString(R.string.bosom_friend_of))
                builder = drawIntColor(builder," ${attachment.giftName} ",R.color.color_C389FF)
                builder.netIcon(tvContent, attachment.picUrl, height = 17, width = 17)
                drawIntColor(builder,context.getString(R.string.lucky_public_screen_message_4), R.color.color_FFFFFF)
            }
            else -> {
                builder = drawIntColor(builder," ${attachment.giftName}",R.color.color_C389FF)
                builder.netIcon(tvContent, attachment.picUrl, height = 17, width = 17)
            }
        }
        tvContent.text = builder
        tvContent.background = ContextCompat.getDrawable(context, R.drawable.icon_room_hbubble_star_light)

    }

    /**
     * Builds the wish line: nick in the wish colour, phrase, gift name, coin icon, price, gift
     * picture, and a fixed count of 1.
     */
    private fun wishScreen(msg: ChatRoomMessage, tvContent: HtmlTextView){
        val attachment = msg.attachment as WishAttachment
        val userName = attachment.nick
        var builder = drawIntColor(SpannableStringBuilder(), context.getString(R.string.om_msg_from))
        builder = userIcon(builder, tvContent, msg.imChatRoomMember)
        builder = drawIntColor(builder,userName,R.color.color_B9163B)
        builder = drawIntColor(builder,context.getString(R.string.wish_public_screen_message))
        builder = drawIntColor(builder," ${attachment.giftName} ")
        builder = intIcon(builder,R.drawable.icon_coins_yellow)
        builder = drawIntColor(builder,"${attachment.goldPrice}",R.color.color_B9163B)
        builder = builder.netIcon(tvContent, attachment.picUrl, height = 32, width = 32)
        tvContent.text = drawIntColor(builder," X 1")
        tvContent.background = ContextCompat.getDrawable(context, R.drawable.icon_room_hbubble_wish)

    }

    /**
     * Bosom friend agreement (70/702). Any null field of arbitrarilyInfo is skipped by
     * drawIntColor, so a missing nick or grade simply drops out of the sentence.
     */
    private fun setMsgBosomFriendAgreed(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        val attachment = msg.attachment as MeDalAttachment
        val arbitrarilyInfo = attachment.arbitrarilyInfo
        var builder = drawIntColor(SpannableStringBuilder(), context.getString(R.string.om_msg_from) + "！")
        builder = drawIntColor(builder, arbitrarilyInfo?.sendNick, R.color.color_C389FF)
        builder = drawIntColor(builder, context.getString(R.string.bosom_friend_and))
        builder = drawIntColor(builder, arbitrarilyInfo?.recvNick, R.color.color_C389FF)
        builder = drawIntColor(builder, context.getString(R.string.bosom_friend_agreed))
        builder = drawIntColor(builder, arbitrarilyInfo?.gfGrade, R.color.color_C389FF)
        tvContent.text = drawIntColor(builder, context.getString(R.string.bosom_friend_grade))
    }

    /**
     * Bosom friend entering the room (70/706): the friend's nick, the of phrase, the title, the
     * nick on the mic and the entered-room suffix.
     */
    private fun setMsgBosomFriendEnterRoom(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        val attachment = msg.attachment as MeDalAttachment
        val arbitrarilyInfo = attachment.arbitrarilyInfo
        var builder = drawIntColor(SpannableStringBuilder(), arbitrarilyInfo?.greatFriendNick, R.color.color_C389FF)
        builder = drawIntColor(builder, context.getString(R.string.bosom_friend_of))
        builder = drawIntColor(builder, "${arbitrarilyInfo?.greatFriendTitle} ")
        builder = drawIntColor(builder, arbitrarilyInfo?.micNick, R.color.color_C389FF)
        tvContent.text = drawIntColor(builder, context.getString(R.string.entered_room))
    }

    /**
     * Same layout as setMsgBosomFriendAgreed, with the grade-up wording instead of the agreement
     * wording.
     */
    private fun setMsgBosomFriendUpGrade(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        val attachment = msg.attachment as MeDalAttachment
        val arbitrarilyInfo = attachment.arbitrarilyInfo
        var builder = drawIntColor(SpannableStringBuilder(), context.getString(R.string.om_msg_from))
        builder = drawIntColor(builder, arbitrarilyInfo?.sendNick, R.color.color_C389FF)
        builder = drawIntColor(builder, context.getString(R.string.bosom_friend_and))
        builder = drawIntColor(builder, arbitrarilyInfo?.recvNick, R.color.color_C389FF)
        builder = drawIntColor(builder, context.getString(R.string.bosom_friend_up_grade))
        builder = drawIntColor(builder, arbitrarilyInfo?.gfGrade, R.color.color_C389FF)
        tvContent.text = drawIntColor(builder, context.getString(R.string.bosom_friend_grade))
    }

    /**
     * Grade six (70/707) shows the message text from arbitrarilyInfo as it is, with no colouring
     * or icons.
     */
    private fun setMsgBosomFriendUpGradeSix(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        val attachment = msg.attachment as MeDalAttachment
        val arbitrarilyInfo = attachment.arbitrarilyInfo
        val text = arbitrarilyInfo?.msg
        tvContent.text = SpannableStringBuilder(text)
    }

    /**
     * Bosom friend on the mic (70/705). Single spaces are added between the string-resource prefix
     * and suffix and the names around them.
     */
    private fun setMsgBosomFriendUpMic(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        val attachment = msg.attachment as MeDalAttachment
        val arbitrarilyInfo = attachment.arbitrarilyInfo
        var builder = drawIntColor(SpannableStringBuilder(), arbitrarilyInfo?.greatFriendNick, R.color.color_C389FF)
        builder = drawIntColor(builder, " " + context.getString(R.string.bosom_friend_up_mic_prefix))
        builder = drawIntColor(builder, arbitrarilyInfo?.greatFriendTitle)
        builder = drawIntColor(builder, " ${arbitrarilyInfo?.micNick}", R.color.color_C389FF)
        tvContent.text = drawIntColor(builder, " " + context.getString(R.string.bosom_friend_up_mic_suffix))
    }


    /**
     * Time-travel time-limited gift (90/908): leading context text, the room name in corner
     * brackets in the highlight colour, then the fixed suffix.
     */
    private fun setRoomTimeTravelTimeLimitGift(chatRoomMessage: ChatRoomMessage, tvContent: HtmlTextView){
        val attachment = chatRoomMessage.attachment as MeDalAttachment
        val gift = attachment.arbitrarilyInfo
        var builder = drawIntColor(SpannableStringBuilder(),gift.context)
        builder = drawIntColor(builder,"「${gift.roomName}」",R.color.color_C389FF)
        drawIntColor(builder,context.getString(R.string.im_type_others_gift_time_limit_screen))
        tvContent.text = builder
    }

    /**
     * Time-travel public screen (90/904): room name highlighted, then the context text after two
     * spaces in white.
     */
    private fun setRoomTimeTravelPublicScreen(msg: ChatRoomMessage, tvContent: HtmlTextView) {
        val attachment = msg.attachment as GiftAttachment
        var builder = SpannableStringBuilder()
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.roomName,R.color.color_C389FF)
        drawIntColor(builder,"  ${attachment.giftRecieveInfo?.context}")
        tvContent.text = builder
    }

    /**
     * Time-travel additional gift (90/907). It always uses the yellow travel bubble, whatever the
     * price.
     */
    private fun setRoomTimeTravelAdditionalGift(msg: ChatRoomMessage, tvContent: HtmlTextView){
        val attachment = msg.attachment as GiftAttachment
        var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.om_msg_from))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.im_type_others_gift_additional_screen))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.giftName,R.color.color_C389FF)
        // list_price is a format string filled with the gift's goldPrice.
        builder = drawIntColor(builder,context.getString(R.string.list_price,attachment.giftRecieveInfo?.goldPrice))
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.giftUrl,height = 32,width = 32)
        drawIntColor(builder," X ${attachment.giftRecieveInfo?.giftNum}")
        tvContent.text = builder
        tvContent.background = ContextCompat.getDrawable(context,R.drawable.icon_room_hbubble_ture_travel_yellow)
    }

    /**
     * Time-travel gift (90/905). The pink bubble applies only from a goldPrice of 100. A null
     * price counts as 0, so 99 or a missing price keeps the default bubble.
     */
    private fun setRoomTimeTravelGift(msg: ChatRoomMessage,tvContent: HtmlTextView){
        val attachment = msg.attachment as GiftAttachment
        var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.om_msg_from))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.im_type_others_gift_screen))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price,attachment.giftRecieveInfo?.goldPrice))
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.giftUrl,height = 32,width = 32)
        drawIntColor(builder," X ${attachment.giftRecieveInfo?.giftNum}")
        tvContent.text = builder
        val goldPrice = attachment.giftRecieveInfo?.goldPrice ?: 0
        if (goldPrice >= 100){
            tvContent.background = ContextCompat.getDrawable(context,R.drawable.icon_room_hbubble_ture_travel_pink)
        }
    }


    /**
     * Room-wide notice (80/801). Nothing is drawn when roomAllNotice is null, which leaves the
     * empty default bubble.
     */
    private fun  setRoomNoticeText(msg: ChatRoomMessage,tvContent: HtmlTextView){
        val attachment = msg.attachment as RoomNoticeAttachment
        val roomAllNotice = attachment.roomAllNotice
        if (roomAllNotice != null) {
            var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.iv_a_p_broadcasting_small_trumpet_hint),R.color.color_C389FF)
            builder = drawIntColor(builder,roomAllNotice.content,R.color.color_C389FF)
            // The space is appended without a span. Because each drawIntColor span is exclusive at
            // its end, the space takes the view's own text colour.
            builder = builder.append(" ")
            builder = drawIntColor(builder,context.getString(R.string.iv_a_p_broadcasting_small_trumpet_content),R.color.color_C389FF)
            tvContent.text = builder
        }
    }


    /**
     * Moon box drop (39). The box name is boxGiftName when it is non-empty. Otherwise moonBoxType
     * 1, 2 or 3 picks a fixed name, and any other type gives an empty string that drawIntColor
     * skips. A background is chosen only for second code 397: a price of 5000 to 49999 is yellow
     * and 50000 or more is orange. For example, 20000 is yellow.
     */
    private fun setMsgMoonBoxGift(tvContent: HtmlTextView, msg: ChatRoomMessage){
        val attachment = msg.attachment as GiftAttachment
        var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.im_type_moon_box))
        val giftName = if (!TextUtils.isEmpty(attachment.giftRecieveInfo?.boxGiftName)) {
            attachment.giftRecieveInfo?.boxGiftName
        }else{
            when(attachment.giftRecieveInfo?.moonBoxType){
                1->{
                    context.getString(R.string.mooBox_city_name)
                }
                2->{
                    context.getString(R.string.mooBox_castle_name)
                }
                3->{
                    context.getString(R.string.mooBox_dimen_love_name)
                }
                else ->{
                    ""
                }
            }
        }
        builder = drawIntColor(builder,giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.in_team_msg_to))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.targetNick,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.drop_the))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.gift?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price_moon_box,attachment.giftRecieveInfo?.gift?.goldPrice),R.color.color_C389FF)
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.gift?.picUrl,height = 32,width = 32)
        drawIntColor(builder ," X ${attachment.giftRecieveInfo?.giftNum}")
        tvContent.text = builder
        when (attachment.second) {
            397 -> {
                // in on a nullable Int is false for null. The ?: 0 below then also fails, so a
                // missing price keeps the default bubble.
                if (attachment.giftRecieveInfo?.gift?.goldPrice in 5000..49999){
                    tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_moon_box_gift_yellow)
                }else if ((attachment.giftRecieveInfo?.gift?.goldPrice ?: 0) >= 50000){
                    tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_moon_box_gift_orange)
                }
            }
        }
    }

    /**
     * Moon box opening (40). The sentence is like the drop, with the shuffled wording and no
     * recipient. Price tiers apply only for second code 401, with the same 5000 and 50000 bounds.
     */
    private fun setOpenMsgMoonBoxGift(tvContent: HtmlTextView, msg: ChatRoomMessage){
        val attachment = msg.attachment as GiftAttachment
        var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.im_type_moon_box))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.boxGiftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.shuffled))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.gift?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price_moon_box,attachment.giftRecieveInfo?.gift?.goldPrice),R.color.color_C389FF)
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.gift?.picUrl,height = 32,width = 32)
        tvContent.text = drawIntColor(builder ," X ${attachment.giftRecieveInfo?.giftNum}")
        when (attachment.second) {
            401 -> {
                if (attachment.giftRecieveInfo?.gift?.goldPrice in 5000..49999){
                    tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_moon_box_gift_yellow)
                }else if ((attachment.giftRecieveInfo?.gift?.goldPrice ?: 0) >= 50000){
                    tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_moon_box_gift_orange)
                }
            }
        }
    }


    /**
     * Star travel time-limited gift (43/441 and 43/541). An empty typeName is replaced with
     * tcm_user_home_room before it fills the activity string. The time-limit background is always
     * used.
     */
    private fun setMsgStartTravelTimeLimit(tvContent: HtmlTextView, msg: ChatRoomMessage){
        val attachment = msg.attachment as GiftAttachment
        var builder = SpannableStringBuilder()
        builder = drawIntColor(builder,context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        val typeName = if (TextUtils.isEmpty(attachment.giftRecieveInfo?.typeName)) {
            context.getString(R.string.tcm_user_home_room)
        }else{
            attachment.giftRecieveInfo?.typeName
        }
        builder = drawIntColor(builder,context.getString(R.string.iv_a_p_activity_msg_2,typeName))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.gift?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price,attachment.giftRecieveInfo?.gift?.goldPrice),R.color.color_C389FF)
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.gift?.picUrl,height = 32,width = 32)
        tvContent.text = drawIntColor(builder ," X ${attachment.giftRecieveInfo?.giftNum}",R.color.color_C389FF)
        tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_star_travel_time_limit)

    }

    /**
     * Star travel extra gift (43/442). The layout matches the time-limited line, with
     * im_msg_activity_time_limit_extra as the format and the same fixed background.
     */
    private fun setMsgTravelTimeLimitExtra(tvContent: HtmlTextView, msg: ChatRoomMessage){
        val attachment = msg.attachment as GiftAttachment
        val typeName = if (TextUtils.isEmpty(attachment.giftRecieveInfo?.typeName)) {
            context.getString(R.string.tcm_user_home_room)
        }else{
            attachment.giftRecieveInfo?.typeName
        }
        var builder = drawIntColor(SpannableStringBuilder(),context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.im_msg_activity_time_limit_extra,typeName))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.gift?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price,attachment.giftRecieveInfo?.gift?.goldPrice),R.color.color_C389FF)
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.gift?.picUrl,height = 32,width = 32)
        tvContent.text = drawIntColor(builder ," X ${attachment.giftRecieveInfo?.giftNum}",R.color.color_C389FF)
        tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_star_travel_time_limit)
    }

    /**
     * Star travel additional gift (43/440). The count stays in default white, and the additional
     * background is always used.
     */
    private fun setMsgStartTravelAdditional(tvContent: HtmlTextView, msg: ChatRoomMessage){
        val attachment = msg.attachment as GiftAttachment
        var builder = SpannableStringBuilder()
        builder = drawIntColor(builder,context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        val typeName = if (TextUtils.isEmpty(attachment.giftRecieveInfo?.typeName)) {
            context.getString(R.string.tcm_user_home_room)
        }else{
            attachment.giftRecieveInfo?.typeName
        }
        builder = drawIntColor(builder,context.getString(R.string.im_msg_activity_time_limit_additional,typeName))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.gift?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price,attachment.giftRecieveInfo?.gift?.goldPrice),R.color.color_C389FF)
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.gift?.picUrl,height = 32,width = 32)
        tvContent.text = drawIntColor(builder ," X ${attachment.giftRecieveInfo?.giftNum}")
        tvContent.background = ContextCompat.getDrawable(context,R.drawable.bg_room_message_star_travel_additional)
    }


    /**
     * 注意：旅行泡泡颜色是不太一样的
     */
    private fun setMsgStartTravelGift(tvContent: HtmlTextView, msg: ChatRoomMessage){
        // Star travel gift (43/437, 438, 537, 538). The text is built like the other travel lines,
        // and the background depends on the gift's price.
        val attachment = msg.attachment as GiftAttachment
        var builder = SpannableStringBuilder()
        builder = drawIntColor(builder,context.getString(R.string.om_msg_from))
        builder = userIcon(builder,tvContent,msg.imChatRoomMember)
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
        val typeName = if (TextUtils.isEmpty(attachment.giftRecieveInfo?.typeName)) {
            context.getString(R.string.tcm_user_home_room)
        }else{
            attachment.giftRecieveInfo?.typeName
        }
        builder = drawIntColor(builder,context.getString(R.string.im_msg_activity_company_gift,typeName))
        builder = drawIntColor(builder,attachment.giftRecieveInfo?.gift?.giftName,R.color.color_C389FF)
        builder = drawIntColor(builder,context.getString(R.string.list_price,attachment.giftRecieveInfo?.gift?.goldPrice),R.color.color_C389FF)
        builder = builder.netIcon(tvContent,attachment.giftRecieveInfo?.gift?.picUrl,height = 32,width = 32)
        tvContent.text = drawIntColor(builder ," X ${attachment.giftRecieveInfo?.giftNum}",R.color.color_C389FF)
        // Price tiers: 5200 to 9999 uses bubble1, 10000 to 49999 the additional travel bubble, and
        // 50000 or more bubble2. Below 5200, or a null price, keeps the default bubble, so 5100
        // stays plain.
        when (attachment.giftRecieveInfo?.gift?.goldPrice) {
            in 5200..9999 -> tvContent.background =
                ContextCompat.getDrawable(context, R.drawable.bg_room_msg_bubble1)
            in 10000..49999 -> tvContent.background =
                ContextCompat.getDrawable(context, R.drawable.bg_room_message_star_travel_additional)
            else -> if ((attachment.giftRecieveInfo?.gift?.goldPrice ?: 0) >= 50000) {
                tvContent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_room_msg_bubble2)
            }
        }
    }

    /**
     * Face message on the public screen (9). The room owner's name is replaced by this_landlord_0,
     * and other members show their nick followed by a colon. Each receive info whose faceId is
     * known adds one face image per result index, so three indexes give three images. Unknown
     * faces and empty index lists add nothing.
     */
    private fun setMsgFace(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        var builder = SpannableStringBuilder()
        builder = userIcon(builder, tvContent, msg.imChatRoomMember)
        val faceAttachment = msg.attachment as FaceAttachment
        val faceReceiveInfos = faceAttachment.faceReceiveInfos
        builder = drawIntColor(
            builder,
            if (AvRoomDataManager.get().isOwner(msg.imChatRoomMember?.account ?: 0)) {
                context.getString(R.string.this_landlord_0)
            } else {
                msg.imChatRoomMember?.nick + " : "
            },R.color.color_C389FF
        )
        faceReceiveInfos?.forEach {
            val faceInfo = FaceUtils.findFaceInfoById(it.faceId)
            if (it.resultIndexes?.isNotEmpty() == true && faceInfo != null) {
                it.resultIndexes?.forEach { findex ->
                    builder = builder.netIcon(
                        tvContent,
                        faceInfo.getFacePath(findex),
                        height = 32,
                        width = 32
                    )
                }
            }
        }
        tvContent.text = builder
    }

    /**
     * has bubble
     */
    private fun setMsgHeaderGift(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        // Gift to one member (3): sender, phrase, target with a trailing space, gift name, picture
        // and count. sendUser.bubbleType 1 or 2 picks a bubble, and any other value keeps the
        // default. Nothing is drawn when giftRecieveInfo is null.
        val giftAttachment = msg.attachment as GiftAttachment
        val giftRecieveInfo = giftAttachment.giftRecieveInfo
        if (giftRecieveInfo != null) {
            var builder = SpannableStringBuilder()
            builder = userIcon(builder, tvContent, msg.imChatRoomMember)
            builder = drawIntColor(builder,giftRecieveInfo.nick1,R.color.color_C389FF)
            builder = drawIntColor(builder,context.getString(R.string.to_the_team_0))
            builder = drawIntColor(builder,"${giftRecieveInfo.targetNick} ",R.color.color_C389FF)
            builder = drawIntColor(builder,giftRecieveInfo.gift?.giftName,R.color.color_C389FF)
            builder = builder.netIcon(tvContent,giftRecieveInfo.gift?.picUrl,height = 32,width = 32)
            tvContent.text = drawIntColor(builder ," X ${giftRecieveInfo.giftNum}")
            when (giftAttachment.giftRecieveInfo?.sendUser?.bubbleType) {
                1 -> tvContent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_room_msg_bubble1)
                2 -> tvContent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_room_msg_bubble2)
            }
        }
    }

    /**
     * has bubble
     */
    private fun setMsgMultiGift(tvContent: HtmlTextView, msg: ChatRoomMessage) {
        // Gift to every mic (12). It follows setMsgHeaderGift without a target, and uses the same
        // bubbleType rule for the background.
        val giftAttachment = msg.attachment as GiftAttachment
        val giftRecieveInfo = giftAttachment.giftRecieveInfo
        if (giftRecieveInfo != null) {
            var builder = SpannableStringBuilder()
            builder = userIcon(builder, tvContent, msg.imChatRoomMember)
            builder = drawIntColor(builder,giftAttachment.giftRecieveInfo?.nick1,R.color.color_C389FF)
            builder = drawIntColor(builder,context.getString(R.string.to_all_mic))
            builder = drawIntColor(builder,giftRecieveInfo.gift?.giftName,R.color.color_C389FF)
            builder = builder.netIcon(tvContent,giftRecieveInfo.gift?.picUrl,height = 32,width = 32)
            tvContent.text = drawIntColor(builder ," X ${giftAttachment.giftRecieveInfo?.giftNum}")
            when (giftAttachment.giftRecieveInfo?.sendUser?.bubbleType) {
                1 -> tvContent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_room_msg_bubble1)
                2 -> tvContent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_room_msg_bubble2)
            }
        }
    }

    /**
     * Member entry (chatRoomMemberIn). The builder starts with a space, then the icons and the
     * nick. form_type then picks the wording. Types 4 and 8 also name form_nick before the
     * entered-room suffix. Type 9 shows only form_nick. Any other or null type shows the plain
     * entered-room suffix. Branch results may be discarded, because drawIntColor appends to the
     * same builder.
     */
    private fun setMsgNotification(msg: ChatRoomMessage, tvContent: HtmlTextView) {
        val member = msg.imChatRoomMember
        var builder = userIcon(SpannableStringBuilder(" "), tvContent, msg.imChatRoomMember)
        builder = drawIntColor(builder, member?.nick, R.color.color_C389FF)
        when (member?.form_type) {
            "2" -> drawIntColor(builder, context.getString(R.string.member_in_type_2))
            "3" -> drawIntColor(builder, context.getString(R.string.member_in_type_3))
            "4" -> {
                builder = drawIntColor(builder, context.getString(R.string.member_in_type_4))
                builder = drawIntColor(builder, member?.form_nick, R.color.color_C389FF)
                drawIntColor(builder, context.getString(R.string.entered_room))
            }
            "5" -> drawIntColor(builder, context.getString(R.string.member_in_type_5))
            "6" -> drawIntColor(builder, context.getString(R.string.member_in_type_6))
            "7" -> drawIntColor(builder, context.getString(R.string.member_in_type_7))
            "8" -> {
                builder = drawIntColor(builder, context.getString(R.string.member_in_type_8))
                builder = drawIntColor(builder, member?.form_nick, R.color.color_C389FF)
                drawIntColor(builder, context.getString(R.string.entered_room))
            }
            "9" -> drawIntColor(builder, member?.form_nick)
            else -> drawIntColor(builder, context.getString(R.string.entered_room))
        }
        tvContent.text = builder
    }

    /**
     * Plain text from a member. When the member has a bubble_url, the bubble image loads
     * asynchronously through bubbleStyle, and the text colour comes from bubble_text_color_code if
     * it passes judgeColorFormat, otherwise white. Without a bubble the default background is set.
     * The message is coloured through stringColor, and the member's taillight images follow at
     * height 18 with 2.5 padding. For example, a code of "#FF00AA" colours the text, while
     * "FF00AA" falls back to white.
     */
    private fun setMsgText(chatRoomMessage: ChatRoomMessage, tvMsg: HtmlTextView) {
        val member = chatRoomMessage.imChatRoomMember
        var color = "#FFFFFF"
        val builder = SpannableStringBuilder()
        if (member != null) {
            if (!TextUtils.isEmpty(member.bubble_url)) {
                member.takeIf { it -> !TextUtils.isEmpty(it.bubble_url) }?.let {
                    bubbleStyle(tvMsg, it.bubble_url.orEmpty())
                    color = it.bubble_text_color_code.takeIf { colorCode ->
                        judgeColorFormat(
                            colorCode.orEmpty()
                        )
                    }?.trim() ?: "#FFFFFF"
                }
            } else {
                tvMsg.setBackgroundResource(R.drawable.shape_room_message_bg)
            }
        } else {
            tvMsg.setBackgroundResource(R.drawable.shape_room_message_bg)
        }
        stringColor(builder, chatRoomMessage.content,color)
        //尾灯
        member?.taillight_list?.takeIf { it.size > 0 }?.let {
            for (index in it.indices) {
                builder.netIcon(
                    tvMsg,
                    it[index].picUrl,
                    height = 18,
                    lPadding = 2.5f

                )
            }
        }
        tvMsg.text = builder
    }

    /**
     * Accepts only strings that, after trimming characters up to the space character, are 7 or 9
     * long and start with #, matching the #RRGGBB and #AARRGGBB forms that Color.parseColor reads.
     * For example, " #FFAA00 " passes and "#FFF" fails.
     */
    private fun judgeColorFormat(color: String): Boolean {
        return if (TextUtils.isEmpty(color)) {
            false
        } else {
            (color.trim { it <= ' ' }.length == 7 || color.trim { it <= ' ' }.length == 9) &&
                    color.trim { it <= ' ' }.startsWith("#")

        }
    }

    /**
     * Shows the user header: it makes cl_user_info visible, loads the avatar and sets the nick. It
     * fills the nested icon list in this order: new-user picture, experience level, charm level,
     * level icon, solo fans medal, room fans medal, then each cert tag. Empty pictures and medals
     * without a picUrl are left out.
     */
    private fun setUserAdapter(holder: BaseViewHolder, member: IMChatRoomMember?) {
        if (member == null) {
            return
        }
        holder.setGone(R.id.cl_user_info, false)
        holder.getView<ImageView>(R.id.iv_avatar).loadUrl(member.avatar)
        holder.setText(R.id.tv_name, member.nick)
        val list = ArrayList<UserIconBean>()
        if (!TextUtils.isEmpty(member.is_new_user_pic)) {
            list.add(UserIconBean(member.is_new_user_pic))
        }
        if (!TextUtils.isEmpty(member.exper_level_pic)) {
            list.add(UserIconBean(member.exper_level_pic))
        }
        if (!TextUtils.isEmpty(member.charm_level_pic)) {
            list.add(UserIconBean(member.charm_level_pic))
        }
        if (!TextUtils.isEmpty(member.level_icon)) {
            list.add(UserIconBean(member.level_icon))
        }
        if (member.solo_fans_user != null && !TextUtils.isEmpty(member.solo_fans_user?.picUrl)) {
            list.add(UserIconBean(member.solo_fans_user))
        }
        if (member.room_fans_user != null && !TextUtils.isEmpty(member.room_fans_user?.picUrl)) {
            list.add(UserIconBean(member.room_fans_user, 5))
        }
        member.cert_tag_list?.forEach {
            list.add(UserIconBean(it))
        }
        val rvIcons = holder.getView<RecyclerView>(R.id.rv_user_icon)
        // The nested list's adapter is created once per row view and reused on later binds. The
        // item animator is removed so each setList replaces icons without animation.
        rvIcons.itemAnimator = null
        if (rvIcons.adapter == null) {
            rvIcons.adapter = UserIconAdapter()
        }
        @Suppress("UNCHECKED_CAST")
        val iconAdapter = rvIcons.adapter as? BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>
        if (iconAdapter != null) {
            iconAdapter.setOnItemClickListener(iconClick)
            iconAdapter.setList(list)
        }
    }

    /**
     * Adds a fan group medal with its name cut to the first four characters, so "ABCDEFG" shows as
     * "ABCD". paddingStart is in dp and converted to pixels. A null medal returns the builder
     * unchanged.
     */
    private fun fanGroupMedalIcon(builder: SpannableStringBuilder, medal: FansMedal?, textView: HtmlTextView,height:Int = 15,paddingStart:Float = 6f):SpannableStringBuilder{
        var iconBuilder = builder
        medal?.let {
            iconBuilder = builder.netIcon(textView, it.picUrl,it.fansNick?.take(4),
                DensityUtils.dp2px(paddingStart),height)
        }
        return iconBuilder
    }

    /**
     * Adds the solo fans medal with its full fansNick at the default height 15. A null medal
     * returns the builder unchanged.
     */
    private fun fanMedalIcon(builder: SpannableStringBuilder, medal: FansMedal?, textView: HtmlTextView,height:Int = 15,paddingStart:Float = 6f):SpannableStringBuilder{
        var iconBuilder = builder
        medal?.let {
            iconBuilder = builder.netIcon(textView, it.picUrl,it.fansNick,DensityUtils.dp2px(paddingStart),height)
        }
        return iconBuilder
    }


    /**
     * Adds the new-user icon only when newBie is true. Null and false both return the builder
     * unchanged.
     */
    private fun newBieIcon(builder: SpannableStringBuilder,newBie:Boolean? = false,tvMsg: HtmlTextView):SpannableStringBuilder{
        var iconBuilder = builder
        if (newBie == true) {
            iconBuilder = iconBuilder.netIcon(tvMsg,"https://res.cdn.example/default_new_money@2x.png",height = 15)
        }
        return iconBuilder
    }

    /**
     * Prepends the member's inline badges in this order: custom medal with its name, new-user
     * icon, experience, charm and level pictures at height 19, solo fans medal, room fans medal at
     * height 21, then each cert tag. A null member passes nulls into each step.
     */
    private fun userIcon(builder: SpannableStringBuilder,tvMsg: HtmlTextView,member: IMChatRoomMember?):SpannableStringBuilder{
        var iconBuilder = builder.netIcon(tvMsg,member?.custom_medal_picurl, member?.custom_medal_name, height = 19)
        iconBuilder = newBieIcon(iconBuilder,member?.is_new_user,tvMsg)
        iconBuilder = iconBuilder.netIcon(tvMsg,member?.exper_level_pic,height = 19)
        iconBuilder = iconBuilder.netIcon(tvMsg,member?.charm_level_pic,height = 19)
        iconBuilder = iconBuilder.netIcon(tvMsg,member?.level_icon,height = 19)
        iconBuilder = fanMedalIcon(iconBuilder, member?.solo_fans_user, tvMsg)
        iconBuilder = fanGroupMedalIcon(iconBuilder,member?.room_fans_user,tvMsg,21,6f)
        member?.cert_tag_list?.takeIf { it.size > 0 }?.let{ list ->
            list.forEach {
                iconBuilder =  iconBuilder.netIcon(tvMsg,it.certTagUrl,height = 19)
            }
        }
        return iconBuilder
    }

    /**
     * Appends msg and colours only the appended range with a colour parsed from a string. A null
     * or empty msg leaves the builder as it was. The same builder is returned.
     */
    private fun stringColor(builder: SpannableStringBuilder,msg: String?,color:String = "1A1A1A"): SpannableStringBuilder{
        msg?.apply {
            if (msg.isNotEmpty()) {
                val start = builder.toString().length
                builder.append(msg)
                val end = start + msg.length
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor(color)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    /**
     * Shows a local drawable inline by appending a placeholder word and covering it with an
     * ImageSpan at the drawable's intrinsic size, followed by a space. When the drawable cannot be
     * loaded, the placeholder word stays as plain text and no space is added.
     */
    private fun intIcon(builder: SpannableStringBuilder,iconId:Int): SpannableStringBuilder{
        builder.append("common_placeholder")
        val drawable = ContextCompat.getDrawable(context, iconId)
        if (drawable != null) {
            drawable.bounds = Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29 (Q), so earlier versions
            // align the icon to the baseline.
            val alignment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DynamicDrawableSpan.ALIGN_CENTER
            } else {
                DynamicDrawableSpan.ALIGN_BASELINE
            }
            val endFace = builder.toString().length
            val imageSpan =
                ImageSpan(drawable, alignment)
            // The span covers exactly the placeholder just appended. For example, a builder of
            // length 10 grows to 28 with the 18-character word, and the span runs from 10 to 28.
            builder.setSpan(imageSpan, endFace - "common_placeholder".length,
                endFace, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
        }
        return builder
    }


    /**
     * Appends msg coloured with a colour resource, resolved through ContextCompat, with white as
     * the default. The span starts at the builder's previous length, so appending "cd" to "ab"
     * colours 2 to 4. Because the span is exclusive at its end, later appends do not inherit the
     * colour. Null or empty text is skipped, and the same builder is returned.
     */
    private fun drawIntColor(builder: SpannableStringBuilder, msg: String?, color:Int = R.color.white): SpannableStringBuilder{
        msg?.apply {
            if (msg.isNotEmpty()) {
                val start = builder.toString().length
                builder.append(msg)
                val end = start + msg.length
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context,color)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    /**
     * Queue system message (8). Owner status is checked with the numeric uid and admin status with
     * the uid as a string. The leading om_msg_to_0 item always appears. Codes 153 to 156 add the
     * role in white and their action text. Any other code shows only the leading item.
     */
    private fun setSystemMsg(second: Int, roomQueueMsgAttachment: RoomQueueMsgAttachment, tvContent: HtmlTextView){
        val account = roomQueueMsgAttachment.uid
        var roleText = "" //身份：房主  管理员
        // roleText stays empty for members who are neither owner nor admin, so only the action text
        // follows the leading item.
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            roleText= context.getString(R.string.om_msg_type_0)
        } else if (AvRoomDataManager.get().isRoomAdmin(account.toString())) {
            roleText= context.getString(R.string.iv_upstage_onstage_room_administrator)
        }
        val messages: MutableList<SpanTextBuilder.Item> = ArrayList()
        messages.add(SpanTextBuilder.item(context.getString(R.string.om_msg_to_0), -1962934273))
        when (second) {
            153 -> {
                messages.add(SpanTextBuilder.item(roleText, Color.WHITE))
                messages.add(SpanTextBuilder.item(context.getString(R.string.iv_s_box_create), -1962934273))
            }
            154 -> {
                messages.add(SpanTextBuilder.item(roleText, Color.WHITE))
                messages.add(SpanTextBuilder.item(context.getString(R.string.iv_queue_admin), -1962934273))
            }
            155 -> {
                messages.add(SpanTextBuilder.item(roleText, Color.WHITE))
                messages.add(SpanTextBuilder.item(context.getString(R.string.seats_are_full), -1962934273))
            }
            156 -> {
                messages.add(SpanTextBuilder.item(roleText, Color.WHITE))
                messages.add(SpanTextBuilder.item(context.getString(R.string.too_inactived), -1962934273))
            }
        }
        tvContent.text = SpanTextBuilder.build(messages)
    }

    /**
     * Broadcast mode tip (2/21 and 2/22): the member's badges and nick, then the wording for code
     * 21 or 22. Any other code gives an empty string that drawIntColor skips.
     */
    private fun setMsgRoomTip(tvMsg: HtmlTextView, roomTipAttachment: RoomTipAttachment?,member: IMChatRoomMember?){
        var builder = SpannableStringBuilder()
        builder = userIcon(builder,tvMsg,member)
        builder = drawIntColor(builder,member?.nick,R.color.color_C389FF)
        builder = drawIntColor(builder,when (roomTipAttachment?.second) {
            21 -> context.getString(
                R.string.room_owner_updated_broadcasting_mode_to_private_mode
            )
            22 -> context.getString(R.string.broadcasting_restrictions_have_been_cancelled)
            else -> ""
        })
        tvMsg.text = builder
    }


}
