/*
 * Shows WishRankingFragment and WishLuckyRankingFragment as two pages of a ViewPager2 with
 * matching tabs, inside a dialog that the close button dismisses.
 */
package com.sysaza.mobile.ui.room.act.wish

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishAllRankingBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class WishAllRankingFragment : BaseDiaFragment<FraWishAllRankingBinding>(FraWishAllRankingBinding::inflate) {
    override fun initViews(view: View?) {
        binding.close.noMultiClick {
            dismiss()
        }

        // Both page fragments are built once here and handed back by createFragment, so the order
        // of this list fixes the order of the pages and the tabs.
        val list: ArrayList<Fragment> = ArrayList()
        list.add(WishRankingFragment())
        list.add(WishLuckyRankingFragment())
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return list[position]
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }

        // TabLayoutMediator.attach needs the pager's adapter to be set first, which is why this
        // runs after the adapter is assigned; tab 0 gets the wish gift label and any other index
        // gets the small gift label.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, i: Int ->
            tab.text = getString(if (i == 0) R.string.app_wish_gift else R.string.wish_small_gift)
        }.attach()
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.IosPopupWindowStyle
    }
}
