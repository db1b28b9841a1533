/*
 * Shows the room's public chat as a scrolling list: a RecyclerView fills the frame, with a header
 * row for the room's play info and a floating tip that appears when messages arrive while the user
 * is scrolled away from the bottom. On construction it loads the full message store from
 * IMNetEaseManager, drops filtered kinds through msgFilter and scrolls to the end. While attached
 * to a window it subscribes to the chat-room message stream and to room events. It checks each
 * batch's publicContentType against the chosen tab and appends the batches that pass through
 * showTipsOrScrollToBottom. updateList swaps in another tab's store, and item clicks and long
 * clicks are handed to OnMsgContentClickListener.
 */
package com.sysaza.mobile.ui.room.avroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.GiftAttachment
import com.sysaza.base.core.im.custom.bean.GlobalTravelAttachment
import com.sysaza.base.core.im.custom.bean.IMCustomAttachment
import com.sysaza.base.core.im.custom.bean.LuckyRabbitAttachment
import com.sysaza.base.core.im.custom.bean.MeDalAttachment
import com.sysaza.base.core.im.custom.bean.PublicChatRoomAttachment
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.im.custom.bean.RoomNoticeAttachment
import com.sysaza.base.core.im.custom.bean.RoomTipAttachment
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment
import com.sysaza.base.core.im.custom.bean.WishAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.utils.DensityUtils
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.ui.room.avroom.adapter.MsgAdapter
import com.sysaza.mobile.ui.room.avroom.other.ScrollSpeedLinearLayoutManger
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.view.widget.itemdecotion.DividerItemDecoration
import io.reactivex.rxjava3.disposables.CompositeDisposable
import o6.g_2

/**
 * FrameLayout that holds the list and the tip view; all setup runs from init, so the view is ready
 * to use right after construction.
 */
class MessageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * These values are compared with ChatRoomMessage.publicContentType and with publicContentType
     * here; while the tab is ALL, the stream handler skips its tab check.
     */
    companion object {
        /**
         * 只显示互动消息
         */
        const val ROOM_MESSAGE_TYPE_INTERACTION = 1
        /**
         * 只显示其他消息
         */
        const val ROOM_MESSAGE_TYPE_OTHER = 2

        /**
         * 显示全部消息
         */
        const val ROOM_MESSAGE_TYPE_ALL = 3

        /**
         * 只显示聊天的内容
         */
        const val ROOM_MESSAGE_TYPE_CHAT = 4

    }

    /**
     * Snapshot taken in initData, then replaced by its filtered copy before it reaches the
     * adapter.
     */
    private var mMessagesInit: MutableList<ChatRoomMessage>? = null

    private lateinit var mMessageListView: RecyclerView

    /**
     * Buffer for room-event messages; the event handler clears it and adds one message before
     * passing it on.
     */
    private var mTempMessages: MutableList<ChatRoomMessage>? = null

    var msgClickListener: OnMsgContentClickListener? = null

    private var mLayoutManger: ScrollSpeedLinearLayoutManger? = null
    private lateinit var mBottomTipTv: TextView
    /**
     * Set when messages were appended while the user was away from the bottom; the next drag
     * triggers one notifyDataSetChanged and resets it.
     */
    private var needUpdateDataSet = false

    var mAdapter: MsgAdapter = MsgAdapter()

    /**
     * Tab currently shown, one of the ROOM_MESSAGE_TYPE values, starting at 3 (ALL); it is also
     * copied into the adapter.
     */
    private var publicContentType = 3

    init {
        init(context)
    }

    /**
     * The order matters here: the list gets its adapter in initRv before initData scrolls it, and
     * mTempMessages exists before any event can arrive.
     */
    private fun init(context: Context) {
        //listview 显示聊天消息,初始化 以及对应的 adapter
        mLayoutManger = ScrollSpeedLinearLayoutManger(context)
        mMessageListView = RecyclerView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overScrollMode = View.OVER_SCROLL_NEVER
            isHorizontalScrollBarEnabled = false
            layoutManager = mLayoutManger
            // Transparent divider passed the layout manager's orientation and the argument 1, so
            // rows are spaced without a visible line.
            addItemDecoration(DividerItemDecoration(context, mLayoutManger!!.orientation, 1, R.color.transparent))
        }
        addView(mMessageListView)
        //RecyclerView显示数据
        initRv()

        // Floating tip pinned to the bottom-start corner, 5dp above the edge; it is added after
        // the list so the FrameLayout draws it on top.
        mBottomTipTv = TextView(context).apply {
            setBackgroundResource(R.drawable.bg_new_message_tips)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.START or Gravity.BOTTOM
                bottomMargin = DensityUtils.dip2px(context, 5f)
            }
            visibility = View.GONE
            // Tapping the tip hides it and jumps to the last adapter position with no offset.
            setOnClickListener {
                visibility = View.GONE
                mLayoutManger?.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
            }
        }
        addView(mBottomTipTv)


        mTempMessages = mutableListOf()
        //数据
        initData()

        mMessageListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Deferred refresh: rows appended while the user was away from the bottom are
                // fully redrawn only once the user starts dragging.
                if (needUpdateDataSet && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    needUpdateDataSet = false
                    mAdapter.notifyDataSetChanged()
                }
                // When scrolling settles on the last item (e.g. itemCount 20 and last visible
                // position 19), the tip is no longer needed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManger?.findLastVisibleItemPosition() == mAdapter.itemCount - 1) {
                        mBottomTipTv.visibility = View.GONE
                    }
                }
            }
        })
    }

    //聊天，互动，其他三种item消息都显示RecyclerView
    private fun initData() {
        // The adapter is reset to an empty list and given the current tab first, so an empty or
        // null store still leaves it in a known state.
        mMessagesInit = IMNetEaseManager.get().messagesAll
        mAdapter.setList(mutableListOf())
        mAdapter.publicContentType = publicContentType
        //如果消息数据为空，就直接返回
        if (mMessagesInit.isNullOrEmpty()) {
            return
        }
        //对数据进行过滤 来自IM中公聊的消息，映射到选中的adapter
        mMessagesInit = msgFilter(mMessagesInit)
        //更新adapter数据
        mMessagesInit?.let { mAdapter.addMsgData(it) }
        //等列表处理完后再滚动
        mMessageListView.post {
            //获取RecyclerView最后一位的位置
            val positionStart = mAdapter.itemCount
            //刷新RecyclerView到某个位置
            mMessageListView.scrollToPosition(positionStart - 1)
            //判断是否已经显示到最后一条消息
            val hasLastMessage = mLayoutManger?.findLastVisibleItemPosition() == mAdapter.itemCount - 1
            // The scroll runs inside post so layout has happened; if the last item is still not
            // visible after it, the tip is shown.
            mBottomTipTv.visibility = if (hasLastMessage) View.GONE else View.VISIBLE
        }
    }

    //RecyclerView显示数据
    private fun initRv() {
        //设置头部数据
        val headView = LayoutInflater.from(context).inflate(R.layout.item_msg_listview_header_view, this, false)
        // The header shows the room's play info and hides itself when that text is null or empty.
        val tvPlayInfo = headView.findViewById<TextView>(R.id.tv_play_info)
        val roomInfo = AvRoomDataManager.get().roomInfo
        tvPlayInfo.text = roomInfo?.playInfo
        tvPlayInfo.gone(TextUtils.isEmpty(roomInfo?.playInfo))
        mAdapter.addHeaderView(headView)
        mAdapter.setIconClick { _, _, _ ->
            //点击头像，暂不处理
        }

        //adpater中item中选中点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemChildClickListener
            //获取当前
            val chatRoomMessage = mAdapter.getItem(position)
            // The route decides where the uid comes from. For sendMessageReport (and not
            // ChatRoomTip) it is read from the attachment's uid, or from the receiver's uid for
            // gift attachments, and unlisted attachment types give null. For other routes it is
            // the sender account from imChatRoomMember.
            val route = chatRoomMessage.route
            val chatRoomTip = "ChatRoomTip".equals(route, ignoreCase = true)
            val sendReport = "sendMessageReport".equals(route, ignoreCase = true)
            var uid: String? = if (!chatRoomTip && sendReport) {
                when (chatRoomMessage.attachment) {
                    is RoomTipAttachment -> (chatRoomMessage.attachment as RoomTipAttachment).uid.toString()
                    is PublicChatRoomAttachment -> (chatRoomMessage.attachment as PublicChatRoomAttachment).uid.toString()
                    is GiftAttachment -> (chatRoomMessage.attachment as GiftAttachment).giftRecieveInfo.uid.toString()
                    is FaceAttachment -> (chatRoomMessage.attachment as FaceAttachment).uid.toString()
                    is GlobalTravelAttachment -> (chatRoomMessage.attachment as GlobalTravelAttachment).uid.toString()
                    is LuckyRabbitAttachment -> (chatRoomMessage.attachment as LuckyRabbitAttachment).uid.toString()
                    is StarLuckyAttachment -> (chatRoomMessage.attachment as StarLuckyAttachment).uid.toString()
                    is WishAttachment -> (chatRoomMessage.attachment as WishAttachment).uid.toString()
                    else -> null
                }
            } else {
                chatRoomMessage.imChatRoomMember?.account
            }

            // Dispatch on the attachment's first and second values. Messages without an
            // IMCustomAttachment take the else branch, which opens the user dialog for uid, or for
            // 0 when no uid was found.
            when ((chatRoomMessage.attachment as? IMCustomAttachment)?.first) {
                80 -> {
                    if ((chatRoomMessage.attachment as? IMCustomAttachment)?.second == 801) {
                        // Opens the room notice url in a web page; any other second value under
                        // this first value does nothing.
                        WebViewActivity.start(context, (chatRoomMessage.attachment as RoomNoticeAttachment).roomAllNotice.url)
                    }
                }
                107 -> {
                    // Tapping the gift layout reports a normal click; any other child opens the
                    // dialog for the red packet's uid, replacing the uid found above.
                    if (view.id == R.id.mCustomNewGiftLayout) {
                        msgClickListener?.normalClick(chatRoomMessage, position)
                    } else {
                        //红包
                        uid = (chatRoomMessage.attachment as RedPacketAttachment).uid.toString()
                        msgClickListener?.userDialogClick(uid.toLong())
                    }
                }
                90 -> {
                    when ((chatRoomMessage.attachment as? IMCustomAttachment)?.second) {
                        905, 907 -> {//行者信息,自定义消息
                            // Uses the receiver's timeTravelUid rather than the uid chosen above.
                            uid = (chatRoomMessage.attachment as GiftAttachment).giftRecieveInfo.timeTravelUid.toString()
                            msgClickListener?.userDialogClick(uid.toLong())
                        }
                        // This case and 908 both jump to another room by roomUid, read from
                        // different attachment types; other second values here do nothing.
                        904 -> {
                            //房间跳转
                            RoomFrameActivity.start(context, (chatRoomMessage.attachment as GiftAttachment).giftRecieveInfo.roomUid, "1", "")
                        }
                        908 -> {
                            //房间跳转
                            RoomFrameActivity.start(context, (chatRoomMessage.attachment as MeDalAttachment).arbitrarilyInfo.roomUid, "1", "")
                        }
                    }
                }
                else -> msgClickListener?.userDialogClick(uid?.toLong() ?: 0)
            }
        }

        //item长按事件
        mAdapter.setOnItemChildLongClickListener { _, _, i ->
            val msg = mAdapter.getItem(i)
            // A long click builds an @-mention, and only text-report and member-join messages
            // qualify. Tips are ignored silently, and any other message shows a toast. Returning
            // true consumes the event.
            val chatRoomTip = "ChatRoomTip".equals(msg.route, ignoreCase = true)
            val sendTextReport = "sendTextReport".equals(msg.route, ignoreCase = true)
            val chatRoomMemberIn = "chatRoomMemberIn".equals(msg.route, ignoreCase = true)
            var msgUid = 0L
            val nick = when {
                chatRoomTip -> {
                    //return not allow set off tip msg to whisper
                    return@setOnItemChildLongClickListener true
                }
                sendTextReport -> {
                    // A missing account gives 0, which still goes through the self check against
                    // the current uid.
                    msgUid = msg.imChatRoomMember?.account?.toLong() ?: 0
                    //不能艾特自己
                    if (CoreManager.getCore(IAuthCore::class.java).currentUid == msgUid) {
                        ToastUtils.show(context.getString(R.string.can_not_at_self))
                        return@setOnItemChildLongClickListener true
                    }
                    // The mention is "@" plus the nick plus a trailing space, e.g. a nick ab gives
                    // "@ab "; a null nick gives null.
                    msg.imChatRoomMember?.nick?.let { "@$it " }
                }
                chatRoomMemberIn -> {
                    msgUid = msg.imChatRoomMember?.account?.toLong() ?: 0
                    //不能艾特自己
                    if (CoreManager.getCore(IAuthCore::class.java).currentUid == msgUid) {
                        ToastUtils.show(context.getString(R.string.can_not_at_self))
                        return@setOnItemChildLongClickListener true
                    }
                    msg.imChatRoomMember?.nick?.let { "@$it " }
                }
                else -> {
                    //其他消息不能艾特
                    ToastUtils.show(context.getString(R.string.cant_at_this_message))
                    return@setOnItemChildLongClickListener true
                }
            }
            // Falls through to false when the nick is empty or no listener is set, so the event is
            // not consumed.
            if (!TextUtils.isEmpty(nick)) {
                msgClickListener?.let {
                    it.onLongClick(nick)
                    return@setOnItemChildLongClickListener true
                }
            }
            false
        }
        // The adapter is attached only after its header and listeners are in place.
        mMessageListView.adapter = mAdapter
    }


    /**
     * Returns a new mutable list without three kinds of message, selected by their first/second
     * values; messages without a custom attachment always pass, and null input gives an empty
     * list. The gift-kind check applies only when the room's type is 3 and isBlockGiftMsg is set.
     */
    private fun msgFilter(list: List<ChatRoomMessage>?): MutableList<ChatRoomMessage> {
        val manager = AvRoomDataManager.get()
        val roomInfo = manager?.roomInfo

        return list?.filter {
            (it.attachment as? IMCustomAttachment)?.let { customAttachment ->
                //过滤开播提示信息
                if (customAttachment.first == 15) {
                    return@filter false
                }
                //过滤房间申请上麦消息
                if (customAttachment.first == 107 && customAttachment.second == 1073) {
                    return@filter false
                }

                //过滤礼物信息
                if ((customAttachment.first == 3 ||
                            customAttachment.first == 12) &&
                    (roomInfo != null && roomInfo.type == 3 && roomInfo.isBlockGiftMsg)
                ) {
                    return@filter false
                }
            }
            return@filter true
        }?.toMutableList() ?: mutableListOf()
    }

    /**
     * Null or empty batches are ignored, so the tip and scroll state stay as they are when nothing
     * arrives.
     */
    private fun onCurrentRoomReceiveNewMsg(list: List<ChatRoomMessage>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        showTipsOrScrollToBottom(list)
    }

    private fun showTipsOrScrollToBottom(list: List<ChatRoomMessage>) {
        // This is read before adding, because adding moves the last index. With 20 items and
        // position 19 visible, the user counts as at the bottom and the list follows the new
        // messages. With position 12 visible, the tip appears and the refresh waits for the next
        // drag.
        val hasLastMessage = if (mLayoutManger != null) {
            mLayoutManger?.findLastVisibleItemPosition() == mAdapter.itemCount - 1
        } else {
            false
        }
        // Every incoming batch passes through the same filter as the initial load.
        mAdapter.addMsgData(msgFilter(list))
        if (hasLastMessage) {
            needUpdateDataSet = false
            mLayoutManger?.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
        } else {
            needUpdateDataSet = true
        }
        mBottomTipTv.visibility = if (hasLastMessage) View.GONE else View.VISIBLE
    }


    /**
     * Replaces the adapter data with a filtered copy of the tab's store in a new ArrayList,
     * records the tab, then scrolls to the end, once on the view and once through the layout
     * manager with zero offset.
     */
    private fun switchList(type: Int, list: List<ChatRoomMessage>) {
        mAdapter.publicContentType = type
        mAdapter.setList(ArrayList(msgFilter(list)))
        publicContentType = type
        mMessageListView.scrollToPosition(mAdapter.itemCount - 1)
        mLayoutManger?.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
    }

    /**
     * Empties the adapter's data in place; the tip and needUpdateDataSet are left as they are.
     */
    fun clear() {
        //清空数据
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Recreated on re-attach, because onDetachedFromWindow disposes it and sets it to null.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (compositeDisposable == null) compositeDisposable = CompositeDisposable()
        // Each subscription is kept in compositeDisposable so detaching ends it; here only the
        // first message's publicContentType is read, and the whole batch follows that message.
        compositeDisposable?.add(IMNetEaseManager.get().getChatRoomMsgFlowable().B(object : g_2<List<ChatRoomMessage>> {
            override fun accept(list: List<ChatRoomMessage>) {
                if (list.isNullOrEmpty()) {
                    return
                }
                val firstMsg = list[0]
                // If the batch type is 1, 2 or 4 and differs from a tab that isn't ALL, the batch
                // is dropped. The one exception is a chat batch (4) on the interaction tab (1),
                // which is shown. For example, type 2 on tab 1 is dropped and type 4 on tab 1 is
                // shown. Batches matching the tab, any batch while on ALL, and batch types outside
                // 1, 2 and 4 are shown.
                val msgPublicContentType = firstMsg.publicContentType
                //公聊的消息不在当前选中的item显示消息列就屏蔽， 类型全部则都显示
                if (msgPublicContentType == ROOM_MESSAGE_TYPE_INTERACTION && publicContentType != ROOM_MESSAGE_TYPE_ALL || msgPublicContentType == ROOM_MESSAGE_TYPE_OTHER && publicContentType != ROOM_MESSAGE_TYPE_ALL || msgPublicContentType == ROOM_MESSAGE_TYPE_CHAT && publicContentType != ROOM_MESSAGE_TYPE_ALL) {
                    //新消息与当前展示消息类型不一致
                    if (msgPublicContentType != publicContentType) {
                        if (msgPublicContentType == ROOM_MESSAGE_TYPE_CHAT && publicContentType == ROOM_MESSAGE_TYPE_INTERACTION) {
                            //当前新消息为 公聊消息, 当前是互动消息 ---> 展示到互动消息列表
                            onCurrentRoomReceiveNewMsg(list)
                        }
                        return
                    }
                }
                //其余情况直接展示
                onCurrentRoomReceiveNewMsg(list)
            }
        }))

        //主播的显示的公屏消息
        compositeDisposable?.add(IMNetEaseManager.get().chatRoomEventObservable.w(object : g_2<RoomEvent> {

            override fun accept(t: RoomEvent?) {
                // Only events whose event value is 3 are shown; their single message goes through
                // the shared mTempMessages buffer.
                if (t?.event == 3) {
                    mTempMessages?.let {
                        it.clear()
                        it.add(t.chatRoomMessage)
                        onCurrentRoomReceiveNewMsg(it)
                    }
                }
            }

        }))
    }

    /**
     * Disposing ends both subscriptions, so a detached view receives no more messages; setting it
     * to null lets the next attach build a fresh container.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable?.run {
            dispose()
            compositeDisposable = null
        }
    }

    /**
     * Adds one message without the tab check, but still through msgFilter and the bottom/tip
     * logic; null is ignored. The message also stays in mTempMessages until the next room event
     * clears it.
     */
    fun onTimePublicScreen(t: ChatRoomMessage?) {
        t?.run {
            mTempMessages?.add(t)
            showTipsOrScrollToBottom(mutableListOf(t))
        }
    }

    /**
     * Switches the shown tab; a type outside the four constants changes nothing.
     */
    fun updateList(type: Int) {
        when (type) {
            ROOM_MESSAGE_TYPE_INTERACTION -> {
                switchList(ROOM_MESSAGE_TYPE_INTERACTION, IMNetEaseManager.get().messagesInteraction)
            }
            ROOM_MESSAGE_TYPE_OTHER -> {
                switchList(ROOM_MESSAGE_TYPE_OTHER, IMNetEaseManager.get().messagesOther)
            }
            ROOM_MESSAGE_TYPE_ALL -> {
                switchList(ROOM_MESSAGE_TYPE_ALL, IMNetEaseManager.get().messagesAll)
            }
            ROOM_MESSAGE_TYPE_CHAT -> {
                switchList(ROOM_MESSAGE_TYPE_CHAT, IMNetEaseManager.get().messagesChat)
            }
        }
    }

    fun release() {
    }

    /**
     * Callbacks for item clicks; normalClick has an empty default body, so implementers need not
     * override it.
     */
    interface OnMsgContentClickListener {
        fun userDialogClick(uid: Long)
        fun onLongClick(nick: String?)
        fun normalClick(item: ChatRoomMessage, position: Int) {

        }
    }
}
