/*
 * Shows a bottom-sliding dialog with two tabbed ranking pages. A fixed fragment list feeds a
 * ViewPager2 adapter that runs on the child fragment manager, and TabLayoutMediator labels each
 * tab by its position. The share button only dismisses the dialog.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishAllRankingBinding
import com.sysaza.mobile.utils.ext.noMultiClick

//许愿全服榜
class WishAllRankingFragment : BaseDiaFragment<FraWishAllRankingBinding>(FraWishAllRankingBinding::inflate) {

    override fun initViews(view: View?) {

        binding.btnShare.noMultiClick {
            dismissSafe()
        }

        // The order here sets the page positions: index 0 is WishRankingFragment and index 1 is
        // WishLuckyRankingFragment.
        val fragmentList = mutableListOf<Fragment>().apply {
            add(WishRankingFragment())
            add(WishLuckyRankingFragment())
        }

        binding.viewpager.adapter = object :
            FragmentStateAdapter(childFragmentManager, lifecycle) {

            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }

        //绑定
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->

            tab.text = when (position) {
                // Position 0 gets the all-server title, and any other position (here only 1) gets
                // the lucky title, so the tab titles depend on the list order above.
                0 -> getString(R.string.wish_all_ranking_title)
                else -> getString(R.string.wish_lucky_ranking_title)
            }

        }.attach()
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.dialogSlideAnim_bottom_to_bottom
    }
}
