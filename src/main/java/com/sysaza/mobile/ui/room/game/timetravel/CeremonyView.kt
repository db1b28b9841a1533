/*
 * Plays a looping opening video in animView, then for settlement swaps to a one-shot SVGA
 * animation and reports its end through settlementEndCallback. startCeremonyView chooses the video
 * source: a file held in TempBean first, then the URL from the cached init info, then a bundled
 * asset. Callers are expected to run startCeremonyView, then startSettlement, and finally release
 * to stop both players.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sysaza.base.core.DemoCache
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.databinding.LayoutMeteorViewBinding
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadAssets
import com.sysaza.mobile.view.callback.SimpleSVGACallback
import com.tencent.qgame.animplayer.util.ScaleType

/**
 * 星时空界面
 */
class CeremonyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding: LayoutMeteorViewBinding =
        LayoutMeteorViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Invoked from onFinished after the SVGA view is hidden and before it is cleared.
     */
    var settlementEndCallback: (() -> Unit)? = null

    fun release() {
        binding.animView.stopPlay()
        binding.svgaImageView.visibility = View.GONE
        binding.svgaImageView.clearAll()
    }

    fun startCeremonyView() {
        binding.animView.apply {
            setScaleType(ScaleType.CENTER_CROP)
            // An Int.MAX_VALUE loop count keeps the video repeating until startSettlement or
            // release stops it.
            setLoop(Int.MAX_VALUE)
            visibility = View.VISIBLE
        }
        val initBean = DemoCache.readInitInfo()
        val mp4Url = initBean?.timeMachineOpenScreenVO?.videoUrl
        val timeMachineFile = TempBean.timeMachineFile
        // The file wins even when a URL exists, and the asset is used only when both are absent,
        // for example a null file with an empty URL.
        if(timeMachineFile == null && mp4Url.isNullOrEmpty()) {
            binding.animView.loadAssets("time_machine_default.mp4")
        }else if(timeMachineFile != null) {
            binding.animView.startPlay(timeMachineFile)
        } else {
            // This branch is reached only when the file is null and the URL is non-empty, so
            // mp4Url is not null here.
            binding.animView.load(mp4Url!!)
        }
    }

    fun startSettlement() {
        // The video is hidden and stopped before the SVGA view appears, so only one animation
        // plays.
        binding.animView.visibility = View.GONE
        binding.animView.stopPlay()
        binding.svgaImageView.visibility = View.VISIBLE
        binding.svgaImageView.decodeAssert("timetravel.svga")
        binding.svgaImageView.callback = object : SimpleSVGACallback {
            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
            }

            override fun onPause() {
                super.onPause()
            }

            override fun onRepeat() {
                super.onRepeat()
            }

            // Only this override adds behavior; clearing the callback afterwards detaches the
            // listener once the animation has ended.
            override fun onFinished() {
                binding.svgaImageView.visibility = View.GONE
                settlementEndCallback?.invoke()
                binding.svgaImageView.clearAll()
                binding.svgaImageView.callback = null
            }
        }
    }
}
