/*
 * Shows a dialog with two record pages in a ViewPager: page 0 is FVRecordFragment and page 1 is
 * FVAllRecordFragment. Tapping either tab label and swiping both lead to tabSelect, which swaps
 * the two labels' background drawables to mark the selected tab. initViews builds the pager before
 * attaching the tab click handlers. onStart changes the dialog window's dim settings once the
 * window exists.
 */
package com.sysaza.mobile.ui.room.act.fv

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelRecordMainBinding
import com.sysaza.mobile.utils.ext.bg

class FVRecordMainDialog:BaseDiaFragment<FragmentGlobalTravelRecordMainBinding>(FragmentGlobalTravelRecordMainBinding::inflate) {
    private fun initView(){
        binding.closeIv.setOnClickListener { dismiss() }
        binding.viewPager.run {
            // A limit of 1 keeps the neighbouring page attached, and with only two pages that
            // means both pages stay attached.
            offscreenPageLimit = 1
            isNestedScrollingEnabled = false
            // The pages belong to this dialog's child fragment manager. Any position other than 0
            // gives the all-records page.
            adapter = object :FragmentStatePagerAdapter(childFragmentManager){
                override fun getItem(position: Int): BaseFragment<out ViewBinding> {
                    return when(position){
                        0 -> FVRecordFragment.newInstance()
                        else -> FVAllRecordFragment.newInstance()
                    }
                }
                override fun getCount(): Int {
                    return 2
                }
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    tabSelect(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    private fun onClick(){
        binding.myRecordTv.setOnClickListener{
            // The tab backgrounds change at once. setCurrentItem then fires onPageSelected, which
            // applies the same backgrounds again if the page actually changes.
            tabSelect(0)
            binding.viewPager.setCurrentItem(0)
        }
        binding.allRecordTv.setOnClickListener{
            tabSelect(1)
            binding.viewPager.setCurrentItem(1)
        }
    }

    private fun tabSelect(select:Int){
        // Any value other than 0 or 1 leaves both backgrounds as they are.
        when(select){
            0 ->{
                binding.myRecordTv.bg(R.drawable.btn_msg_chat_sel)
                binding.allRecordTv.bg(R.drawable.btn_l_r_one_off)
            }
            1 ->{
                binding.myRecordTv.bg(R.drawable.btn_msg_chat_nor)
                binding.allRecordTv.bg(R.drawable.btn_l_r_one_on)
            }
        }
    }

    override fun initViews(view: View?) {
        initView()
        onClick()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // Dimming is switched on but with an amount of 0, so nothing behind the dialog is
                // darkened.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0f
            }
        }
    }

    override fun getWithStyle(): Boolean {
        return true
    }
}
