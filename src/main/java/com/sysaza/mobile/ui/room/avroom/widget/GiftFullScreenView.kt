/*
 * Shows room-wide gift notices as sliding banners and full-screen animations. Gift events arrive
 * from CoreManager through the onXxx handlers, and large gifts, time-machine notices and wishes
 * are posted with a 200 ms delay to mBannerHandler. That handler feeds giftReceiveInfoList, and
 * isAnim keeps it to one banner on screen at a time. Each banner slides in with startAnim and
 * leaves when mSVGAHandler calls endAnim, whose end listener clears isAnim and starts the next
 * queued banner. Effects go through giftSVGAQueue and play one at a time on the VAP mp4 view or
 * the SVGA view, each pulling the next entry when it finishes; detaching calls release.
 */
package com.sysaza.mobile.ui.room.avroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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

import com.blankj.utilcode.util.o_2
import com.blankj.utilcode.util.z_2
import com.netease.nim.uikit.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.gift.IGiftCoreClient
import com.sysaza.base.core.im.custom.bean.WishAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.utils.DesBase64Crypto
import com.sysaza.base.utils.ScreenUtils
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.databinding.LayoutGiftEffectBinding
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.drawIntColor
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.view.callback.SimpleSVGACallback
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.util.ScaleType

import density.DensityUtils

