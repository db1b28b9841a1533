// Stand-in for SVGAPlayer (com.opensource.svgaplayer, an animation renderer): an ImageView that plays a parsed
// animation's frames at its frame rate (drawing nothing of its own), loops as asked and reports step, repeat,
// pause and finish to its callback.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    /** 0 plays forever; the layout's app:loopCount sets it, as in the library. */
    var loops = (0 until (attrs?.attributeCount ?: 0)).firstOrNull { attrs!!.getAttributeName(it) == "loopCount" }
        ?.let { attrs!!.getAttributeIntValue(it, 0) } ?: 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode = FillMode.Forward
    var callback: SVGACallback? = null
        @JvmName("setCallbackProperty") set

    fun setCallback(callback: SVGACallback?) {
        this.callback = callback
    }
    var isAnimating = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var frame = 0
    private var loopsDone = 0

    private val svgaDrawable: SVGADrawable? get() = getDrawable() as? SVGADrawable

    @JvmOverloads
    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity? = SVGADynamicEntity()) {
        setImageDrawable(videoItem?.let { SVGADrawable(it, dynamicItem ?: SVGADynamicEntity()) })
    }

    fun startAnimation() {
        val item = svgaDrawable?.videoItem ?: return
        handler.removeCallbacksAndMessages(null)
        isAnimating = true
        frame = 0
        loopsDone = 0
        step(item)
    }

    private fun step(item: SVGAVideoEntity) {
        val frames = maxOf(1, item.frames)
        svgaDrawable?.currentFrame = frame
        callback?.onStep(frame, (frame + 1).toDouble() / frames)
        frame++
        if (frame >= frames) {
            loopsDone++
            if (loops > 0 && loopsDone >= loops) {
                handler.postDelayed({ end(clearsAfterStop) }, 1000L / maxOf(1, item.FPS))
                return
            }
            frame = 0
            callback?.onRepeat()
        }
        handler.postDelayed({ step(item) }, 1000L / maxOf(1, item.FPS))
    }

    fun pauseAnimation() {
        handler.removeCallbacksAndMessages(null)
        isAnimating = false
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        handler.removeCallbacksAndMessages(null)
        if (isAnimating) end(clear) else if (clear) setImageDrawable(null)
    }

    /** Stops and drops the animation without reporting a finish. */
    fun clear() {
        handler.removeCallbacksAndMessages(null)
        isAnimating = false
        setImageDrawable(null)
    }

    private fun end(clear: Boolean) {
        isAnimating = false
        // With fillMode Backward the drawable keeps the last frame here, while SVGAPlayer returns
        // a Backward animation to its first frame when it ends.
        if (clear || fillMode == FillMode.Clear) setImageDrawable(null)
        callback?.onFinished()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        isAnimating = false
        if (clearsAfterDetached) setImageDrawable(null)
    }
}
