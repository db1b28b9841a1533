package com.sysaza.mobile.ui.me.vip.game

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.sysaza.mobile.R

/**
 * The VIP draw's slot machine: three reels that spin for a moment and stop on the gifts given to
 * setResult (gift id 2 is the VIP gift, any other id the peach), then call the scroll listener.
 */
class SlotMachineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val reels = List(3) {
        ImageView(context).also { addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
    }
    private var result = intArrayOf(0, 0, 0)
    private var onStop: (() -> Unit)? = null
    private var spinning = false

    init {
        orientation = HORIZONTAL
        show(result)
    }

    fun setOnScrollListener(listener: () -> Unit) {
        onStop = listener
    }

    fun setResult(first: Int, second: Int, third: Int) {
        result = intArrayOf(first, second, third)
    }

    /** A spin already running is not restarted. */
    fun start() {
        if (spinning) return
        spinning = true
        var step = 0
        post(object : Runnable {
            override fun run() {
                if (step < SPIN_STEPS) {
                    reels.forEachIndexed { i, reel -> reel.setImageResource(image(if ((step + i) % 2 == 0) VIP_GIFT else 0)) }
                    step++
                    postDelayed(this, STEP_MS)
                } else {
                    show(result)
                    spinning = false
                    onStop?.invoke()
                }
            }
        })
    }

    private fun show(ids: IntArray) = reels.forEachIndexed { i, reel -> reel.setImageResource(image(ids[i])) }

    private fun image(giftId: Int) = if (giftId == VIP_GIFT) R.drawable.img_gift_vip else R.drawable.img_gift_peach

    companion object {
        private const val VIP_GIFT = 2
        private const val SPIN_STEPS = 12
        private const val STEP_MS = 80L
    }
}
