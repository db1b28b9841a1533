/*
 * Shows an image from a URL inline in a TextView, with a bundled default drawable until the image
 * arrives and an optional text caption drawn over it. The first getDrawable call from layout or
 * drawing starts a Glide load. When the load finishes, the bitmap is scaled into bounds from the
 * size setters and leftPadding. The new drawable is written into the ImageSpan superclass by
 * reflection, and the TextView is made to lay out again. getSize and draw then center the image on
 * the text line, and the caption is drawn only after the network image is in place.
 */
package com.sysaza.mobile.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.R
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.isValidForGlide
import java.lang.reflect.Field

class UrlImageSpan(context: Context, url: String?, textView: TextView, txtContent: String? = null) :
    ImageSpan(context, R.drawable.nim_peach_pic_default) {
    private var mUrl: String? = null
    private var mTxtContent: String? = null
    private var mPicShowed: Boolean = false
    private var mTextView: TextView? = null
    private var context: Context? = null
    /**
     * -1 means unset for both width and height; the setters only take effect if called before the
     * load completes, since bounds are computed once in onResourceReady.
     */
    private var mImgWidth = -1
    private var mImgHeight = -1
    private var mContentPaddingStart = 0
    private var mTextPaint: TextPaint? = null
    private var mTextRect: Rect? = null
    private var captionOffset: Int = 0
    /**
     * Given in dp and converted with dp2px; it becomes the left bound of the drawable, so it also
     * widens the span.
     */
    var leftPadding = 0f


    fun setImgWidth(imgWidth: Int) {
        mImgWidth = imgWidth
    }

    fun setImgHeight(imgHeight: Int) {
        mImgHeight = imgHeight
    }


    fun setContentPaddingStart(contentPaddingStart: Int) {
        mContentPaddingStart = contentPaddingStart
    }

    /**
     * A null txtContent leaves mTxtContent null, which later suppresses the caption in draw.
     */
    init {
        mUrl = url
        if (txtContent != null) {
            mTxtContent = txtContent
        }
        mTextView = textView
        init(context)
    }

    /**
     * Builds the caption paint (bold, white, sized from a dimension resource) and reads
     * captionOffset, the distance the caption is raised above the image's vertical center.
     */
    private fun init(context: Context) {
        this.context = context
        mTextPaint = TextPaint(
            Paint.ANTI_ALIAS_FLAG or Paint.DEV_KERN_TEXT_FLAG
        )
        mTextPaint!!.textSize = context.resources.getDimensionPixelSize(R.dimen.sp_8).toFloat()
        mTextPaint!!.typeface = Typeface.DEFAULT_BOLD
        mTextPaint!!.color = Color.WHITE
        mTextRect = Rect()
        captionOffset = context.resources.getDimensionPixelSize(R.dimen.nim_peach_user_info_item_height)
    }

    private fun loadNetworkImg() {
        context?.let { context ->
            mUrl?.run {
                // mPicShowed stops a second request once an image has been installed; until then
                // each getDrawable call can reach this point.
                if (mPicShowed || !isValidForGlide(context)) {
                    return
                }
                Glide.with(context).load(this).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val resources = context.resources
                        val view = mTextView ?: return
                        //重新设置图片的边界
                        var drawable: BitmapDrawable? = null
                        // Only bitmap results are used; any other Drawable type leaves drawable
                        // null, so the return below skips the update and mPicShowed stays false.
                        if (resource is BitmapDrawable) {
                            val bitmap = resource.bitmap
                            drawable = BitmapDrawable(resources!!, bitmap)
                            var w = drawable.intrinsicWidth
                            var h = drawable.intrinsicHeight
                            val padding = dp2px(leftPadding)
                            // Example: an intrinsic size of 200x100 with only mImgHeight=50 gives
                            // ratio 2.0, so w=100, h=50 and the bounds are (p,0,100+p,50). With
                            // only mImgWidth=60, the ratio is 0.5 and h=30; with both set, both
                            // are used as given.
                            val boundsRight = if (mImgWidth != -1 && mImgHeight != -1) {
                                w = mImgWidth
                                h = mImgHeight
                                mImgWidth + padding
                            } else if (mImgHeight != -1) {
                                var ratio = 1.0f
                                if (h > 0) {
                                    ratio = 1.0f * w / h
                                }
                                w = (mImgHeight * ratio).toInt()
                                h = mImgHeight
                                w + padding
                            } else if (mImgWidth != -1) {
                                var ratio = 1.0f
                                if (w > 0) {
                                    ratio = 1.0f * h / w
                                }
                                w = mImgWidth
                                h = (mImgWidth * ratio).toInt()
                                w + padding
                            } else {
                                w + padding
                            }
                            drawable.setBounds(
                                padding,
                                0,
                                boundsRight,
                                h
                            )
                        }
                        updateDrawable(drawable ?: return, view)
                    }

                    /**
                     * 更新保存图片的drawable
                     */
                    @SuppressLint("PrivateApi")
                    private fun updateDrawable(drawable: Drawable, textView: TextView) {
                        try {
                            mDrawableField?.set(this@UrlImageSpan, drawable)
                            mDrawableRefField?.set(this@UrlImageSpan, null)
                        } catch (e: Exception) {
                            try {
                                val pDrawableField = ImageSpan::class.java.getDeclaredField("mDrawable")
                                pDrawableField.isAccessible = true
                                pDrawableField.set(this@UrlImageSpan, drawable)
                                val pDrawableRefField = DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
                                pDrawableRefField.isAccessible = true
                                pDrawableRefField.set(this@UrlImageSpan, null)
                            } catch (e1: Exception) {
                                return
                            }

                        }

                        mPicShowed = true
                        // Reassigning the same text on the UI thread forces the TextView to
                        // re-measure and redraw, so getSize and draw run again with the new
                        // bounds.
                        textView.post { textView.text = textView.text }
                    }
                })
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Reading drawable here goes through getDrawable and may start the network load.
        val drawable = drawable
        val save = canvas.save()
        try {
            val fm = paint.fontMetricsInt
            // Centers the drawable on the text's midpoint. Example: y=100, ascent=-30, descent=10
            // gives a midpoint of 90; with bounds.bottom=40, transY=70, so the image spans
            // 70..110.
            val transY = (y + fm.descent + y + fm.ascent) / 2 - (drawable?.bounds?.bottom ?: 0) / 2
            canvas.translate(x, transY.toFloat())
            drawable?.draw(canvas)
            // The caption is drawn only over the loaded image, never over the placeholder.
            if (!TextUtils.isEmpty(mTxtContent) && mPicShowed && mTextPaint != null && drawable != null && drawable.bounds != null) {
                val bounds = drawable.bounds
                val widthDrawable = bounds.right
                val heightDrawable = bounds.bottom
                val len = if (mTxtContent == null) 0 else mTxtContent!!.length
                if (mTxtContent != null && mTextRect != null) {
                    mTextPaint!!.getTextBounds(mTxtContent!!, 0, len, mTextRect!!)
                    val txtWidth = mTextRect!!.width()
                    val txtHeight = mTextRect!!.height()
                    // The caption is centred horizontally on the drawable. It is raised by captionOffset
                    // from the vertical centre.
                    val transExtraX = (widthDrawable - txtWidth) / 2f
                    // Example: bounds right 120, bottom 80, text 40x10, captionOffset 20 gives
                    // x=40 (plus mContentPaddingStart) and baseline y=25, in coordinates already
                    // translated to the image's origin. bounds.right includes the left padding.
                    val transExtraY = (heightDrawable + txtHeight) / 2f - captionOffset
                    canvas.drawText(
                        mTxtContent!!,
                        mContentPaddingStart + transExtraX,
                        transExtraY,
                        mTextPaint!!
                    )
                }
            }
        } finally {
            // Restores the canvas state so the translate does not shift later text.
            canvas.restoreToCount(save)
        }
    }


    override fun getDrawable(): Drawable? {
        // Before the load succeeds, super returns the default drawable passed to the constructor.
        if (!mPicShowed && !TextUtils.isEmpty(mUrl)) {
            loadNetworkImg()
        }
        return super.getDrawable()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        if (drawable?.bounds != null) {
            return if (fontMetricsInt == null) {
                super.getSize(paint, text, start, end, fontMetricsInt)
            } else try {
                val fm = paint.fontMetricsInt
                val fontHeight = fm.bottom - fm.top
                val drHeight = drawable.bounds.bottom - drawable.bounds.top
                // Makes the line height follow the image rather than the font. Example:
                // drHeight=60 and fontHeight=40 give top=20 and bottom=40, so ascent=-40 and
                // descent=20, for a 60px line. With an odd drHeight, integer division can make the
                // line one pixel shorter.
                val top = drHeight / 2 - fontHeight / 4
                val bottom = drHeight / 2 + fontHeight / 4
                fontMetricsInt.ascent = -bottom
                fontMetricsInt.top = -bottom
                fontMetricsInt.bottom = top
                fontMetricsInt.descent = top
                // The span width is bounds.right, so it includes leftPadding as well as the image
                // width.
                drawable.bounds.right
            } catch (e: Exception) {
                super.getSize(paint, text, start, end, fontMetricsInt)
            }

        } else {
            return super.getSize(paint, text, start, end, fontMetricsInt)
        }

    }

    private companion object {
        private var mDrawableField: Field? = null
        private var mDrawableRefField: Field? = null

        /**
         * Looks up the reflective fields once for all instances; if the lookup throws, the
         * exception is swallowed and updateDrawable's fallback path does its own lookup.
         */
        init {
            try {
                mDrawableField = ImageSpan::class.java.getDeclaredField("mDrawable")
                mDrawableField!!.isAccessible = true
                mDrawableRefField = DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
                mDrawableRefField!!.isAccessible = true
            } catch (e: Exception) {
            }

        }
    }
}
