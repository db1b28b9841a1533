/*
 * Shows a six-hour production countdown that runs from an anchor time. A count rises by one every
 * 6-minute interval, up to 60 intervals, and a text shows the hours and minutes left. When the end
 * is reached, a pulsing cover image and a ready text appear. start sets the anchor and syncs the
 * count, and two Main-thread coroutines then drive the count and the text. stopAll, detaching or
 * hiding the window stops them. Tapping the PAG animation while the count is above zero sends
 * today's date to the collect endpoint and fires onClick on success.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.ViewBosomFriendRoomProductionBinding
import com.sysaza.mobile.utils.ext.noMultiClick
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.libpag.PAGFile

/**
 * @Description    密友小屋生产小动画
 */
class BosomFriendRoomProductionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views become this view's children.
     */
    private val binding: ViewBosomFriendRoomProductionBinding =
        ViewBosomFriendRoomProductionBinding.inflate(LayoutInflater.from(context), this)

    /** 小屋id */
    var cottageId: Long = 0L
    /* 合成的时间区间*/
    private val TIMER_INTERVAL: Long = 3600 * 100L
    /**
     * TIMER_INTERVAL is 3600 * 100 = 360,000 ms, or six minutes. With 60 cycles the whole run
     * lasts 21,600,000 ms (six hours), the span that the initial 6 h 0 min text shows.
     */
    private val TIMER_CYCLES: Int = 60

    /* 动画 */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * Number of intervals finished so far, shown in nameText. The tap handler only sends a request
     * when it is above zero.
     */
    private var mValue: Int = 0

    //取接口拿到的合成时间戳
    private var mAnchorTime: Long = 0L

    /*通用计时时间区间*/
    private val UI_UPDATE_INTERVAL: Long = 60 * 1000L
    /* 协程用于时间监听*/
    private var mTimeJob: Job? = null
    /**
     * Both jobs run in their own Main-dispatcher scopes, not tied to a lifecycle, so they end only
     * by finishing or through the stop methods. Each start method cancels its old job first.
     */
    private var mUiUpdateJob: Job? = null

    /**
     * Called after the collect request succeeds, not on every tap.
     */
    var onClick: (() -> Unit)? = null


    init {
        binding.animationView.setComposition(PAGFile.Load(context.assets, "pag/pag_flower.pag"))
        binding.animationView.setRepeatCount(-1)
        // The zoom animator is bound to coverImage once here; later code only starts or cancels
        // it.
        mAnimatorSet =
            AnimatorInflater.loadAnimator(context, R.animator.animator_zoom_in_out) as AnimatorSet
        mAnimatorSet?.setTarget(binding.coverImage)

        // Taps while the count is zero do nothing, so no request goes out before the first
        // interval ends.
        binding.animationView.noMultiClick {
            if (mValue > 0) {
                cottageProduction {
                    invokeOnClick()
                }
            }
        }
    }

    private fun invokeOnClick() {
        onClick?.invoke()
    }

    /** 收花接口*/
    private fun cottageProduction(onSuccess: (() -> Unit)? = null) {
        val dateString = LocalDate.now().toString() // 默认格式: yyyy-MM-dd
        // If the view tree has no lifecycle owner, the ?. call skips the launch and no request is
        // sent.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            flow {
                // Runs on IO via flowOn. Any code other than SUCCESS becomes a BusinessException
                // carrying errmsg, or message when errmsg is empty.
                val bean = peachService.cottageProduction(cottageId, dateString)
                if (bean.code == ServiceResult.SUCCESS) {
                    emit(Result.success(bean.data))
                } else {
                    val msg = if (!TextUtils.isEmpty(bean.errmsg)) bean.errmsg else bean.message
                    throw BusinessException(bean.code, msg)
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // Only a success result runs the callback; the result is then also handed to
                // onNetFailure.
                if (it.isSuccess) {
                    onSuccess?.invoke()
                }
                it.onNetFailure(true) { }
            }
        }
    }

    // function to compute value based on time
    private fun getCurrentValue(): Int {
        val currentTime = System.currentTimeMillis()
        // Whole intervals since the anchor, capped at 60. For example, 20 minutes in gives
        // 1,200,000 / 360,000 = 3. Returns 0 when no anchor is set or the anchor lies in the
        // future.
        return if (mAnchorTime > 0 && currentTime >= mAnchorTime) {
            val elapsedTime = currentTime - mAnchorTime
            val elapsedCycles = elapsedTime / TIMER_INTERVAL
            minOf(elapsedCycles, TIMER_CYCLES.toLong()).toInt()
        } else {
            // 同样逻辑处理 mAnchorTime==0或当前时间< mAnchorTime的情况
            0
        }
    }

    /**
     * Minutes round up: any leftover seconds or milliseconds add one, and 60 minutes roll into the
     * hour. For example, 1 h 59 min 30 s left gives 59 + 1 = 60, shown as 2 h 0 min. Zero or less
     * left shows the ready text instead.
     */
    @VisibleForTesting
    internal fun getRemainingTimeText(
        now: Long = System.currentTimeMillis(),
        endTime: Long = mAnchorTime + TIMER_CYCLES * TIMER_INTERVAL
    ): String {
        val remainTime = endTime - now

        if (remainTime > 0) {
            var hours = TimeUnit.MILLISECONDS.toHours(remainTime) % 24
            var minutes =
                (TimeUnit.MILLISECONDS.toMinutes(remainTime) % 60) + if ((TimeUnit.MILLISECONDS.toSeconds(
                        remainTime
                    ) % 60 > 0) || remainTime % 1000 > 0
                ) 1 else 0
            if (minutes >= 60) {
                hours++
                minutes = 0
            }
            return context.getString(R.string.bosom_room_producing_timer, hours, minutes)
        } else {
            return context.getString(R.string.bosom_room_can_receive)
        }
    }

    private fun onProducing() {
        // Adds one per interval instead of rereading the clock; onWindowVisibilityChanged resyncs
        // the count with getCurrentValue.
        setMValue(mValue + 1)
    }

    @VisibleForTesting
    internal fun onProductionFinished() {
        // 生产完成，显示收取图片
        setIVHandVisible(true)
        binding.descText.text = context.getString(R.string.bosom_room_can_receive)
        // Cancels both jobs. When this runs inside the production job, nothing follows it in that
        // coroutine.
        stopTimers()
    }

    @VisibleForTesting
    internal fun setIVHandVisible(visible: Boolean) {
        // The pulse is started or cancelled only when this view is VISIBLE and the image
        // visibility actually changes. The visibility itself is set in every case.
        if (visibility == VISIBLE && binding.coverImage.isVisible != visible) {
            if (visible) {
                if (mAnimatorSet != null && !mAnimatorSet!!.isStarted) {
                    mAnimatorSet!!.start()
                }
            } else {
                if (mAnimatorSet != null && mAnimatorSet!!.isRunning) {
                    mAnimatorSet!!.cancel()
                }
            }
        }
        binding.coverImage.isVisible = visible
    }

    /** 设置生产次数*/
    private fun setMValue(value: Int) {
        mValue = value
        binding.nameText.text = "$mValue"
    }

    private fun startAll() {
        startAnim()
        startTimers()
    }

    private fun startAnim() {
        if (!binding.animationView.isPlaying) {
            binding.animationView.play()
        }
        if (mAnimatorSet != null) {
            if (!mAnimatorSet!!.isStarted) {
                // The pulse starts only while the cover image is shown, that is, in the ready
                // state.
                if (binding.coverImage.isVisible == true) {
                    mAnimatorSet!!.start()
                }
            }
        }
    }

    private fun startProductionTimer() {
        // Cancels any earlier job so that a restart never leaves two loops adding to the count.
        stopProductionTimer()

        val totalEndTime = mAnchorTime + TIMER_CYCLES * TIMER_INTERVAL

        mTimeJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                val currentTime = System.currentTimeMillis()

                // 如果超过总结束时间，结束计时器
                if (currentTime >= totalEndTime) {
                    onProductionFinished()
                    return@launch
                }

                // 如果当前时间还没到开始时间，等待到开始时间后再计算第一次
                if (currentTime < mAnchorTime) {
                    // If the anchor is in the future, the loop sleeps until it and then loops
                    // again to find the first boundary.
                    delay(mAnchorTime - currentTime)
                } else {
                    // 计算下一个完整周期的时间间隔
                    val elapsedTime = currentTime - mAnchorTime
                    // Waits until the next interval boundary counted from the anchor. For example,
                    // 8 minutes in, 480,000 % 360,000 = 120,000, so the delay is 240,000 ms and
                    // lands on the 12-minute mark.
                    val nextPeriodTime =
                        TIMER_INTERVAL - (elapsedTime % TIMER_INTERVAL)

                    // 计算距离结束时间的剩余时间
                    val remainingTime = totalEndTime - currentTime

                    // 如果下一个周期时间超过总结束时间，则直接等待到结束
                    if (nextPeriodTime > remainingTime) {
                        delay(remainingTime)
                        break
                    }

                    delay(nextPeriodTime)

                    // 处理每个周期的生产
                    if (isActive) {
                        // The 60th increment lands on the end time, so the next pass sees
                        // currentTime >= totalEndTime and finishes.
                        onProducing()
                    }
                }
            }

            // 确保最后一次检查是否完成
            if (isActive) {
                onProductionFinished()
            }
        }
    }

    private fun startTimers() {
        // An anchor of 0 means start has not been called with a time, so no job runs.
        if (mAnchorTime > 0) {
            startProductionTimer()
            startUiUpdateTimer()
        }
    }

    private fun startUiUpdateTimer() {
        stopUiUpdateTimer()

        val totalEndTime = mAnchorTime + TIMER_CYCLES * TIMER_INTERVAL

        mUiUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                val now = System.currentTimeMillis()

                // 如果已经超过总结束时间，结束计时器
                if (now >= totalEndTime) {
                    // Past the end, the loop shows the ready state and stops; the production job
                    // reaches the same state on its own.
                    setIVHandVisible(true)
                    binding.descText.text = context.getString(R.string.bosom_room_can_receive)
                    break
                }

                // 如果还在计时周期内，隐藏完成图标
                setIVHandVisible(false)

                // 如果当前时间还没到开始时间，等待到开始时间后再计算第一次
                if (now < mAnchorTime) {
                    // 显示初始状态
                    binding.descText.text = context.getString(R.string.bosom_room_producing_timer, 6, 0)
                    // Before the anchor, the full 6 h 0 min is shown and the loop sleeps until the
                    // anchor.
                    delay(mAnchorTime - now)
                } else {
                    // 更新UI显示剩余时间
                    val timeText = getRemainingTimeText(now, totalEndTime)
                    binding.descText.text = timeText

                    // 计算下一次更新的时间间隔(对齐到分钟边界)
                    val elapsedTime = now - mAnchorTime
                    // Updates align to whole minutes after the anchor. For example, 90 s in, the
                    // remainder is 30,000 ms, so the next update comes 30 s later. Exactly on a
                    // minute boundary it waits a full minute.
                    val remainder = elapsedTime % UI_UPDATE_INTERVAL
                    val nextUpdateTime = if (remainder == 0L) {
                        UI_UPDATE_INTERVAL
                    } else {
                        UI_UPDATE_INTERVAL - remainder
                    }

                    delay(nextUpdateTime)
                }
            }
        }
    }

    private fun stopAnim() {
        binding.animationView.stop()
        // Cancels the pulse in every case; startAnim restarts it only if the cover image is shown.
        mAnimatorSet?.cancel()
    }

    private fun stopProductionTimer() {
        mTimeJob?.cancel()
        mTimeJob = null
    }

    private fun stopTimers() {
        stopProductionTimer()
        stopUiUpdateTimer()
    }

    private fun stopUiUpdateTimer() {
        mUiUpdateJob?.cancel()
        mUiUpdateJob = null
    }

//---------------------------------------------------------------------------------------

    /** 开启动画 */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the animations start here; the timers are started by start or by
        // onWindowVisibilityChanged.
        startAnim()
    }

    /** 停止所有动画 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAll()
    }

    /** 可见则重新开启动画，不可见则停止动画以节省性能 */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            if (isAttachedToWindow) {
                startAll()
                // Resyncs the count from the clock, since increments are missed while the jobs are
                // stopped.
                setMValue(getCurrentValue())
            }
        } else {
            // Any non-visible state stops both animations and both jobs. The anchor is kept, so
            // the next visible change resumes from it.
            stopAll()
        }
    }

    /** 开关函数 */
    fun start(startTime: Long) {
        mAnchorTime = startTime
        // The count is set from the clock at once. The jobs start only if the view is attached and
        // VISIBLE; otherwise the next visible window change starts them.
        setMValue(getCurrentValue())
        if (isAttachedToWindow && visibility == View.VISIBLE) {
            startTimers()
        }
    }

    fun stopAll() {
        // Stops the PAG animation, the pulse and both jobs but keeps mAnchorTime, so start or a
        // visible window change can restart from it.
        stopAnim()
        stopTimers()
    }
}
