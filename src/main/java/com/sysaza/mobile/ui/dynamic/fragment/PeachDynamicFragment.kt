/*
 * Runs a feed screen: a header with a followed-users moments banner and a two-column hot-topic
 * grid, and below it a three-page pager of PeachDynamicItemFragment lists driven by a radio-button
 * tab bar. The radio group and pager drive each other, and radioChange keeps the tab styling and
 * dataType in step with the selected page. dataType is read by pull-to-refresh and onResume, which
 * ask BaseDynamicVm for header data. The refresh also posts an event so the item fragments reload.
 * App bar collapse and expand states are forwarded as events, and scrollEvent slides the release
 * button aside while a list scrolls.
 */
package com.sysaza.mobile.ui.dynamic.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.netease.nim.uikit.R
import com.sysaza.base.core.eventbus.DynamicRefreshItemEvent
import com.sysaza.base.core.eventbus.DynamicScrollItemEvent
import com.sysaza.base.core.eventbus.DynamicTopItemEvent
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraPeachDynamicBinding
import com.sysaza.mobile.ui.dynamic.DynamicDetailActivity
import com.sysaza.mobile.ui.dynamic.DynamicHotTopicActivity
import com.sysaza.mobile.ui.dynamic.DynamicHotTopicDetailActivity
import com.sysaza.mobile.ui.dynamic.DynamicPostActivity
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.ui.message.InteractionActivity
import com.sysaza.mobile.utils.AppBarStateChangeListener
import com.sysaza.mobile.utils.ext.bindFra
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PeachDynamicFragment : BaseFragment<FraPeachDynamicBinding>(FraPeachDynamicBinding::inflate) {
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
     * Last care-moments list from the view model; the banner click reads it to choose between the
     * interaction list and a single detail page.
     */
    private var mCareMoments: List<ZoneInfo>? = null
    /**
     * Pending 2 s timer that restores the release button; null or disposed means no restore is
     * scheduled.
     */
    private var mDisposable: Disposable? = null

    private lateinit var mRecommendFragment: PeachDynamicItemFragment
    private lateinit var mLatestFragment: PeachDynamicItemFragment
    private lateinit var mFollowingFragment: PeachDynamicItemFragment

    private val mViewModel by viewModels<BaseDynamicVm>()
    /**
     * Selected tab as 1, 2 or 3, sent with every header request and refresh event.
     */
    private var dataType = 1
    private val mHotTopicAdapter = object: BaseQuickAdapter<HotTopicInfo, BaseViewHolder>(R.layout.item_hot_topic_information) {
        override fun convert(holder: BaseViewHolder, item: HotTopicInfo) {
            holder.setText(R.id.text2, item.title)
            // View counts of 10000 or more are shown in units of ten thousand with one decimal, so
            // 25000 gives "2.5w", while 9999 stays "9999".
            holder.setText(R.id.earn_extra_coin_tv, if (item.examine >= 10000) String.format(Locale.getDefault(), "%.1fw", item.examine/10000f) else item.examine.toString())
        }
    }

    /**
     * Every child of radioGroup is cast to RadioButton, so a child of another type throws. Child
     * order must match page order.
     */
    private fun changeBtnStatus(index: Int) {
        val childCount = binding.radioGroup.childCount
        for (i in 0 until childCount) {
            val radioButton = binding.radioGroup.getChildAt(i) as RadioButton
            if (i == index) {
                radioButton.textSize = 16.0F
                radioButton.paint.isFakeBoldText = true
                radioButton.color(R.color.color_main_fb7299)
            } else {
                radioButton.paint.isFakeBoldText = false
                radioButton.textSize = 14.0F
                radioButton.color(R.color.color_black_ff333333)
            }
        }
    }

    private fun initObserver() {

        // A failed result leaves the header as it was but still stops the refresh spinner below.
        mViewModel.dynamicListData.observerKt {
            if (it.isSuccess) {
                val info = it.getOrNull()
                mCareMoments = info?.careMoments
                if (mCareMoments.isNullOrEmpty()) {
                    binding.newDynamicCl.visibility = View.GONE
                } else {
                    // The banner shows only the first moment's avatar, even when several are
                    // present.
                    binding.contributorsAvatar.loadUrl(info?.careMoments?.get(0)?.avatar)
                    binding.newDynamicCl.visibility = View.VISIBLE
                }

                mHotTopicAdapter.setList(info?.topics)
            }
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun initVp() {
        // The second argument, 1 to 3, matches the dataType used by the tab in the same position.
        mRecommendFragment = PeachDynamicItemFragment.newInstance(1, 1)
        mLatestFragment = PeachDynamicItemFragment.newInstance(1, 2)
        mFollowingFragment = PeachDynamicItemFragment.newInstance(1, 3)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Checking the button fires onCheckedChanged, and so radioChange, which keeps styling
            // and dataType in step with swipes. Setting currentItem to the page already shown does
            // not loop back here.
            override fun onPageSelected(position: Int) {
                (binding.radioGroup.getChildAt(position) as RadioButton).isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // A limit of 3 keeps all three list pages alive while switching.
        binding.viewPager.offscreenPageLimit = 3
        // getItem returns the same three held instances, so the pager never builds new fragments.
        // Any position outside 0 to 2 falls back to the recommend page.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): PeachDynamicItemFragment {
                return when (position) {
                    0 -> mRecommendFragment
                    1 -> mLatestFragment
                    2 -> mFollowingFragment
                    else -> mRecommendFragment
                }
            }

            override fun getCount(): Int {
                return 3
            }
        }
    }

    private fun radioChange(position: Int) {
        binding.viewPager.currentItem = position
        changeBtnStatus(position)
        // Tabs are zero-based, data types start at 1
        dataType = position + 1
    }

    override fun initViews(view: View?) {
        arrayOf<View>(binding.tvSee, binding.ivRelease).viewsNoRepeatClick {
            when(id) {
                R.id.tvSee -> {
                    DynamicHotTopicActivity.start(context, 1)
                }

                R.id.ivRelease -> {
                    DynamicPostActivity.start(context)
                }
            }
        }
        mHotTopicAdapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as HotTopicInfo
            DynamicHotTopicDetailActivity.start(context, info)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = mHotTopicAdapter
        // Button ids map to pages rbCityAll to 0, rbHotCity to 1 and rbMy to 2, independent of
        // their order in the layout.
        binding.radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {

                    R.id.rbMy -> {
                        radioChange(2)
                    }
                    R.id.rbHotCity -> {
                        radioChange(1)
                    }
                    R.id.rbCityAll -> {
                        radioChange(0)

                    }
                }
            }

        })
        initObserver()
        initVp()
        // Styles tab 0 at start, matching the initial dataType of 1.
        changeBtnStatus(0)
        // Reloads the header and tells the item fragments to reload the list for the same
        // dataType.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.dynamicListRequest(1, dataType)
            postEvent(DynamicRefreshItemEvent(1, dataType))
        }
        binding.refreshLayout.setEnableLoadMore(false)

        // Only the fully expanded and fully collapsed states post events; offsets in between post
        // nothing.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
                if (state === State.EXPANDED) {
                    postEvent(DynamicTopItemEvent())
                } else if (state === State.COLLAPSED){
                    postEvent(DynamicScrollItemEvent())
                }
            }
        })

        // More than one moment opens the interaction list, exactly one opens that moment's detail
        // page, and an empty or missing list does nothing.
        arrayOf<View>(binding.newDynamicCl).viewsNoRepeatClick {
            if (mCareMoments.isNullOrEmpty()) return@viewsNoRepeatClick
            if (mCareMoments!!.size > 1) {
                InteractionActivity.start(context)
            } else if (mCareMoments!!.size == 1){
                DynamicDetailActivity.start(context, mCareMoments!![0].id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The header is fetched only when currentUid is non-zero. The release button is always
        // slid back, in case a restore timer was disposed mid-scroll.
        if (currentUid() != 0L) {
            mViewModel.dynamicListRequest(1, dataType)
        }
        binding.ivRelease.animate().translationX(0f)
            .setInterpolator(LinearInterpolator()).start()
    }


    // Slides the release button half out while scrolling and brings it back 2 s after scrolling stops
    fun scrollEvent(hide: Boolean) {
        // Moves the button right by half its width and cancels any pending restore, so it stays
        // half hidden for as long as scrolling keeps calling with true.
        if (hide) {
            binding.ivRelease.animate().translationX((binding.ivRelease.width/2).toFloat())
                .setInterpolator(LinearInterpolator()).start()

            if (mDisposable != null && !mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        } else {
            // A new timer starts only if none is pending, so repeated false calls do not push the
            // restore back. For example, hiding at 0 s and calling with false at 1 s and again at
            // 1.5 s restores the button at 3 s.
            if (mDisposable == null || mDisposable!!.isDisposed) {
                val observable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                mDisposable =
                    observable.bindFra(this).subscribe { aLong ->
                        binding.ivRelease.animate().translationX(0f)
                            .setInterpolator(LinearInterpolator()).start()
                        // Clearing the field lets the next false call schedule a fresh timer.
                        mDisposable?.dispose()
                        mDisposable = null
                    }
            }

        }
    }
}
