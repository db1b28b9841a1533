/*
 * Hosts a four-tab pager of bill lists, opened through start with a tab index passed in the
 * intent. initViews reads that index and builds one BillFragment per tab, passing each fragment
 * its tab index. It then attaches a pager adapter that names each tab, and binds the custom
 * indicator and the tab strip. Only after that does it jump to the requested page, so the selected
 * tab already follows the pager.
 */
package com.sysaza.mobile.ui.me.bills

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityBillBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator

class BillActivity : BaseActivity<ActivityBillBinding>(ActivityBillBinding::inflate) {


    companion object {
        /**
         * Intent extra key shared by start and initViews.
         */
        private const val POSITION = "POSITION"

        @JvmStatic
        fun start(context: Context?, position: Int) {
            val intent = Intent(context, BillActivity::class.java)
                .putExtra(POSITION, position)
            // With a null context nothing is launched.
            context?.startActivity(intent)
        }
    }

    private var position: Int = 0

    override fun initImmersionBar() {
        binding.content.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Falls back to the first tab when the extra is absent.
        position = intent.getIntExtra(POSITION, 0)
        binding.apply {
            toolBar.setOnBackBtnListener {
                finish()
            }

            val data: ArrayList<Fragment> = arrayListOf()
            data.add(BillFragment.newInstance(0))
            data.add(BillFragment.newInstance(1))
            data.add(BillFragment.newInstance(2))
            data.add(BillFragment.newInstance(3))

            // This is above the page count, so all four fragments stay attached and keep their
            // state while swiping.
            viewPager.offscreenPageLimit = 8

            viewPager.adapter = object :FragmentPagerAdapter(supportFragmentManager){
                override fun getCount(): Int {
                    return data.size
                }

                override fun getItem(position: Int): Fragment {
                    return data[position]
                }

                // Any index past 2 gets the last title, so a fifth page would reuse it.
                override fun getPageTitle(position: Int): CharSequence {
                    return if (position == 0) {
                        getString(R.string.charging_records)
                    }else if (position == 1){
                        getString(R.string.vip_make)
                    }else if (position == 2){
                        getString(R.string.gift_cell_one)
                    }else{
                        getString(R.string.gift_record)
                    }
                }
            }
            initTabLayout()
            // Passing false switches pages without the scroll animation, e.g. start(ctx, 2) opens
            // straight on the third tab.
            binding.viewPager.setCurrentItem(position, false);
        }

    }

    /**
     * 初始化标签
     */
    private fun initTabLayout() {
        val tabLayout = binding.tab
        val indicator = CustomIndicator::class.java.newInstance()
        indicator.bindTabLayout(tabLayout)
        // The non-null assertion throws if the indicator drawable cannot be loaded. The indicator
        // is 15dp square, and color 0 is set before bind finalizes it.
        indicator.setDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_indicator)!!)
            .setWidth(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_15))
            .setHeight(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_15))
            .setColor(0)
            .bind()
        binding.tab.setupWithViewPager(binding.viewPager)
    }

}
