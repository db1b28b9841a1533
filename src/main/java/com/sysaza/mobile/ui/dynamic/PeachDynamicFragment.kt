/*
 * Shows a two-column grid of hot topics above a three-page pager of dynamic lists, with a row of
 * radio buttons kept in step with the pager. onResume and pull-to-refresh ask the view model for
 * data using the current dataType, and the observer fills the topic grid and ends the refresh. A
 * page swipe checks the matching radio button, and the group listener then runs radioChange, which
 * restyles the buttons and updates dataType. App bar expand and collapse are turned into posted
 * events, and scrollEvent slides the hot-topic button half out of view and back after two seconds.
 */
package com.sysaza.mobile.ui.dynamic

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.netease.nim.uikit.R as UikitR
import com.sysaza.base.core.eventbus.DynamicRefreshItemEvent
import com.sysaza.base.core.eventbus.DynamicScrollItemEvent
import com.sysaza.base.core.eventbus.DynamicTopItemEvent
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraPeachDynamicBinding
import com.sysaza.mobile.ui.dynamic.activity.HotTopicActivity
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.utils.AppBarStateChangeListener
import com.sysaza.mobile.utils.ext.bindFra
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class PeachDynamicFragment :
    BaseFragment<FraPeachDynamicBinding>(FraPeachDynamicBinding::inflate) {
    /**
     * Holds the selected page position plus one, so 1 to 3. It starts at 1 to match page 0 and is
     * passed to every list request and refresh event.
     */
    private var dataType: Int = 1
    private val mViewModel by viewModels<BaseDynamicVm>()
    /**
     * Pending two-second restore timer from scrollEvent. Null or disposed means no restore is
     * scheduled.
     */
    private var mDisposable: Disposable? = null
    /**
     * Assigned only in initVp; the pager adapter hands out these same instances, so initVp must
     * run before the adapter is asked for pages.
     */
    private lateinit var mRecommendFragment: PeachDynamicItemFragment
    private lateinit var mLatestFragment: PeachDynamicItemFragment
    private lateinit var mFollowingFragment: PeachDynamicItemFragment

    private val mHotTopicAdapter = object :
        BaseQuickAdapter<HotTopicInfo, BaseViewHolder>(R.layout.item_hot_topic) {
        override fun convert(holder: BaseViewHolder, item: HotTopicInfo) {
            with(holder) {
                setText(R.id.tv_topic_content, item.title)
                // Counts below 10000 show as plain integers; 9999 shows "9999". Larger counts are
                // divided by 10000 and rounded to one decimal, so 12345 shows "1.2w" and 10000
                // shows "1.0w". The decimal separator follows the default locale.
                setText(
                    R.id.tv_topic_number,
                    if (item.examine < 10000) item.examine.toString() else String.format(
                        Locale.getDefault(),
                        "%.1fw", item.examine / 10000.0f
                    )
                )
            }
        }
    }

    companion object {
        const val TAG = "PeachDynamicFragment"

        @JvmStatic
        fun newInstance(): PeachDynamicFragment {
            val args = Bundle()
            val fragment = PeachDynamicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Casts every child of the radio group to RadioButton. The selected index gets 16sp bold
     * orange text and the others get 14sp regular dark text.
     */
    private fun changeBtnStatus(index: Int) {
        for (i in 0 until binding.radioGroup.childCount) {
            val childAt = binding.radioGroup.getChildAt(i)
            val view = (childAt as RadioButton)
            if (i == index) {
                view.textSize = 16f
                view.paint.isFakeBoldText = true
                view.color(R.color.color_EF8200)
            } else {
                view.paint.isFakeBoldText = false
                view.textSize = 14f
                view.color(UikitR.color.color_black_ff333333)
            }
        }
    }

    private fun initObserver() {
        mViewModel.dynamicListData.observe(this) {
            // Failed results leave the grid unchanged, but finishRefresh still runs so the refresh
            // indicator stops either way.
            if (it.isSuccess) mHotTopicAdapter.setList(it.getOrNull()?.topics)
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun initVp() {
        // The second argument equals position plus one, the same value dataType takes when that
        // page is selected.
        mRecommendFragment = PeachDynamicItemFragment.newInstance(1, 1)
        mLatestFragment = PeachDynamicItemFragment.newInstance(1, 2)
        mFollowingFragment = PeachDynamicItemFragment.newInstance(1, 3)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Checking the button fires the radio group's checked-change listener, which calls
            // radioChange; a swipe therefore updates styling and dataType through that path. The
            // radio children must be in page order.
            override fun onPageSelected(position: Int) {
                val button = binding.radioGroup.getChildAt(position) as RadioButton
                button.isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // With three pages, a limit of 3 keeps all of them attached once created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            mRecommendFragment
                        }
                        1 -> {
                            mLatestFragment
                        }
                        2 -> {
                            mFollowingFragment
                        }

                        else -> mRecommendFragment
                    }
                }

                override fun getCount(): Int {
                    return 3
                }
            }
    }

    /**
     * When reached from a swipe, the pager is already on this position, so setCurrentItem leaves
     * it where it is.
     */
    private fun radioChange(position: Int) {
        binding.viewPager.setCurrentItem(position)
        changeBtnStatus(position)
        dataType = position + 1
    }


    override fun initViews(view: View?) {
        // Both buttons share one handler that branches on the view id.
        arrayOf<View>(binding.postButton, binding.hotTopicButton).setViewsNoRepeatClick {
            when (it.id) {
                R.id.post_button -> {
                    DynamicPostActivity.start(context)
                }
                R.id.hot_topic_button -> {
                    HotTopicActivity.start(context, 1)
                }
            }
        }
        mHotTopicAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as HotTopicInfo
            HotTopicDetailActivity.start(context, item)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = mHotTopicAdapter
        // Maps each radio id to a pager position; an id not listed here is ignored.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.new_radio -> {
                    radioChange(0)
                }
                R.id.hot_radio -> {
                    radioChange(1)
                }
                R.id.follow_radio -> {
                    radioChange(2)
                }
            }
        }
        initObserver()
        initVp()
        // Only styles the first button; dataType already starts at 1 to match.
        changeBtnStatus(0);
        // Reloads the topic grid and posts a refresh event carrying dataType to the item pages.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.dynamicListRequest(1, dataType)
            postEvent(DynamicRefreshItemEvent(1, dataType))
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout, state: State, verticalOffset: Int
            ) {
                // Only fully expanded and fully collapsed states post events; other states post
                // nothing.
                if (state === State.EXPANDED) {
                    //展开状态
                    postEvent(DynamicTopItemEvent())
                } else if (state === State.COLLAPSED) {
                    postEvent(DynamicScrollItemEvent())
                    //折叠状态
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A uid of 0 skips the request, so the grid keeps its current contents.
        if (currentUid() != 0L) {
            mViewModel.dynamicListRequest(1, dataType)
        }
        // Returns the button to its resting position in case scrollEvent left it shifted.
        binding.hotTopicButton.animate()
            .translationX(0f)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    /**
     * With hide true, the button slides right by half its width and any pending restore is
     * cancelled. With hide false, a restore timer starts only if none is pending, so repeated
     * calls do not push the two-second countdown back.
     */
    fun scrollEvent(hide: Boolean) {
        if (hide) {
            binding.hotTopicButton.animate()
                ?.translationX((binding.hotTopicButton.width / 2).toFloat())
                ?.setInterpolator(LinearInterpolator())?.start()
            if (mDisposable != null && !mDisposable?.isDisposed!!) {
                mDisposable?.dispose()
                mDisposable = null
            }
            return
        }
        if (mDisposable == null || mDisposable?.isDisposed!!) {
            // The timer is subscribed on the io scheduler and observed on the main thread, where
            // the view animation has to run.
            mDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .bindFra(this)
                .subscribe {
                    binding.hotTopicButton.animate()
                        ?.translationX(0f)
                        ?.setInterpolator(LinearInterpolator())?.start()
                    // Clears the reference after firing so the next scrollEvent(false) can
                    // schedule a new restore.
                    mDisposable?.dispose()
                    mDisposable = null
                }
        }
    }
}
