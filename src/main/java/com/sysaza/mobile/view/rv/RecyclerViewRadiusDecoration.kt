/*
 * Clips a RecyclerView's drawing to a rounded rectangle. On the first global layout it builds a
 * RectF the size of the view and a Path with one radius per corner, then stops listening. From
 * then on onDraw clips the canvas to both shapes. The path is built only once, so setCornerRadius
 * has an effect only if it is called before that first layout pass.
 */
package com.sysaza.mobile.view.rv

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewRadiusDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    //绘制圆角半径
    private var topLeftRadius: Int = 0
    private var topRightRadius: Int = 0
    private var bottomLeftRadius: Int = 0
    private var bottomRightRadius: Int = 0
    //绘制矩形，是recyclerview的实际大小
    private var rectF: RectF? = null
    //圆型矩形的路径
    private var path: Path? = null

    /**
     * Until the first layout finishes, rectF and path stay null and onDraw clips nothing.
     */
    init {
        //首次布局完成后，按recyclerview的实际大小设置圆角的path与rect
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rectF = RectF(
                    0f,
                    0f,
                    recyclerView.measuredWidth.toFloat(),
                    recyclerView.measuredHeight.toFloat()
                )
                path = Path()
                path?.reset()
                path?.addRoundRect(
                    rectF!!,
                    floatArrayOf(
                        topLeftRadius.toFloat(),
                        topLeftRadius.toFloat(),
                        topRightRadius.toFloat(),
                        topRightRadius.toFloat(),
                        bottomLeftRadius.toFloat(),
                        bottomLeftRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                    ),
                    Path.Direction.CCW
                )
                // 移除设置完后的监听
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
    /**
     * A decoration's onDraw runs before the items are drawn, and the clip is not undone here, so
     * the items are cut to the same rounded shape.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        rectF?.let { c.clipRect(it) }
        path?.let { c.clipPath(it, Region.Op.INTERSECT) }
    }
    /**
     * This only stores the radii; it does not rebuild the path or redraw the view.
     */
    fun setCornerRadius(topLeftRadius: Int, topRightRadius: Int, bottomLeftRadius: Int, bottomRightRadius: Int) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
    }
}
