/*
 * Hosts a chat room's public message list: a RecyclerView with a header for the room's play info,
 * plus a bottom tip that appears when new messages arrive while the reader is scrolled up. On
 * construction it loads the manager's full history, filters it through msgFilter and scrolls to
 * the end. While attached it subscribes to the manager's message flowable and room event stream,
 * and each accepted batch goes through showTipsOrScrollToBottom, which appends and then follows
 * the bottom or shows the tip. updateList swaps in one of four category lists, and
 * publicContentType, mirrored into the adapter, decides which live batches are appended.
 */
package com.sysaza.mobile.ui.room.main.widget.msg

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.GiftAttachment
import com.sysaza.base.core.im.custom.bean.GlobalTravelAttachment
import com.sysaza.base.core.im.custom.bean.LuckyRabbitAttachment
import com.sysaza.base.core.im.custom.bean.MeDalAttachment
import com.sysaza.base.core.im.custom.bean.PublicChatRoomAttachment
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.im.custom.bean.RoomHtmlTextAttachment
import com.sysaza.base.core.im.custom.bean.RoomNoticeAttachment
import com.sysaza.base.core.im.custom.bean.RoomTipAttachment
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment
import com.sysaza.base.core.im.custom.bean.WishAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.DensityUtils
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.game.web.RoomWebDiaFragment
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.shimmer.NickTextView
import com.sysaza.mobile.view.widget.itemdecotion.DividerItemDecoration
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so the view can read the last visible position and scroll with an offset; it is set at
     * the start of init, before anything reads it.
     */
    private var mLayoutManger: LinearLayoutManager? = null
    private var mMessageListView: RecyclerView? = null
    /**
     * Assigned in init after initRv; the scroll listener and the message handlers read it only
     * later, so lateinit is never read before assignment.
     */
    private lateinit var mBottomTipTv: TextView


    /**
     * Snapshot of the manager's full message list taken in initData and then replaced by its
     * filtered copy.
     */
    private var mMessagesInit: List<ChatRoomMessage>? = null
    /**
     * Reusable buffer: each RECEIVE_MSG event clears it and puts in the single event message, so
     * it is passed on as a one-element batch.
     */
    private var mTempMessages: MutableList<ChatRoomMessage>? = null
    /**
     * Set when messages are appended while the reader is away from the bottom; the next drag
     * gesture triggers one full refresh and clears it.
     */
    private var needUpdateDataSet: Boolean = false

    /**
     * Public so the host can reach the data; its publicContentType is kept equal to this view's
     * field by initData and switchList.
     */
    var mAdapter: MsgAdapter = MsgAdapter()

    /**
     * Current category filter, starting as ALL (3); the flowable subscriber compares each batch
     * against it.
     */
    private var publicContentType = ROOM_MESSAGE_TYPE_ALL

    init {
        // Runs after mAdapter and publicContentType are initialized but before fields declared
        // lower down, such as compositeDisposable and msgClickListener; init only captures those
        // inside lambdas, so they are read at event time.
        init(context)
    }

    private fun init(context: Context) {
        mLayoutManger = LinearLayoutManager(context)
        mMessageListView = RecyclerView(context).apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overScrollMode = View.OVER_SCROLL_NEVER
            isHorizontalScrollBarEnabled = false
           // No item animator, so appending or refreshing rows does not animate.
           itemAnimator=null
            layoutManager = mLayoutManger
            //初始化分割线
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    mLayoutManger!!.orientation,
                    1,
                    R.color.color_transparent
                )
            )
        }.apply {
            // Added first so the bottom tip, added later, is drawn above the list by the
            // FrameLayout.
            this@MessageView.addView(this)
        }

        // Must follow creation of the RecyclerView, because initRv sets its adapter through a
        // non-null assertion.
        initRv()
        mBottomTipTv = TextView(context).apply {
            setBackgroundResource(R.drawable.bg_red_ffffff_shade)
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Pinned to the bottom-start corner, 5dp above the edge, over the list.
                this.gravity = Gravity.START or Gravity.BOTTOM
                bottomMargin = DensityUtils.dp(context, 5f)
            }
            visibility = GONE
            // Tapping the tip hides it and jumps to the last adapter position with no offset.
            setOnClickListener {
                visibility = GONE
                mLayoutManger?.scrollToPositionWithOffset( mAdapter.itemCount - 1, 0)
            }
        }.apply {
            addView(this)
        }

        //初始化数据
        mTempMessages = arrayListOf()
        // initData needs the adapter and the list view from above; it leaves the tip hidden when
        // there is no history.
        initData()

        // Refreshing only when a drag starts applies the appended data at the moment the reader
        // scrolls, and the idle check hides the tip once the last row is visible.
        mMessageListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (needUpdateDataSet && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    needUpdateDataSet = false
                    mAdapter.notifyDataSetChanged()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManger != null && mLayoutManger!!.findLastVisibleItemPosition() == mAdapter.itemCount - 1) {
                        mBottomTipTv.visibility = GONE
                    }
                }
            }
        })
    }



    /**
     * Starts from an empty adapter list and syncs the category before the early return, so an
     * empty history still leaves a consistent adapter.
     */
    private fun initData() {
        mMessagesInit = IMNetEaseManager.get().messagesAll
        mAdapter.setList(arrayListOf())
        mAdapter.publicContentType=publicContentType
        if (mMessagesInit.isNullOrEmpty()) {
            return
        }
        // Drops filtered message types before anything is shown.
        mMessagesInit = msgFilter(mMessagesInit)
        mMessagesInit?.let { mAdapter.addMsgData(it) }
        mMessageListView?.let {
            // Posted so the scroll and the last-visible check run after layout; if the last row is
            // visible after scrolling, the tip stays hidden, otherwise it is shown.
            it.post {
                val toEndPosition = mAdapter.itemCount - 1
                it.scrollToPosition(toEndPosition)
                val isMsgMessageEnd = mLayoutManger != null && mLayoutManger!!.findLastVisibleItemPosition() == mAdapter.itemCount - 1
                mBottomTipTv.visibility = if (isMsgMessageEnd) GONE else VISIBLE
            }
        }
    }


    /**
     * Builds the header and wires click handling once; the notice text is read here only and is
     * not refreshed later in this code.
     */
    private fun initRv() {
        val headView = LayoutInflater.from(context).inflate(R.layout.layout_message_view, this, false)
        val mRoomNotice = headView.findViewById<TextView>(R.id.room_notice)
        val roomInfo = AvRoomDataManager.get().roomInfo
        val playInfo = roomInfo?.playInfo
        mRoomNotice.text = playInfo
        // TextUtils.isEmpty treats null and "" alike, so a missing room or play info hides the
        // notice.
        mRoomNotice.visibility = if (TextUtils.isEmpty(playInfo)) View.GONE else View.VISIBLE
        mAdapter.addHeaderView(headView)
        mAdapter.iconClick = OnItemClickListener { adapter, view, position -> }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickThrottle.isFastClick()) return@setOnItemChildClickListener
            val entity: ChatRoomMessage = mAdapter.getItem(position)
            var uid: String? = null
            // First resolves a target uid from the route (compared ignoring case). toString on a
            // null account gives the text "null", which later toLongOrNull turns into 0.
            if ("ChatRoomTip".equals(entity.route, true)) {
                uid = entity.imChatRoomMember?.account.toString()
            } else if ("sendMessageReport".equals(entity.route, true)) {
                // Attachment types not listed here leave uid null, and the final branch then
                // reports uid 0.
                when (entity.attachment) {
                    is RoomTipAttachment -> uid = entity.imChatRoomMember?.account.toString()
                    is PublicChatRoomAttachment -> uid = (entity.attachment as PublicChatRoomAttachment).uid.toString()
                    is GiftAttachment -> uid = (entity.attachment as GiftAttachment).giftRecieveInfo!!.uid.toString()
                    is FaceAttachment -> uid = (entity.attachment as FaceAttachment).uid.toString()
                    is GlobalTravelAttachment -> uid = (entity.attachment as GlobalTravelAttachment).uid.toString()
                    is LuckyRabbitAttachment -> uid = (entity.attachment as LuckyRabbitAttachment).uid.toString()
                    is StarLuckyAttachment -> uid = (entity.attachment as StarLuckyAttachment).uid.toString()
                    is WishAttachment -> uid= (entity.attachment as WishAttachment).uid.toString()
                }
            } else {
                uid = entity.imChatRoomMember?.account.toString()
            }
            // The attachment's first code picks the action; any code not handled below falls
            // through to the user-dialog branch with the uid resolved above.
            val first = entity.attachment?.first
            // Code 80 always ends here; only second code 801 leads anywhere.
            if (first == 80) {
                // 房间公告：按公告配置的类型和链接跳转
                if (entity.attachment?.second == 801) {
                    val middleMsgData = entity.attachment as RoomNoticeAttachment
                    val url: String = middleMsgData.roomAllNotice.url
                    val type: Int = middleMsgData.roomAllNotice.type
                    jumpToWeb(type, url, entity)
                }
                return@setOnItemChildClickListener
            }
            if (first == 90) {
                val second = entity.attachment?.second
                // 904 and 908 both open another room by the roomUid in their info, taken from a
                // gift and a medal attachment respectively.
                if (second == 904) {
                    val item = entity.attachment as GiftAttachment
                    val roomUid: Long = item.giftRecieveInfo!!.roomUid
                    AudioRoomActivity.start(context,roomUid,"1","")
                } else if (second == 908) {
                    val item = entity.attachment as MeDalAttachment
                    val roomUid: Long = item.arbitrarilyInfo!!.roomUid
                    AudioRoomActivity.start(context,roomUid,"1","")                   
                } else if (second == 905 || second == 907) {
                    // 时空穿梭消息：打开对应用户的资料卡
                    val item = entity.attachment as GiftAttachment
                    uid = item.giftRecieveInfo!!.timeTravelUid.toString()
                    // Concealment is true only when the member's vipUser has isConcealed equal to
                    // 1; the same check is repeated in each branch below.
                    var isMysterious = false
                    val chatRoomMember: IMChatRoomMember? = entity.imChatRoomMember
                    if (chatRoomMember != null && chatRoomMember.vipUser != null) {
                        isMysterious = chatRoomMember.vipUser?.isConcealed == 1
                    }
                    if (msgClickListener != null) msgClickListener!!.userDialogClick(uid?.toLong()?:0,isMysterious)
                }
            } else if (first == 10000) {
                if (entity.attachment?.second == 11000) {
                    // A type check guards the cast, so a mismatched attachment under 10000/11000
                    // is ignored rather than cast.
                    if (entity.attachment !is RoomHtmlTextAttachment) return@setOnItemChildClickListener
                    val middleMsgData = entity.attachment as RoomHtmlTextAttachment
                    val url: String = middleMsgData.url
                    val type: Int = middleMsgData.type
                    jumpToWeb(type, url, entity)
                }
            } else if (first == 107) {
                // For code 107, a tap on the ivGift child goes to normalClick with the message
                // itself; a tap on any other child opens the red packet sender's user dialog.
                if (view.id == R.id.ivGift) {
                    if (msgClickListener != null) {
                        var isMysterious = false
                        val chatRoomMember: IMChatRoomMember? = entity.imChatRoomMember
                        if (chatRoomMember != null && chatRoomMember.vipUser != null) {
                            isMysterious = chatRoomMember.vipUser?.isConcealed == 1
                        }
                        msgClickListener?.normalClick(entity, position, isMysterious)
                    }
                } else {
                    val item = entity.attachment as RedPacketAttachment
                    uid = item.uid.toString()
                    var isMysterious = false
                    val chatRoomMember: IMChatRoomMember? = entity.imChatRoomMember
                    if (chatRoomMember != null && chatRoomMember.vipUser != null) {
                        isMysterious = chatRoomMember.vipUser?.isConcealed == 1
                    }
                    if (msgClickListener != null) msgClickListener!!.userDialogClick(uid?.toLongOrNull()?:0,isMysterious)
                }
            } else {
                var isMysterious = false
                val chatRoomMember: IMChatRoomMember? = entity.imChatRoomMember
                if (chatRoomMember != null && chatRoomMember.vipUser != null) {
                    isMysterious =chatRoomMember.vipUser?.isConcealed == 1
                }
                if (msgClickListener != null) msgClickListener!!.userDialogClick(uid?.toLongOrNull()?:0,isMysterious)
            }
        }
        // Returning true consumes the long press. Only two routes are supported, and a member's
        // own messages are refused by comparing the account with currentUid().
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val entity: ChatRoomMessage = mAdapter.getItem(position)
            var nick : String? = null
            if ("ChatRoomTip".equals(entity.route, true)) {
                return@setOnItemChildLongClickListener true
            } else if ("sendTextReport".equals(entity.route, true)) {
                val uid = (entity.imChatRoomMember?.account)?:0L
                if (currentUid() == uid) {
                    ToastUtil2.show( context.getString(R.string.cannot_operate_this))
                    return@setOnItemChildLongClickListener true
                }
                nick = entity.imChatRoomMember?.nick
            } else if ("chatRoomMemberIn".equals(entity.route, true)) {
                val uid = (entity.imChatRoomMember?.account)?:0L
                if (currentUid() == uid) {
                    ToastUtil2.show( context.getString(R.string.cannot_operate_this))
                    return@setOnItemChildLongClickListener true
                }
                // The member-in route passes the nick with a trailing space; a null nick stays
                // null.
                nick = entity.imChatRoomMember?.nick?.plus(" ")
            } else {
                ToastUtil2.show( context.getString(R.string.unsupport_long_click))
                return@setOnItemChildLongClickListener true
            }
            // False is returned only when the nick is empty or no listener is set, leaving the
            // long press unconsumed.
            if (!TextUtils.isEmpty(nick)&&msgClickListener!=null) {
                var isMysterious = false
                val chatRoomMember: IMChatRoomMember? = entity.imChatRoomMember
                if (chatRoomMember != null && chatRoomMember.vipUser != null) {
                    isMysterious = chatRoomMember.vipUser?.isConcealed == 1
                }
                msgClickListener?.onLongClick(nick,isMysterious)
                return@setOnItemChildLongClickListener true
            }
            return@setOnItemChildLongClickListener false
        }
        // The adapter is attached last, after the header and listeners are in place.
        mMessageListView!!.adapter = mAdapter
    }


    /**
     * An empty url does nothing for every type, including type 1, which does not use the url. Type
     * 1 opens the sender's user dialog, 2 opens an in-room web dialog, 4 treats the url as a room
     * uid, and 3 or any other type opens WebViewActivity with 0.
     */
    private fun jumpToWeb(type: Int, url: String, entity: ChatRoomMessage) {
        if (!TextUtils.isEmpty(url)) {
            when (type) {
                1 -> {
                    if (msgClickListener != null) {
                        val uid = entity.uid?.toLongOrNull()?:0L
                        var isMysterious = false
                        val chatRoomMember: IMChatRoomMember? = entity.imChatRoomMember
                        if (chatRoomMember != null && chatRoomMember.vipUser != null) {
                            isMysterious = chatRoomMember.vipUser?.isConcealed == 1
                        }
                        msgClickListener?.userDialogClick(uid, isMysterious)

                    }
                }

                2 -> goToWeb(url)
                3 -> WebViewActivity.start(context, url, 0)
                4 -> { //跳转直播间
                    // Type 4 parses the whole url string as a Long room id.
                    AudioRoomActivity.start(context,url.toLong(),"1","")
                }
                else -> WebViewActivity.start(context, url, 0)
            }
        }
    }

    /**
     * Shows the page as a dialog fragment when the context is an AppCompatActivity; otherwise
     * opens WebViewActivity with 1 instead of 0.
     */
    private fun goToWeb(url: String) {
        if (context is AppCompatActivity) {
            RoomWebDiaFragment.newInstance(url)
                .show((context as AppCompatActivity).supportFragmentManager)
        } else {
            WebViewActivity.start(context, url, 1)
        }
    }


    /**
     * 配置在这个列表里的消息默认不显示在消息列表中
     */
    private fun msgFilter(chatRoomMessages: List<ChatRoomMessage>?): MutableList<ChatRoomMessage> {
        // Room info is read once per call, so the gift-blocking rule uses the settings at that
        // moment.
        val roomInfo = AvRoomDataManager.get()?.roomInfo
        // A null input yields a new empty list, so callers never receive null.
        if (chatRoomMessages == null) return mutableListOf()
        val fitChatRoomMessages = arrayListOf<ChatRoomMessage>()
        for (chatRoomMessage in chatRoomMessages) {
            val attachment = chatRoomMessage.attachment
            // Messages without an attachment are always kept.
            if (attachment == null) {
                fitChatRoomMessages.add(chatRoomMessage)
                continue
            }
            val first = attachment.first
            val second = attachment.second
            // Code 15 is dropped regardless of the second code.
            if (first == 15) {
                continue
            }
            if (first == 107 && (second == 1073 || second == 1075)) {  //红包相关消息过滤
                continue
            }
            // Example: for a batch of [no attachment, 15/x, 107/1073, 107/1074], only the first
            // and the last are kept.
            if (roomInfo != null && roomInfo.type == RoomInfo.ROOMTYPE_HOME_PARTY && roomInfo.isBlockGiftMsg == 2 && (first == 3 || first == 12)) {
                // 房间屏蔽礼物消息时过滤 3、12 类消息
                continue
            }
            fitChatRoomMessages.add(chatRoomMessage)
        }
        return fitChatRoomMessages
    }


    private fun onCurrentRoomReceiveNewMsg(message: List<ChatRoomMessage>?) {
        // Null or empty batches change neither the list nor the tip.
        if (message.isNullOrEmpty()) return
        showTipsOrScrollToBottom(message)
    }
    private fun showTipsOrScrollToBottom(message: List<ChatRoomMessage>) {
        // Checked before appending: with 20 items and the last visible at 19 the reader is at the
        // end; after appending 2, itemCount is 22 and the list scrolls to 21. Checking afterward
        // would compare 19 with 21 and wrongly show the tip.
        val isMsgMessageEnd = mLayoutManger != null && mLayoutManger!!.findLastVisibleItemPosition() == mAdapter.itemCount - 1
        // The decision depends on scroll position, not on what survives filtering, so a fully
        // filtered batch can still show the tip.
        mAdapter.addMsgData(msgFilter(message))
        if (isMsgMessageEnd) {
            needUpdateDataSet=false
            mLayoutManger?.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
            mBottomTipTv.visibility = GONE
        }else{
            needUpdateDataSet=true
            mBottomTipTv.visibility = VISIBLE
        }
    }

    /**
     * Sets the adapter's category before replacing the data, then stores it for the live
     * subscriber and jumps to the last item.
     */
    private fun switchList(type: Int, msgList: List<ChatRoomMessage>) {
        mAdapter.publicContentType=type
        mAdapter.setList(ArrayList(msgFilter(msgList)))
        publicContentType = type
        mMessageListView?.scrollToPosition(mAdapter.itemCount - 1)
        mLayoutManger?.scrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Nulled on detach and recreated on the next attach, so a view that is reattached subscribes
     * again.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (compositeDisposable == null) compositeDisposable = CompositeDisposable()


        // The whole batch is routed by its first message's category. A view in ALL takes every
        // batch, INTERACTION takes interaction and chat batches, OTHER takes only other batches,
        // CHAT takes only chat batches, and batches of any other category are always appended.
        compositeDisposable?.add(IMNetEaseManager.get().chatRoomMsgFlowable.subscribe(object :
            Consumer<Any> {
            override fun accept(o: Any) {
                val message = o as List<ChatRoomMessage>
                // Empty batches are ignored before message[0] is read.
                if (message.isEmpty()) return
                when (message[0].publicContentType) {
                    ROOM_MESSAGE_TYPE_INTERACTION -> if (publicContentType == ROOM_MESSAGE_TYPE_ALL) {
                        onCurrentRoomReceiveNewMsg(message)
                    } else if (message[0].publicContentType == publicContentType) {
                        onCurrentRoomReceiveNewMsg(message)
                    }

                    ROOM_MESSAGE_TYPE_OTHER -> if (publicContentType == ROOM_MESSAGE_TYPE_ALL) {
                        onCurrentRoomReceiveNewMsg(message)
                    } else if (message[0].publicContentType == publicContentType) {
                        onCurrentRoomReceiveNewMsg(message)
                    }

                    ROOM_MESSAGE_TYPE_CHAT -> if (publicContentType == ROOM_MESSAGE_TYPE_ALL) {
                        onCurrentRoomReceiveNewMsg(message)
                    } else if (message[0].publicContentType == publicContentType) {
                        onCurrentRoomReceiveNewMsg(message)
                    }else if (publicContentType == ROOM_MESSAGE_TYPE_INTERACTION){
                        onCurrentRoomReceiveNewMsg(message)
                    }

                    else -> onCurrentRoomReceiveNewMsg(message)
                }

            }

        }))
        // Only RECEIVE_MSG events are handled, and they bypass the category routing used for the
        // flowable.
        compositeDisposable?.add(IMNetEaseManager.get().chatRoomEventObservable.subscribe(object :
            Consumer<Any> {
            override fun accept(t: Any) {
                val roomEvent = t as RoomEvent?
                if (roomEvent == null) return
                when (roomEvent.event) {
                    // 事件类型 3：将事件携带的消息追加到公屏
                    RoomEvent.RECEIVE_MSG -> {
                        mTempMessages?.apply {
                            clear();add(roomEvent.chatRoomMessage)
                            onCurrentRoomReceiveNewMsg(this)
                        }
                    }
                }
            }
        }
        ))
    }

    /**
     * Disposes both subscriptions first so no batch arrives after detach, then clears animations
     * and releases nickname views on the rows still attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable?.run {
            dispose()
            compositeDisposable = null
        }
        try {
            for (index in 0 until mAdapter.itemCount) {
                // getChildAt returns null past the attached child count, so positions beyond the
                // rows on screen are skipped.
                if (null != mMessageListView?.getChildAt(index)) {
                    val fasterGiftFrameLayout = mMessageListView?.getChildAt(index)
                    val ivAvatar =
                        fasterGiftFrameLayout?.findViewById<ImageView>(R.id.giftBg)
                    if (null != ivAvatar) ivAvatar.clearAnimation()
                }
                if (null != mMessageListView?.getChildAt(index)) {
                    val itemView = mMessageListView?.getChildAt(index)
                    val nickTextView =
                        itemView?.findViewById<NickTextView>(R.id.tvNickname)
                    if ((null != nickTextView)) nickTextView.release()
                }
            }
        } catch (e: Throwable) {
            // 释放子视图资源失败时忽略
        }
    }

    fun release() {
    }


    /**
     * 消息点击事件回调
     */
    interface OnMsgContentClickListener {

        /**
         * Receives the nick chosen in the long-click handler, with a trailing space for member-in
         * messages.
         */
        fun onLongClick(nick: String?, isMysterious: Boolean)
        /**
         * uid is 0 when no numeric id could be resolved.
         */
        fun userDialogClick(uid: Long, isMysterious: Boolean)
        /**
         * Default body, so implementers only need the two methods above.
         */
        fun normalClick(item: ChatRoomMessage, position: Int, isMysterious: Boolean){}
    }


    /**
     * 回调属性
     */
    var msgClickListener: OnMsgContentClickListener? = null

    /**
     * 更新消息列表
     */
    fun updateList(type: Int) {
        // Any type other than the four constants leaves the list and category unchanged.
        when (type) {
            ROOM_MESSAGE_TYPE_CHAT -> {
                val chatRoomMessages = IMNetEaseManager.get().messagesChat
                switchList(ROOM_MESSAGE_TYPE_CHAT, chatRoomMessages)
            }
            ROOM_MESSAGE_TYPE_ALL -> {
                val allMessages = IMNetEaseManager.get().messagesAll
                switchList(ROOM_MESSAGE_TYPE_ALL, allMessages)
            }
            ROOM_MESSAGE_TYPE_OTHER -> {
                val otherMessages = IMNetEaseManager.get().messagesOther
                switchList(ROOM_MESSAGE_TYPE_OTHER, otherMessages)
            }
            ROOM_MESSAGE_TYPE_INTERACTION -> {
                val interactionMessages = IMNetEaseManager.get().messagesInteraction
                switchList(ROOM_MESSAGE_TYPE_INTERACTION, interactionMessages)
            }
        }
    }

    /**
     * 定时公屏设置
     */
    fun onTimePublicScreen(notifyMsg: ChatRoomMessage?) {
        // Null is ignored; the message is appended through the same bottom-or-tip logic without
        // the category routing.
        if (notifyMsg == null) return
        mTempMessages?.add(notifyMsg)
        val chatRoomMessages = arrayListOf<ChatRoomMessage>()
        chatRoomMessages.add(notifyMsg)
        showTipsOrScrollToBottom(chatRoomMessages)
    }

    /**
     * Category codes shared by the adapter and message data; ALL is 3 and CHAT is 4.
     */
    companion object {
        const val ROOM_MESSAGE_TYPE_INTERACTION = 1
        const val ROOM_MESSAGE_TYPE_OTHER = 2
        //聊天消息
        const val ROOM_MESSAGE_TYPE_CHAT = 4
        const val ROOM_MESSAGE_TYPE_ALL = 3
    }
}
