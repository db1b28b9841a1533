/*
 * Dialog holding a two-page ViewPager2, with LuckyRabbitAllRecordFragment at position 0 and
 * LuckyRabbitRecordFragment at position 1. tabSelect swaps the backgrounds of g and b to mark the
 * active page. It runs both from the tab click handlers and from the page-change callback, so
 * swiping and tapping give the same look.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit

import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraLuckyRabbitAllRecordBinding
import com.sysaza.mobile.databinding.FraLuckyRabbitRecordMainBinding
import com.sysaza.mobile.utils.ext.bg

class LuckyRabbitRecordMainDialog :
    BaseDiaFragment<FraLuckyRabbitRecordMainBinding>(FraLuckyRabbitRecordMainBinding::inflate) {

    /**
     * Only positions 0 and 1 are handled; any other value leaves both backgrounds unchanged.
     */
    private fun tabSelect(pos: Int) {
        when (pos) {
            0 -> {
                binding.g.bg(R.drawable.ic_daily_sign_btn)
                binding.b.bg(R.drawable.ic_dengji)
            }
            1 -> {
                binding.g.bg(R.drawable.ic_dagou_pre)
                binding.b.bg(R.drawable.ic_dialog_room_close)
            }
        }
    }

    override fun initViews(view: View?) {
        binding.c.setOnClickListener { dismiss() }

        binding.f.apply {
            // With only two pages, keeping one page offscreen means both record lists stay created
            // while switching between them.
            offscreenPageLimit = 1
            isNestedScrollingEnabled = false
            // Hosting the adapter on this dialog ties the page fragments to the dialog's
            // lifecycle.
            adapter = object : FragmentStateAdapter(this@LuckyRabbitRecordMainDialog) {
                override fun getItemCount(): Int = 2

                // Both page classes must be BaseFragment over FraLuckyRabbitAllRecordBinding to
                // fit this declared return type.
                override fun createFragment(position: Int): BaseFragment<FraLuckyRabbitAllRecordBinding> {
                    return if (position == 0) LuckyRabbitAllRecordFragment.newInstance() else LuckyRabbitRecordFragment.newInstance()
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Called for swipes and for currentItem changes alike, so the tab backgrounds
                // follow whichever page ends up shown.
                override fun onPageSelected(position: Int) {
                    tabSelect(position)
                }
            })
        }

        // tabSelect is called directly here because onPageSelected does not fire when the page is
        // already current.
        binding.g.setOnClickListener {
            tabSelect(0)
            binding.f.currentItem = 0
        }
        binding.b.setOnClickListener {
            tabSelect(1)
            binding.f.currentItem = 1
        }

    }

    override fun getWithStyle(): Boolean = true


}
