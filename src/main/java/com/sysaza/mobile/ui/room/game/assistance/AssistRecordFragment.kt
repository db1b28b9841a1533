/*
 * Shows a two-tab record dialog in which a ViewPager2 holds two AssistRecordItemFragment pages,
 * created with arguments 0 and 1, and two image tabs switch between them. A registered page
 * callback swaps the tab icons and the highlight background whenever the selected page changes,
 * whether by swipe or by a tab tap. The type given to show chooses the page that appears first,
 * which is how the menu dialog opens it on a particular tab.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTravelRecordBinding

class AssistRecordFragment :
    BaseDiaFragment<DialogRoomTravelRecordBinding>(DialogRoomTravelRecordBinding::inflate) {

    private var mType = 0
    private lateinit var mTravelFragment:AssistRecordItemFragment
    private lateinit var mSpaceFragment:AssistRecordItemFragment

    /**
     * Gives the selected tab its select icon plus the highlight background, and strips the
     * background from the other tab while restoring its unselected icon.
     */
    private fun switch(select:ImageView, selectIcon:Int, unSelect:ImageView, unSelectIcon:Int) {
        select.setImageResource(selectIcon)
        select.setBackgroundResource(R.drawable.shape_btn_select_bg)
        unSelect.setImageResource(unSelectIcon)
        unSelect.background = null
    }

    override fun initViews(view: View?) {
        binding.secondImage.setOnClickListener {
            dismissSafe()
        }
        // The two page fragments are created up front and held in fields, so the adapter hands
        // back these instances rather than creating new ones.
        mTravelFragment = AssistRecordItemFragment.newInstance(0)
        mSpaceFragment = AssistRecordItemFragment.newInstance(1)

        binding.pager.apply {
            // Two pages and a limit of 2 means the off-screen page is kept rather than recreated.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                // Only position 0 maps to the first page; every other position yields the second.
                override fun createFragment(position: Int): AssistRecordItemFragment {
                    return when (position) {
                        0 -> mTravelFragment
                        else -> mSpaceFragment
                    }
                }

                override fun getItemCount(): Int {
                    return 2
                }
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position 0 highlights the third image and any other position highlights the
                    // fourth, with the icons mirrored.
                    when(position){
                        0 ->{
                            switch(binding.thirdImage, R.drawable.ic_all_travel_select, binding.fourthImage, R.drawable.ic_all_record_unselect)
                        }
                        else -> {
                            switch(binding.fourthImage, R.drawable.ic_all_record_select, binding.thirdImage, R.drawable.ic_all_travel_unselect)
                        }
                    }
                }
            })
        }
        binding.thirdImage.setOnClickListener {
            binding.pager.setCurrentItem(0)
        }
        binding.fourthImage.setOnClickListener {
            binding.pager.setCurrentItem(1)
        }

        // Opens on the page named by mType without a scroll animation; type 0 shows the first
        // page, and ViewPager2 clamps larger values to the last page, index 1.
        binding.pager.setCurrentItem(mType, false)
    }

    /**
     * The type must be stored before show, since initViews reads mType once the view exists.
     */
    fun show(fragmentManager: FragmentManager, type: Int) {
        mType = type
        show(fragmentManager)
    }
}
