/*
 * Full-screen dialog holding two record lists in a ViewPager: page 0 is FVRecordFragment and page
 * 1 is FVAllRecordFragment. Two header images switch pages, and tabSelect swaps their backgrounds
 * so the chosen one looks open. Swiping reaches the same tabSelect through onPageSelected. Tapping
 * the content layout or secondImage closes the dialog. onStart keeps the dim flag but sets the dim
 * amount to zero, and onViewCreated colours the dialog window's status and navigation bars.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelRecordMainBinding
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class FVRecordMainDialog : BaseDiaFragment<FragmentGlobalTravelRecordMainBinding>(FragmentGlobalTravelRecordMainBinding::inflate) {
    override fun initViews(view: View?) {
        // Tapping the outer content layout closes the dialog.
        viewsNoRepeatClick(binding.contentLayout) {
            dismissSafe()
        }
        initView()
        onClick()
    }

    override fun getWithStyle(): Boolean = true

    private fun initView() {
        binding.secondImage.setOnClickListener {
            dismissSafe()
        }
        binding.viewPager.apply {
            // With only two pages, a limit of 1 keeps both pages alive, so switching tabs does not
            // reload either list.
            offscreenPageLimit = 1
            isNestedScrollingEnabled = false
            // Uses childFragmentManager, so the pages belong to this dialog. getItem makes a fresh
            // instance whenever the pager needs to create a page.
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): BaseFragment<out ViewBinding> {
                    return if (position == 0) {
                        FVRecordFragment.newInstance()
                    } else {
                        FVAllRecordFragment.newInstance()
                    }
                }

                // Must stay in step with the 0 and 1 cases handled in getItem and tabSelect.
                override fun getCount(): Int = 2
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Keeps the header images in sync when the user swipes rather than taps.
                    tabSelect(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    private fun onClick() {
        binding.thirdImage.setOnClickListener {
            // Setting currentItem to a different page also fires onPageSelected, so tabSelect then
            // runs a second time with the same position.
            tabSelect(0)
            binding.viewPager.currentItem = 0
        }

        binding.fourthImage.setOnClickListener {
            tabSelect(1)
            binding.viewPager.currentItem = 1
        }
    }

    private fun tabSelect(position: Int) {
        // Any position other than 0 or 1 leaves both backgrounds unchanged.
        when (position) {
            0 -> {
                binding.thirdImage.bg(R.mipmap.fv_record_rihgt_opening)
                binding.fourthImage.bg(R.mipmap.fv_record_left_default)
            }

            1 -> {
                binding.thirdImage.bg(R.mipmap.fv_record_right_default)
                binding.fourthImage.bg(R.mipmap.fv_record_left_opening)
            }
        }
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        // Fills the whole screen in both directions.
        return Pair(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            window.attributes = window.attributes.also {
                // A zero dim amount with FLAG_DIM_BEHIND still set marks the window as dimming,
                // yet nothing behind it darkens.
                it.dimAmount = 0.0f
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The colours go on the dialog's own window, not the activity's, and are set before
        // super.onViewCreated runs.
        dialog?.window?.also { window ->
            BarUtils.setStatusBarColor(
                window,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_72_605F8C
                )
            )
            BarUtils.setNavBarColor(
                window,
                requireContext().getColor(com.netease.nim.uikit.R.color.color_FFFFFF)
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
