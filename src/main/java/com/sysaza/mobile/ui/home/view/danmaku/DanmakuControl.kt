/*
 * Feeds a looping list of square posts into a danmaku view as right-to-left scrolling comments,
 * each showing a round avatar, a coloured nickname and a shortened message. The constructor
 * converts sizes to pixels and builds the DanmakuContext. setDanmakuView then attaches a view,
 * whose prepared callback starts it. setDanmakuData starts an Rx timer that hands one item every
 * 1.5 seconds to addDanmaku on a background thread. When a pass over the list ends, the timer
 * restarts with the most recently stored list. pause, resume and destroy stop or restart both the
 * view and the subscription.
 */
package com.sysaza.mobile.ui.home.view.danmaku

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics

import com.bumptech.glide.Glide
import com.netease.nim.uikit.R
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.home.HomeSquare
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.utils.ext.drawIntColor
import com.sysaza.mobile.utils.ext.isValidForGlide

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Flowable

import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer

@SuppressLint("UseKtx")
class DanmakuControl(private val mContext: Context?) {
    /**
     * Null until setDanmakuView; every use is null-safe, so items built before that or after
     * destroy are simply not shown.
     */
    private var mDanmakuView: IDanmakuView? = null
    private var mDanmakuContext: DanmakuContext? = null
    /**
     * A non-null, undisposed value means a feed is running and stops startDanmaku from starting a
     * second one.
     */
    private var mDisposable : Disposable? = null
    private var mCurrentData: HomeSquare? = null
    /**
     * Counts items added since the current pass began and is reset to 0 when a pass completes.
     */
    private var time: Int = 0
    //头像宽度
    private var BITMAP_WIDTH = 20


    //头像高度
    private var BITMAP_HEIGHT = 20

    //文字大小
    private var DANMU_TEXT_SIZE = 10f

    //弹幕内边距
    private var DANMAKU_PADDING = 8

    //文字内边距
    private var DANMAKU_PADDING_INNER = 6
    /**
     * Corner radius of the text background, in dp until setSize turns it into pixels, like the
     * size fields above it.
     */
    private var DANMAKU_RADIUS = 13


    //默认头像
    private val defaultBitmap: Bitmap by lazy { createDrawable(R.drawable.danmaku_defalt_bitmap) }

    //神秘人头像
    private val mysteriousBitmap: Bitmap by lazy { createDrawable(R.drawable.nim_verify_normal) }

    //弹幕数据集合
    private var mDanmakuLists: List<HomeSquare> = ArrayList()


    /**
     * Clearing a Spanned text on release drops the span that holds the avatar drawable and its
     * bitmap.
     */
    private val mCacheStufferAdapter: BaseCacheStuffer.Proxy

