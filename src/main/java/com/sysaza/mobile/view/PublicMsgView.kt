/*
 * Shows a public chat-room message feed as a RecyclerView pinned to the newest row, with a bottom
 * tip image that appears when messages arrive while the user has scrolled up. Live messages come
 * from two IMNetEaseManager streams, subscribed in onAttachedToWindow and cleared in
 * onDetachedFromWindow. Each message goes onto messageQueue, is polled at once, filtered by
 * checkNeedMsg and appended to MessageAdapter. initOldMsg parses history JSON and appends only
 * entries whose server message id is above the last one shown. MessageAdapter binds each row:
 * avatar, nickname effect, icon strip, and either a red-packet notice or a text bubble with image
 * spans.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.im.custom.bean.IMCustomAttachParser
import com.sysaza.base.core.im.custom.bean.PublicChatRoomAttachment
import com.sysaza.base.core.im.custom.bean.RedPacketDelayMsgAttachment
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.DensityUtils
import com.sysaza.base.utils.GsonUtils
import com.sysaza.base.utils.JsonWrapper
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.image.ImageLoader
import com.sysaza.mobile.utils.image.NinePatchChunk
import com.sysaza.mobile.ui.room.avroom.other.ScrollSpeedLinearLayoutManger
import com.sysaza.mobile.view.shimmer.NickTextView
import com.sysaza.mobile.view.widget.UrlImageSpan
import com.sysaza.mobile.view.widget.itemdecotion.DividerItemDecoration

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.LinkedList


/**
 * FrameLayout holding the message list and the tip image; the adapter and both child views are
 * built in init, so they exist before any message arrives.
 */
class PublicMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds both subscriptions made in onAttachedToWindow; it is cleared rather than disposed on
     * detach, so it can take new subscriptions if the view is attached again.
     */
    private val mDisposable = CompositeDisposable()
    /**
     * Stays true until initOldMsg has scrolled to the bottom once with more than one item, so
     * later history loads do not force a jump to the end.
     */
    var first = true
    private var msgRv: RecyclerView? = null
    private var emptyView: View? = null
    /**
     * Shared by the scroll listener and handleMessage to find the last visible position.
     */
    private val mLm = ScrollSpeedLinearLayoutManger(context)
    private var mUserIconClick: UserIconClickListener? = null
    private var btmTipIv: ImageView? = null
    /**
     * Only set in this class, to true, when an idle scroll ends on the last row.
     */
    var isLast = false
    /**
     * Invoked on a long press of a row's avatar with that row's member, which may be null.
     */
    var aitUser: ((IMChatRoomMember?) -> Unit)? = null
    var mAdapter: MessageAdapter


    init {
        // Lays rows out from the bottom, so a short list sits against the lower edge as in a chat.
        mLm.stackFromEnd = true
        mAdapter = MessageAdapter()
        // Listeners are set on the adapter before it is attached to the RecyclerView.
        initAdapter()
        msgRv = RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                rightMargin = DensityUtils.dp2px(context, 5f)
            }
            this.isHorizontalScrollBarEnabled = false
            layoutManager = mLm
            // Divider between rows, built with the layout manager's orientation, the value 3 and a
            // translucent black color resource.
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    mLm.orientation,
                    3,
                    R.color.wr_black_40
                )
            )
            adapter = mAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When scrolling stops on the last row, the user has caught up, so the tip is
                    // hidden. Example: with 20 items, last visible position 19 hides it; 18 leaves
                    // it as it was.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItemPosition = mLm.findLastVisibleItemPosition()
                        if (lastVisibleItemPosition == mAdapter.itemCount - 1) {
                            btmTipIv?.isGone = true
                            isLast = true
                        }
                    }
                }
            })
        }
        addView(msgRv)
        btmTipIv = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            setImageResource(R.mipmap.ic_chat_room_bottom_tip)
            // Tapping the tip hides it and jumps straight to the newest row, without smooth
            // scrolling.
            setOnClickListener {
                isGone = true
                msgRv?.scrollToPosition(mAdapter.itemCount - 1)
            }
            // Starts hidden; handleMessage shows it when another user's message arrives while the
            // last row is not fully visible.
            isGone = true
        }
        addView(btmTipIv)
    }

    /**
     * Buffer between the subscriptions and the handlers; every offer in this class is followed
     * straight away by a single poll.
     */
    private val messageQueue = LinkedList<ChatRoomMessage>()

    /**
     * Accepts a message only if its route equals sendPublicMsgNotice, ignoring case, and its
     * attachment has first 15, or first 107 with second 1073 or 1075. A null message or null
     * attachment gives false. Example: first 107 with second 1074 is rejected.
     */
    private fun checkNeedMsg(chatRoomMessage: ChatRoomMessage?): Boolean {
        if (!"sendPublicMsgNotice".equals(chatRoomMessage?.route, true)) {
            return false
        }
        val attachment = chatRoomMessage?.attachment ?: return false
        val setOf = setOf(1073, 1075)
        return attachment.first == 15
                || attachment.first == 107 && setOf.contains((attachment.second))
    }

    private fun getChatRoomMessages() = mAdapter.data


    /**
     * Used for history events: appends an accepted message and always scrolls to it, without
     * changing the tip, unlike handleMessage.
     */
    private fun handleHistoryMessage() {
        val message = messageQueue.poll()
        val need = checkNeedMsg(message)
        if (need && message != null) {
            mAdapter.addData(message)
            msgRv?.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    /**
     * Chooses scrolling per message: the user's own messages always scroll to the end and hide the
     * tip; others scroll only if the last row was fully visible before the add, otherwise the tip
     * is shown.
     */
    private fun handleMessage() {
        val message = messageQueue.poll()
        val need = checkNeedMsg(message)
        if (need && message != null) {
            val imChatRoomMember = message.imChatRoomMember
            if (NimUIKit.isMySelf(imChatRoomMember?.account.toString())) {
                mAdapter.addData(message)
                msgRv?.scrollToPosition(mAdapter.itemCount - 1)
                btmTipIv?.isGone = true
            } else {
                // Read before addData, so it reflects the list the user was looking at. Example:
                // with 10 items, a last fully visible position of 9 means the user is at the
                // bottom, so the new item is scrolled into view; 7 means they scrolled up, so the
                // tip shows.
                val lastVisibleItemPosition = mLm.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItemPosition != mAdapter.itemCount - 1) {
                    btmTipIv?.isGone = false
                    mAdapter.addData(message)
                } else {
                    mAdapter.addData(message)
                    msgRv?.scrollToPosition(mAdapter.itemCount - 1)
                    btmTipIv?.isGone = true
                }
            }
        }
    }


    /**
     * Binds every row from the pub_msg_item layout; the avatar and the message text report clicks,
     * and the avatar also reports long clicks, which initAdapter handles.
     */
    inner class MessageAdapter :
        BaseQuickAdapter<ChatRoomMessage, BaseViewHolder>(R.layout.pub_msg_item) {
        init {
            addChildClickViewIds(R.id.nav_iv, R.id.msg_tv)
            addChildLongClickViewIds(R.id.nav_iv)
        }

        /**
         * Created when the adapter attaches to a RecyclerView; while it is null, bubbleStyle loads
         * nothing.
         */
        private var mImageLoader: ImageLoader? = null

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            mImageLoader = ImageLoader(context)
        }

        /**
         * Loads a bubble image as the view's background. The url is stored in the view's tag and
         * checked again in the callback, so a bitmap for a row that was rebound meanwhile is
         * dropped. A bitmap carrying a nine-patch chunk becomes a stretchable NinePatchDrawable
         * using that chunk's padding; any other becomes a plain BitmapDrawable.
         */
        private fun bubbleStyle(v: View, url: String?) {
            if (url != null) {
                v.tag = url
                mImageLoader?.loadBitmap(url) { bmp ->
                    if (v.tag != url) return@loadBitmap
                    val bd = if (NinePatch.isNinePatchChunk(bmp.ninePatchChunk)) {
                        NinePatchDrawable(
                            context.resources,
                            bmp,
                            bmp.ninePatchChunk,
                            NinePatchChunk.fromBytes(bmp.ninePatchChunk).padding,
                            null
                        )
                    } else {
                        BitmapDrawable(context.resources, bmp)
                    }
                    v.background = bd
                }
            }
        }

        /**
         * Fills the shared part of a row: nickname and its effect, vip icon, avatar and icon
         * strip, with a separate branch for concealed members.
         */
        private fun commonSetting(holder: BaseViewHolder, item: ChatRoomMessage) {
            val imChatRoomMember = item.imChatRoomMember
            val nickTextView = holder.getView<NickTextView>(R.id.nick_tv)
            val levelIconIv = holder.getView<ImageView>(R.id.levelIconIv)
            // The VipUser is kept in the tag so onViewAttachedToWindow can restart the nickname
            // effect when the row reappears.
            nickTextView.tag = imChatRoomMember?.vipUser
            // Any VipUser starts the nickname effect; the level icon shows only for a
            // non-concealed vip with a non-empty iconUrl. Without a VipUser the effect stops and
            // the icon is hidden.
            if (imChatRoomMember?.vipUser != null) {
                if (imChatRoomMember?.vipUser?.isConcealed == 1) {
                    nickTextView.start()
                    levelIconIv.isGone = true
                } else {
                    levelIconIv.isGone = imChatRoomMember?.vipUser?.iconUrl.isNullOrEmpty()
                    levelIconIv.loadNormalUrl(imChatRoomMember?.vipUser?.iconUrl)
                    nickTextView.start()
                }
            } else {
                levelIconIv.isGone = true
                nickTextView.stop()
            }
            //匿名
            if (imChatRoomMember != null && imChatRoomMember.vipUser != null && imChatRoomMember.vipUser?.isConcealed == 1) {
                // Concealed rows get a fixed avatar and a fixed nickname string; their icon strip
                // is emptied and made INVISIBLE, so it still takes up its space.
                holder.getView<View>(R.id.iconRv).visibility = View.INVISIBLE
                holder.getView<RoundedImageView>(R.id.nav_iv)
                    .setImageResource(R.mipmap.icon_invisible)
                nickTextView.text = context.getString(R.string.hype_header)
                val rv = holder.getView<RecyclerView>(R.id.iconRv)
                rv.itemAnimator = null
                // The icon adapter is created once per row view and reused on later binds; setList
                // replaces its items on each bind.
                if (rv.adapter == null) {
                    val adapter = UserIconAdapter()
                    adapter.setOnItemClickListener(mUserIconClick)
                    rv.adapter = adapter
                }
                (rv.adapter as BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>).setList(null)
            } else {
                holder.getView<View>(R.id.iconRv).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.nav_iv).loadUrl(imChatRoomMember?.avatar)
                nickTextView.text = imChatRoomMember?.nick
                // Icons are added in a fixed order: new-user, experience level, charm level, level
                // icon, the two guard entries, then every cert tag. Empty urls are skipped, but
                // cert tags are added without a check. Example: a member with only a charm picture
                // and one cert tag gets two icons.
                val icons = mutableListOf<UserIconBean>()
                if (!imChatRoomMember?.is_new_user_pic.isNullOrEmpty()) {
                    icons.add(UserIconBean(imChatRoomMember?.is_new_user_pic))
                }
                if (!imChatRoomMember?.exper_level_pic.isNullOrEmpty()) {
                    icons.add(UserIconBean(imChatRoomMember?.exper_level_pic))
                }
                if (!imChatRoomMember?.charm_level_pic.isNullOrEmpty()) {
                    icons.add(UserIconBean(imChatRoomMember?.charm_level_pic))
                }
                if (!imChatRoomMember?.level_icon.isNullOrEmpty()) {
                    icons.add(UserIconBean(imChatRoomMember?.level_icon))
                }
                if (!imChatRoomMember?.solo_fans_user?.picUrl.isNullOrEmpty()) {
                    //专属守护
                    icons.add(UserIconBean(imChatRoomMember?.solo_fans_user))
                }
                if (!imChatRoomMember?.room_fans_user?.picUrl.isNullOrEmpty()) {
                    //点亮守护
                    icons.add(UserIconBean(imChatRoomMember?.room_fans_user, 5))
                }
                imChatRoomMember?.cert_tag_list?.forEach {
                    icons.add(UserIconBean(it))
                }
                val rv = holder.getView<RecyclerView>(R.id.iconRv)
                rv.itemAnimator = null
                if (rv.adapter == null) {
                    val adapter = UserIconAdapter()
                    adapter.setOnItemClickListener(mUserIconClick)
                    rv.adapter = adapter
                }
                (rv.adapter as BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>).setList(icons.toList())
            }
        }

        /**
         * Resets the text view on every bind, because rows are recycled and the card and bubble
         * branches change padding, size, line mode, color and background. It then branches on the
         * attachment type: red-packet notice, public message, or empty text for anything else.
         */
        override fun convert(holder: BaseViewHolder, item: ChatRoomMessage) {
            val imChatRoomMember = item.imChatRoomMember
            commonSetting(holder, item)
            val tv = holder.getView<TextView>(R.id.msg_tv)
            // The bubble shape differs when the sender's account is the current user.
            tv.bg(
                if (imChatRoomMember?.account == currentUid()) R.drawable.pub_msg_bub_shape else R.drawable.pub_msg_bub_default_shape
            )
            tv.color(R.color.white)
            tv.setPadding(10.dp2px(), 5.dp2px(), 10.dp2px(), 5.dp2px())
            tv.textSize = 13f
            tv.isSingleLine = false
            // Clearing the tag makes any bubble load still pending for this recycled view fail its
            // tag check in bubbleStyle.
            tv.tag = null
            val attachment = item.attachment

            // Only second 1075 shows text. Missing info gives delay 0 and an empty title, and
            // delay is the format argument of the packet string.
            if (attachment is RedPacketDelayMsgAttachment) {
                if (attachment.second == 1075) {
                    val info = attachment.info
                    val delay = info?.delayTime ?: 0
                    val title = info?.title ?: ""
                    val packetTextId = if (info != null && info.type == 1) {
                        R.string.have_a_red_packet_p
                    } else {
                        R.string.have_a_red_packet
                    }
                    val white = Color.parseColor("#FFFFFF")
                    // Each setForegroundColor colors the segment appended just before it: the
                    // opening text white, the title yellow, the packet text white. For type 1, the
                    // bracketed remake is yellow and the trailing string white.
                    val builder = SpanUtils.with(tv)
                        .append("我在")
                        .setForegroundColor(white).append(title)
                        .setForegroundColor(Color.parseColor("#FFFD4F")).append(getContext().getString(packetTextId, delay))
                        .setForegroundColor(white)
                    if (info != null && info.type == 1) {
                        builder.append("[" + info.remake + "]")
                        builder.setForegroundColor(Color.parseColor("#FFFD4F"))
                        builder.append(context.getString(R.string.question_about_wr))
                        builder.setForegroundColor(white)
                    }
                    // create() also sets the built text on tv, because the builder was made with
                    // SpanUtils.with(tv).
                    builder.create()
                } else {
                    tv.text = ""
                }
                // Returning here skips the public-message handling below.
                return
            }
            if (attachment is PublicChatRoomAttachment) {
                // first 107 with second 1073 marks a card row; other accepted public messages use
                // the normal bubble.
                val luckyCard = attachment.run { first == 107 && second == 1073 }

                val ssb = SpannableStringBuilder()

                // Type 0 shows remake and any other type a fixed string. The card uses a large
                // left padding, a single line, larger text and an image background in place of the
                // shape.
                if (luckyCard) {
                    if (attachment.type == 0) {
                        ssb.append(attachment.remake ?: "")
                    } else {
                        ssb.append(getContext().getString(R.string.league_invalid))
                    }

                    tv.setPadding(45.dp2px(), 20.dp2px(), 0, 20.dp2px())
                    tv.color(R.color.color_FFFFFF)
                    tv.textSize = 15f
                    tv.isSingleLine = true
                    tv.setBackgroundResource(R.mipmap.bg_txt_msg)
                } else {
                    ssb.append(attachment.msg ?: "")
                    // Each tail-light entry appends the placeholder word and covers exactly those
                    // characters with an 18dp UrlImageSpan, so the image shows in place of the
                    // word. Example: msg "hi" plus one entry gives an 18-character text with the
                    // span over indices 2 to 18.
                    imChatRoomMember?.taillight_list?.forEach { it ->
                        ssb.append(GIFT_PLACEHOLDER)
                        val span = UrlImageSpan(context, it?.picUrl, tv).apply {
                            setImgWidth(18.dp2px())
                            setImgHeight(18.dp2px())
                            leftPadding = 2.5f
                        }
                        ssb.setSpan(
                            span,
                            ssb.length - GIFT_PLACEHOLDER.length,
                            ssb.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // A custom bubble replaces the background once loaded. Its text color is used
                    // only if it starts with # and is 7 or 9 characters long, the #RRGGBB and
                    // #AARRGGBB forms Color.parseColor reads; otherwise the text is white.
                    if (!imChatRoomMember?.bubble_url.isNullOrEmpty()) {
                        bubbleStyle(tv, imChatRoomMember?.bubble_url)
                        val bubble_text_color_code = imChatRoomMember?.bubble_text_color_code
                        if (bubble_text_color_code != null && (bubble_text_color_code.length == 7 || bubble_text_color_code.length == 9) && bubble_text_color_code.startsWith(
                                "#"
                            )
                        ) {
                            tv.setTextColor(Color.parseColor(bubble_text_color_code))
                        } else {
                            tv.color(R.color.white)
                        }
                    }
                }
                tv.text = ssb
            } else {
                tv.text = ""
            }
        }

        /**
         * Restarts the nickname effect only for rows whose tag holds a VipUser, as set by
         * commonSetting at bind time; runCatching swallows any failure.
         */
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            runCatching {
                val nickTextView = holder.getViewOrNull<NickTextView>(R.id.nick_tv)
                nickTextView?.let {
                    if (it.tag is VipUser) {
                        it.start()
                    }
                }
            }
            super.onViewAttachedToWindow(holder)
        }

        /**
         * Stops the nickname effect once the row leaves the window.
         */
        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            runCatching {
                val nickTextView = holder.getViewOrNull<NickTextView>(R.id.nick_tv)
                nickTextView?.stop()
            }
            super.onViewDetachedFromWindow(holder)
        }

        /**
         * Stops the effect again when the holder is recycled, before it is rebound to another
         * message.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            runCatching {
                val nickTextView = holder.getViewOrNull<NickTextView>(R.id.nick_tv)
                nickTextView?.stop()
            }
            super.onViewRecycled(holder)
        }


    }

    /**
     * Empties the list and shows an empty view, the loading layout when showLoading is true. The
     * previous empty view is removed first, and the new one is kept in emptyView so its loading
     * animation can be cleared on detach.
     */
    fun clear(showLoading: Boolean = false) {
        mAdapter.removeEmptyView()
        emptyView = mAdapter.addCustomEmptyView(
            if (showLoading) R.layout.layout_empty_chat_room_loading else R.layout.layout_empty_chat_room
        )
        mAdapter.setList(null)
    }


    /**
     * Builds a message from one history JSON entry. The route is set to sendPublicMsgNotice to
     * match the route checkNeedMsg requires, "custom" is parsed into an attachment and "member" is
     * read with Gson.
     */
    private fun parse2ChatRoomMsg(json: JsonWrapper?): ChatRoomMessage {
        val chatRoomMessage = ChatRoomMessage()
        chatRoomMessage.route = "sendPublicMsgNotice"
        val custom = json?.getString("custom").toString()
        if (!TextUtils.isEmpty(custom)) {
            chatRoomMessage.attachment = IMCustomAttachParser.parse(custom)
        }
        val imChatRoomMemberStr = json?.getString("member").toString()
        if (!TextUtils.isEmpty(imChatRoomMemberStr)) {
            chatRoomMessage.imChatRoomMember = GsonUtils.fromJson(
                imChatRoomMemberStr,
                IMChatRoomMember::class.java
            )
        }
        return chatRoomMessage
    }

    /**
     * Merges history without repeating rows already shown. It takes the server message id of the
     * last adapter item (-1 for an empty list or an attachment of another kind) and appends, in
     * list order, only entries with a larger id. Example: last id 100 and history ids 98, 101, 102
     * append 101 and 102.
     */
    fun initOldMsg(hisList: List<JsonWrapper>) {
        //判断消息
        val lastMsgId = getChatRoomMessages().lastOrNull()?.run {
            var messId: Long = -1
            attachment?.apply {
                messId = if ((first == 15 || (first == 107 && second == 1073)) && this is PublicChatRoomAttachment) {
                    server_msg_id
                } else if (this is RedPacketDelayMsgAttachment) {
                    info?.server_msg_id ?: 0
                } else messId
            }
            messId
        } ?: -1
        for (json in hisList) {
            val chatRoomMessage = parse2ChatRoomMsg(json)
            var newMsg = false
            chatRoomMessage.attachment?.apply {
                if ((first == 15 || (first == 107 && second == 1073)) && this is PublicChatRoomAttachment) {
                    if (server_msg_id > lastMsgId) {
                        newMsg = true
                    }
                } else if (this is RedPacketDelayMsgAttachment) {
                    if ((info?.server_msg_id ?: 0) > lastMsgId) {
                        newMsg = true
                    }
                }
                if (newMsg) {
                    mAdapter.addData(chatRoomMessage)
                }
            }

        }
        // Only the first load that leaves at least two items jumps to the bottom and hides the
        // tip.
        if (mAdapter.itemCount > 1 && first) {
            first = false
            msgRv?.scrollToPosition(mAdapter.itemCount - 1)
            btmTipIv?.isGone = true
        }
    }

    /**
     * A long press on the avatar passes that row's member to aitUser and consumes the event; long
     * presses on other views return false.
     */
    private fun initAdapter() {
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.nav_iv -> {
                    val item = mAdapter.getItem(position)
                    val imChatRoomMember = item.imChatRoomMember
                    aitUser?.invoke(imChatRoomMember)
                    return@setOnItemChildLongClickListener true
                }
            }
            return@setOnItemChildLongClickListener false
        }
    }

    /**
     * Skipped in the layout editor. The context is cast to AppCompatActivity for its fragment
     * manager, so the view must be hosted by one. Live messages are queued and handled one at a
     * time; from the event stream only event 3 is taken, through handleHistoryMessage.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        mUserIconClick = UserIconClickListener(
            (context as AppCompatActivity).supportFragmentManager
        )
        mDisposable.add(
            IMNetEaseManager.get().chatRoomMsgFlowable
                .subscribe {
                    if (it.isNotEmpty()) {
                        for (message in it) {
                            messageQueue.offer(message)
                            handleMessage()
                        }
                    }
                }
        )
        mDisposable.add(
            IMNetEaseManager.get().chatRoomEventObservable
                .hide()
                .subscribe {
                    if (it?.event == 3) {
                        messageQueue.offer(it.chatRoomMessage)
                        handleHistoryMessage()
                    }
                }
        )

    }

    /**
     * Stops the empty view's loading animation, releases the nickname effect on the list's current
     * child views, then clears both subscriptions so no message is handled while detached.
     */
    override fun onDetachedFromWindow() {
        emptyView?.apply {
            findViewById<View>(R.id.loading_progress)?.clearAnimation()
        }
        runCatching {
            val count = mAdapter.itemCount
            (0 until count).forEach { i ->
                msgRv?.run {
                    val viewHolder = getChildAt(i)
                    viewHolder?.run {
                        val nickTextView = findViewById<NickTextView>(R.id.nick_tv)
                        nickTextView?.release()
                    }
                }
            }
        }
        super.onDetachedFromWindow()
        mDisposable.clear()
    }

    companion object {
        /**
         * Text that each tail-light span covers; its length sets the span range in convert.
         */
        private const val GIFT_PLACEHOLDER = "gift_placeholder"
    }
}
