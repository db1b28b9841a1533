/*
 * Shows a dialog inflated from DialogRoomTravelDoubtBinding. Its one wired action is a tap on
 * firstImage, handled through noMultiClick, which closes the dialog through dismissSafe.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.view.View

import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTravelDoubtBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class AssistDoubtFragment : BaseDiaFragment<DialogRoomTravelDoubtBinding>(DialogRoomTravelDoubtBinding::inflate) {

    override fun initViews(v: View?) {
        binding.firstImage.noMultiClick {
            dismissSafe()
        }
    }
}
