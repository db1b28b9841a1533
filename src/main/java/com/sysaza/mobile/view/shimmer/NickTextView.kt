package com.sysaza.mobile.view.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sysaza.base.core.user.bean.VipUser

/**
 * A nickname that shimmers for VIP users. The VipUser is held in the view's tag: start() runs a
 * light band across the text in the VIP's name colour, stop() ends it and sets a plain colour,
 * release() ends it and frees the animator.
 */
class NickTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    private val shaderMatrix = Matrix()

    val isShimmering: Boolean
        get() = animator?.isRunning == true

    fun start() {
        val vip = tag as? VipUser ?: return
        val base = parseColor(vip.textColorCode) ?: currentTextColor
        setTextColor(base)
        val band = width.coerceAtLeast(1).toFloat()
        paint.shader = LinearGradient(
            -band, 0f, 0f, 0f, intArrayOf(base, Color.WHITE, base), floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 2f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                shaderMatrix.setTranslate(it.animatedValue as Float * width, 0f)
                paint.shader?.setLocalMatrix(shaderMatrix)
                invalidate()
            }
            start()
        }
    }

    /** Ends the shimmer; [colorRes] (a colour resource) becomes the text colour when given. */
    @JvmOverloads
    fun stop(colorRes: Int = 0) {
        animator?.cancel()
        paint.shader = null
        if (colorRes != 0) setTextColor(ContextCompat.getColor(context, colorRes))
        invalidate()
    }

    /** Ends the shimmer for good; [colorRes] as in [stop]. */
    @JvmOverloads
    fun release(colorRes: Int = 0) {
        stop(colorRes)
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    private fun parseColor(code: String?): Int? =
        if (code.isNullOrEmpty()) null else runCatching { Color.parseColor(code) }.getOrNull()
}