    /**
     * setSize runs first because the lazy avatar bitmaps and the Glide override size read the
     * converted pixel sizes.
     */
    init {
        setSize(mContext)
        mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
            override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {}
            override fun releaseResource(danmaku: BaseDanmaku) {
                if (danmaku.text is Spanned) {
                    danmaku.text = ""
                }
            }
        }
        initDanmakuConfig()
    }

    private fun startDanmaku(danmakuList: List<HomeSquare>) {
        // Returns while a feed subscription exists and is not disposed, so repeated calls never
        // stack a second timer; an empty list starts nothing.
        if (mDisposable != null && (mDisposable == null || !mDisposable!!.isDisposed)) return
        if (danmakuList.isEmpty()) return
        val squares = Flowable.fromIterable(danmakuList)
        val ticks =
            Flowable.intervalRange(0, danmakuList.size.toLong(), 0, 1500, TimeUnit.MILLISECONDS)
        val pacedSquares = Flowable.zip(squares, ticks) { square: HomeSquare, _: Long -> square }
        // Ticks arrive on an Rx background scheduler, so doOnNext and addDanmaku run off the main
        // thread, which the blocking Glide get in netUrlToBitmap needs.
        mDisposable = pacedSquares
            ?.subscribeOn(Schedulers.io())
            ?.doOnNext {
                mCurrentData = it
                addDanmaku(it)
            }
            ?.doOnComplete {
                time = 0
                // The finished subscription is disposed before restarting, otherwise the guard in
                // startDanmaku would return and the loop would stop. The restart reads
                // mDanmakuLists, so a list stored during the pass takes effect here.
                mDisposable?.dispose()
                startDanmaku(mDanmakuLists)
            }
            ?.subscribe()
    }

    private fun addDanmaku(item: HomeSquare) {
        time++
        adddd@ run {
            run {
                if (mDanmakuContext != null) {
                    val danmakuFactory = mDanmakuContext!!.mDanmakuFactory
                    if (danmakuFactory != null) {
                        val danmaku = danmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
                        if (danmaku != null) {
                            var netProfileBitmap: Bitmap? = null
                            // Concealed VIP members get the mysterious avatar and name. Others
                            // load their avatar URL, and a missing URL or a failed load falls back
                            // to defaultBitmap.
                            if (item.member?.vipUser != null && item.member?.vipUser?.isConcealed == 1) {
                                netProfileBitmap = mysteriousBitmap
                            } else if (!TextUtils.isEmpty(item.member?.avatar)) {
                                netProfileBitmap = netUrlToBitmap(item.member?.avatar)
                            }
                            netProfileBitmap = netProfileBitmap ?: defaultBitmap
                            // The true flag draws a 4-pixel ring behind the avatar.
                            val drawable: Drawable = CircleDrawable(netProfileBitmap, true)
                            drawable.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT)
                            // 将Bitmap转换成Drawable
                            var text = item.custom?.data?.msg
                            item.custom?.data?.msg?.apply {
                                // Messages over 12 characters are cut to 12 plus an ellipsis, so a
                                // 20-character message shows 15 characters; a null message becomes
                                // empty below.
                                text = if (length > 12) this.substring(0, 12) + "..." else this
                            }
                            val nickText = if ((item.member?.vipUser != null && item.member?.vipUser?.isConcealed == 1)) {
                                mContext?.getString(R.string.nim_mysterious_man);
                            }else{
                                item.member?.nick
                            }
                            // The message gets a full-width colon prefix, and its newlines become
                            // spaces so the comment stays on one line.
                            val stringBuilder: SpannableStringBuilder = createSpannable(
                                drawable,
                                item.member?.vipUser,
                                nickText?.toString() ?: "",
                                "：${text ?: ""}".replace("\n", " ")
                            )
                            danmaku.text = stringBuilder

                            danmaku.padding = DANMAKU_PADDING
                            danmaku.priority = 0
                            danmaku.isLive = false
                            seek@ run {
                                val currentTime = mDanmakuView?.currentTime ?: 0L
                                // Timed 1500 ms after the view's current time.
                                danmaku.setTime(currentTime + 1500)

                                seek@ run {
                                    danmaku.textSize = DANMU_TEXT_SIZE
                                    danmaku.textColor = Color.WHITE
                                    danmaku.textShadowColor = 0
                                    mDanmakuView?.addDanmaku(danmaku)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createSpannable(
        drawable: Drawable,
        vipUser: VipUser?,
        nick: String?,
        text: String
    ): SpannableStringBuilder {
        // The six placeholder characters, indices 0 to 6, are drawn as the avatar span instead of
        // as text.
        val spannableStringBuilder = SpannableStringBuilder("bitmap")
        val span = CenteredImageSpan(drawable)
        spannableStringBuilder.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // From addDanmaku the text always begins with the colon, so there this branch always runs
        // and the nick is always appended after two spaces.
        if (!TextUtils.isEmpty(text)) {
            spannableStringBuilder.append("  ")
            // Non-VIP nicknames use white and VIP ones the other colour resource; the context
            // falls back to the application instance.
            val color = if (vipUser == null) R.color.white else R.color.color_2DD5B9
            spannableStringBuilder.drawIntColor(mContext ?: CommonApplication.getInstance(), nick, color)
            // 去除首尾的空白字符
            var start = 0
            var end = text.length - 1
            var middleOfString = false
            // Trims characters at or below the space code from both ends: start moves right to the
            // first visible character, then end moves left to the last one. For "  hi " this gives
            // start 2, end 3 and "hi"; an all-blank text ends with start past end and yields an
            // empty string.
            while (start <= end) {
                val currentChar: Char
                val spaceCheck = if (!middleOfString) start else end
                currentChar = text[spaceCheck]
                val isSpace = currentChar <= ' '
                if (!middleOfString) {
                    if (!isSpace) {
                        middleOfString = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSpace) {
                        break
                    }
                    end--
                }
            }
            val trimmedText = text.subSequence(start, end + 1).toString()
            spannableStringBuilder.append(trimmedText).append("    ")
        }
        return spannableStringBuilder
    }

    /**
     * 通过网络url加载Bitmap对象
     */
    private fun netUrlToBitmap(imgUrl: String?): Bitmap? {
        // Returns null, and so the default avatar, for an empty URL or when isValidForGlide
        // rejects the context.
        if (TextUtils.isEmpty(imgUrl) || !isValidForGlide(mContext)) return null
        return try {
            // Loads at the avatar pixel size with a centre crop. get blocks the calling thread
            // until the bitmap is ready or the load fails, and any exception yields null.
            val future =
                (mContext?.let {
                    Glide.with(it)
                }?: Glide.with(CommonApplication.getInstance()))
                    .asBitmap().load(imgUrl).override(BITMAP_WIDTH, BITMAP_HEIGHT).centerCrop().submit()

            future.get()
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    private fun createDefaultBitmap(): Bitmap {
        // Fallback avatar: a gray anti-aliased disc of avatar diameter on a transparent ARGB_8888
        // bitmap.
        val bitmap = Bitmap.createBitmap(
            BITMAP_WIDTH,
            BITMAP_HEIGHT,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.GRAY
        paint.isAntiAlias = true
        canvas.drawCircle(BITMAP_WIDTH / 2f, BITMAP_HEIGHT / 2f, BITMAP_WIDTH / 2f, paint)
        return bitmap
    }

    private fun createDrawable(drawableInt: Int): Bitmap {
        return try {
            // Decodes as if the resource were at the default 160 dpi and scales it to the screen
            // density, then resizes to the exact avatar size.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inDensity = DisplayMetrics.DENSITY_DEFAULT
                inTargetDensity = mContext?.resources?.displayMetrics?.densityDpi ?: DisplayMetrics.DENSITY_DEFAULT
            }
            val bitmap = BitmapFactory.decodeResource(
                mContext?.resources ?: CommonApplication.getInstance().resources,
                drawableInt,
                options
            )
            // A null decode throws here and, like any other error, falls back to the gray disc.
            Bitmap.createScaledBitmap(bitmap!!, BITMAP_WIDTH, BITMAP_HEIGHT, true)
        } catch (e: Exception) {
            createDefaultBitmap()
        }
    }

    /**
     * 设置尺寸大小
     */
    private fun setSize(context: Context?) {
        // Converts each dp value to pixels once, so a second call would convert values that are
        // already pixels. Width reads BITMAP_HEIGHT before that is converted, so both become the
        // pixels of 20 dp.
        BITMAP_WIDTH = DensityUtils.dp2px(context, BITMAP_HEIGHT)
        BITMAP_HEIGHT = DensityUtils.dp2px(context, BITMAP_HEIGHT)
        DANMAKU_PADDING = DensityUtils.dp2px(context, DANMAKU_PADDING)
        DANMAKU_PADDING_INNER = DensityUtils.dp2px(context, DANMAKU_PADDING_INNER)
        DANMAKU_RADIUS = DensityUtils.dp2px(context, DANMAKU_RADIUS)
        DANMU_TEXT_SIZE = DensityUtils.dp2px(context, DANMU_TEXT_SIZE).toFloat()
    }

    private fun initDanmakuConfig() {
        val TEXT_BG_COLOR = Color.parseColor("#4030034E")
        //弹幕样式配置
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        // At most two rows of scrolling comments, and overlap prevention for the scroll type and
        // for type key 5.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 2
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[5] = true
        mDanmakuContext = DanmakuContext.create()
        // Style 0, no merging of identical comments, scrolling at 1.5 times the base speed and
        // text scaled by 1.2.
        mDanmakuContext
            ?.setDanmakuStyle(0)
            ?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.5f)?.setScaleTextSize(1.2f)
            ?.setCacheStuffer(object : SpannedCacheStuffer() {
                val paint = Paint()
                override fun measure(
                    danmaku: BaseDanmaku,
                    paint: TextPaint,
                    fromWorkerThread: Boolean
                ) {
                    super.measure(danmaku, paint, fromWorkerThread)
                }

                override fun drawBackground(
                    danmaku: BaseDanmaku,
                    canvas: Canvas,
                    left: Float,
                    top: Float
                ) {
                    //绘制背景
                    paint.setAntiAlias(true)
                    paint.setColor(TEXT_BG_COLOR)
                    // With inner padding 18 px, a comment at left 0 and width 300 gets a rectangle
                    // from x 28 to x 288, and its bottom sits 12 px above the paint height.
                    val rectF = RectF(
                        (left + DANMAKU_PADDING_INNER + 10), (top + DANMAKU_PADDING_INNER),
                        (left + danmaku.paintWidth - DANMAKU_PADDING_INNER + 6),
                        (top + danmaku.paintHeight - DANMAKU_PADDING_INNER + 6)
                    )
                    canvas.drawRoundRect(
                        rectF,
                        DANMAKU_RADIUS.toFloat(),
                        DANMAKU_RADIUS.toFloat(),
                        paint
                    )
                }

                // Left empty so no outline is drawn around the text.
                override fun drawStroke(
                    danmaku: BaseDanmaku?,
                    lineText: String?,
                    canvas: Canvas?,
                    left: Float,
                    top: Float,
                    paint: Paint?
                ) {
                    //不绘制描边
                }
            }, mCacheStufferAdapter)
            ?.setMaximumLines(maxLinesPair)
            ?.preventOverlapping(overlappingEnablePair)
    }

    /**
     * Relies on the context already built by initDanmakuConfig; the view starts itself once
     * prepared.
     */
    private fun initDanmakuView() {
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku?) {}
            override fun prepared() {
                mDanmakuView?.start()
            }
        })
        // The parser yields an empty set, so the view starts with nothing and shows only items
        // added by addDanmaku.
        mDanmakuView?.prepare(object : BaseDanmakuParser() {
            override fun parse(): master.flame.danmaku.danmaku.model.android.Danmakus {
                return master.flame.danmaku.danmaku.model.android.Danmakus()
            }
        }, mDanmakuContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    fun pause() {
        mDanmakuView?.pause()
        // Disposing stops the feed, and resume later replays the stored list from its first item.
        mDisposable?.dispose()
    }

    fun resume() {
        mDanmakuView?.resume()
        // Restarts only when no feed is running.
        if(mDisposable != null && !mDisposable!!.isDisposed) return
        if (!mDanmakuLists.isEmpty()) {
            setDanmakuData(mDanmakuLists)
        }
    }

    fun destroy() {
        mDanmakuView?.release()
        mDanmakuView = null
        mDisposable?.dispose()
        // Nulling the disposable lets a later setDanmakuData start a new feed; with the view null,
        // items are still built but not shown.
        mDisposable = null
    }

    fun setDanmakuView(danmakuView: IDanmakuView?) {
        mDanmakuView = danmakuView
        // Each call registers a callback and prepares the new view with the shared context.
        initDanmakuView()
    }

    fun setDanmakuData(danmakuList: List<HomeSquare>) {
        mDanmakuLists = danmakuList
        // While a feed is running, the new list does not start at once; it is picked up when the
        // current pass completes.
        startDanmaku(danmakuList)
    }

    companion object {
        private const val TAG = "DanmakuControl"
    }
}
