/*
 * Shows room-entry announcements through two separate queues, one for banners and one for car
 * effects, and each queue plays one item at a time. handleCome queues a member and, when no banner
 * is playing, polls the oldest one into comeBannerAndCar. comeBannerAndCar sets mPlay, picks one
 * of four banner styles and then hands the same info to drawCarEffect. A banner's completion or
 * error handler clears mPlay and calls handleCome(null) to pull the next banner, while a finished
 * car effect calls drawCarEffect again as long as its queue is not empty. release, run on detach,
 * cancels the slide animator, clears the banner queue and cancels the coroutine scope that the mp4
 * completion handlers use.
 */
package com.sysaza.mobile.ui.room.main.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.bean.RoomMemberComeInfo
import com.sysaza.base.utils.CipherUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.ViewComingMsgBinding
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.takeWithDot
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.callback.SimpleSVGACallback
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.net.URL
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implements SimpleSVGACallback so it can be set as the callback of the rightGift banner SVGA,
 * where its onFinished starts the next banner.
 */
class ComeMsgView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), SimpleSVGACallback {

    /**
     * Inflated with attachToParent true, so the layout's views are children of this RelativeLayout
     * from construction on.
     */
    private val binding: ViewComingMsgBinding = ViewComingMsgBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created on first use by normalComeBanner and reused for every level banner; only its
     * listener is replaced on each run.
     */
    private var mTranslateAnimator: ObjectAnimator? = null
    /**
     * Members waiting for a banner; only handleCome adds to it and polls from it.
     */
    private val mComeBannerQueue: LinkedList<RoomMemberComeInfo> = LinkedList()
    /**
     * Members waiting for a car effect; items stay here while leftGift or rightAnim is busy.
     */
    private val mComeSVGAQueue: LinkedList<RoomMemberComeInfo> = LinkedList()
    /**
     * True from comeBannerAndCar until the current banner's completion or error handler resets it;
     * while true, handleCome only queues.
     */
    private var mPlay = false
    /**
     * MainScope dispatches on the main thread, so the mp4 completion callbacks hop here before
     * touching views; once release cancels it, coroutines launched in it no longer run.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * 动态绘制svga
     */
    @Synchronized
    fun drawCarEffect(come: RoomMemberComeInfo?) {
        // A null argument queues nothing and only tries to start what is already queued.
        if (come != null) {
            mComeSVGAQueue.offer(come)
        }
        drawCarEffect()
    }

    fun drawCarEffect() {
        // Only one car effect plays at a time; the finishing player's callback calls this again to
        // take the next item.
        if (binding.leftGift.isAnimating || binding.rightAnim.isRunning()) {
            return
        }

        // poll returns null on an empty queue; a null item then falls into the last branch, which
        // stops because the queue is empty.
        val come = mComeSVGAQueue.poll()
        // Concealed members get no car effect: their item is dropped and the next queued one is
        // tried.
        if (come?.vipUser?.isConcealed==1){
            if (mComeSVGAQueue.isNotEmpty()){
                drawCarEffect()
            }
            return
        }
        // An mp4 URL wins over an SVGA URL when both are present; an item with neither is skipped.
        if (!TextUtils.isEmpty(come?.carMp4Url)) {
            playCarMp4(come)
        } else if (!TextUtils.isEmpty(come?.carImgUrl)) {
            // 播放svga
            playCarSvga(come)
        } else {
            if (mComeSVGAQueue.isNotEmpty()) {
                drawCarEffect()
            }
        }
    }

