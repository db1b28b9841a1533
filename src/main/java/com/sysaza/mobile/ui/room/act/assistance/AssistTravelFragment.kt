/*
 * Shows a dialog with a two-page pager: a travel page and a space page, both built for the same
 * room id and uid. The four-argument show stores the room ids and starting page before showing,
 * and initViews then builds both pages and opens on that page. Swiping is off, so pages change
 * only through switchVpEvent.
 */
package com.sysaza.mobile.ui.room.act.assistance

import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.DialogRoomTravelBinding

class AssistTravelFragment :
    BaseDiaFragment<DialogRoomTravelBinding>(DialogRoomTravelBinding::inflate) {

    private var mRoomId: String? = null
    private var mRoomUid: String? = null
    private var mType = 0

    private lateinit var mFragment1: AssistTravelItemFragment

    private lateinit var mFragment2: AssistSpaceItemFragment

    fun closeEvent() {
        dismiss()
    }

    override fun initViews(view: View?) {
        mFragment1 = AssistTravelItemFragment.newInstance(mRoomId, mRoomUid)
        mFragment2 = AssistSpaceItemFragment.newInstance(mRoomId, mRoomUid)
        binding.b.run {
            // A limit of 2 keeps both pages alive, so switching pages does not rebuild them.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount() = 2

                override fun createFragment(position: Int): BaseFragment<*> {
                    return if (position == 0) mFragment1 else mFragment2
                }
            }
            isUserInputEnabled = false
            // Type 0 opens the travel page and 1 the space page, with no animation.
            setCurrentItem(mType, false)
        }

    }

    fun show(fragmentManager: FragmentManager, type: Int, roomId: String?, roomUid: String?) {
        mRoomId = roomId
        mRoomUid = roomUid
        mType = type
        show(fragmentManager)
    }

    fun switchVpEvent(event: Int) {
        // The event is the page index, so 0 shows travel and 1 shows space.
        binding.b.setCurrentItem(event)
    }

}
