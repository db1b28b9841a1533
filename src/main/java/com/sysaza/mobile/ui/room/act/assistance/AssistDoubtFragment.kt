/*
 * A dialog fragment built on the travel-doubt layout, whose initViews wires the close icon through
 * noMultiClick so that a tap dismisses the dialog.
 */
package com.sysaza.mobile.ui.room.act.assistance

import android.view.View
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTravelDoubtBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class AssistDoubtFragment : BaseDiaFragment<DialogRoomTravelDoubtBinding>(DialogRoomTravelDoubtBinding::inflate) {
    override fun initViews(view: View?) {
        binding.ivClose.noMultiClick {
            dismiss()
        }
    }
}
