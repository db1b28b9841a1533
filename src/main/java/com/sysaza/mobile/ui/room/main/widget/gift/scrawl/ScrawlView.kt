/*
 * Collects copies of a chosen gift as the user drags a finger, and draws each copy as the gift's
 * bitmap, or as a pink circle until the bitmap loads. setGiftBean must be called first, because
 * with no gift the view ignores touches. strokes and listBean move together: strokes holds one
 * count per stroke, and the counts add up to listBean's size, which lets undo drop exactly the
 * last stroke's items. Every change redraws the view and passes listBean to the listener.
 */
package com.sysaza.mobile.ui.room.main.widget.gift.scrawl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.gift.scrawl.ScrawlGiftBean
import com.sysaza.base.utils.DensityUtils

/**
 * The doodle canvas of doodle gifts: a finger stroke lays copies of the chosen gift along its path,
 * one every [itemSize] pixels. [listBean] holds them in drawing order; undo() takes back the last
 * stroke and clear() all of them.
 */
class ScrawlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Serves both as the spacing between copies along a stroke and as the side of each drawn copy:
     * 24dp is 72 px at a density of 3.
     */
    private val itemSize = DensityUtils.dpToPx(context, 24f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF8ADC.toInt() }
    private var giftBean: ScrawlGiftBean? = null
    /**
     * Receives the live listBean, not a copy, after every place, undo and clear.
     */
    private var listener: ((List<ScrawlGiftBean>) -> Unit)? = null
    /**
     * Number of items each stroke laid, in stroke order.
     */
    private val strokes = ArrayList<Int>()
    val listBean = ArrayList<ScrawlGiftBean>()

    fun setOnScrawlChangedListener(listener: (List<ScrawlGiftBean>) -> Unit) {
        this.listener = listener
    }

    /** The gift the next strokes lay; its picture is loaded once and shared by its copies. */
    fun setGiftBean(bean: ScrawlGiftBean) {
        giftBean = bean
        // Nothing is loaded when the bean already has a bitmap or has no picture URL; in the
        // second case its copies are drawn as circles.
        if (bean.mBitmap != null || bean.picUrl.isNullOrEmpty()) return
        // Glide scales the picture to itemSize by itemSize, so onDraw can centre it with a
        // half-size offset and no scaling.
        GlideApp.with(context).asBitmap().load(bean.picUrl).override(itemSize, itemSize)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The bitmap is stored on the chosen bean itself. Copies placed before it
                    // arrived carry no bitmap and pick it up in onDraw by matching giftId.
                    bean.mBitmap = resource
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun undo() {
        // With no strokes, undo returns at once and the listener is not called.
        val count = strokes.removeLastOrNull() ?: return
        repeat(count) { listBean.removeAt(listBean.size - 1) }
        changed()
    }

    fun clear() {
        strokes.clear()
        listBean.clear()
        changed()
    }

    private fun changed() {
        invalidate()
        listener?.invoke(listBean)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when no gift is set lets the touch pass to the views beneath.
        val bean = giftBean ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each press opens a new stroke with a count of 0, and place raises it to 1.
                strokes.add(0)
                place(bean, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val last = listBean.lastOrNull()
                // The distance is measured to the last copy overall, which is this stroke's latest
                // one, since the press itself placed a copy. With itemSize 72, moving to 40 px and
                // then 80 px from that copy places one new copy, at 80.
                if (last == null || Math.hypot((event.x - last.currentX).toDouble(), (event.y - last.currentY).toDouble()) >= itemSize) {
                    place(bean, event.x, event.y)
                }
            }
        }
        // Consuming every event once a gift is set keeps the stroke's move events coming to this
        // view.
        return true
    }

    private fun place(bean: ScrawlGiftBean, x: Float, y: Float) {
        // Each copy keeps the gift's fields plus its own touch position, and shares the gift's
        // bitmap if one has loaded.
        listBean.add(ScrawlGiftBean(bean.giftId, bean.picUrl, bean.goldPrice, bean.giftNum, x, y, bean.mBitmap))
        strokes[strokes.size - 1]++
        changed()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = itemSize / 2f
        for (item in listBean) {
            // A copy without its own bitmap borrows the current gift's bitmap, but only for the
            // same giftId. Copies of an earlier gift whose picture never arrived stay circles.
            val bitmap = item.mBitmap ?: giftBean?.takeIf { it.giftId == item.giftId }?.mBitmap
            if (bitmap != null) {
                // Offsetting by half the size centres the bitmap on the touch point.
                canvas.drawBitmap(bitmap, item.currentX - half, item.currentY - half, null)
            } else {
                canvas.drawCircle(item.currentX, item.currentY, half, paint)
            }
        }
    }
}
