/*
 * Base for themed room fragments that share one activity-scoped view model. On each room info
 * emission it hands the room to the subclass's updateRoomView and then updates the shared
 * production view. The production view is hidden and stopped when the room is not the user's own.
 * Otherwise it is shown and started only when the room carries flower data, and its click fires
 * the view model's refresh event.
 */
package com.sysaza.mobile.ui.me.user.bosom.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomProductionView
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendRoomSharedViewModel
import com.sysaza.mobile.utils.ext.trigger

abstract class BosomFriendBaseThemeFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate) {

    protected val sharedViewModel: BosomFriendRoomSharedViewModel by activityViewModels()
    /**
     * Looked up on first use from the binding root, so each subclass layout must contain a view
     * with id production_view.
     */
    protected val productionView: BosomFriendRoomProductionView by lazy {
        binding.root.findViewById(R.id.production_view)
    }

    abstract val theme: BosomFriendRoomTheme

    override fun initViews(view: View?) {
        sharedViewModel.roomInfoLiveData.observe(viewLifecycleOwner) {
            updateRoomView(it)
            updateProductionView(it)
        }
    }

    abstract fun updateRoomView(roomInfo: BosomRoom?)

    private fun updateProductionView(roomInfo: BosomRoom?) {
        if (sharedViewModel.isMyRoom().not()) {
            productionView.visibility = View.GONE
            productionView.stopAll()
        } else {
            roomInfo?.flowerDTO?.let { flowerDTO ->
                productionView.visibility = View.VISIBLE
                // A missing cottage yields id 0.
                productionView.cottageId = roomInfo.cottage?.id ?: 0L
                productionView.onClick = {
                    sharedViewModel.refreshRoomEvent.trigger()
                }
                productionView.start(flowerDTO.flowerTime)
            }
        }
    }
}
