/*
 * Centered, zoom-animated dialog for stopping music: the cancel view runs cancelClick, the confirm
 * view pauses the shared player and runs confirmClick, and both then dismiss.
 */
package com.sysaza.mobile.ui.room.music

import android.view.Gravity
import android.view.View
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutMusicStopBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class MusicStopDiaFragment :
    BaseDiaFragment<LayoutMusicStopBinding>(LayoutMusicStopBinding::inflate) {

    //取消
    var cancelClick: (() -> Unit) = {}

    //确认
    var confirmClick: (() -> Unit) = {}

    override fun getWindowAnimationStyle() = R.style.AnimCenterZoom

    override fun getWindowGravity() = Gravity.CENTER

    override fun initViews(view: View?) {
        // actionButton serves as cancel here and leaves playback untouched.
        binding.actionButton.noMultiClick {
            cancelClick()
            dismissSafe()
        }
        binding.descriptionText.noMultiClick {
            // Pause runs before confirmClick, so the callback sees playback already paused.
            PlayerCoreImplKt.pause2()
            confirmClick()
            dismissSafe()
        }
    }
}
