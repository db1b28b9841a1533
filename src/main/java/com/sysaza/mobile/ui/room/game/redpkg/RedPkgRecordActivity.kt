/*
 * Shows two RedPkgRecordFragment pages, built with arguments 0 and 1, in a ViewPager2 with a tab
 * for each page. The companion start method opens the screen. initViews sets up the back button
 * and the pager, then links tabs to pages, then styles the same TabLayout with a custom indicator
 * and text settings. The pager gets its adapter before TabLayoutMediator.attach, because the
 * mediator creates one tab for each item the adapter reports.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.content.ContextCompat
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRedPkgRecordBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.tab_expand.indicator.BaseText
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator

class RedPkgRecordActivity : BaseActivity<LayoutRedPkgRecordBinding>(LayoutRedPkgRecordBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, RedPkgRecordActivity::class.java)
            context?.startActivity(starter)
        }
    }

    override fun initImmersionBar() {
        binding.container.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewsNoRepeatClick(binding.backIcon) {
            finish()
        }

        val tabs = mutableListOf<Fragment>()
        tabs.add(RedPkgRecordFragment.newInstance(0))
        tabs.add(RedPkgRecordFragment.newInstance(1))
        // With only two pages, a limit of 2 keeps the page that is not shown created, so switching
        // tabs does not rebuild it.
        binding.pager.offscreenPageLimit = tabs.size
        binding.pager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                // The list order sets the page order: position 0 is the fragment built with 0.
                return tabs[position]
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = if (position == 0) getString(R.string.sent) else getString(R.string.receive_t)
        }.attach()

        val indicator = CustomIndicator()
        indicator.bindTabLayout(binding.tabLayout)
        // The !! throws if the drawable cannot be loaded. Width and height are pixel sizes taken
        // from the x34 and x4 dimensions.
        indicator.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_yellow_indicator_corner_1)!!)
            .setWidth(resources.getDimensionPixelSize(R.dimen.x34))
            .setHeight(resources.getDimensionPixelSize(R.dimen.x4))
            .bind()

        val baseText = BaseText()
        baseText.bindTabLayout(binding.tabLayout)
        baseText.setNormalTextBold(true)
            .setSelectTextBold(true)
            .setSelectTextSize(18f)
            .setNormalTextSize(18f)
            .bind()
    }
}
