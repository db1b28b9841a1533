/*
 * A draggable floating avatar bubble with a close button. The init block inflates the layout,
 * parks the avatar near the bottom-right corner and wires the touch and close listeners. onTouch
 * moves the avatar by rewriting its FrameLayout margins, clamped to the screen and kept below the
 * status bar. A press shorter than 150 ms counts as a tap and calls callback.enter.
 * loadAvatarOnMain and clearAnimOnMain post work to the UI thread to show or hide the bubble and
 * to start or stop its rotation. viewWidth and viewHeight stay 0 until resetPosition's posted
 * block has run.
 */
package com.sysaza.mobile.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.BarUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

class FloatWindowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnTouchListener {

    interface FloatWindowCallback {
        //点击了头像
        fun enter()

        //删除悬浮窗
        fun close()
    }

    // 屏幕宽度
    private var screenWidth: Int
    // 屏幕高度
    private var screenHeight: Int
    // 状态栏高度
    private val statusBarHeight: Int
    // 悬浮窗宽度
    private var viewWidth = 0
    // 悬浮窗高度
    private var viewHeight = 0
    /**
     * The offset between the finger and the avatar's margins, recorded on ACTION_DOWN so the
     * grabbed point stays under the finger. For example, touching rawX 500 with leftMargin 420
     * stores 80, and a move to rawX 600 then gives leftMargin 520.
     */
    private var xDelta = 0
    private var yDelta = 0

    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var mDownTimeMillis = 0L

    private val avatarLayout: View
    private val avatarIv: RoundedImageView
    private val closeIv: ImageView

    var callback: FloatWindowCallback? = null

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        // Masking keeps only the action code and drops the pointer-index bits.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mDownTimeMillis = System.currentTimeMillis()
                val lParams = view.layoutParams as LayoutParams
                xDelta = x - lParams.leftMargin
                yDelta = y - lParams.topMargin
            }
            MotionEvent.ACTION_UP -> {
                val upTimeMillis = System.currentTimeMillis() - mDownTimeMillis
                // Only the press duration is checked, not the distance moved.
                if (upTimeMillis < 150L) {
                    callback?.enter()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                //滑动悬浮窗
                val layoutParams = view.layoutParams as LayoutParams
                var leftMargin = (x - xDelta)
                var topMargin = (y - yDelta)
                if (leftMargin < 0) {
                    leftMargin = 0
                }
                if (topMargin < statusBarHeight) {
                    topMargin = statusBarHeight
                }
                // The upper bounds keep the whole avatar on screen. For example, with screenHeight
                // 2000, viewHeight 150 and a 60 px status bar, topMargin is capped at 1910.
                val leftMarginDeadLine = screenWidth - viewWidth
                val topMarginDeadLine = screenHeight - viewHeight + statusBarHeight
                if (leftMargin > leftMarginDeadLine) {
                    leftMargin = leftMarginDeadLine
                }
                if (topMargin > topMarginDeadLine) {
                    topMargin = topMarginDeadLine
                }
                layoutParams.leftMargin = leftMargin
                layoutParams.topMargin = topMargin
                view.layoutParams = layoutParams
            }
        }
        invalidate()
        // Returning true consumes the gesture, so the MOVE and UP events keep arriving at this
        // listener.
        return true
    }

    private fun clearAnim() {
        avatarIv.clearAnimation()
    }

    /**
     * Any non-Activity context passes; an Activity must be neither finishing nor destroyed before
     * image loading or animation starts.
     */
    private fun isContextValid(context: Context): Boolean {
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        return true
    }

    private fun resetPosition() {
        // Runs on the view's message queue and places the avatar 20dp from the right edge and 40dp
        // from the bottom. For example, screen 1080, width 150 and margin 60 give leftMargin 870.
        // It also stores the size used by drag clamping.
        avatarLayout.post {
            val layoutParams = avatarLayout.layoutParams as LayoutParams
            val margin = DensityUtils.dp2px(context, 20f)
            layoutParams.leftMargin = screenWidth - layoutParams.width - margin
            layoutParams.topMargin = screenHeight - layoutParams.height - margin * 2
            avatarLayout.layoutParams = layoutParams
            viewWidth = layoutParams.width
            viewHeight = layoutParams.height
            requestLayout()
        }
    }

    private fun startAnim() {
        // If a rotation is already running, it is left alone, so repeated avatar loads do not
        // restart it.
        if (avatarIv.animation != null && avatarIv.animation.hasStarted() && !avatarIv.animation.hasEnded()) {
            return
        }
        val refreshAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        refreshAnim.interpolator = LinearInterpolator()
        avatarIv.startAnimation(refreshAnim)
    }

    /**
     * Posting lets callers on any thread hide the bubble safely on the UI thread.
     */
    fun clearAnimOnMain() {
        this.post {
            isVisible = false
            clearAnim()
        }
    }

    /**
     * Every successful load also snaps the bubble back to its corner position. Nothing happens if
     * the hosting Activity is already finishing or destroyed.
     */
    fun loadAvatarOnMain(avatar: String?) {
        this.post {
            if (isContextValid(context)) {
                avatarIv.loadUrl(avatar)
                resetPosition()
                startAnim()
                isVisible = true
            }
        }
    }

    /**
     * Detaching clears the animation, so reattaching restarts it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isContextValid(context)) {
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnim()
    }

    init {
        screenWidth = DensityUtils.getScreenWidth(context)
        screenHeight = DensityUtils.getScreenHeight(context)
        statusBarHeight = BarUtils.getStatusBarHeight()
        val view = LayoutInflater.from(context).inflate(R.layout.view_float_window, this, true)
        avatarLayout = view.findViewById(R.id.flAvatar)
        avatarIv = view.findViewById(R.id.ivAvatar)
        closeIv = view.findViewById(R.id.ivWindowClose)
        resetPosition()
        avatarLayout.setOnTouchListener(this)
        // The close button notifies the callback and stops the rotation; it does not hide the view
        // itself.
        closeIv.setOnClickListener {
            callback?.close()
            clearAnim()
        }
    }
}
