/*
 * Shows a three-tab screen of red packet vouchers, one list page per tab. start packs four values
 * into Intent extras, and initViews reads them back and hands them unchanged to every page's
 * RedPkgVoucherFragment. TabLayoutMediator links the tabs to the ViewPager2 pages, and the
 * indicator and text helpers then style the same TabLayout. onDestroy clears the pager's adapter
 * before the base class tears the screen down.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRedPkgVoucherBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.tab_expand.indicator.BaseText
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator
import androidx.core.content.ContextCompat

class RedPkgVoucherActivity : BaseActivity<ActivityRedPkgVoucherBinding>(ActivityRedPkgVoucherBinding::inflate) {
    companion object {
        private const val KEY_VOUCHER_INPUT = "red_pkg_voucher_input"
        private const val KEY_VOUCHER_NUMBER = "red_pkg_voucher_number"
        private const val KEY_VOUCHER_ID = "red_pkg_voucher_id"
        private const val KEY_TYPE = "red_pkg_type"


        /**
         * Returns without doing anything when context is null. The extra keys written here must
         * match the ones initViews reads.
         */
        @JvmStatic
        fun start(context: Context?, voucherInput: Long, voucherNumber: Long, voucherId: Long, type: Int) {
            if (context == null) {
                return
            }
            val intent = Intent(context, RedPkgVoucherActivity::class.java).apply {
                putExtra(KEY_VOUCHER_INPUT, voucherInput)
                putExtra(KEY_VOUCHER_NUMBER, voucherNumber)
                putExtra(KEY_VOUCHER_ID, voucherId)
                putExtra(KEY_TYPE, type)
            }
            context.startActivity(intent)
        }
    }


    /**
     * The page count is fixed at 3. Each page gets its own position as the tab index and the same
     * four launch values, so page 0 is usable, 1 is not used and 2 is overdue, matching the titles
     * set in initViews.
     */
    private fun createAdapter(inputNumber: Long, voucherNumber: Long, voucherId: Long, redType: Int): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                return RedPkgVoucherFragment.newInstance(position, redType, inputNumber, voucherNumber, voucherId)
            }
        }
    }
    override fun initImmersionBar() {
        binding.containerLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing extra or a null intent falls back to 0L (or 0 for the type), so pages can
        // receive zero ids and amounts.
        val inputNumber = intent?.getLongExtra(KEY_VOUCHER_INPUT, 0L) ?: 0L
        val voucherNumber = intent?.getLongExtra(KEY_VOUCHER_NUMBER, 0L) ?: 0L
        val voucherId = intent?.getLongExtra(KEY_VOUCHER_ID, 0L) ?: 0L
        val redType = intent?.getIntExtra(KEY_TYPE, 0) ?: 0
        viewsNoRepeatClick(binding.backImage) { finish() }
        // With a limit of 3 and only three pages, every page stays created while the user swipes.
        binding.viewPager2.offscreenPageLimit = 3
        binding.viewPager2.adapter = createAdapter(inputNumber, voucherNumber, voucherId, redType)
        // Titles follow page position, and else covers position 0.
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = when (position) {
                1 -> {
                    getString(R.string.not_used)
                }
                2 -> {
                    getString(R.string.already_overdue)
                }
                else -> {
                    getString(R.string.usable)
                }
            }

        }
        // Attach only after the adapter is set, because the mediator builds the tabs from the
        // adapter's item count.
        tabLayoutMediator.attach()
        val drawable = ContextCompat.getDrawable(this, R.drawable.shape_voucher_tab_indicator)
        // Both tab decorators are made through their no-argument constructors, bound to the
        // TabLayout, configured through chained setters and finished with bind().
        val indicator = CustomIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.tabLayout)
        indicator.setDrawable(drawable).setWidth(resources.getDimensionPixelSize(R.dimen.dp_48))
            .setHeight(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_4)).bind()
        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(binding.tabLayout)
        // Selected and normal tabs share the 16f size and differ only in boldness.
        text.setNormalTextBold(false).setSelectTextBold(true).setSelectTextSize(16f).setNormalTextSize(16f).bind()
        binding.headImage.setOnClickListener {
            // The isShowing check on the fragment manager keeps repeated taps on the head image
            // from opening a second tips dialog.
            if (!OKCancelDialog.newInstance().isShowing(supportFragmentManager)) {
                OKCancelDialog.newInstance().setTitle(getString(R.string.voucher_tips)).setShowCancel(false).show(supportFragmentManager)
            }
        }
    }

    override fun onDestroy() {
        // Detaches the FragmentStateAdapter from the pager while the binding is still available,
        // before super.onDestroy runs.
        binding.viewPager2?.adapter = null
        super.onDestroy()
    }
}
