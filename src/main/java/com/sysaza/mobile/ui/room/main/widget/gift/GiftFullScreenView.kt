/*
 * Shows room gift notifications as two independent queues: sliding banners, and full-screen
 * animations played as MP4, SVGA or doodle. RoomGiftEvent posts from EventBus pass through a
 * main-thread Handler into drawGiftEffect, which starts a banner at once or parks it in
 * giftReceiveInfoList. The isAnim flag is the shared gate. startGiftEffect sets it, and the
 * slide-out listener in endAnim clears it and pulls the next pending item. Gifts with an effect
 * also go into giftSVGAQueue, and each player's completion callback calls drawPlayEffect again to
 * drain that queue.
 */
package com.sysaza.mobile.ui.room.main.widget.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nim.uikit.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.eventbus.RoomGiftEvent
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.utils.CipherUtils
import com.sysaza.base.utils.DensityUtils
import com.sysaza.base.utils.ScreenSizeUtils
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.databinding.LayoutGiftEffectBinding
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.defaultBitmap
import com.sysaza.mobile.utils.ext.drawIntColor
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.netUrlToBitmap
import com.sysaza.mobile.utils.ext.takeWithDot
import com.sysaza.mobile.view.callback.SimpleSVGACallback
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.lang.ref.WeakReference
import java.net.URL
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Self-contained overlay that registers on EventBus in init and undoes its handlers, animations,
 * EventBus registration and coroutine scope in release when detached from the window.
 */
