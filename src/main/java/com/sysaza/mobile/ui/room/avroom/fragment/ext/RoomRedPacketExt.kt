/*
 * Shows or hides the room's red packet entry from the shared room data's red flag. When the entry
 * is visible, the animated view is configured and plays a bundled asset video. Once the video
 * config is known, the view is resized to 50 dp wide, keeping the video's aspect ratio. When the
 * entry is hidden, playback stops. A click opens the red packet fragment with the room uid.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.mobile.ui.room.act.redpkg.RedPkgFragment
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.config
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadAssets
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.tencent.qgame.animplayer.AnimConfig
import kotlinx.coroutines.launch

fun AudioRoomFragment.catchRedPacketStatus() {
    val roomInfo = AvRoomDataManager.get()?.roomInfo
    binding.redPacketIv.visibility = if (roomInfo != null && roomInfo.isRedFlag) View.VISIBLE else View.GONE

    if (binding.redPacketIv.visibility == View.VISIBLE) {
        binding.redPacketIv.config()
        binding.redPacketIv.setAnimListener(object : VapAnimListener() {
            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                // The layout change is launched in the fragment's lifecycle scope instead of being
                // made inside the callback.
                lifecycleScope.launch {
                    binding.redPacketIv.layoutParams = (binding.redPacketIv.layoutParams as ViewGroup.LayoutParams).apply {
                        width = 50.dp2px()
                        // Height follows the video ratio. For example, a 300×400 video gives
                        // height = 50dp in px × 400 / 300, and integer division truncates the
                        // result.
                        height = width * config.height / config.width
                    }
                }
                return super.onVideoConfigReady(config)
            }
        })
        binding.redPacketIv.loadAssets("red_packet_catch.mp4")
    } else {
        binding.redPacketIv.stopPlay()
        binding.redPacketIv.clearAnimation()
    }

    // The click handler is attached even when the view is gone.
    setViewsNoRepeatClick(binding.redPacketIv) {
        RedPkgFragment().show(supportFragmentManager, 1, AvRoomDataManager.get().roomUid)
    }
}
