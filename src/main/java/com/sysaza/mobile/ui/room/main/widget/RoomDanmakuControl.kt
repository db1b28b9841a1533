/*
 * Turns VIP chat attachments into scrolling danmaku on a danmaku view. Callers queue items with
 * addDanmakuData. A background EventBus TimeCountEvent subscriber takes at most one item per
 * event, builds a spanned danmaku timed one second past the view's current time, and then holds
 * its claim for 500 ms. The expected call order is init, which registers with EventBus and builds
 * the DanmakuContext, then setDanmakuView, which prepares the view with that context, then pause
 * and resume, and finally destroy. The messageQueue monitor guards both the queue and the
 * handleGet flag shared by caller threads, the event thread and destroy's cleanup.
 */
package com.sysaza.mobile.ui.room.main.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.eventbus.TimeCountEvent
import com.sysaza.base.core.im.custom.bean.VipAttachment
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.defaultBitmap
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.drawIntColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import org.greenrobot.eventbus.ThreadMode
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import java.io.IOException
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class RoomDanmakuControl(private val mContext: Context?) {

    private var mDanmakuView: IDanmakuView? = null

    private var mDanmakuContext: DanmakuContext? = null

    private val BITMAP_WIDTH = 40.dp2px()

    private val BITMAP_HEIGHT = 15.dp2px()

    private val DANMU_TEXT_SIZE = 11.dp2px()

    private val DANMAKU_PADDING = 11.dp2px()

    private val DANMAKU_PADDING_INNER = 6.dp2px()

    private val DANMAKU_RADIUS = 20.dp2px()

    private var time: Int = 0

    private var mRoomUid : Long = 0

    /**
     * Pending attachments. Every offer, poll and clear is done inside synchronized(messageQueue).
     */
    internal val messageQueue = LinkedList<VipAttachment>()

    internal var start = false

    /**
     * True while one timeEvent call owns the emit window. It is set and cleared only under the
     * messageQueue lock, so concurrent background events cannot emit two items at once.
     */
    internal var handleGet = false

    /**
     * Set once by destroy. After that, pause, resume and timeEvent do nothing.
     */
    private val isDestroying = AtomicBoolean(false)

    private var mScope : CoroutineScope? = null

    private var mCurrentData : VipAttachment? = null

    fun addDanmakuData(item: VipAttachment) {
        synchronized(messageQueue) { messageQueue.offer(item) }
    }

    /**
     * prepareDrawing does nothing. releaseResource blanks the text only when it is a Spanned,
     * which drops whatever the spans hold once the library frees the danmaku.
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
            if (danmaku.text is Spanned) {
                //清除图片缓存
                danmaku.text = ""
            }
        }
    }

    private fun addDanmaku(danmakuBean: VipAttachment) {
        time++
        val danmaku = mDanmakuContext?.mDanmakuFactory?.createDanmaku(1) ?: return
        danmaku.text = createSpannable(danmakuBean,
            danmakuBean.content?.replace("\n", " ")?.replace("\n", " ") ?: ""
        )
        danmaku.padding = DANMAKU_PADDING
        danmaku.priority = 1
        danmaku.isLive = false
        // Scheduled one second ahead of the view's clock. With no view attached, the base time is
        // 0.
        danmaku.setTime((mDanmakuView?.currentTime ?: 0L) + 1000)
        danmaku.textSize = DANMU_TEXT_SIZE.toFloat()
        danmaku.textColor = Color.parseColor("#FFFFFF")
        danmaku.textShadowColor = Color.TRANSPARENT
        // Marks the current user's own danmaku. BackgroundCacheStuffer draws an outline only for
        // these.
        danmaku.isGuest = danmakuBean.uid == currentUid()
        danmaku.tag = danmakuBean
        mDanmakuView?.addDanmaku(danmaku)
    }

    private fun createSpannable(vip: VipAttachment?,content: String): SpannableStringBuilder {
        // Text layout: two leading spaces, the name segment and a colon, two spaces, the trimmed
        // content, four spaces, then " >" for type 2. Example: with content " hi " and type 2, the
        // text after the colon ends in "  hi     >".
        val spannableString = SpannableStringBuilder(" ")
        spannableString.append(" ")
        // With a null context, both the name and the colon are skipped.
        if(mContext != null) {
            // isConcealed == 1 replaces the nick with the mysterious-friends string.
            if (vip?.isConcealed == 1) {
                spannableString.drawIntColor(
                    mContext,
                    mContext.getString(R.string.mysterious_friends),
                    R.color.room_laber
                )
            } else {
                spannableString.drawIntColor(mContext, vip?.nick, R.color.room_laber)
            }
            spannableString.append(":")
        }
        if (!TextUtils.isEmpty(content)) {
            // The predicate it <= ' ' strips spaces and control characters from both ends.
            spannableString.append("  ").append(content.trim { it <= ' ' }).append("    ")
        }
        if(vip?.type != null && vip.type == 2){
            spannableString.append(" >")
        }
        return spannableString
    }

    private fun getDefaultBitmap(): Bitmap? {
        return Glide.with(mContext ?: CommonApplication.getInstance()).asBitmap().load(R.drawable.img_defult_avatar).override(BITMAP_HEIGHT,BITMAP_HEIGHT).centerCrop().submit().get()
    }

    /**
     * Draws a filled rounded rectangle behind every danmaku and adds an outline for guest ones.
     * drawStroke is empty, so the text gets no stroke, and measure only defers to the parent.
     */
    private inner class BackgroundCacheStuffer : SpannedCacheStuffer() {

        val paint: Paint

        val strokePaint: Paint

        init {
            this.paint = Paint().apply {
                isAntiAlias = true
                color = Color.parseColor("#CC2A1743")
            }
            this.strokePaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = Color.parseColor("#80EB2F96")
                strokeWidth = 1.dp2px().toFloat()
            }
        }

        override fun drawStroke(
            danmaku: BaseDanmaku,
            lineText: String,
            canvas: Canvas,
            left: Float,
            top: Float,
            paint: Paint
        ) {
        }

        override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerThread: Boolean) {
            super.measure(danmaku, paint, fromWorkerThread)
        }

        //绘制背景
        override fun drawBackground(
            danmaku: BaseDanmaku, canvas: Canvas, left: Float, top: Float
        ) {
            // The rectangle is inset by DANMAKU_PADDING_INNER and then shifted by raw pixel
            // offsets that are not dp-scaled. Example at 3x density (inner 18): left 0, top 0,
            // width 200 and height 40 give RectF(28, 18, 188, 28).
            val canvasHeight = danmaku.paintHeight
            val canvasWidth = danmaku.paintWidth
            val rectF = RectF(
                left + DANMAKU_PADDING_INNER + 10,
                top + DANMAKU_PADDING_INNER + 0,
                left + canvasWidth - DANMAKU_PADDING_INNER + 6,
                top + canvasHeight - DANMAKU_PADDING_INNER + 6
            )

            canvas.drawRoundRect(rectF, DANMAKU_RADIUS.toFloat(), DANMAKU_RADIUS.toFloat(), paint)
            if (danmaku.isGuest) {
                canvas.drawRoundRect(
                    rectF, DANMAKU_RADIUS.toFloat(), DANMAKU_RADIUS.toFloat(), strokePaint
                )
            }
        }
    }

    private fun initDanmakuConfig() {
        mDanmakuContext = DanmakuContext.create()
        val activity = mContext as? AppCompatActivity
        val refreshRate = activity?.windowManager?.defaultDisplay?.refreshRate ?: 60
        // Frame interval in ms from the display refresh rate: 60 Hz gives 16 and 120 Hz gives 8. A
        // context that is not an activity falls back to 60.
        mDanmakuContext?.setFrameUpateRate((1000f / refreshRate.toFloat()).toInt())
        // Disables duplicate merging, scales both scroll speed and text size by 1.2, allows at
        // most four lines for type 1, and prevents overlap for types 1 and 5.
        mDanmakuContext?.setDanmakuStyle(0)?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)?.setCacheStuffer(BackgroundCacheStuffer(), mCacheStufferAdapter)?.setMaximumLines(HashMap<Int, Int>().apply {
            put(1, 4)
        })?.preventOverlapping(
            HashMap<Int, Boolean>().apply {
                put(1, true)
                put(5, true)
            }
        )
    }

    private fun initDanmakuView() {
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {
            }

            override fun drawingFinished() {
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            // Playback starts only after prepare completes. Before that, added danmaku are not
            // drawn.
            override fun prepared() {
                mDanmakuView?.start()
            }
        })
        // The parser returns an empty set, so every item on screen comes through addDanmaku.
        mDanmakuView?.prepare(object : BaseDanmakuParser() {
            override fun parse(): Danmakus {
                return Danmakus()
            }
        }, mDanmakuContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    /**
     * 加载网络图片
     */
    private fun netUrlToBitmap(imgUrl: String?): Bitmap? {
        // Glide's submit().get() blocks the calling thread. A null or empty URL returns null, and
        // only an IOException falls back to defaultBitmap.
        if (imgUrl.isNullOrEmpty()) {
            return null
        } else {
            try {
                return Glide.with(mContext ?: CommonApplication.getInstance()).asBitmap().load(imgUrl).override(BITMAP_WIDTH,BITMAP_HEIGHT).submit().get()
            } catch (e: IOException) {
                return mContext?.defaultBitmap()
            }
        }
    }

    /**
     * prepare uses whatever context init built, so init has to run before this.
     */
    fun setDanmakuView(danmakuView: IDanmakuView?,roomUid : Long) {
        mDanmakuView = danmakuView
        mRoomUid = roomUid
        initDanmakuView()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun timeEvent(time: TimeCountEvent) {
        // The check and the claim happen together under the lock. A claim succeeds only when the
        // queue is non-empty, destroy has not started and no other call holds handleGet.
        val claimed = synchronized(messageQueue) {
            (messageQueue.isNotEmpty() && !isDestroying.get() && !handleGet).also { if (it) handleGet = true }
        }
        if (claimed) {
            val item = synchronized(messageQueue) { messageQueue.poll() }
            item?.let {
                addDanmaku(item)
            }
            // Holding the claim for 500 ms makes events that arrive meanwhile return at once. This
            // spaces items at least 500 ms apart.
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                // ignore
            }
            synchronized(messageQueue) { handleGet = false }
        }
    }

    fun init() {
        EventBus.getDefault().register(this)
        mScope = (mContext as? AppCompatActivity)?.lifecycleScope
        initDanmakuConfig()
        handleGet = false
    }

    fun pause() {
        if (!isDestroying.get()) {
            mDanmakuView?.pause()
        }
    }

    fun resume() {
        if (!isDestroying.get()) {
            mDanmakuView?.resume()
        }
    }

    fun destroy() {
        // getAndSet lets only the first destroy call proceed.
        if (isDestroying.getAndSet(true)) {
            return
        }
        EventBus.getDefault().unregister(this)
        // The view is released on the IO dispatcher and any exception is swallowed. The finally
        // block always posts the main-thread cleanup that drops the view, resets the flags and
        // empties the queue.
        MainScope().launch(Dispatchers.IO) {
            try {
                mDanmakuView?.release()
            } catch (e: Exception) {

            } finally {
                MainScope().launch(Dispatchers.Main) {
                    mDanmakuView = null
                    start = false
                    synchronized(messageQueue) {
                        handleGet = false
                        messageQueue.clear()
                    }
                }
            }
        }
    }
}
