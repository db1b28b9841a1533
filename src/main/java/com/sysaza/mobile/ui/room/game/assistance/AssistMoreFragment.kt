/*
 * Presents a menu dialog whose three entries open the record, doubt and prize dialogs as children
 * of this dialog, and which reopens the travel dialog when it is closed by its close image or
 * cancelled. The show overload stores the type and room identifiers that are later passed on to
 * the travel dialog, and the type also goes to the record and prize dialogs.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTravelMoreBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class AssistMoreFragment :
    BaseDiaFragment<DialogRoomTravelMoreBinding>(DialogRoomTravelMoreBinding::inflate) {

    private var mType = 0
    private var mRoomId:String? = null
    private var mRoomUid:String? = null

    override fun initViews(view: View?) {
        binding.secondImage.noMultiClick {
            dismissSafe()
        }

        binding.firstView.noMultiClick {
            AssistRecordFragment().show(childFragmentManager, mType)
        }

        binding.secondView.noMultiClick {
            AssistDoubtFragment().show(childFragmentManager)
        }

        binding.thirdView.noMultiClick {
            AssistPrizeFragment().show(childFragmentManager, mType)
        }
    }

    // Closing this dialog brings the travel dialog back
    override fun dismissSafe() {
        super.dismissSafe()
        AssistTravelFragment().show(parentFragmentManager, mType,mRoomId,mRoomUid)
    }

    /**
     * Cancel is handled apart from the dismissSafe override, so the travel dialog with the same
     * type and room identifiers is reopened here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        AssistTravelFragment().show(parentFragmentManager, mType,mRoomId,mRoomUid)
        super.onCancel(dialog)
    }

    /**
     * Fields are set before the base show call because the click handlers and both closing paths
     * read them; showing through the plain base show leaves type 0 and both identifiers null.
     */
    fun show(fragmentManager: FragmentManager, roomId: String?, roomUid: String?, type: Int) {
        mType = type
        mRoomId = roomId
        mRoomUid = roomUid
        show(fragmentManager)
    }
}
