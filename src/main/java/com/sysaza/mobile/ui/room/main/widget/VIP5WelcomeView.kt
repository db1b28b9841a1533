/*
 * Plays a VIP welcome: a full-size VAP video, then scale-in icons placed at each mic point.
 * startAnim queues a request and starts the video when nothing is playing. When the video config
 * is ready, playMicAnim chains indices 0 to 7. Two seconds after the last icon,
 * removeAllAnimationViews clears everything and resets start, which blocks new playback until
 * then.
 */
package com.sysaza.mobile.ui.room.main.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.SparseArray
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.nim.uikit.R
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.loadAssets
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import java.util.LinkedList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VIP5WelcomeView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val scope = MainScope()
    private val vap: AnimView = AnimView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    /**
     * Holds one Unit per pending request, so it acts as a count of welcomes waiting to play.
     */
    private val animationQueue = LinkedList<Unit>()
    /**
     * True from playNextAnimation until removeAllAnimationViews runs. While it is true, startAnim
     * only queues.
     */
    private var start = false

    init {
        addView(vap)
    }

    private fun playNextAnimation() {
        start = true

        vap.apply {
            scaleType = ScaleType.CENTER_CROP
            setLoop(Int.MAX_VALUE)
            visibility = VISIBLE
            setAnimListener(object : VapAnimListener() {
                override fun onVideoComplete() {
                    super.onVideoComplete()
                    // startAnim with come false queues nothing. It plays a queued request only if
                    // start has already been reset.
                    scope.launch {
                        delay(500)
                        startAnim(come = false)
                    }
                }

                override fun onVideoConfigReady(config: AnimConfig): Boolean {
                    scope.launch {
                        delay(500)
                        playMicAnim()
                    }
                    return super.onVideoConfigReady(config)
                }
            })
            loadAssets("vip_5_welcome.mp4")
        }
    }

    private fun onAllAnimationsFinished() {
        scope.launch {
            delay(2000)
            removeAllAnimationViews()
        }
    }

    private fun removeAllAnimationViews() {
        // Walks backwards so that removing a child doesn't shift the indices still to visit. Only
        // ImageView children are removed.
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view is ImageView) {
                view.clearAnimation()
                removeViewAt(i)
            }
        }
        vap.stopPlay()
        vap.visibility = GONE
        start = false
    }

    fun playMicAnim(index: Int = 0) {
        // Indices 0 to 7 match the eight drawables in getVipWelcomeId, and index 8 ends the chain.
        if (index > 7) {
            onAllAnimationsFinished()
            return
        }

        val points: SparseArray<Point>? =
            AvRoomDataManager.get().micPoint
        // 检查点是否为空
        val point = points?.get(index) ?: run {
            scope.launch {
                playMicAnim(index + 1)
            }
            return
        }

        val imageView = ImageView(context).apply {
            setImageResource(getVipWelcomeId(index))
        }
        val imageParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Places the icon relative to the mic point, shifted left by dp_36 and up by dp_10,
            // plus half of the view's current width and height.
            leftMargin = point.x - imageView.width / 2 - context.resources.getDimensionPixelSize(R.dimen.dp_36)
            topMargin = point.y - imageView.height / 2 - context.resources.getDimensionPixelSize(R.dimen.dp_10)
        }
        addView(imageView, imageParam)

        // 创建从0到1的缩放动画
        val scaleAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 300
            }

        // 动画结束时启动下一个动画
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            // Each icon starts the next only after its 300 ms scale ends. Eight icons therefore
            // take at least 2.4 s before the 2 s cleanup delay.
            override fun onAnimationEnd(animation: Animation?) {
                scope.launch {
                    playMicAnim(index + 1)
                }
            }
        })

        imageView.startAnimation(scaleAnimation)
    }

    fun release() {
        start = false
        animationQueue.clear()
        removeAllAnimationViews()
        // Cancelled last, so pending delays and any coroutines the listeners launch afterwards no
        // longer run.
        scope.cancel()
    }

    private fun getVipWelcomeId(index: Int): Int = when (index) {
        0 -> R.drawable.ic_vip5_1
        1 -> R.drawable.ic_vip5_5
        2 -> R.drawable.ic_vip5_6
        3 -> R.drawable.ic_vip5_2
        4 -> R.drawable.ic_vip5_4
        5 -> R.drawable.ic_vip5_8
        6 -> R.drawable.ic_vip5_3
        7 -> R.drawable.ic_vip5_7
        else -> R.drawable.ic_vip5_4
    }

    fun startAnim(come: Boolean? = true) {
        if (come == true) {
            animationQueue.offer(Unit)
        }
        if (start) return
        if (animationQueue.isNotEmpty()) {
            animationQueue.poll()?.let { playNextAnimation() }
        } else {
            start = false
        }
    }
}
