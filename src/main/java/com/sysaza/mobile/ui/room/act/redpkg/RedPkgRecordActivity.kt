/*
 * Shows two pages of red packet records that the user can swipe between, with one tab per page.
 * Each page is a RedPkgRecordFragment, where type 0 is titled "sent" and type 1 "received". The
 * tabs are tied to the pager through TabLayoutMediator, then get a custom drawable indicator and
 * bold 18f text. A click on b finishes the activity.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRedPkgRecordBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.view.tab_expand.indicator.BaseIndicator
import com.sysaza.mobile.view.tab_expand.indicator.BaseText
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator

class RedPkgRecordActivity:BaseActivity<LayoutRedPkgRecordBinding>(LayoutRedPkgRecordBinding::inflate) {
    companion object{
        @JvmStatic
        fun start(context:Context?){
            // A null context is skipped by the safe call, so nothing starts.
            context?.startActivity(Intent(context,RedPkgRecordActivity::class.java))
        }
    }

    override fun initImmersionBar() {
        binding.c.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setViewsNoRepeatClick(binding.b){
            finish()
        }
        // Both fragments are built once and handed out by createFragment, so position 0 always
        // gets type 0 and position 1 gets type 1.
        val fraList = mutableListOf<Fragment>().apply {
            add(RedPkgRecordFragment.newInstance(0))
            add(RedPkgRecordFragment.newInstance(1))
        }
        // Setting the limit to the page count keeps both pages alive, so neither reloads when the
        // user swipes back to it.
        binding.f.offscreenPageLimit = fraList.size
        binding.f.adapter = object : FragmentStateAdapter(supportFragmentManager,lifecycle){
            override fun createFragment(position: Int): Fragment {
                return fraList[position]
            }
            override fun getItemCount(): Int {
                return fraList.size
            }
        }
        // Any position other than 0 gets the received title, which matches the fragment types
        // built above.
        TabLayoutMediator(binding.d,binding.f){ tab, position ->
            tab.text = getString(if(position == 0) R.string.sent else R.string.received)
        }.attach()
        // newInstance uses reflection and needs a public no-argument constructor, and the !! on
        // the drawable throws if the resource cannot be loaded.
        val indicator = CustomIndicator::class.java.newInstance() as BaseIndicator
        indicator.bindTabLayout(binding.d)
        (indicator as CustomIndicator)
            .setDrawable_2(ContextCompat.getDrawable(this,R.drawable.shape_99_00e5_100_7d66e1_round)!!)
            .setWidth_2(resources.getDimensionPixelSize(R.dimen.dp28))
            .setHeight_2(resources.getDimensionPixelSize(R.dimen.dp40))
            .bind()
        // Normal and selected text share the same size and weight, so selecting a tab does not
        // resize its label.
        val text = BaseText::class.java.newInstance()
        text.bindTabLayout(binding.d)
        text.setNormalTextBold_2(true)
            .setSelectTextBold_2(true)
            .setSelectTextSize_2(18f)
            .setNormalTextSize_2(18f)
            .bind()
    }
}