import java.lang.ref.WeakReference
import java.net.URL
import java.util.ArrayList
import java.util.LinkedList

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GiftFullScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutGiftEffectBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Banners waiting while another is on screen; entries are taken from index 0, so they play in
     * arrival order. isAnim below is set by startGiftEffect and cleared when the slide-out in
     * endAnim completes.
     */
    private val giftReceiveInfoList: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * Main-thread scope used to bring VAP listener callbacks onto the main thread before views are
     * changed; cancelled in release.
     */
    private val scope = MainScope()

    //banner动画的播放、消失，以及队列 start
    private var isAnim = false

    //banner动画的播放、消失，以及队列 end

    // banner 动画 start
    private val mBannerHandler = object : Handler(Looper.getMainLooper()) {
        // Held weakly so a delayed banner message cannot keep a detached view alive; the message
        // is dropped when the view is gone or its Activity is destroyed.
        var viewWr: WeakReference<GiftFullScreenView> = WeakReference(this@GiftFullScreenView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val targetView = viewWr.get() ?: return
                    val activity = targetView.context as? Activity
                    if (activity == null || activity.isDestroyed) {
                        return
                    }
                    // Only what 0 carrying a GiftReceiveInfo is handled, so a time-travel message
                    // with a null obj is ignored here.
                    if (msg.obj != null && msg.obj is GiftReceiveInfo) {
                        val info = msg.obj as GiftReceiveInfo
                        targetView.drawGiftEffect(info)
                    }
                }
            }
        }
    }

    init {
        CoreManager.addClient(this)
    }

    /**
     * Queues the banner and starts it at once only when no banner is showing; otherwise it waits
     * for endAnim to take it from the head of the list.
     */
    private fun drawGiftEffect(giftReceiveInfo: GiftReceiveInfo) {
        giftReceiveInfoList.add(giftReceiveInfo)
        if (!isAnim) {
            startGiftEffect(giftReceiveInfo)
            giftReceiveInfoList.removeAt(0)
        }
    }

    /**
     * Slides the view from its current x to the screen width while fading it out, both over 500
     * ms. Only the slide animator carries the listener, so the next banner starts when the slide
     * ends, and every queued banner is chained through this method.
     */
    private fun endAnim(v: View) {
        val o = ObjectAnimator.ofFloat(v, "translationX", v.x, ScreenUtils.getScreenWidth(v.context).toFloat())
            .setDuration(500)
        o.interpolator = AccelerateDecelerateInterpolator()
        o.start()
        val o1 = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).setDuration(500)
        o1.interpolator = AccelerateDecelerateInterpolator()
        o.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnim = false
                if (giftReceiveInfoList.isNotEmpty()) {
                    startGiftEffect(giftReceiveInfoList[0])
                    giftReceiveInfoList.removeAt(0)
                }
            }
        })
        o1.start()
    }

    /**
     * Fills the gift banner from one event and wires its go button: roomType 0 shows a toast, and
     * tapping does nothing when roomUid already equals the current room.
     */
    @SuppressLint("SetTextI18n")
    private fun makeGiftBanner(info: GiftReceiveInfo) {
        binding.giftBannerGoIv.setOnClickListener {
            if (info.roomType == 0) {
                ToastUtils.show(context.getString(R.string.private_cp_cant))
            } else {
                if (AvRoomDataManager.get().roomUid != info.roomUid.toString()) {
                    RoomFrameActivity.start(context, info.roomUid, "5", "")
                }
            }
        }
        binding.benefactorAvatar.loadUrl(info.avatar, R.drawable.icon_default_avatar)
        binding.giftImg.loadUrl(info.gift.picUrl)
        binding.benefactorNickTv.text = info.nick
        binding.giftNumTv.text = "x" + info.giftNum
        // The count is drawn in a fixed color when roomId is empty and in white otherwise;
        // receiveGift clears roomId for every banner it queues, while onSuperGiftMsg leaves it as
        // received.
        binding.giftNumTv.setTextColor(
            if (TextUtils.isEmpty(info.roomId)) {
                Color.parseColor("#FFFC1E")
            } else {
                Color.WHITE
            }
        )
        binding.receiverAvatar.loadUrl(info.targetAvatar, R.drawable.icon_default_avatar)
        binding.receiverNickTv.text =
            if (info.sendAll) context.getString(R.string.everyone) else info.targetNick
        //礼物价值>=10w且不在当前房间
        binding.giftBannerGoIv.setImageResource(
            if (info.gift.goldPrice * info.giftNum * (info.personCount?.takeIf {
                    // personCount falls back to 1 when null or not positive. Example: goldPrice
                    // 1000, giftNum 10 and personCount 10 give 100000, which reaches the limit, so
                    // the gift shows the ing icon if sent from another room and the end icon in
                    // the current room.
                    it > 0
                } ?: 1) >= 10000 * 10 && AvRoomDataManager.get().roomUid.toLong() != info.roomUid
            ) R.drawable.icon_audio_gift_banner_ing else R.drawable.icon_audio_gift_banner_end
        )
        // Restarts anim_gift_gif on giftGifView with a linear interpolator each time a banner is
        // built.
        val mTargetAnimation =
            AnimationUtils.loadAnimation(context, com.sysaza.mobile.R.anim.anim_gift_gif)
        mTargetAnimation.interpolator = LinearInterpolator()
        binding.giftGifView.animation = mTargetAnimation
    }

    /**
     * Time-machine banners start RoomFrameActivity with "1" for the event's room, or show the
     * no_room toast when roomUid is 0.
     */
    private fun makeTimeMachineBanner(info: GiftReceiveInfo) {
        binding.ivAvatar.loadUrl(info.timeMachineAvatar, R.drawable.icon_default_avatar)
        binding.tvRoomName.text = info.roomName
        binding.tvContent.text = info.context
        binding.timeMachineGo.setOnClickListener {
            if (info.roomUid != 0L) {
                RoomFrameActivity.start(
                    context,
                    info.roomUid,
                    "1",
                    ""
                )
            } else {
                ToastUtils.show(context.getString(R.string.no_room))
            }
        }
    }

    /**
     * Builds the wish text by appending segments in order: wish_tip, the attachment nick in
     * wish_color, wish_tip2 filled with the rate, the gift name in wish_color, the price with the
     * coin icon in brackets, the gift picture from picUrl at 15 by 15, then x1 in white.
     */
    private fun makeWishBanner(info: GiftReceiveInfo) {
        val attachment: WishAttachment = info.wishAttach
        binding.wishBannerTv.text = SpannableStringBuilder().drawIntColor(
            binding.wishBannerTv,
            context.getString(R.string.wish_tip)
        ).drawIntColor(
            binding.wishBannerTv,
            attachment.nick,
            R.color.wish_color
        ).drawIntColor(
            binding.wishBannerTv,
            context.getString(
                R.string.wish_tip2,
                attachment.rate.toString()
            )
        ).drawIntColor(
            binding.wishBannerTv,
            attachment.giftName,
            R.color.wish_color
        ).drawIntColor(binding.wishBannerTv, "(")
            .intIcon(binding.wishBannerTv, R.drawable.icon_coin)
            .drawIntColor(binding.wishBannerTv, attachment.goldPrice.toString() + ")")
            .netIcon(binding.wishBannerTv, attachment.picUrl, null, 0, 15, 15, 0f)
            .drawIntColor(binding.wishBannerTv, "x1", R.color.color_FFFFFF)

        // Tapping the wish opens its room with "5", or shows the no_room toast when roomUid is 0.
        binding.wishBannerTv.setOnClickListener {
            if (attachment.roomUid != 0L) {
                RoomFrameActivity.start(
                    context,
                    attachment.roomUid,
                    "5",
                    ""
                )
            } else {
                ToastUtils.show(context.getString(R.string.no_room))
            }
        }
    }

    /**
     * Plays one mp4 effect once and returns while a video is already running; drawSVGAEffect
     * checks the same flag before polling.
     */
    private fun playMp4(info: GiftInfo?) {
        if (binding.mp4Vap.isRunning) return
        binding.mp4Vap.setScaleType(ScaleType.CENTER_CROP)
        binding.mp4Vap.setLoop(1)
        binding.mp4Vap.setVisibility(VISIBLE)
        binding.mp4Vap.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                // On completion the player is hidden and the next queued effect, if any, is
                // started, which is how the queue keeps draining after mp4 effects.
                scope.launch {
                    binding.mp4Vap.setVisibility(GONE)
                    if (giftSVGAQueue.isNotEmpty()) {
                        drawSVGAEffect()
                    }
                }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                scope.launch {
                    val layoutParams = binding.mp4Vap.getLayoutParams()
                    // Height keeps the video's aspect ratio with integer math: width 1080 and a
                    // 750 by 1334 config give 1080 * 1334 / 750 = 1920.
                    layoutParams.width = z_2.c()
                    layoutParams.height =
                        layoutParams.width * config.height / config.width
                    binding.mp4Vap.setLayoutParams(layoutParams)
                }
                return super.onVideoConfigReady(config)
            }
        })
        binding.mp4Vap.load(info?.mp4Url)
    }

    /**
     * Values of vggUrl not starting with http are first decrypted with DesBase64Crypto and its KEY
     * to get the address to load.
     */
    private fun playSvga(info: GiftInfo?) {
        info?.vggUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            binding.run {
                try {
                    //非http地址需先解密
                    val svgaUrl = if (url.startsWith("http")) {
                        url
                    } else {
                        DesBase64Crypto.DESAndBase64Decrypt(url, DesBase64Crypto.KEY)
                    }
                    // A still-live cached entity is played at once without parsing; if the
                    // WeakReference has been cleared, the file is downloaded and parsed again.
                    val weakReference = cacheSVGAEntityMap[url]
                    weakReference?.get()?.let {
                        giftSvga.setVisibility(VISIBLE)
                        giftSvga.setVideoItem(it, null)
                        giftSvga.startAnimation()
                        giftSvga.layoutParams.run {
                            width = z_2.c()
                            // Height follows the entity's videoSize ratio; videoSize is floating
                            // point, so the result is truncated with toInt.
                            height = (width * it.videoSize.height / it.videoSize.width).toInt()
                            giftSvga.setLayoutParams(this)
                        }
                    } ?: let {
                        // Set before decoding so that, when the animation finishes, the view is
                        // hidden and the next queued effect is started.
                        giftSvga.setCallback(object : SimpleSVGACallback() {
                            override fun onFinished() {
                                giftSvga.setVisibility(GONE)
                                if (giftSVGAQueue.isNotEmpty()) {
                                    drawSVGAEffect()
                                }
                            }
                        })
                        val parseCompletion = object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                giftSvga.setVisibility(VISIBLE)
                                // The parsed entity is cached weakly under the final address, so
                                // it can be reused only while something else still holds it.
                                cacheSVGAEntityMap[svgaUrl] =
                                    WeakReference<SVGAVideoEntity>(videoItem)
                                giftSvga.setVideoItem(cacheSVGAEntityMap[svgaUrl]?.get(), null)
                                giftSvga.startAnimation()
                                giftSvga.layoutParams.run {
                                    width = z_2.c()
                                    height =
                                        (width * videoItem.videoSize.height / videoItem.videoSize.width).toInt()
                                    giftSvga.setLayoutParams(this)
                                }
                            }

                            // On a parse failure the view is cleared and hidden and the queue
                            // moves on, so one bad file does not stall the effects behind it.
                            override fun onError() {
                                giftSvga.setVisibility(GONE)
                                o_2.k("SvgaUtils", "onError")
                                clearAll(giftSvga)
                                giftSvga.setVisibility(GONE)
                                if (giftSVGAQueue.isNotEmpty()) {
                                    drawSVGAEffect()
                                }
                            }
                        }
                        val parseCompletionWeakReference = WeakReference<SVGAParser.ParseCompletion>(
                            parseCompletion
                        )
                        SVGAParser.shareParser().decodeFromURL(
                            URL(svgaUrl),
                            parseCompletionWeakReference.get()
                        )
                    }
                } catch (e: Throwable) {
                    // Any exception, such as a malformed URL, gets the same handling as a parse
                    // error, so the queue still advances.
                    giftSvga.setVisibility(GONE)
                    o_2.k("SvgaUtils", "onError")
                    clearAll(giftSvga)
                    giftSvga.setVisibility(GONE)
                    if (giftSVGAQueue.isNotEmpty()) {
                        drawSVGAEffect()
                    }
                }
            }
        }
    }

    //收到礼物
    private fun receiveGift(info: GiftReceiveInfo?) {
        // Sums goldPrice * giftNum once per target user. Example: goldPrice 1000, giftNum 2 and 3
        // targets give 6000, which reaches 5200 and goes to the banner queue; with one target the
        // 2000 total skips the banner and only the effect path below applies.
        info?.run {
            var value = 0
            gift?.run {
                for (uid in info.targetUsers) {
                    value += goldPrice * info.giftNum
                }
                if (value >= 5200) { //禮物面板
                    info.roomId = ""
                    // Banners are posted only while room info is loaded; personCount is set to the
                    // number of targets so makeGiftBanner can compute the total value.
                    if (AvRoomDataManager.get().getRoomInfo() == null) {
                        //无房间信息时不展示
                    } else {
                        info.personCount = info.targetUsers.size
                        val message = Message.obtain()
                        message.what = 0
                        message.obj = info
                        mBannerHandler.sendMessageDelayed(message, 200)
                    }
                } else { //禮物特效
                    // Below the banner limit the effect plays only for gifts marked isHasEffect,
                    // sent in the room the user is in, with at least one target.
                    if (this.isHasEffect && AvRoomDataManager.get().roomUid.toLong() == info.roomUid && info.targetUsers != null && info.targetUsers.isNotEmpty()) {
                        drawSvgaEffect(this)
                    }
                }
            }
        }
    }

    /**
     * Slides the view in from 400 dp left of its laid-out position to that position while fading
     * it in, both over 500 ms.
     */
    private fun startAnim(v: View) {
        v.setVisibility(VISIBLE)
        val point = Point()
        point.x = ScreenUtils.getScreenWidth(v.context) / 2
        val oa1 =
            ObjectAnimator.ofFloat(v, "translationX", -DensityUtils.dp2px(v.context, 400.0).toFloat(), 0f)
                .setDuration(500)
        oa1.setInterpolator(AccelerateDecelerateInterpolator())
        oa1.start()

        val oa2 = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(500)
        oa2.setInterpolator(AccelerateDecelerateInterpolator())
        oa2.start()
    }

    private fun startGiftEffect(info: GiftReceiveInfo?) {
        // Returns before isAnim is set when the view is not attached.
        if (!isAttachedToWindow) return
        isAnim = true
        // infoType 1 is a time-machine banner and 100001 a wish banner, each dismissed after 8000
        // ms; any other type is handled as a gift.
        when (info?.infoType) {
            1 -> {
                makeTimeMachineBanner(info)
                startAnim(binding.timeMachineBannerRl)
                mSVGAHandler.sendEmptyMessageDelayed(2, 8000)
            }
            100001 -> {
                makeWishBanner(info)
                startAnim(binding.wishBannerTv)
                mSVGAHandler.sendEmptyMessageDelayed(1, 8000)
            }
            else -> {
                // Without a gift the dismiss message is sent at once, so endAnim clears isAnim and
                // the banner queue continues.
                if (info?.gift == null) mSVGAHandler.sendEmptyMessage(0)
                info?.run {
                    var value = 0
                    gift?.run {
                        val isCurrentRoom = AvRoomDataManager.get().getRoomUid()
                            .toLong() == info.roomUid
                        for (uid in info.targetUsers) {
                            value += goldPrice * info.giftNum
                        }
                        // A banner is shown at 5200 in the current room or at 100000 from any
                        // room; for example 6000 from another room meets neither and takes the
                        // else branch, which dismisses at once so the next banner is not blocked.
                        // A shown banner stays 5500 ms.
                        if (value >= 5200 && isCurrentRoom || value >= 10000 * 10) {
                            makeGiftBanner(info)
                            val mTargetAnimation = AnimationUtils.loadAnimation(
                                context,
                                com.sysaza.mobile.R.anim.anim_gift_gif
                            )
                            mTargetAnimation.interpolator = LinearInterpolator()
                            binding.giftGifView.setAnimation(mTargetAnimation)
                            startAnim(binding.giftBannerRl)
                            mSVGAHandler.sendEmptyMessageDelayed(0, 5500)
                        } else {
                            mSVGAHandler.sendEmptyMessage(0)
                        }
                        // Gifts that reached the banner queue their effect here, once their banner
                        // has been started.
                        if (this.isHasEffect && AvRoomDataManager.get().roomUid.toLong() == info.roomUid && info.targetUsers != null && info.targetUsers.isNotEmpty()) {
                            drawSvgaEffect(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * The what value picks the banner endAnim slides out: 0 gift, 1 wish, 2 time machine; nothing
     * happens once the view is detached or its Activity destroyed.
     */
    private val mSVGAHandler = object : Handler(Looper.getMainLooper()) {
        private val viewWr = WeakReference<GiftFullScreenView>(this@GiftFullScreenView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val targetView = viewWr.get() ?: return
            val activity = targetView.context as? Activity
            if (activity != null && !activity.isDestroyed && targetView.isAttachedToWindow) {
                // 0: 礼物横幅, 1: 许愿横幅, 2: 时空机横幅
                when (msg.what) {
                    0 -> endAnim(targetView.binding.giftBannerRl)
                    1 -> endAnim(targetView.binding.wishBannerTv)
                    2 -> endAnim(targetView.binding.timeMachineBannerRl)
                }
            }
        }

    }

    /**
     * Pending full-screen effects; drawSvgaEffect adds at the tail and drawSVGAEffect polls from
     * the head.
     */
    private val giftSVGAQueue: LinkedList<GiftInfo> = LinkedList()

    /**
     * Starts the next effect only when neither player is busy, and mp4Url wins over vggUrl.
     * Entries with neither url are skipped by recursing on the rest, and on an empty queue poll
     * returns null, which falls to the last branch and returns.
     */
    fun drawSVGAEffect() {
        if (binding.giftSvga.isAnimating || binding.mp4Vap.isRunning) {
            return
        } else {
            val gift: GiftInfo? = giftSVGAQueue.poll()
            if (!TextUtils.isEmpty(gift?.mp4Url)) {
                playMp4(gift)
            } else if (!TextUtils.isEmpty(gift?.vggUrl)) {
                playSvga(gift)
            } else {
                if (giftSVGAQueue.isNotEmpty()) {
                    drawSVGAEffect()
                }
                return
            }
        }
    }

    /**
     * queue a gift effect and try to play it
     *
     */
    @Synchronized
    fun drawSvgaEffect(info: GiftInfo) {
        // Locks on this view while queueing; playback starts now if both players are idle, or
        // later when the running one finishes.
        giftSVGAQueue.offer(info)
        drawSVGAEffect()
    }

    /**
     * From here on the view gets no more gift events, since release unregisters it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * release resource
     *
     */
    fun release() {
        // Unregisters first so no new events arrive, then drops delayed banner and dismiss
        // messages, clears the SVGA view and view animations, and cancels scope so later launch
        // calls from VAP callbacks start no work.
        CoreManager.removeClient(this)
        mBannerHandler.removeCallbacksAndMessages(null)
        mSVGAHandler.removeCallbacksAndMessages(null)
        clearAll(binding.giftSvga)
        binding.giftBannerRl.clearAnimation()
        binding.wishBannerTv.clearAnimation()
        binding.timeMachineBannerRl.clearAnimation()
        binding.giftGifView.clearAnimation()
        scope.cancel()
    }

    //收礼物监听
    @CoreClientEvent(coreClientClass = IGiftCoreClient::class)
    fun onRecieveGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        // Normal, multi and moon box gift events all go through receiveGift and its 5200
        // threshold.
        receiveGift(giftReceiveInfo)
    }

    @CoreClientEvent(coreClientClass = IGiftCoreClient::class)
    fun onRecieveMultiGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        receiveGift(giftReceiveInfo)
    }

    @CoreClientEvent(coreClientClass = IGiftCoreClient::class)
    fun onSuperGiftMsg(giftReceiveInfo: GiftReceiveInfo) {
        // Super gifts skip the value check and go straight to the banner handler after 200 ms;
        // roomId stays as received, which decides the count color in makeGiftBanner.
        giftReceiveInfo.personCount = giftReceiveInfo.targetUsers.size
        val message = Message.obtain()
        message.what = 0
        message.obj = giftReceiveInfo
        mBannerHandler.sendMessageDelayed(message, 200)
    }

    @CoreClientEvent(coreClientClass = IGiftCoreClient::class)
    fun onMoonBoxGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        receiveGift(giftReceiveInfo)
    }

    //时空机的通知
    @CoreClientEvent(coreClientClass = IGiftCoreClient::class)
    fun onRecieveTimeTravelMsg(giftReceiveInfo: GiftReceiveInfo?) {
        // The info is queued as received; startGiftEffect shows the time-machine banner only when
        // its infoType is 1, and mBannerHandler drops a null info.
        val msg = Message.obtain().apply {
            what = 0
            obj = giftReceiveInfo
        }
        mBannerHandler.sendMessageDelayed(msg, 200)
    }

    //许愿
    @CoreClientEvent(coreClientClass = IGiftCoreClient::class)
    fun onWishMsg(giftReceiveInfo: WishAttachment?) {
        // Wraps the wish attachment in a GiftReceiveInfo tagged 100001 so it shares the banner
        // queue and is routed to makeWishBanner.
        val info = GiftReceiveInfo().apply {
            infoType = 100001
            wishAttach = giftReceiveInfo
        }
        val message = Message.obtain().apply {
            what = 0
            obj = info
        }
        mBannerHandler.sendMessageDelayed(message, 200)
    }
}
