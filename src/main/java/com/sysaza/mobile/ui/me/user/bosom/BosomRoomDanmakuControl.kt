/*
 * Shows blessing-wall entries as right-to-left scrolling danmaku, each a round avatar followed by
 * short text on a rounded translucent white background. The constructor builds the shared
 * DanmakuContext, and setDanmakuView attaches a view, prepares it with an empty parser and starts
 * it once prepared. addDanmaku suspends to load the avatar on the IO dispatcher, builds the
 * spanned text and queues the item on the attached view. pause, resume and destroy act on that
 * view, and destroy detaches it so later calls do nothing.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.sysaza.base.core.bosom.BosomFriendBlessWall
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.home.view.danmaku.CenteredImageSpan
import com.sysaza.mobile.ui.home.view.danmaku.CircleDrawable
import com.sysaza.mobile.utils.ext.dp2px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer

class BosomRoomDanmakuControl(private val mContext: Context) {
    private var mDanmakuView: IDanmakuView? = null
    private var mDanmakuContext: DanmakuContext? = null

    companion object {
        private const val TAG = "DanmakuControl"
    }

    // 基础配置
    private var BITMAP_WIDTH = 30.dp2px()
    private var BITMAP_HEIGHT = 30.dp2px()
    private var DANMU_TEXT_SIZE = 12.dp2px()

    // 布局相关配置
    private var DANMAKU_PADDING = 11.dp2px()  // 弹幕整体内边距
    private var DANMAKU_PADDING_INNER = 6.dp2px()  // 内容和背景之间的间距
    private var DANMAKU_RADIUS = 20.dp2px()  // 背景圆角

    /**
     * Must stay declared above the init block, because initDanmakuConfig passes it to the context
     * during construction. When the library releases an item, a Spanned text is cleared so the
     * image span and its bitmap are no longer referenced.
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {}
        override fun releaseResource(danmaku: BaseDanmaku) {
            if (danmaku.text is Spanned) {
                danmaku.text = ""
            }
        }
    }

    init {
        initDanmakuConfig()
    }

    /**
     * 默认的 Bitmap（可以用一个默认头像）
     */
    private val defaultBitmap: Bitmap by lazy {
        // submit().get() blocks until the image is loaded, so this is only read inside
        // withContext(Dispatchers.IO) in addDanmaku.
        Glide.with(mContext)
            .asBitmap()
            .load(R.mipmap.default_avatar)
            .override(BITMAP_WIDTH, BITMAP_HEIGHT)
            .centerCrop()
            .submit()
            .get()
    }


    // 自定义CacheStuffer来绘制背景
    private inner class BackgroundCacheStuffer : SpannedCacheStuffer() {
        /**
         * Reused for every background draw; its color and anti-alias flag are set again on each
         * call.
         */
        val paint = Paint()

        override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerThread: Boolean) {
            super.measure(danmaku, paint, fromWorkerThread)
        }

        override fun drawBackground(
            danmaku: BaseDanmaku,
            canvas: Canvas,
            left: Float,
            top: Float
        ) {
            // 设置背景画笔
            paint.isAntiAlias = true
            paint.color = Color.parseColor("#CCFFFFFF")

            // The rectangle is inset from the item's paint bounds by DANMAKU_PADDING_INNER, with
            // fixed pixel shifts to the right and bottom.
            val rect = RectF(
                left + DANMAKU_PADDING_INNER + 10,
                top + DANMAKU_PADDING_INNER,
                left + danmaku.paintWidth - DANMAKU_PADDING_INNER + 6,
                top + danmaku.paintHeight - DANMAKU_PADDING_INNER + 6
            )

            // 绘制圆角矩形背景
            canvas.drawRoundRect(rect, DANMAKU_RADIUS.toFloat(), DANMAKU_RADIUS.toFloat(), paint)
        }

        override fun drawStroke(
            danmaku: BaseDanmaku,
            lineText: String,
            canvas: Canvas,
            left: Float,
            top: Float,
            paint: Paint,
        ) {
            // 不绘制边框
        }
    }

    private fun createSpannable(drawable: Drawable, content: String): SpannableStringBuilder {
        // The six placeholder characters are covered by the image span (0 until 6), so the avatar
        // replaces them. For content "hi" the result is the image, two spaces, "hi", then four
        // trailing spaces; empty content gives only the image.
        val spannableString = SpannableStringBuilder("bitmap")
        val span = CenteredImageSpan(drawable)
        spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (!TextUtils.isEmpty(content)) {
            spannableString.append("  ")
                .append(content.trim())
                .append("    ")
        }

        return spannableString
    }

    private fun initDanmakuConfig() {
        // 设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        // Scrolling right-to-left items use at most 4 lines.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 4


        // 设置弹幕重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[5] = true

        mDanmakuContext = DanmakuContext.create()
        mDanmakuContext?.run {
            // Merging is disabled, so identical blessings each appear, and every item is drawn
            // through BackgroundCacheStuffer.
            setDanmakuStyle(0)
                ?.setDuplicateMergingEnabled(false)
                ?.setScrollSpeedFactor(1.5f)
                ?.setScaleTextSize(1.2f)
                ?.setCacheStuffer(BackgroundCacheStuffer(), mCacheStufferAdapter) // 设置自定义的背景绘制
                ?.setMaximumLines(maxLinesPair)
                ?.preventOverlapping(overlappingEnablePair)
        }
    }

    private fun initDanmakuView() {
        // The view starts drawing only after prepare completes; until setDanmakuView is called
        // with a view, addDanmaku builds items but adds nothing.
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                mDanmakuView?.start()
            }

            override fun updateTimer(timer: DanmakuTimer) {}
            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            override fun drawingFinished() {}
        })
        // The parser yields no items, so everything shown comes from addDanmaku.
        mDanmakuView?.prepare(object : BaseDanmakuParser() {
            override fun parse(): Danmakus {
                return Danmakus()
            }
        }, mDanmakuContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    /**
     * Returns null for a null or empty URL, or when loading throws, so the caller can fall back to
     * the default avatar.
     */
    private suspend fun urlToBitmap(imgUrl: String?): Bitmap? {
        return if (!imgUrl.isNullOrEmpty()) {
            withContext(Dispatchers.IO) {
                try {
                    Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .override(BITMAP_WIDTH, BITMAP_HEIGHT)
                        .centerCrop()
                        .submit()
                        .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        } else {
            null
        }
    }

    suspend fun addDanmaku(item: BosomFriendBlessWall) {
        val danmakuContext = mDanmakuContext ?: return
        val danmakuFactory = danmakuContext.mDanmakuFactory ?: return
        val danmaku: BaseDanmaku = danmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL) ?: return

        // 加载头像 Bitmap
        val bitmap = urlToBitmap(item.avatar) ?: withContext(Dispatchers.IO) { defaultBitmap }

        // 将圆角矩形 Drawable 设置为圆弧形 Drawable
        val drawable = CircleDrawable(bitmap, true)
        drawable.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT)

        // 弹幕内容
        val displayContent = item.blessingContent?.let {
            // Text longer than 12 characters keeps the first 12 plus "...": a 15-character
            // blessing becomes 12 characters followed by "..."; exactly 12 is unchanged.
            if (it.length > 12) it.take(12) + "..." else it
        }

        // A null blessing becomes an avatar-only item, and newlines become spaces so the text
        // stays on one line.
        danmaku.text = createSpannable(drawable, displayContent.orEmpty().replace("\n", " "))

        danmaku.padding = DANMAKU_PADDING // 弹幕整体内边距
        danmaku.priority = 0
        danmaku.isLive = false
        // Scheduled 1500 ms after the view's current time; with no view attached the time is 1500.
        danmaku.setTime((mDanmakuView?.currentTime ?: 0L) + 1500) // 显示的时间
        danmaku.textSize = DANMU_TEXT_SIZE.toFloat() // 弹幕大小
        danmaku.textColor = Color.parseColor("#642767") // 文字颜色
        danmaku.textShadowColor = Color.TRANSPARENT

        mDanmakuView?.addDanmaku(danmaku)
    }


    /**
     * Clearing the field makes later pause, resume and addDanmaku calls do nothing until a new
     * view is set.
     */
    fun destroy() {
        mDanmakuView?.release()
        mDanmakuView = null
    }

    fun pause() {
        mDanmakuView?.pause()
    }

    fun resume() {
        mDanmakuView?.resume()
    }

    /**
     * Passing null skips the setup, since every call in initDanmakuView goes through a safe call.
     */
    fun setDanmakuView(danmakuView: IDanmakuView?) {
        mDanmakuView = danmakuView
        initDanmakuView()
    }
}
