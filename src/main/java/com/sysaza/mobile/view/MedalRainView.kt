/*
 * Drops medal images from the top of this ConstraintLayout to past its bottom. addMedalsToView
 * runs on MainScope: it builds each image with createMedal, pins it with applyParent at a
 * horizontal bias, then dropMedalAnimation slides it down and removes it when the slide ends.
 * Running animators are tracked in anims so that onDetachedFromWindow can cancel them together
 * with the scope. After detaching, the scope is cancelled, so later launches on it never run.
 */
package com.sysaza.mobile.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl

import kotlin.ranges.ClosedFloatingPointRange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MedalRainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Used as both the width and the height of every medal image.
     */
    val medalSize = resources.getDimensionPixelSize(R.dimen.x75)
    var anim: ObjectAnimator? = null
    private val anims = mutableListOf<ObjectAnimator>()
    val scope: CoroutineScope = MainScope()

    /**
     * Pins the view to all four parent edges so that the biases decide where it sits. Vertical
     * bias 0 puts it at the top, and the horizontal bias splits the free width, so 0.25 leaves a
     * quarter of the space on its left.
     */
    private fun applyParent(bottleIv: AppCompatImageView?, bias: Float): AppCompatImageView? {
        if (bottleIv != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            addView(bottleIv)
            constraintSet.connect(bottleIv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(bottleIv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(bottleIv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(bottleIv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.constrainWidth(bottleIv.id, medalSize)
            constraintSet.constrainHeight(bottleIv.id, medalSize)
            constraintSet.setVerticalBias(bottleIv.id, 0f)
            constraintSet.setHorizontalBias(bottleIv.id, bias)
            constraintSet.applyTo(this)
            return bottleIv
        }
        return null
    }

    /**
     * ConstraintSet looks views up by id, so each image needs a generated id. It starts GONE and
     * stays hidden until its drop begins.
     */
    private fun createMedal(pic: String?): AppCompatImageView {
        val bottleIv = AppCompatImageView(context).apply {
            id = View.generateViewId()
            loadNormalUrl(pic)
            visibility = GONE
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_XY
        }
        return bottleIv
    }

    private fun dropMedalAnimation(bottleIv: AppCompatImageView, i: Int) {
        bottleIv.visibility = VISIBLE
        // The image starts a tenth of the height above its resting place and moves down by the
        // full height, so it ends off the bottom edge. With height 1000 this is -100 to 1000 over
        // 6000 ms at constant speed.
        anim = ObjectAnimator.ofFloat(bottleIv, "translationY", -height / 10f, height.toFloat()).apply {
            repeatCount = 0
            repeatMode = ObjectAnimator.REVERSE
            duration = 6000L
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Android also calls this after a cancel, so cancelled medals are removed too.
                override fun onAnimationEnd(animation: Animator) {
                    anims.remove(animation)
                    removeView(bottleIv)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        // anim keeps only the latest animator; anims holds every running one, and detaching cancels them all.
        anim?.let { anims.add(it) }
        anim?.start()
    }

    /**
     * Waits one second first. One medal falls at the centre, two fall at 0.25 and 0.75 a second
     * apart, and three or more cycle through the lanes below.
     */
    fun addMedalsToView(list: List<UserMedal.GloryMedal>) {
        scope.launch {
            delay(1000)
            when (list.size) {
                0 -> {
                    return@launch
                }
                1 -> {
                    applyParent(createMedal(list[0].picUrl), 0.5f)?.also {
                        dropMedalAnimation(it, 0)
                    }
                    return@launch
                }
                2 -> {
                    applyParent(createMedal(list[0].picUrl), 0.25f)?.also {
                        dropMedalAnimation(it, 0)
                    }
                    delay(1000)
                    applyParent(createMedal(list[1].picUrl), 0.75f)?.also {
                        dropMedalAnimation(it, 1)
                    }
                    return@launch
                }
            }
            val offsets = listOf(0.15f, 0.85f, 0.5f)
            var offsetIndex = 0
            list.forEachIndexed { _, bottle ->
                val bottleIv = createMedal(bottle.picUrl)
                // The centre lane stays exact, while the side lanes jitter by up to 0.08, so 0.15
                // becomes a value between 0.07 and 0.23.
                var finalX = if (offsets[offsetIndex] == 0.5f) {
                    0.5f
                } else {
                    offsets[offsetIndex] + (-0.08f..0.08f).random()
                }
                bottleIv.let { view ->
                    applyParent(view, finalX)?.also {
                        dropMedalAnimation(it, 0)
                    }
                }
                // Cycles through 0, 1, 2, 0, so the fourth medal returns to the left lane.
                offsetIndex = (offsetIndex + 1) % offsets.size
                // Adds a random gap of 300 to 600 ms between drops.
                val delayTime = listOf(300L, 400L, 500L, 600L).random()
                delay(delayTime)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
        anim?.cancel()
        anim = null
        // Cancelling fires onAnimationEnd, which removes the animator from anims, so the loop
        // iterates over a copy.
        anims.toList().forEach { it.cancel() }
        anims.clear()
    }

    fun ClosedFloatingPointRange<Float>.random(): Float {
        // Maps Math.random() in [0, 1) onto the range, so -0.08..0.08 gives -0.08 plus up to 0.16.
        return (Math.random() * (endInclusive - start) + start).toFloat()
    }
}
