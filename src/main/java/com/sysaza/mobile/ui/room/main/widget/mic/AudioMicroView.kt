/*
 * Shows the room's seats as a RecyclerView grid, lays face-animation overlays over them and tracks
 * timed gift effects on each seat. After the first layout it measures each seat avatar, adds one
 * face ImageView per mic position and publishes the overlay points to AvRoomDataManager.micPoint.
 * While attached, it listens to chat room events: speaking changes rebind single seats,
 * surprise-box events are queued and applied in a debounced main-thread task, and event 135
 * refreshes all seats. It also handles EventBus face and time-count events. Detaching disposes the
 * subscription, drops queued gift work and clears the animations held by seat children and face
 * overlays.
 */
package com.sysaza.mobile.ui.room.main.widget.mic

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.eventbus.FaceSendEvent
import com.sysaza.base.core.eventbus.TimeCountEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.face.anim.AnimFaceFactory
import com.sysaza.mobile.utils.ext.clear
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.loadGif
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.view.shimmer.NickTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGImageView

class AudioMicroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    BaseMicroView(context, attrs, defStyleAttr) {

    /**
     * Subscription to the chat room event stream; it is made in onAttachedToWindow and disposed
     * and nulled in release.
     */
    private var mSubscribe: Disposable? = null

    /**
     * Face overlays keyed by mic position. The first grid child maps to key -1. Each overlay is
     * created once in calculateMicCenterPoint and reused after that.
     */
    private var mFaceViews = SparseArray<ImageView>()

    private val mAdapter = MicroViewAdapter()

    private var mSeatRv: RecyclerView? = null

    // 处理礼物事件的 Handler
    private var giftHandler: Handler? = null

    // 待处理的礼物事件队列
    private var giftPendingUpdates = CopyOnWriteArrayList<RoomEvent>()

    // 用于同步集合访问的锁对象，确保多线程安全处理礼物列表
    private val pendingUpdatesLock = Any()

    // 礼物处理任务的 Runnable
    private val updateTask = Runnable {
        // Works on a set copy of the queue, so events added during the run wait for the next run.
        // Each processed event is removed from the live list.
        synchronized(pendingUpdatesLock) { // 同步访问集合
            for (update in giftPendingUpdates.toMutableSet()) {
                handleSurpriseBox(update)
                giftPendingUpdates.remove(update)
            }
        }
    }

    init {
        mAdapter.setDiffCallback(MicroViewAdapter.SeatDiffCallback())
        LayoutInflater.from(context).inflate(R.layout.layout_micro_view, this, true)
        mSeatRv = findViewById(R.id.seat_rv)
        init(context)

        // Handler on the main looper, so updateTask and its adapter updates run on the UI thread.
        // release nulls it and onAttachedToWindow creates it again.
        giftHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 计算麦位中心点
     */
    private fun calculateMicCenterPoint() {
        // Face overlays are faceSize×faceSize squares (70dp in pixels), centred on each seat avatar.
        val faceSize = DensityUtils.dp(70f)
        // Rebuilt on every call and assigned as a whole, so micPoint holds only the seats that are
        // currently child views.
        val micPoints = SparseArray<Point>()
        val loc = IntArray(2)
        for (i in 0 until (mSeatRv?.childCount ?: 0)) {
            val itemView = mSeatRv?.getChildAt(i)
            val avatarView = itemView?.findViewById<View>(R.id.avatar_layout)
            avatarView?.let {
                avatarView.getLocationInWindow(loc)
                // Window coordinates. For example, avatar at x=100 with width 60 gives
                // centerX=130, and at faceSize=140px, x=130-70=60.
                val centerX = loc[0] + avatarView.width / 2
                val centerY = loc[1] + avatarView.height / 2
                // Grid child 0 is the full-width first row and becomes mic position -1; child 1
                // becomes 0, and so on.
                val micPosition = i - 1

                val x = centerX - faceSize / 2
                val y = centerY - faceSize / 2
                // An overlay is added only once per position. Later calls refresh the stored point
                // but keep the existing view's margins.
                if (mFaceViews[micPosition] == null) {
                    val lp = RelativeLayout.LayoutParams(faceSize, faceSize)
                    val container = IntArray(2)
                    getLocationInWindow(container)
                    // Margins are relative to this view, so its own window position is subtracted.
                    // With container x=20, avatar x=100, width 60 and faceSize 140, the margin is
                    // 100-20+30-70=40.
                    lp.leftMargin = loc[0] - container[0] + avatarView.width / 2 - faceSize / 2
                    // The overlay is lifted above the avatar centre by 2dp for the first child and
                    // by 10dp for the others.
                    lp.topMargin =
                        loc[1] - container[1] + avatarView.height / 2 - faceSize / 2 - DensityUtils.dp(
                            if (i == 0) 2F else 10F
                        )
                    val imageView = ImageView(context)
                    imageView.layoutParams = lp
                    mFaceViews.put(micPosition, imageView)
                    addView(imageView)
                }
                // micPoint holds the window-space top-left of the faceSize square, not the avatar centre.
                micPoints.put(micPosition, Point(x, y))
            }
        }
        AvRoomDataManager.get().micPoint = micPoints
    }

    /**
     * 礼物盒
     */
    @Synchronized
    private fun handleSurpriseBox(event: RoomEvent?) {
        // Only the seated member whose account matches the gift receiver is changed. Each match
        // gets the event's surpriseBox and triggers a full adapter refresh.
        val giftAttachment = event?.giftAttachment
        val giftReceiveInfo = giftAttachment?.giftRecieveInfo
        val receiverUid = giftReceiveInfo?.receiverUid
        val queueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap
        val n = queueMemberMap.size()
        for (i in 0 until n) {
            val queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i)
            val userUid = queueInfo.mChatRoomMember?.account
            if (receiverUid == userUid.toString()) {
                queueInfo.mChatRoomMember?.surprise_box = giftReceiveInfo!!.surpriseBox
                mAdapter.updateData()
            }
        }
    }

