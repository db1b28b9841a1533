/*
 * Replays a doodle gift by drawing a list of positioned gift icons one at a time, then taking a
 * snapshot of the result and hiding. startPlay serializes the doodle's scrawlGifts, computes a
 * scale from the sender's screen to this one, and runs scrawlPlayRunnable on a new worker thread.
 * That runnable parses the points, measures their bounding box, and paces the replay: it sends
 * START, feeds each point to setGiftBean, then sends FLY and END to the main-thread handler.
 * setGiftBean shifts each point and posts mDrawRunnable, which loads the icon with Glide and
 * appends it to listGift for onDraw. Fields such as scale, info and playMsgBody are written on the
 * worker thread under the lock on scrawlPlayRunnable and read on the main thread.
 */
package com.sysaza.mobile.ui.room.main.widget.gift.scrawl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions
import com.google.common.reflect.TypeToken
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.gift.scrawl.DoodlePlayInfo
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.R
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.Executors

class ScrawlPlayView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Side length in pixels of each drawn icon; it is also the margin kept on every side of the
     * drawing.
     */
    var DRAWABLE_SIZE = resources.getDimension(R.dimen.dimen_2dp).toInt()
    /**
     * Fallback icon, used when a Glide load fails and when the snapshot in SCRAWL_PLAY_FLY returns
     * null.
     */
    internal lateinit var mDefaultBmp: Bitmap

    /**
     * Ratio of this screen's width to the shorter side of the sender's screen; startPlay sets it
     * before any point is placed.
     */
    var scale = 1f
    var drawScreenWidth = 0
    var drawScreenHeight = 0
    var isPlay = false

    var playStart: (() -> Unit)? = null
        private set
    var playMsgBody: String? = null

    var playEnd: (() -> Unit)? = null

    var playFly: ((GiftReceiveInfo?) -> Unit)? = null
    var info: GiftReceiveInfo? = null


    init {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.scrawl_play_default)
        mDefaultBmp = Bitmap.createScaledBitmap(bitmap, DRAWABLE_SIZE, DRAWABLE_SIZE, true)
    }

    companion object {
        const val SCRAWL_PLAY_START = 17
        const val SCRAWL_PLAY_FLY = 18
        const val SCRAWL_PLAY_END = 19
    }

    internal var mBitmap: Bitmap? = null
    internal var listGift: MutableList<DoodlePlayInfo.ScrawlGiftPlayBean> = mutableListOf()
    internal var mScrawlGiftBean: DoodlePlayInfo.ScrawlGiftPlayBean? = null
    /**
     * Main-looper handler, so that Glide loads and changes to listGift happen on the UI thread.
     */
    private var drawHandler = Handler(Looper.getMainLooper())
    private var glideRequest: CustomTarget<Bitmap>? = null

    /**
     * Reads mScrawlGiftBean when it runs rather than when it is posted, so it draws the bean set
     * most recently. Only the latest target is kept in glideRequest, and that is the target
     * onDetachedFromWindow clears.
     */
    private val mDrawRunnable = Runnable {
        if (mScrawlGiftBean == null || !isAttachedToWindow) {
            return@Runnable
        }
        val bean = mScrawlGiftBean ?: return@Runnable
        glideRequest = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                mBitmap = resource
                if (mBitmap != null) {
                    bean.mBitmap = mBitmap
                    // Appending rather than replacing keeps every earlier point on screen, so the
                    // doodle builds up point by point.
                    listGift.add(bean)
                    invalidate()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // A failed load still places the point, drawn with the default icon.
                mBitmap = mDefaultBmp
                if (mBitmap != null) {
                    bean.mBitmap = mBitmap
                    listGift.add(bean)
                    invalidate()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }.also {
            GlideApp.with(CommonApplication.getContext()).asBitmap()
                .load(bean.picUrl ?: "")
                .apply(
                    RequestOptions.overrideOf(DRAWABLE_SIZE, DRAWABLE_SIZE)
                )
                .into(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending draw posts and START/FLY/END messages, cancels the last Glide target and
        // releases the bitmaps held by the view.
        drawHandler.removeCallbacks(mDrawRunnable)
        scrawlPlayThread.removeCallbacksAndMessages(null)
        glideRequest?.let {
            GlideApp.with(CommonApplication.getContext())
                .clear(it)
        }
        if (mBitmap != null && !mBitmap!!.isRecycled) {
            mBitmap?.recycle()
        }
        mBitmap = null
        mScrawlGiftBean = null
        listGift.clear()
        isPlay = false
        if (!mDefaultBmp.isRecycled) {
            mDefaultBmp.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (listGift.isNotEmpty()) {
            for (bean in listGift) {
                val bitmap = bean.mBitmap ?: continue
                // Integer half of DRAWABLE_SIZE centres the icon on its point; for example, with
                // size 6 and currentX 30, the left edge is at 27.
                canvas.drawBitmap(
                    bitmap,
                    bean.currentX - DRAWABLE_SIZE.div(2),
                    bean.currentY - DRAWABLE_SIZE.div(2), null
                )
            }
        } else {
            canvas.drawColor(Color.TRANSPARENT)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    fun clear() {
        listGift.clear()
        invalidate()
    }

    /**
     * Called from the worker thread; it rewrites the bean's coordinates in place. For example,
     * with currentX 250, minX 200, DRAWABLE_SIZE 6 and scale 1.5, the result is (250 - 200 + 6) *
     * 1.5 = 84. A bean with a negative giftId is still stored but is never moved or drawn.
     */
    fun setGiftBean(
        giftBean: DoodlePlayInfo.ScrawlGiftPlayBean,
        minX: Float,
        minY: Float
    ) {
        mScrawlGiftBean = giftBean
        if (giftBean.giftId >= 0) {
            // Move into the view's own space with a DRAWABLE_SIZE margin, then scale to this screen
            giftBean.let {
                it.currentX = (it.currentX - minX + DRAWABLE_SIZE) * scale
                it.currentY = (it.currentY - minY + DRAWABLE_SIZE) * scale
            }
            drawHandler.post(mDrawRunnable)
        }
    }

    /**
     * Runs blocking on the executor thread. The timeline is START, one point every 100 ms, a 1000
     * ms hold, FLY, 200 ms, then END. playStart and playEnd are invoked on this worker thread, not
     * on the main thread.
     */
    private val scrawlPlayRunnable = object : Runnable {
        override fun run() {
            synchronized(this) {
                try {
                    val listType = object : TypeToken<List<DoodlePlayInfo.ScrawlGiftPlayBean>>() {}
                    val list: List<DoodlePlayInfo.ScrawlGiftPlayBean>? =
                        GsonUtils.fromJson(playMsgBody, listType.type)
                    // A null or empty list posts nothing and calls neither playStart nor playEnd;
                    // only the trailing 500 ms sleep runs.
                    if (list != null && list.isNotEmpty()) {
                        val listX = list.map { it.currentX }
                        val listY = list.map { it.currentY }

                        val minY = listY.minOrNull() ?: 0f

                        val maxY = listY.maxOrNull() ?: 0f


                        val maxX = listX.maxOrNull() ?: 0f
                        val minX = listX.minOrNull() ?: 0f

                        val message = Message.obtain()
                        message.what = SCRAWL_PLAY_START
                        // Width and height of the points' bounding box in the sender's
                        // coordinates, before margin and scale.
                        message.obj = Pair<Float, Float>(maxX - minX, maxY - minY)
                        scrawlPlayThread.sendMessage(message)

                        playStart?.invoke()

                        for (bean in list) {
                            setGiftBean(bean, minX, minY)
                            Thread.sleep(100)
                        }

                        Thread.sleep(1000)

                        val messageFly = Message.obtain()
                        messageFly.what = SCRAWL_PLAY_FLY
                        scrawlPlayThread.sendMessage(messageFly)



                        Thread.sleep(200)

                        scrawlPlayThread.sendEmptyMessage(SCRAWL_PLAY_END)
                        playEnd?.invoke()
                    }
                    // Holds the lock for 500 ms after each replay, so a queued startPlay waits
                    // before its own replay begins.
                    Thread.sleep(500)
                } catch (e: Throwable) {
                    // A failed parse or any other error during the replay still hides the view and
                    // reports the end.
                    scrawlPlayThread.sendEmptyMessage(SCRAWL_PLAY_END)
                    playEnd?.invoke()
                }
            }
        }
    }

    /**
     * Runs on the main thread and receives the START, FLY and END steps sent by the worker.
     */
    private var scrawlPlayThread = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SCRAWL_PLAY_START -> {
                    isPlay = true
                    clear()
                    val pair = msg.obj as Pair<Float, Float>
                    // Size = (span + 2 * DRAWABLE_SIZE) * scale, which matches the margin added in
                    // setGiftBean. For example, a span of 100 with size 6 and scale 1.5 gives 168.
                    layoutParams = layoutParams.apply {
                        width = pair.first.plus(DRAWABLE_SIZE.times(2)).times(scale).toInt()
                        height = pair.second.plus(DRAWABLE_SIZE.times(2)).times(scale).toInt()
                    }
                    requestLayout()
                    visibility = VISIBLE

                }
                SCRAWL_PLAY_FLY -> {
                    // Stores the view's size and a bitmap of its current drawing in doodleInfo,
                    // then passes info to playFly.
                    if (!isAttachedToWindow) return
                    info?.doodleInfo?.let {
                        it.scrawlWidth = layoutParams.width
                        it.scrawlHeight = layoutParams.height
                        it.scrawlEndBitmap = ImageUtils.view2Bitmap(this@ScrawlPlayView) ?: mDefaultBmp
                    }
                    playFly?.let {
                        it.invoke(this@ScrawlPlayView.info)
                    }
                }
                SCRAWL_PLAY_END -> {
                    // Hides the view; listGift keeps its icons until the next START calls clear().
                    isPlay = false
                    visibility = GONE
                }
            }
        }
    }


    /**
     * A null argument does nothing. If doodleInfo has no screen size, this device's size is used,
     * which gives a scale of 1 when the width is the shorter side. Each call starts its own
     * single-thread executor, and the calls run one after another because each one waits for the
     * lock on scrawlPlayRunnable.
     */
    fun startPlay(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo == null) return

        val scrawls: String? =
            GsonUtils.toJson(giftReceiveInfo.doodleInfo?.scrawlGifts)

        val screenWidth = giftReceiveInfo.doodleInfo?.screenWidth ?: ScreenUtils.getScreenWidth()

        val screenHeight = giftReceiveInfo.doodleInfo?.screenHeight ?: ScreenUtils.getScreenHeight()

        val ownScreenWidth = ScreenUtils.getScreenWidth()

        if (!TextUtils.isEmpty(scrawls)) {
            Executors.newSingleThreadExecutor().execute {
                synchronized(scrawlPlayRunnable) {
                    this.info = giftReceiveInfo
                    playMsgBody = scrawls
                    // The shorter side of the sender's screen is taken as its width
                    if (screenWidth > screenHeight) {
                        drawScreenWidth = screenHeight
                        drawScreenHeight = screenWidth
                    } else {
                        drawScreenWidth = screenWidth
                        drawScreenHeight = screenHeight
                    }

                    // Example: if ScreenUtils.getScreenWidth() returns 1080 and drawScreenWidth is 720, every
                    // coordinate grows by 1.5.
                    scale = ownScreenWidth.div(drawScreenWidth.toFloat())

                    scrawlPlayRunnable.run()
                }
            }
        }
    }
}
