/*
 * Shows one hot topic: a header built from the HotTopicInfo passed in the launch intent, and two
 * swipeable pages of PeachDynamicItemFragment lists. The radio tabs and the ViewPager keep each
 * other in sync, and both keep mDataType equal to the visible page (1 or 2). Pull-to-refresh posts
 * a refresh event carrying mDataType, and the refresh ends when a
 * DynamicTopicRefreshItemFinishEvent arrives. App bar expand and collapse states become posted
 * events. The share button slides half out of view on hide and slides back two seconds after a
 * show request.
 */
package com.sysaza.mobile.ui.dynamic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.sysaza.base.core.eventbus.DynamicRefreshItemEvent
import com.sysaza.base.core.eventbus.DynamicScrollItemEvent
import com.sysaza.base.core.eventbus.DynamicTopItemEvent
import com.sysaza.base.core.eventbus.DynamicTopicRefreshItemFinishEvent
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraHotTopicDetailBinding
import com.sysaza.mobile.ui.dynamic.fragment.PeachDynamicItemFragment
import com.sysaza.mobile.utils.AppBarStateChangeListener
import com.sysaza.mobile.utils.ext.bindAct
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.image.ImageLoadUtils
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.ThreadMode

class DynamicHotTopicDetailActivity :
    BaseActivity<FraHotTopicDetailBinding>(FraHotTopicDetailBinding::inflate) {
    /**
     * The pending timer that slides the share button back. It is null or disposed when no timer is
     * pending, and scrollEvent checks it so that at most one timer runs at a time.
     */
    private var mDisposable: Disposable? = null
    private var mHotTopicInfo: HotTopicInfo? = null
    /**
     * 1 means page 0 is showing and 2 means page 1 is showing, the same values the fragments are
     * created with.
     */
    private var mDataType: Int =1

    /**
     * Resets the other tab to 14f in the grey colour, then makes the chosen tab bold at 16f. For
     * example, position 1 resets child 0 and enlarges child 1; only positions 0 and 1 have a
     * partner to reset.
     */
    private fun changeBtnStatus(position: Int) {
        when(position){
           0-> changeRBStyle(getTabItem(1), false, 14f, com.netease.nim.uikit.R.color.color_black_ff333333)
           1-> changeRBStyle(getTabItem(0), false, 14f, com.netease.nim.uikit.R.color.color_black_ff333333)
        }
        changeRBStyle(getTabItem(position), true, 16f, R.color.color_000000)
    }

    private fun changeRBStyle(radio: RadioButton, bold: Boolean, theTextSize: Float, theTextColor: Int) {
        radio.paint.isFakeBoldText = bold
        radio.textSize = theTextSize
        radio.setTextColor(ContextCompat.getColor(radio.context, theTextColor))
    }

    private fun getTabItem(position: Int): RadioButton {
        // Assumes the tab group's children are RadioButtons in page order; any other child makes
        // the cast fail.
        return binding.tabGroup.getChildAt(position) as RadioButton
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshListener {
            // Sends the same leading 3 the fragments were created with, plus mDataType, so only
            // the list on the visible page refreshes.
            postEvent(DynamicRefreshItemEvent(3,mDataType))
        }
        binding.refreshLayout.setEnableLoadMore(false)
        // Only the expanded and collapsed states post events; intermediate states post nothing.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, verticalOffset: Int) {
                if (state == State.EXPANDED) {
                    postEvent(DynamicTopItemEvent())
                } else if (state == State.COLLAPSED) {
                    postEvent(DynamicScrollItemEvent())
                }
            }
        })
        binding.tabGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding.hotTab.id -> {
                    // The tab and pager listeners trigger each other, but the loop stops because
                    // ViewPager does not re-dispatch selection of the current page and an
                    // already-checked button does not notify again.
                    binding.viewPager.setCurrentItem(0, false)
                    changeBtnStatus(0)
                    mDataType =1
                }
                binding.newTab.id -> {
                    binding.viewPager.setCurrentItem(1, false)
                    changeBtnStatus(1)
                    mDataType =2
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Checking the button on a swipe also runs the tab listener, which restyles the
                // tabs and switches the page without animation.
                val radioButton = binding.tabGroup.getChildAt(position) as RadioButton
                radioButton.isChecked = true
                when(position){
                    0-> mDataType =1
                    1-> mDataType =2
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.toolbar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.shareButton.setOnClickListener {
            DynamicPostActivity.start(this, mHotTopicInfo)
        }
    }

    override fun initImmersionBar() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            // Pad the header for the status bar and the root for the navigation bar, only once
            val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationBarsCompat = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.toolbar.setPadding(0, insetsCompat.top, 0, 0)
            v.setPadding(0, 0, 0, navigationBarsCompat.bottom)
            // Returning the insets unchanged lets child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.container, null)
            insets
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        // as? yields null when the extra is missing or of another type; the header and adapter are
        // then skipped, so the pager stays empty.
        mHotTopicInfo = intent.getSerializableExtra(HOT_TOPIC_INFO) as? HotTopicInfo
        binding.description.setTextColor(ContextCompat.getColor(this,com.netease.nim.uikit.R.color.white))
        mHotTopicInfo?.let {
            ImageLoadUtils.loadImageVague(it.pic, binding.backButton)
            binding.avatar.loadUrl(it.pic)
            binding.timeText.text = it.title
            binding.countText.text = it.examine.toString()
            binding.description.setContentText(it.lead, null)

            // A limit of 2 keeps both pages' fragments attached, so switching tabs does not
            // rebuild either list.
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return 2
                }

                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        // The second argument matches mDataType: 2 for the new page, and 1 for the
                        // hot page and any other position.
                        1 ->PeachDynamicItemFragment.newInstance(3,2,it.id)
                        else -> PeachDynamicItemFragment.newInstance(3,1,it.id)
                    }
                }

            }
        }
        setListener()
        // Styles the hot tab as selected at start, matching the initial mDataType of 1.
        changeBtnStatus(0)
    }

    override fun onResume() {
        super.onResume()
        // Brings the share button back to rest, in case it was left half hidden when the activity
        // was paused.
        binding.shareButton.animate().translationX(0f).setInterpolator(LinearInterpolator()).start()
    }

    /**
     * 右下角滚动隐藏事件
     */
    fun scrollEvent(hide: Boolean){
        // To hide, the button slides right by half its width (a 120 px button moves 60 px) and any
        // pending restore is cancelled. To show, the call returns early if a timer is already
        // pending; otherwise the button slides back 2000 ms later.
        if (hide){
            binding.shareButton.animate().translationX((binding.shareButton.width / 2).toFloat()).setInterpolator(LinearInterpolator()).start()
            if (mDisposable != null && mDisposable?.isDisposed == false){
                mDisposable?.dispose()
                mDisposable = null
            }
        } else{
            if (mDisposable != null && mDisposable?.isDisposed == false){
                return
            }
            // The timer runs on the io scheduler, but its result is observed on the main thread
            // because the view animation must start there.
            mDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).bindAct(this).subscribe {
                binding.shareButton.animate().translationX(0f).setInterpolator(LinearInterpolator()).start()
                // Clearing the reference once the timer fires lets the next show request start a
                // new timer.
                mDisposable?.dispose()
                mDisposable = null
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollEvent(dynamicTopicRefreshItemFinishEvent: DynamicTopicRefreshItemFinishEvent){
        // Stops the spinner that the refresh listener started.
        binding.refreshLayout.finishRefresh()
    }

    companion object {
        const val HOT_TOPIC_INFO = "hotTopicInfo"
        @JvmStatic
        fun start(context: Context?, hotTopicInfo: HotTopicInfo?){
            // A null context does nothing. A null hotTopicInfo is still sent, and the activity
            // then opens with no header data and no pages.
            context?.let {
                val intent = Intent(context,DynamicHotTopicDetailActivity::class.java)
                intent.putExtra(HOT_TOPIC_INFO, hotTopicInfo)
                context.startActivity(intent)
            }
        }
    }
}