class GiftFullScreenView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    // Inflated with attachToParent = true, so the layout's children become direct children of this
    // RelativeLayout.
    private val binding = LayoutGiftEffectBinding.inflate(LayoutInflater.from(context), this, true)
    // MainScope runs its coroutines on the main dispatcher, so player callbacks launched here can
    // touch views; release cancels it.
    private val scope: CoroutineScope = MainScope()
    // Banner items waiting while another banner is showing; only the main-thread handler and the
    // animator listener read or change it.
    private val giftReceiveInfoList = ArrayList<GiftReceiveInfo>()
    // True from the moment startGiftEffect begins a banner until the slide-out animator of endAnim
    // finishes; drawGiftEffect queues instead of starting while it is set.
    private var isAnim = false

    init {
        // Registration happens at construction, so events can arrive before the view is attached;
        // startGiftEffect drops them in that case.
        EventBus.getDefault().register(this)
    }

    // Delivers gift events on the main looper and holds the view only weakly, so a pending message
    // does not keep a closed room screen in memory.
    private val mBannerAndEffectHandler = object : Handler(Looper.getMainLooper()) {
        var viewWr: WeakReference<GiftFullScreenView> = WeakReference(this@GiftFullScreenView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val view = viewWr.get() ?: return
            val activity = view.context as? Activity
            // Messages that arrive after the hosting Activity is destroyed, or when the context is
            // not an Activity, are discarded.
            if (activity == null || activity.isDestroyed) return
            when (msg.what) {
                0 -> {
                    // Only what = 0 carrying a GiftReceiveInfo is handled; a null info posted by
                    // handleGiftEvent stops here.
                    if (msg.obj == null || msg.obj !is GiftReceiveInfo) return
                    val giftReceiveInfo = msg.obj as GiftReceiveInfo
                    view.drawGiftEffect(giftReceiveInfo)
                }
            }
        }
    }

    // Appends first, then starts immediately when idle and drops the head entry; when busy the
    // item waits for the endAnim listener to pick it up.
    private fun drawGiftEffect(giftReceiveInfo: GiftReceiveInfo) {
        giftReceiveInfoList.add(giftReceiveInfo)
        if (!isAnim) {
            startGiftEffect(giftReceiveInfo)
            giftReceiveInfoList.removeAt(0)
        }
    }

    // Drives the slide-out of each banner after its display time; the what code selects which
    // banner container to animate away.
    private val mBannerHandler = object : Handler(Looper.getMainLooper()) {
        private val viewWr = WeakReference(this@GiftFullScreenView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val view = viewWr.get() ?: return
            val activity = view.context as? Activity
            // Also skips when the view is detached, because endAnim would otherwise animate views
            // that are no longer on screen.
            if (activity == null || activity.isDestroyed || !view.isAttachedToWindow) return
            when (msg.what) {
                0 -> {//礼物横幅
                    endAnim(view.binding.bannerLayout)
                }
                1 -> {//许愿
                    endAnim(view.binding.detailText)
                }
                2 -> {
                    endAnim(view.binding.headerLayout)
                }

                3 ->//vip横幅
                    endAnim(view.binding.constraintRoot)
            }
        }
    }

    private fun endAnim(view: View) {
        // Slides the view from its current x to the right edge of the screen while fading alpha
        // from 1 to 0, both over 500 ms.
        val objectAnimator =
            ObjectAnimator.ofFloat(view, "translationX", view.x, ScreenSizeUtils.getScreenWidth(view.context).toFloat())
                .setDuration(500)
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(500)
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        // The listener sits on the translation animator only, so the queue advances once the slide
        // finishes, regardless of which banner was hidden.
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing the gate here is the only place banner playback resumes; message 0 sent
                // with no delay for gifts without a banner still passes through this path and so
                // keeps the queue moving.
                isAnim = false
                if (giftReceiveInfoList.isNotEmpty()) {
                    startGiftEffect(giftReceiveInfoList[0])
                    giftReceiveInfoList.removeAt(0)
                }
            }
        })
        alphaAnimation.start()
    }

    // Handler处理任务
    private fun handleGiftEvent(result: GiftReceiveInfo?) {
        // Obtained from the Message pool and posted with a 200 ms delay; the handler then rechecks
        // the view and Activity before drawing.
        val message = Message.obtain()
        message.what = 0
        message.obj = result
        mBannerAndEffectHandler.sendMessageDelayed(message, 200)
    }

    // Fills the gift banner: sender and receiver avatars and names (masked when the VIP user is
    // concealed), gift picture, count, and the colour and icon that depend on the room and the
    // total price.
    @SuppressLint("SetTextI18n")
    private fun makeGiftBanner(info: GiftReceiveInfo) {
        // Tapping does nothing for the current room; a roomType of 0 shows a toast instead of
        // opening another room.
        binding.closeImage.setOnClickListener {
            if (info.roomType == 0) {
                ToastUtil2.show(context.getString(R.string.radio_room_not_open))
                return@setOnClickListener
            }
            if (AvRoomDataManager.get().roomUid != info.roomUid.toString()) {
                AudioRoomActivity.start(context, info.roomUid, "5", "")
            }
        }
        // A concealed sender shows the secret avatar and the stealth-mode title instead of the
        // real avatar and nick.
        if (info.vipUser != null && info.vipUser.isConcealed == 1) {
            binding.avatarImage.setImageResource(R.drawable.pic_icon_secret_headpic)
            binding.titleText.text = context.getString(R.string.stealth_mode)
        } else {
            binding.avatarImage.loadUrl(info.avatar, R.drawable.icon_default_avatar)
            binding.titleText.text = info.sendNick
        }

        // Only the first target user is checked for concealment; when sendAll is set the footer
        // shows the all-receive text either way.
        val receivedUser = info.targetUsers?.getOrNull(0)
        if (receivedUser?.vipUser != null && receivedUser.vipUser.isConcealed == 1) {
            binding.leftAvatar.setImageResource(R.drawable.pic_icon_secret_headpic)
            binding.footerText.text = if (info.sendAll) context.getString(R.string.all_recive)
            else context.getString(R.string.stealth_mode)
        } else {
            binding.leftAvatar.loadUrl(info.targetAvatar, R.drawable.icon_default_avatar)
            binding.footerText.text = if (info.sendAll) context.getString(R.string.all_recive) else info.targetNick
        }
        binding.coverImage.loadUrl(info.gift.picUrl)
        binding.countText.text = "x" + info.giftNum
        val roomId = AvRoomDataManager.get().roomUid.toLong()
        var size = info.targetUsers?.size ?: 0
        // Total is unit price times count times the number of targets, with at least one target:
        // 2000 gold x 5 x 3 targets gives 30000, and with no targets 2000 x 5 gives 10000.
        val totalPrice = (info.gift.goldPrice * info.giftNum) * (if (size > 0) size else 1)
        var isYY = false
        // Highlighted style applies only to gifts from another room worth at least 100000; such a
        // banner gets the yellow count colour and the go_yy icon.
        if (roomId != info.roomUid && totalPrice >= 100000) {
            isYY = true
        }
        binding.countText.setTextColor(if (isYY) Color.parseColor("#FFFC1E") else Color.WHITE)
        binding.closeImage.setImageResource(if (isYY) R.drawable.go_yy else R.drawable.be_excited)
        binding.effectImage.animation = AnimationUtils.loadAnimation(context, R.anim.gift_receive).apply {
            interpolator = LinearInterpolator()
        }
    }

    //时光机
    private fun makeTimeMachineBanner(info: GiftReceiveInfo) {
        // Fills the banner of the infoType 1 branch with avatar, room name and text; the badge
        // opens the room by roomUid, or shows a toast when it is 0.
        binding.rightAvatar.loadUrl(info.timeMachineAvatar, R.drawable.icon_default_avatar)
        binding.statusText.text = info.roomName
        binding.timeText.text = info.context
        binding.badgeImage.setOnClickListener {
            if (info.roomUid != 0L) {
                AudioRoomActivity.start(context, info.roomUid, "1", "")
            } else {
                ToastUtil2.show(context.getString(R.string.not_find_room))
            }
        }
    }

    //vip升级
    private fun makeVipUpgradeBanner(info: GiftReceiveInfo) {
        // Builds the label as one spannable: the achieve text, the nick (or stealth mode when
        // concealed) passed through takeWithDot(6), the activate or upgrade text chosen by
        // firstVip, then a network icon.
        val vipUpgradeAttach = info.vipUpgradeAttach
        binding.markImage.loadNormalUrl(vipUpgradeAttach.levelSeqBgUrl)
        context.run {
            binding.labelText.text = SpannableStringBuilder()
                .drawIntColor(this, getString(R.string.achieve))
                .drawIntColor(
                    this,
                    if (vipUpgradeAttach.isConcealed == 1) getString(R.string.stealth_mode) else vipUpgradeAttach.nick?.takeWithDot(
                        6
                    ), R.color.white
                )
                .drawIntColor(
                    this,
                    getString(if (vipUpgradeAttach.firstVip == true) R.string.activate_vip else R.string.upgrade_Vip),
                )
                .netIcon(binding.labelText, vipUpgradeAttach.levelSeqUrl, null, 0, 15, 50, 0.0f)
        }

        binding.badgeImage.setOnClickListener {
            // A concealed user's badge click does nothing, so the hidden user's room cannot be
            // opened from the banner.
            if (vipUpgradeAttach.isConcealed == 1) {
                return@setOnClickListener
            }
            // Navigation uses info.uid here, unlike the other banners that use roomUid.
            if (info.uid != 0L) {
                AudioRoomActivity.start(context, info.uid, "1", "")
            } else {
                ToastUtil2.show(context.getString(R.string.not_find_room))
            }
        }
    }

    //许愿
    private fun makeWishBanner(info: GiftReceiveInfo) {
        // The wish banner text comes entirely from wishAttach; the nick is replaced by stealth
        // mode when its VIP user is concealed.
        val wishAttach = info.wishAttach
        val nickName = if (wishAttach.vipUser != null && wishAttach.vipUser.isConcealed == 1) {
            context.getString(R.string.stealth_mode)
        } else {
            (wishAttach.nick)
        }
        binding.detailText.context.run {
            // Spans are appended in display order: achieve text, white nick, lucky-star text with
            // the rate, white gift name, the price with a gold icon in brackets, the gift picture,
            // then x1.
            binding.detailText.text = SpannableStringBuilder()
                .drawIntColor(this, getString(R.string.achieve))
                .drawIntColor(this, nickName, R.color.white)
                .drawIntColor(this, getString(R.string.lucky_star, wishAttach.rate.toString()))
                .drawIntColor(this, wishAttach.giftName, R.color.white)
                .drawIntColor(this, "(")
                .intIcon(binding.detailText, R.drawable.chat_icon_sel_gold, 15)
                .drawIntColor(this, wishAttach.goldPrice.toString() + ")")
                .netIcon(binding.detailText, wishAttach.picUrl, null, 0, 15, 15, 0.0f)
                .drawIntColor(this, "x1", R.color.color_FFFFFF)
        }

        // Opens the room of the wish when wishAttach.roomUid is non-zero, otherwise shows a
        // not-found toast.
        binding.detailText.setOnClickListener {
            if (wishAttach.roomUid != 0L)
                AudioRoomActivity.start(context, wishAttach.roomUid, "5", "")
            else ToastUtil2.show(context.getString(R.string.not_find_room))
        }
    }

    // Reverse of endAnim: makes the view visible, then slides it in from 400 dp left of its place
    // to translationX 0 while fading alpha from 0 to 1 over 500 ms.
    private fun startAnim(
        view: View,
    ) {
        view.visibility = View.VISIBLE
        val size = Point()
        size.x = ScreenSizeUtils.getScreenWidth(view.context) / 2
        val xPosition = -1 * (DensityUtils.dp2px(view.context, 400.0))
        val objectAnim = ObjectAnimator.ofFloat(view, "translationX", xPosition.toFloat(), 0.0f)
            .setDuration(500)
        objectAnim.interpolator = AccelerateDecelerateInterpolator()
        objectAnim.start()
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(500)
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimation.start()
    }

    /**
     * 执行礼物
     */
    private fun startGiftEffect(info: GiftReceiveInfo?) {
        // Returning here happens before isAnim is set, so the item is dropped and no slide-out is
        // scheduled to advance the queue.
        if (!isAttachedToWindow) return
        // Each branch below either schedules a slide-out on mBannerHandler or sends message 0 at
        // once; that message is what later clears this flag.
        isAnim = true
        // The three special infoType branches show their banner for 8000 ms and return before any
        // gift or effect handling.
        if (info?.infoType == 1) {//时光机
            makeTimeMachineBanner(info)
            startAnim(binding.headerLayout)
            mBannerHandler.sendEmptyMessageDelayed(2, 8000)
            return
        }
        if (info?.infoType == 100001) {//许愿
            makeWishBanner(info)
            startAnim(binding.detailText)
            mBannerHandler.sendEmptyMessageDelayed(1, 8000)
            return
        }
        if (info?.infoType == 100002) {//vip升级
            makeVipUpgradeBanner(info)
            startAnim(binding.constraintRoot)
            mBannerHandler.sendEmptyMessageDelayed(3, 8000)
            return
        }
        if (info?.doodleInfo != null) {
            mBannerHandler.sendEmptyMessage(0)
            val roomId = AvRoomDataManager.get().roomUid.toLong()
            if (roomId == info.roomUid) {
                if (!info.targetUsers.isNullOrEmpty()) {

                }
            }
        } else if (info?.gift != null) {
            val roomId = AvRoomDataManager.get().roomUid.toLong()
            // Same-room check: a gift in the current room needs a lower total to get a banner than
            // one from another room.
            val isYY = (roomId == info.roomUid)
            var totalPrice = 0
            // Sums unit price times count once per target: 1000 gold x 3 to two targets gives
            // 6000.
            info.targetUsers.forEach {
                totalPrice += (info.gift.goldPrice * info.giftNum)
            }
            // With the 6000 example, a same-room gift passes the 5200 threshold and shows a banner
            // for 5500 ms; from another room it would need 100000.
            if ((totalPrice >= 5200 && isYY) || totalPrice >= 100000) {
                makeGiftBanner(info)
                binding.effectImage.animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.gift_receive
                )
                    .apply {
                        interpolator = LinearInterpolator()
                    }
                startAnim(binding.bannerLayout)
                mBannerHandler.sendEmptyMessageDelayed(0, 5500)
            } else {
                // No banner to show, so the slide-out runs right away only to release the isAnim
                // gate.
                mBannerHandler.sendEmptyMessage(0)
            }
            // Full-screen effects play only for gifts in the current room with at least one
            // target; express gifts first copy sender, first receiver and message onto the
            // GiftInfo, which the MP4 fetch callbacks read later.
            if (info.gift.isHasEffect) {
                val roomId = AvRoomDataManager.get().roomUid.toLong()
                if (roomId == info.roomUid) {
                    if (!info.targetUsers.isNullOrEmpty()) {
                        if (info.gift.isExpressGift) {
                            info.gift.expressMessage = info.expressMessage
                            info.gift.sendUserAvatar = info.sendUser?.avatar
                            info.gift.sendUserName = info.sendUser?.nick
                            info.gift.receivedAvatar = info.targetUsers.firstOrNull()?.avatar
                            info.gift.receivedUserName = info.targetUsers.firstOrNull()?.nick
                        }
                        // Effects use their own queue, independent of the banner gate, so a banner
                        // and an effect can run at the same time.
                        drawQueueEffect(info)
                    }
                }
            }
        } else {
            mBannerHandler.sendEmptyMessage(0)
        }
    }

    // Starts the next effect only when none of the SVGA, MP4 or doodle players is busy; a busy
    // player's completion callback calls this again later, so the item stays queued.
    fun drawPlayEffect() {
        if (!binding.svgaImage.isAnimating && !binding.animView.isRunning
            && !binding.scrawlGroup.playView.isPlay
        ) {
            // poll returns null on an empty queue; that null falls into the first branch and, with
            // no URLs and an empty queue, does nothing.
            val info = giftSVGAQueue.poll()
            if (info?.doodleInfo == null) {
                // An MP4 URL takes priority over an SVGA URL when a gift has both.
                if (TextUtils.isEmpty(info?.gift?.mp4Url).not()) {
                    playMp4(info)
                } else if (TextUtils.isEmpty(info?.gift?.vggUrl).not()) {
                    playSvga(info?.gift)
                } else if (giftSVGAQueue.isNotEmpty()) {
                    // An item with neither URL is skipped by recursing to the next one.
                    drawPlayEffect()
                }
            } else {
                // The doodle player's end callback continues draining the queue, like the MP4 and
                // SVGA completion handlers.
                binding.scrawlGroup.playView.playEnd = {
                    if (giftSVGAQueue.isNotEmpty()) {
                        drawPlayEffect()
                    }
                }
                binding.scrawlGroup.playView.startPlay(info)
            }
        }
    }

    private val giftSVGAQueue = LinkedList<GiftReceiveInfo>()

    // Locks on this view instance while enqueuing and trying to start playback.
    @Synchronized
    fun drawQueueEffect(info: GiftReceiveInfo) {
        giftSVGAQueue.offer(info)
        drawPlayEffect()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftEvent(event: RoomGiftEvent) {
        // Types 1 to 5, 7 and 8 go through the delayed handler path; other types are ignored.
        when (event.type) {
            1, 2, 3, 4, 5, 7, 8 -> {
                handleGiftEvent(event.info)
            }
            // Type 9 also starts the doodle player directly, in addition to queuing the item for
            // the banner path.
            9 -> {
                handleGiftEvent(event.info)
                binding.scrawlGroup.playView.startPlay(event.info)
            }
        }
    }

    private fun playMp4(info: GiftReceiveInfo?) {
        // Guards against restarting while a video is running; drawPlayEffect already checks this,
        // so it only matters for other callers.
        if (binding.animView.isRunning) return
        binding.animView.scaleType = ScaleType.CENTER_CROP
        binding.animView.enableAutoTxtColorFill(false)
        binding.animView.setLoop(1)
        binding.animView.visibility = View.VISIBLE
        val defaultBitmap = context.defaultBitmap(R.drawable.pic_icon_secret_headpic)
        // Supplies images for the video's dynamic slots by tag; a concealed user gets the secret
        // avatar bitmap prepared above, and untagged or unknown slots get null.
        binding.animView.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (bitmap: Bitmap?) -> Unit) {
                when {
                    resource.tag.isNotEmpty() -> {
                        when (resource.tag) {
                            "headerFrom" -> {
                                val isHidden =
                                    info?.sendUser?.vipUser != null && info.sendUser.vipUser.isConcealed == 1
                                result(
                                    if (!isHidden)
                                        context.netUrlToBitmap(info?.gift?.sendUserAvatar)
                                    else defaultBitmap
                                )
                            }
                            "headerTarget" -> {
                                // Target concealment is judged from the first target user only,
                                // matching the receivedAvatar copied from the first target in
                                // startGiftEffect.
                                val isHidden =
                                    info?.targetUsers?.getOrNull(0)?.vipUser != null && info.targetUsers.getOrNull(
                                        0
                                    )
                                        ?.vipUser?.isConcealed == 1
                                result(
                                    if (!isHidden)
                                        context.netUrlToBitmap(info?.gift?.receivedAvatar)
                                    else defaultBitmap
                                )
                            }
                            else -> result(null)
                        }
                    }
                    else -> result(null)
                }
            }

            override fun fetchText(
                resource: Resource,
                result: (textString: String?) -> Unit
            ) {
                when {
                    resource.tag.isNotEmpty() -> {
                        when (resource.tag) {
                            "userNameFrom" -> {
                                val isHidden =
                                    info?.sendUser?.vipUser != null && info.sendUser.vipUser.isConcealed == 1
                                result(if (!isHidden) info?.gift?.sendUserName else context.getString(R.string.stealth_mode))
                            }
                            "userNameTarget" -> {
                                // Text slots mirror the image slots: sender and receiver names
                                // come from the fields copied onto the gift, with stealth mode for
                                // concealed users.
                                val isHidden =
                                    info?.targetUsers?.getOrNull(0)?.vipUser?.isConcealed == 1
                                result(if (!isHidden) info?.gift?.receivedUserName else context.getString(R.string.stealth_mode))
                            }
                            "presentContent1" -> {
                                result(info?.expressMessage)
                            }
                            else -> result(null)
                        }
                    }
                    else -> result(null)
                }
            }

            // Recycles every bitmap the player hands back, including the shared defaultBitmap if
            // it was used.
            override fun releaseResource(resources: MutableList<Resource>) {
                resources.forEach {
                    it.bitmap?.recycle()
                }
            }
        })
        binding.animView.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                // Completion hides the player and continues the queue inside the main scope so the
                // view changes run on the main dispatcher.
                scope.launch {
                    binding.animView.visibility = View.GONE
                    if (giftSVGAQueue.isNotEmpty()) {
                        drawPlayEffect()
                    }
                }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {//获得AnimConfig
                scope.launch {
                    val params = binding.animView.layoutParams
                    params.width = ScreenUtils.getScreenWidth()
                    // Keeps the video's aspect ratio at full screen width with integer math: width
                    // 1080 and a 750x1334 config give 1080 * 1334 / 750 = 1920.
                    params.height = params.width * config.height / config.width
                    binding.animView.layoutParams = params
                }
                return super.onVideoConfigReady(config)
            }
        })
        binding.animView.load(info?.gift?.mp4Url)
    }

    // Plays an SVGA effect, reusing a cached parsed entity when one is still reachable and
    // otherwise parsing from the network; every path that ends, fails or throws hides the view and
    // tries the next queued effect.
    private fun playSvga(info: GiftInfo?) {
        val svgaImage = binding.svgaImage
        val vggUrl = info?.vggUrl
        val simpleSVGACallback = object : SimpleSVGACallback {
            override fun onFinished() {
                binding.svgaImage.visibility = View.GONE
                if (giftSVGAQueue.isNotEmpty()) {
                    drawPlayEffect()
                }
            }

            override fun onPause() {
                super.onPause()
            }

            override fun onRepeat() {
                super.onRepeat()
            }

            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
            }

        }
        if (!vggUrl.isNullOrEmpty()) {
            runCatching {
                // URLs starting with http are used as given; anything else is passed through
                // CipherUtils.DESAndBase64Decrypt with CipherUtils.DES_KEY first.
                val url = if (vggUrl.startsWith("http")) vggUrl else CipherUtils.DESAndBase64Decrypt(
                    vggUrl,
                    CipherUtils.DES_KEY
                )
                // The cache holds weak references, so an entry may have been collected and the
                // lookup returns null, which falls back to parsing.
                val item = cacheSVGAEntityMap[vggUrl]?.get()
                svgaImage.callback = simpleSVGACallback
                if (item != null) {
                    svgaImage.visibility = View.VISIBLE
                    svgaImage.setVideoItem(item, null)
                    svgaImage.startAnimation()
                    val params = binding.svgaImage.layoutParams
                    params.width = ScreenUtils.getScreenWidth()
                    // Height follows the animation's aspect ratio at full screen width, e.g. 1080
                    // wide and a 750x1334 video give 1920 after toInt.
                    params.height =
                        (params.width * item.videoSize.height / item.videoSize.width).toInt()
                    binding.svgaImage.layoutParams = params
                } else {
                    // The parsed entity is stored as a weak reference under the resolved url and
                    // then read back from the map to start playback.
                    val parse = object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaImage.visibility = View.VISIBLE
                            cacheSVGAEntityMap[url!!] = WeakReference(videoItem)
                            svgaImage.setVideoItem(cacheSVGAEntityMap[url]?.get(), null)
                            svgaImage.startAnimation()
                            val params = binding.svgaImage.layoutParams
                            params.width = ScreenUtils.getScreenWidth()
                            params.height =
                                (params.width * videoItem.videoSize.height / videoItem.videoSize.width).toInt()
                            binding.svgaImage.layoutParams = params
                        }

                        // A parse error resets the player and moves on so one broken effect does
                        // not stall the queue.
                        override fun onError() {
                            svgaImage.visibility = View.GONE
                            LogUtils.e("SvgaUtils", "onError")
                            svgaImage.clearAll()
                            binding.svgaImage.visibility = View.GONE
                            if (giftSVGAQueue.isNotEmpty()) {
                                drawPlayEffect()
                            }
                        }
                    }
                    SVGAParser.shareParser().decodeFromURL(URL(url), parse)
                }
            }.onFailure {
                // Any exception in the block above, such as a malformed URL, ends in the same
                // reset-and-continue path as a parse error.
                svgaImage.visibility = View.GONE
                LogUtils.e("SvgaUtils", "onError")
                svgaImage.clearAll()
                binding.svgaImage.visibility = View.GONE
                if (giftSVGAQueue.isNotEmpty()) {
                    drawPlayEffect()
                }
            }
        }
    }

    // Detaching releases everything, so a view that is detached and then reattached no longer
    // receives events or runs scope launches.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun release() {
        // Unregistering here pairs with the registration in init; messages still queued in both
        // handlers are removed next so no banner or effect fires after release.
        EventBus.getDefault().unregister(this)
        mBannerAndEffectHandler.removeCallbacksAndMessages(null)
        mBannerHandler.removeCallbacksAndMessages(null)
        binding.svgaImage.clearAll()
        binding.bannerLayout.clearAnimation()
        binding.detailText.clearAnimation()
        binding.headerLayout.clearAnimation()
        binding.effectImage.clearAnimation()
        // After cancel the scope stays cancelled, so later MP4 callbacks no longer hide the player
        // or continue the queue.
        scope.cancel()
    }
}
