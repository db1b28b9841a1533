/*
 * Plays a ceremony video on a VAP player and then switches to an SVGA settlement animation taken
 * from the assets, calling settlementEndCallback when it ends. Callers start with
 * startCeremonyView, then call startSettlement, and use release to stop both players.
 */
package com.sysaza.mobile.ui.room.avroom.widget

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

class CeremonyView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    i: Int = 0
) : RelativeLayout(context, attr, i) {

    /**
     * Called once each time the settlement animation finishes, before the SVGA view is cleared.
     */
    var settlementEndCallback: (() -> Unit)? = null

    private val binding = LayoutMeteorViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun release() {
        binding.appScreenVap.stopPlay()
        binding.svgaimageview.visibility = View.GONE
        binding.svgaimageview.clearAll()
    }

    fun startCeremonyView() {
        binding.appScreenVap.setScaleType(ScaleType.CENTER_CROP)
        // A loop count of Integer.MAX_VALUE keeps the video repeating until startSettlement or
        // release calls stopPlay.
        binding.appScreenVap.setLoop(Integer.MAX_VALUE)
        binding.appScreenVap.visibility = View.VISIBLE
        // Source priority: a downloaded TempBean.timeMachineFile comes first, then the configured
        // videoUrl, and the bundled default asset is used only when neither exists.
        var path = DemoCache.readInitInfo()?.timeMachineOpenScreenVO?.videoUrl
        if (TempBean.timeMachineFile == null && path.isNullOrEmpty()) { // 使用默认的
            binding.appScreenVap.loadAssets("time_machine_default.mp4")
        } else if (TempBean.timeMachineFile != null) {
            binding.appScreenVap.load(TempBean.timeMachineFile)
        } else { // url
            // path is non-empty here because both other branches failed, so the return is never
            // taken.
            binding.appScreenVap.load(path ?: return)
        }
    }

    fun startSettlement() {
        binding.appScreenVap.visibility = View.GONE
        binding.appScreenVap.stopPlay()
        binding.svgaimageview.visibility = View.VISIBLE
        binding.svgaimageview.decodeAssert("timetravel.svga")
        // The callback is set after decoding starts; onFinished hides the view and reports
        // completion.
        binding.svgaimageview.setCallback(endCallback)
    }

    private val endCallback = object : SimpleSVGACallback() {
        override fun onFinished() {
            binding.svgaimageview.visibility = View.GONE
            settlementEndCallback?.invoke()
            binding.svgaimageview.clearAll()
            // Detaching the callback keeps a later SVGA playback on this view from firing
            // settlementEndCallback again.
            binding.svgaimageview.setCallback(null)
        }
    }
}
