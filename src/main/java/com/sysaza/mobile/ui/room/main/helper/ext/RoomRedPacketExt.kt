/*
 * Uses roomInfo.isRedFlag to show the view and play the bundled red_packet_catch.mp4 with no
 * background, or to stop and clear it; shapeText is hidden in both cases.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.view.View
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.utils.ext.loadAssets

fun AudioRoomFragment.catchRedPacketStatus(roomInfo: RoomInfo){
    binding.animView.visibility = if (roomInfo.isRedFlag) View.VISIBLE else View.GONE
    binding.shapeText.visibility = View.GONE
    if (binding.animView.visibility == View.VISIBLE) {
        binding.animView.setBackgroundResource(0)
        binding.animView.loadAssets("red_packet_catch.mp4")
    } else {
        binding.animView.stopPlay()
        binding.animView.clearAnimation()
    }
}
