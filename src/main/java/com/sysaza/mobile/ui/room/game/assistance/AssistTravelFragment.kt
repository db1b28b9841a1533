/*
 * Shows a dialog with a two-page pager: page 0 holds a travel item fragment and page 1 a space
 * item fragment, both created with the room id and uid. The four-argument show stores the type and
 * ids before showing, because initViews reads them when the view is built. Swiping is turned off,
 * so pages change only through switchVpEvent.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.DialogRoomTravelBinding

class AssistTravelFragment : BaseDiaFragment<DialogRoomTravelBinding>(DialogRoomTravelBinding::inflate) {

    private var mRoomId: String? = null
    private var mRoomUid: String? = null
    private var mType: Int = 0

    private lateinit var mTravelFragment: AssistTravelItemFragment
    private lateinit var mSpaceFragment: AssistSpaceItemFragment


    override fun initViews(view: View?) {
        mTravelFragment = AssistTravelItemFragment.newInstance(mRoomId, mRoomUid)
        mSpaceFragment = AssistSpaceItemFragment.newInstance(mRoomId, mRoomUid)
        // With two pages, a limit of 2 keeps both pages created while the other one is visible.
        binding.pager.offscreenPageLimit = 2

        val pagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): BaseFragment<out ViewBinding> {
                return when (position) {
                    0 -> mTravelFragment
                    else -> mSpaceFragment
                }
            }

        }


        binding.pager.adapter = pagerAdapter
        binding.pager.isUserInputEnabled = false
        // The pager clamps the index, so type 0 opens travel and type 1 or more opens space,
        // without animation.
        binding.pager.setCurrentItem(mType, false)
    }


    fun show(fragmentManager: FragmentManager, type: Int, roomId: String?, roomUid: String?) {
        mRoomId = roomId
        mRoomUid = roomUid
        mType = type
        show(fragmentManager)
    }


    fun closeEvent() {
        dismissSafe()
    }

    /**
     * Switches pages with animation; the index is clamped to 0 or 1 as in initViews.
     */
    fun switchVpEvent(event: Int) {
        binding.pager.setCurrentItem(event)

    }
}