    private fun playCarMp4(come: RoomMemberComeInfo?) {
        // drawCarEffect already checks this before calling, so this guard only matters if the
        // player became busy in between.
        if (binding.rightAnim.isRunning()) {
            return
        }
        binding.rightAnim.setScaleType(ScaleType.FIT_CENTER)
        // setLoop(1) plays the mp4 once, so onVideoComplete ends the effect after a single pass.
        binding.rightAnim.setLoop(1)
        binding.rightAnim.setVisibility(View.VISIBLE)
        binding.rightAnim.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                // The completion callback is moved onto the main scope before the view is hidden
                // and the queue advanced.
                scope.launch {
                    binding.rightAnim.visibility = View.GONE
                    if (mComeSVGAQueue.isNotEmpty()) {
                        drawCarEffect()
                    }
                }
            }
        })
        binding.rightAnim.load(come?.carMp4Url)
    }

    private fun playCarSvga(come: RoomMemberComeInfo?) {
        val svgaImageView = binding.leftGift
        val url = come?.carImgUrl
        // Hides leftGift and starts the next queued car; it serves both the cached and the freshly
        // decoded path.
        val svgaCallback = object : SimpleSVGACallback {
            override fun onFinished() {
                binding.leftGift.visibility = View.GONE
                if (!mComeSVGAQueue.isEmpty()) {
                    drawCarEffect()
                }
            }
        }
        // drawCarEffect only calls this with a non-empty carImgUrl.
        if (url.isNullOrEmpty()) {
            return
        }
        // An exception from decrypting or from the URL constructor lands in onFailure, which
        // cleans up like onError and moves on to the next car.
        runCatching {
            // 非http地址需要先解密
            val realUrl = if (url.startsWith("http")) {
                url
            } else {
                CipherUtils.DESAndBase64Decrypt(url, CipherUtils.DES_KEY)
            }
            // 已缓存的svga直接播放
            val cachedEntity = cacheSVGAEntityMap[url]?.get()
            if (cachedEntity != null) {
                svgaImageView.callback = svgaCallback
                svgaImageView.visibility = View.VISIBLE
                svgaImageView.setVideoItem(cachedEntity, null)
                svgaImageView.startAnimation()
                // runCatching is inline, so this return leaves playCarSvga and skips the decode
                // below.
                return
            }
            // Also set on the cached path above, so a finished car svga drains the car queue.
            svgaImageView.callback = svgaCallback
            // On success the callback set above handles completion; on error no animation will
            // finish, so the view is hidden and the queue advanced right here.
            SVGAParser.shareParser().decodeFromURL(URL(realUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.visibility = View.VISIBLE
                    svgaImageView.setVideoItem(videoItem, null)
                    svgaImageView.startAnimation()
                }

                override fun onError() {
                    svgaImageView.visibility = View.GONE
                    LogUtils.e("SvgaUtils", "onError")
                    svgaImageView.clearAll()
                    if (mComeSVGAQueue.isNotEmpty()) {
                        drawCarEffect()
                    }
                }
            })
        }.onFailure {
            svgaImageView.visibility = View.GONE
            LogUtils.e("SvgaUtils", "onError")
            svgaImageView.clearAll()
            if (mComeSVGAQueue.isNotEmpty()) {
                drawCarEffect()
            }
        }
    }

    /**
     * Clears only the right-side banner SVGA and reopens the banner slot; it does not start the
     * next banner itself.
     */
    private fun releaseSvga() {
        binding.rightGift.clearAll()
        mPlay = false
    }

    /**
     * 入场横幅或入场座驾
     */
    fun handleCome(comingMsg: RoomMemberComeInfo?) {
        // Queued first, so when idle the poll below takes the oldest waiting member, which need
        // not be this one.
        if (comingMsg != null) {
            mComeBannerQueue.offer(comingMsg)
        }
        // While a banner plays the item waits; the finishing banner calls handleCome(null) to
        // resume.
        if (!mPlay) {
            val receivedGiftInfo = mComeBannerQueue.poll()
            //开启下一个入场横幅动画
            receivedGiftInfo?.let {
                comeBannerAndCar(receivedGiftInfo)
            }
        }
    }

    /**
     * Exactly one banner style runs: concealed wins over both float URLs, and an mp4 float URL
     * wins over an SVGA one.
     */
    private fun comeBannerAndCar(info: RoomMemberComeInfo?) {
        // Set before any banner starts; the chosen banner's completion or error handler sets it
        // back to false.
        mPlay = true
        if (info?.vipUser?.isConcealed==1){
            mysteriousComeBanner()
        }else if (info?.carFloatMp4Url?.isNotEmpty() == true) {
            normalWithMp4ComeBanner(info)
        } else if (info?.carFloatVggUrl?.isNotEmpty() == true) {
            normalWithSvgaComeBanner(info)
        } else {
            //自定义入场横幅
            val level = info?.experLevel ?: 0
            // Branches are tested top to bottom, so each bound is exclusive: level 20 gets level1,
            // 21 gets level2, 100 gets level6, 190 gets level13, and 191 or more gets level14.
            when {
                level < 21 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level1) }
                level < 41 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level2)
                }
                level < 61 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level3)
                }
                level < 76 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level4)
                }
                level < 91 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level5)
                }
                level < 101 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level6)
                }
                level < 111 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level7)
                }
                level < 121 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level8)
                }
                level < 131 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level9)
                }
                level < 141 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level10)
                }
                level < 151 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level11)
                }
                // The three tests reduce to level < 181, so levels 151 through 180 share one
                // background; for example, 175 gets level12.
                level < 161 || level < 171 || level < 181 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level12)
                }
                level < 191 -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level13)
                }
                else -> {
                    binding.messageText.setBackgroundResource(R.drawable.bg_welcome_level14)
                }
            }

            // The nickname is passed through takeWithDot(7) before it is put into the welcome
            // string.
            binding.messageText.text = context.getString(R.string.str_welcome_someone, info?.nickName?.takeWithDot(7))
            // avatarImage is loaded with the member's level picture, experLevelPic.
            ImageLoadUtils.loadImage(info?.experLevelPic, binding.avatarImage)
            //播放横幅
            normalComeBanner()
        }
        // Runs for every banner style, including concealed members, whose car item drawCarEffect
        // then drops.
        drawCarEffect(info)
    }

    private fun mysteriousComeBanner() {
        // The nickname is replaced by the mysterious_man string, so it does not appear in this
        // banner.
        val text = context.getString(R.string.str_welcome_someone, context.getString(R.string.mysterious_man))
        val svgaWave = binding.rightGift
        // The success lambda puts the welcome text into the "cometip" slot and sizes the view; the
        // error lambda reopens the banner slot and tries the next member.
        svgaWave.decodeAssert("vip_mysterious_man_come.svga", {
            val dynamicItem = SVGADynamicEntity()
            val builder = SpannableStringBuilder(text)
            val jobTextPaint = TextPaint()
            jobTextPaint.color = Color.WHITE
            jobTextPaint.textSize = 22f
            dynamicItem.setDynamicText(
                StaticLayout(builder, 0, builder.length, jobTextPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false),
                "cometip"
            )
            binding.rightGift.setImageDrawable(SVGADrawable(it, dynamicItem))
            // A zero width or height would break the ratio below, so sizing is skipped and the
            // current layout params stay.
            if (it.videoSize.width == 0.0) return@decodeAssert dynamicItem
            if (it.videoSize.height == 0.0) return@decodeAssert dynamicItem
            val layoutParams: ConstraintLayout.LayoutParams =
                binding.rightGift.layoutParams as ConstraintLayout.LayoutParams
            // Keeps the video aspect ratio at the fixed height SizeUtils.dp2px(94f). A 750x300 video gets a
            // width 2.5 times that height.
            layoutParams.width = (it.videoSize.width * SizeUtils.dp2px(94f) / it.videoSize.height).toInt()
            layoutParams.height = SizeUtils.dp2px(94f)
            binding.rightGift.layoutParams = layoutParams
            return@decodeAssert dynamicItem
        }, {
            LogUtils.e("svgaWave onError")
            binding.rightGift.visibility = View.GONE
            mPlay = false
            handleCome(null)
        }, this)
    }

    private fun normalComeBanner() {
        if (mTranslateAnimator == null) {
            // Slides the bubble from the display width to minus the view_dimen_430 offset along
            // translationX.
            mTranslateAnimator = ObjectAnimator.ofFloat(
                binding.bubbleLayout,
                "translationX",
                ScreenUtil.getDisplayWidth().toFloat(),
                -resources.getDimensionPixelOffset(R.dimen.view_dimen_430).toFloat()
            )
            // 分段线性插值：快速进入、中间缓慢停留、最后快速离开
            mTranslateAnimator?.interpolator = TimeInterpolator { x ->
                if (x < 0.16f) {
                    // The pieces meet at x = 0.16 with value 0.48; at x = 0.95 the middle piece
                    // reaches 0.48 + 0.06 × 0.79 = 0.5274, and the last piece reaches 0.5274 +
                    // 9.452 × 0.05 = 1.0 at x = 1, so the curve is continuous and ends on target.
                    3 * x
                } else {
                    if (x < 0.95f) {
                        0.48f + 0.06f * (x - 0.16f)
                    } else {
                        0.5274f + 9.452f * (x - 0.95f)
                    }
                }
            }
            // Over 4000 ms, the first 640 ms cover 48% of the travel, the next 3160 ms about 4.7%,
            // and the last 200 ms the remaining 47.3%.
            mTranslateAnimator?.duration = 4000
        }
        // The animator is reused, so old listeners are removed first; otherwise each banner would
        // add another end handler and the next banner would start more than once.
        mTranslateAnimator?.removeAllListeners()
        mTranslateAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.bubbleLayout.visibility = View.VISIBLE
            }

            // Reopens the banner slot and pulls the next queued member.
            override fun onAnimationEnd(animation: Animator) {
                mPlay = false
                binding.bubbleLayout.visibility = View.GONE
                releaseAnimator()
                handleCome(null)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mTranslateAnimator?.start()
    }

    private fun normalWithMp4ComeBanner(info: RoomMemberComeInfo?) {
        // Without a car name the plain welcome string is used; otherwise the truncated nickname is
        // followed by the car welcome string.
        val text = if (info?.carName.isNullOrEmpty()) {
            context.getString(R.string.str_welcome_someone, info?.nickName?.takeWithDot(7))
        } else {
            "${info?.nickName?.takeWithDot(7)}${
                context.getString(
                    R.string.str_welcome_car,
                    info?.carName
                )
            }"
        }

        binding.leftAnim.visibility = View.VISIBLE
        binding.leftAnim.setLoop(1)
        binding.leftAnim.setScaleType(ScaleType.FIT_CENTER)
        // 向mp4动画中填充入场文字
        binding.leftAnim.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                result(null)
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                result(text)
            }

            override fun releaseResource(resources: List<Resource>) {}
        })
        binding.leftAnim.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                // Hops onto the main scope, then hides the banner and pulls the next member.
                scope.launch {
                    binding.leftAnim.visibility = View.GONE
                    mPlay = false
                    handleCome(null)
                }
            }
        })
        binding.leftAnim.load(info?.carFloatMp4Url)
    }

    private fun normalWithSvgaComeBanner(info: RoomMemberComeInfo?) {
        val text = if (info?.carName.isNullOrEmpty()) {
            context.getString(R.string.str_welcome_someone, info?.nickName?.takeWithDot(7))
        } else {
            "${info?.nickName?.takeWithDot(7)}${
                context.getString(
                    R.string.str_welcome_car,
                    info?.carName
                )
            }"
        }
        val svgaWave = binding.rightGift
        val url = info?.carFloatVggUrl
        // 生成带入场文字的动态元素，并按视频比例调整大小
        val buildDynamicItem: (SVGAVideoEntity) -> SVGADynamicEntity = { videoItem ->
            val dynamicItem = SVGADynamicEntity()
            val builder = SpannableStringBuilder(text)
            val jobTextPaint = TextPaint()
            jobTextPaint.color = Color.WHITE
            jobTextPaint.textSize = 22f
            dynamicItem.setDynamicText(
                StaticLayout(builder, 0, builder.length, jobTextPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false),
                "cometip"
            )
            binding.rightGift.setImageDrawable(SVGADrawable(videoItem, dynamicItem))
            if (videoItem.videoSize.width != 0.0 && videoItem.videoSize.height != 0.0) {
                val layoutParams: ConstraintLayout.LayoutParams =
                    binding.rightGift.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = (videoItem.videoSize.width * SizeUtils.dp2px(94f) / videoItem.videoSize.height).toInt()
                layoutParams.height = SizeUtils.dp2px(94f)
                binding.rightGift.layoutParams = layoutParams
            }
            dynamicItem
        }
        // Shared error path: hides the banner view, reopens the slot and tries the next member.
        val onSvgaError = {
            LogUtils.e("svgaWave onError")
            binding.rightGift.visibility = View.GONE
            mPlay = false
            handleCome(null)
        }
        // comeBannerAndCar only calls this when carFloatVggUrl is not empty.
        if (url.isNullOrEmpty()) {
            return
        }
        runCatching {
            // 非http地址需要先解密
            val realUrl = if (url.startsWith("http")) {
                url
            } else {
                CipherUtils.DESAndBase64Decrypt(url, CipherUtils.DES_KEY)
            }
            // 已缓存的svga直接播放
            val cachedEntity = cacheSVGAEntityMap[url]?.get()
            if (cachedEntity != null) {
                // Completion goes to this view's onFinished, which starts the next banner after a
                // delay.
                svgaWave.callback = this
                svgaWave.visibility = View.VISIBLE
                val dynamicItem = buildDynamicItem(cachedEntity)
                svgaWave.setVideoItem(cachedEntity, dynamicItem)
                svgaWave.startAnimation()
                return
            }
            svgaWave.callback = this
            SVGAParser.shareParser().decodeFromURL(URL(realUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaWave.visibility = View.VISIBLE
                    svgaWave.setVideoItem(videoItem, buildDynamicItem(videoItem))
                    svgaWave.startAnimation()
                }

                override fun onError() {
                    // INVISIBLE, unlike GONE, keeps the view's space in the layout.
                    svgaWave.visibility = View.INVISIBLE
                    LogUtils.e("SvgaUtils", "onError")
                    svgaWave.clearAll()
                    onSvgaError()
                }
            })
        }.onFailure {
            svgaWave.visibility = View.INVISIBLE
            LogUtils.e("SvgaUtils", "onError")
            svgaWave.clearAll()
            onSvgaError()
        }
    }

    /**
     * Listeners are removed before cancel, so cancelling cannot reach onAnimationEnd, reopen the
     * slot and start another banner.
     */
    private fun releaseAnimator() {
        mTranslateAnimator?.removeAllListeners()
        mTranslateAnimator?.cancel()
        binding.bubbleLayout.clearAnimation()
    }

    /**
     * Stops the banner side and the leftGift car SVGA and cancels the scope; only the banner queue
     * is cleared here.
     */
    fun release() {
        releaseSvga()
        releaseAnimator()
        mComeBannerQueue.clear()
        scope.cancel()
        binding.leftGift.clearAll()
    }

    override fun onDetachedFromWindow() {
        // Detaching ends banner playback and stops pending mp4 completion handlers through
        // release.
        release()
        super.onDetachedFromWindow()
    }

    /**
     * Called when the rightGift banner SVGA finishes; it reopens the slot at once but waits before
     * pulling the next member.
     */
    override fun onFinished() {
        releaseSvga()
        // The next banner starts 500 ms later, and only if the view is still attached, so a
        // detached view does not restart its queue.
        binding.rightGift.postDelayed({
            if (isAttachedToWindow) {
                handleCome(null)
            }
        }, 500L)
    }

    /**
     * The remaining callback methods are needed by the interface and do nothing here.
     */
    override fun onPause() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}

}
