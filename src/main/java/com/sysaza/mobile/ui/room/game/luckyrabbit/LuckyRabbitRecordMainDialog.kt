/*
 * Shows a full-screen dialog with two tabs over a ViewPager2. Page 0 lists all records and page 1
 * lists the user's own records. tabSelect keeps the tab backgrounds in step with the pager: it is
 * called both by the page-change callback and by the tab click handlers, so swiping and tapping
 * update the tabs the same way. The back icon and the close view both dismiss the dialog.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.netease.nim.uikit.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraLuckyRabbitAllRecordBinding
import com.sysaza.mobile.databinding.FraLuckyRabbitRecordMainBinding
import com.sysaza.mobile.utils.ext.bg
import com.sysaza.mobile.utils.ext.noMultiClick

class LuckyRabbitRecordMainDialog : BaseDiaFragment<FraLuckyRabbitRecordMainBinding>(FraLuckyRabbitRecordMainBinding::inflate) {

    override fun getWithStyle(): Boolean = true

    // swaps the selected and unselected backgrounds of the two tabs
    private fun tabSelect(position: Int) {
        when (position) {
            0 -> {
                binding.allRecordTv.bg(R.drawable.ic_l_r_lucky_on)
                binding.myRecordTv.bg(R.drawable.ic_l_r_me_off)
            }
            1 -> {
                binding.allRecordTv.bg(R.drawable.ic_l_r_lucky_off)
                binding.myRecordTv.bg(R.drawable.ic_l_r_me_on)
            }
        }
    }

    /**
     * The dialog window fills the screen in both width and height.
     */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the status bar transparent and the navigation bar white on the dialog window
        // before calling super.onViewCreated.
        dialog?.window?.run {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.transparent))
            BarUtils.setNavBarColor(this,requireContext().getColor(com.netease.nim.uikit.R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews(view: View?) {
        binding.backIv.noMultiClick {
            dismissSafe()
        }
        binding.closeView.setOnClickListener {
            dismissSafe()
        }
        binding.viewPager.run {
            // With only two pages, a limit of 1 keeps both fragments alive once created.
            offscreenPageLimit = 1
            isNestedScrollingEnabled = false
            adapter = object : FragmentStateAdapter(this@LuckyRabbitRecordMainDialog) {

                override fun createFragment(position: Int): BaseFragment<FraLuckyRabbitAllRecordBinding> {
                    // Position 0 gets the all-records list; any other position gets the user's own
                    // records.
                    return if (position == 0) {
                        LuckyRabbitAllRecordFragment.newInstance()

                    } else {
                        LuckyRabbitRecordFragment.newInstance()
                    }
                }

                override fun getItemCount(): Int {
                    // Must stay at 2 to match the two cases handled by tabSelect and the two tab
                    // views.
                    return 2
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabSelect(position)
                }
            })
        }
        binding.allRecordTv.setOnClickListener {
            // The tab is highlighted at once. setCurrentItem then fires onPageSelected, which
            // applies the same backgrounds again when the page actually changes.
            tabSelect(0)
            binding.viewPager.setCurrentItem(0)
        }
        binding.myRecordTv.setOnClickListener {
            tabSelect(1)
            binding.viewPager.setCurrentItem(1)
        }
    }
}