    private fun init(context: Context) {
        // SPAN_COUNT columns, with AudioMicroViewSpanSizeLookup giving the first item a whole row.
        mSeatRv?.layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = AudioMicroViewSpanSizeLookup()
        }
        mSeatRv?.addItemDecoration(AudioMicroItemDecoration())
        if (mSeatRv != null) {
            // Disabling the animation
            mSeatRv?.itemAnimator = null
        }

        // Seat children only have window positions after layout, so the centre calculation waits
        // for the first global layout plus 500 ms. The listener then removes itself, so this runs
        // once per view.
        mSeatRv?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mSeatRv?.postDelayed({ calculateMicCenterPoint() }, 500)
                mSeatRv?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // The adapter is not set in the layout editor preview.
        if (!isInEditMode) {
            mSeatRv?.adapter = mAdapter
        }
    }

    override fun notifyItemChanged(position: Int) {
        mAdapter.notifyItemChanged(position)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (giftHandler == null) {
            giftHandler = Handler(Looper.getMainLooper())
        }
        // Registers for FaceSendEvent and TimeCountEvent; onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this)
        mSubscribe = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event ->
                when (event.event) {
                    // Rebinds only the affected seats with a payload, after mapping each mic
                    // position to its grid position.
                    RoomEvent.SPEAK_STATE_CHANGE -> {
                        // 麦序发现变化
                        event.micPositionList?.forEach { micPosition ->
                            mAdapter.notifyItemChanged(
                                AvRoomDataManager.getMicroViewPositionByMicPosition(micPosition!!),
                                "MIC_PAYLOAD"
                            )
                        }
                    }
                    // Queues the event and restarts a 50 ms timer, so a burst of surprise-box
                    // events is applied in one updateTask run.
                    134 -> {
                        // 监听惊喜盒
                        giftPendingUpdates.add(event)
                        giftHandler?.removeCallbacks(updateTask)
                        giftHandler?.postDelayed(updateTask, 50)
                    }
                    135 -> {
                        // 刷新全部麦位
                        mAdapter.updateData()
                    }
                }
            }
    }

    override fun onDetachedFromWindow() {
        // Disposes the event subscription and drops queued gift tasks before the child views are
        // cleared.
        release()
        EventBus.getDefault().unregister(this)
        // Any Throwable from the cleanup is ignored, so super.onDetachedFromWindow still runs.
        try {
            val count = mAdapter.itemCount
            // getChildAt returns null past the laid-out children, and the safe calls then skip
            // that position.
            for (position in 0 until count) {
                mSeatRv?.getChildAt(position)
                    ?.findViewById<SVGAImageView>(R.id.lay_svga)?.clearAll()

                //收礼动画和面具
                val svgaIds = arrayOf(
                    R.id.value_added_svga_imageView,
                    R.id.lay_svga,
                    R.id.masked_svga,
                    R.id.gift_receiver_svga
                )
                for (viewId in svgaIds) {
                    val svgaImageView = mSeatRv?.getChildAt(position)?.findViewById<SVGAImageView>(viewId)
                    // 清理SVGA动画
                    svgaImageView.clearAll()
                }
                
                // 清理礼物名称
                val imgGiftName = mSeatRv?.getChildAt(position)?.findViewById<NickTextView>(R.id.img_gift_name)
                imgGiftName?.release()
                
                // 清理动画View
                val giftAnimView = mSeatRv?.getChildAt(position)?.findViewById<ImageView>(R.id.gift_animation_view)
                giftAnimView?.clearAnimation()
                
                // 清理PAG播放View
                val maleGiftPag = mSeatRv?.getChildAt(position)?.findViewById<PAGImageView>(R.id.img_male_gift)
                if (maleGiftPag != null) {
                    maleGiftPag.clear()
                }
                
                val bubbleImage = mSeatRv?.getChildAt(position)?.findViewById<PAGImageView>(R.id.bubble_image)
                if (bubbleImage != null) {
                    bubbleImage.clear()
                }
            }
            
            // 清理其他View
            for (index in -1 until mFaceViews.size() - 1) {
                val view = mFaceViews[index]
                if (view != null) {
                    // 清理图片和动画
                    view.setImageDrawable(null)
                    view.clearAnimation()
                }
            }
        } catch (e: Throwable) {

        }

        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFaceEvent(event: FaceSendEvent) {
        // A null list ends handling. For each face, the sender's mic position picks the overlay;
        // positions below -1, or positions without an overlay, are skipped.
        val faces = event.faceList ?: return
        faces.forEach { entity ->
            val mPosition = AvRoomDataManager.get().getMicPosition(entity.uid)
            if (mPosition < -1) return@forEach
            mFaceViews[mPosition]?.let { view ->
                view.visibility = View.VISIBLE
                // An unknown face id skips the rest of the handling for this entity.
                val faceInfo = FaceUtils.findFaceInfoById(entity.faceId) ?: return@forEach
                
                // 检查faceInfo.gifFace是否有值，如果有则使用GIF或图片播放
                if (!faceInfo.gifFace.isNullOrEmpty()) {
                    // 优先尝试从缓存目录加载
                    val facePathDir = faceInfo.getFacePathDir(0)
                    val cacheDir = File(facePathDir)
                    // The first file listed in the local face directory is used, in whatever order
                    // listFiles returns.
                    val cachedFile = if (cacheDir.exists() && cacheDir.isDirectory) {
                        val files = cacheDir.listFiles()
                        files?.firstOrNull()  // 使用第一个文件
                    } else null
                    
                    // 尝试从缓存加载或使用网络URL
                    if (cachedFile != null) {
                        // 根据文件扩展名决定加载方式
                        when (cachedFile.extension.lowercase()) {
                            "gif" -> {
                                // GIFs hide the overlay through the load callback. Other files are
                                // shown as a static image and hidden after 500 ms.
                                view.loadGif(cachedFile) {
                                    view.visibility = View.INVISIBLE
                                }
                            }
                            else -> {
                                view.loadNormalUrl(cachedFile)
                                view.postDelayed({
                                    view.visibility = View.INVISIBLE
                                }, 500)
                            }
                        }
                    } else {
                        // 缓存不存在，使用网络URL
                        val urlLower = entity.gifFace?.substringAfterLast('.', "")?.lowercase()
                        // The type comes from the URL text after the last dot, lowercased. So
                        // "smile.GIF" plays as a GIF, and a URL with no dot loads as an image.
                        if (urlLower == "gif") {
                            view.loadGif(entity.gifFace) {
                                view.visibility = View.INVISIBLE
                            }
                        } else {
                            view.loadNormalUrl(entity.gifFace)
                            try {
                                view.postDelayed({
                                    view.visibility = View.INVISIBLE
                                }, 500)
                            } catch (_: Throwable) {}
                        }
                    }
                } else {
                    // 如果没有gifFace，则使用帧动画播放
                    val animationDrawable = AnimFaceFactory.get(
                        entity,
                        context,
                        view.width,
                        view.height,
                        mPosition,
                    )
                    
                    // The frame animation is sized to the overlay and played once. With no
                    // drawable, the overlay is hidden again.
                    if (animationDrawable != null) {
                        view.setImageDrawable(animationDrawable)
                        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        animationDrawable.isOneShot = true
                        animationDrawable.start()
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTimeCountEvent(event: TimeCountEvent) {
        // Expires timed seat effects on each tick. A surprise box with startTime 1,000,000 ms and
        // effectiveTime 5 ends at 1,300,000 ms; once the clock passes that, the seat is rebound
        // with a payload and the box is cleared.
        mAdapter.data.forEachIndexed { index, roomSeatInfo ->
            val surpriseBox = roomSeatInfo.chatRoomMember?.surprise_box
            if (surpriseBox != null) {
                val startTimeMillis = surpriseBox.startTime
                val durationMillis = surpriseBox.effectiveTime * (60 * 1000L)
                val endTimeMillis = startTimeMillis + durationMillis
                if (endTimeMillis < System.currentTimeMillis()) {
                    // The partial rebind runs on a later layout pass, and by then the field below
                    // is already null.
                    mAdapter.notifyItemChanged(index, "GIFT_SURPRISE_BOX_PAYLOAD")
                    mAdapter.data.getOrNull(index)?.chatRoomMember?.surprise_box = null
                }
            }
            val voiceGift = roomSeatInfo.chatRoomMember?.voice_gift
            if (voiceGift != null) {
                // voiceTime is also counted in minutes and converted the same way.
                val voiceGiftEndTime = voiceGift.startTime + voiceGift.voiceTime * (60 * 1000L)
                if (voiceGiftEndTime < System.currentTimeMillis()) {
                    mAdapter.notifyItemChanged(index, "GIFT_VOICE_GIFT_PAYLOAD")
                    mAdapter.data.getOrNull(index)?.chatRoomMember?.voice_gift = null
                }
            }
        }
    }


    override fun refreshMicroView() {
        mAdapter.updateData()
    }

    /**
     * Called from onDetachedFromWindow; onAttachedToWindow later creates a new handler and
     * subscription.
     */
    override fun release() {
        mSubscribe?.dispose()
        mSubscribe = null

        // Drops queued gift tasks. With the handler cleared, later surprise-box events only queue
        // until the view is attached again.
        val giftHandler = giftHandler
        giftHandler?.removeCallbacksAndMessages(null)
        this.giftHandler = null
    }

    /**
     * Adapter positions are converted to mic positions through AvRoomDataManager before they reach
     * the listener.
     */
    override fun setOnMicroItemClickListener(listener: OnMicroItemClickListener?) {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.micro_background, R.id.micro_state -> {
                    val realPosition = AvRoomDataManager.getMicPositionByMicroViewPosition(position)
                    listener?.onUpMicBtnClick(realPosition)
                }
                R.id.avatar -> {
                    val realPosition = AvRoomDataManager.getMicPositionByMicroViewPosition(position)
                    val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(realPosition)
                    // Avatar taps are reported only when a queue member exists at that mic
                    // position.
                    if (roomQueueInfo != null) {
                        listener?.onAvatarBtnClick(realPosition, roomQueueInfo.mChatRoomMember)
                    }
                }
            }
        }
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.avatar -> {
                    val realPosition = AvRoomDataManager.getMicPositionByMicroViewPosition(position)
                    listener?.onAvatarSendMsgClick(realPosition)
                    // True marks the avatar long press as handled; other views return false.
                    return@setOnItemChildLongClickListener true
                }
            }
            return@setOnItemChildLongClickListener false
        }
    }

    companion object {

        /**
         * Grid column count; AudioMicroViewSpanSizeLookup uses the same value 4 directly.
         */
        private const val SPAN_COUNT = 4
    }
}
