/*
 * Shows paged lists of visitor records in two tabs, each row opening that user's profile when
 * tapped. VisitorActivity puts two VisitorFragment pages in a ViewPager and gives each page its
 * position as the index. Each fragment sends that index and the current page number to VisitorVm,
 * observes visitorLiveData and fills a load-more adapter from the result. The mPage field is
 * shared by pull-to-refresh, load-more and the observer, which decides by its value whether to
 * replace or append. VIP rows animate their NickTextView, and the adapter starts and stops that
 * animation as rows attach, detach and are recycled.
 */
package com.sysaza.mobile.ui.me.visitor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.core.user.bean.VisitorList
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutVisitorItemBinding
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.takeWithDot
import com.sysaza.mobile.view.shimmer.NickTextView
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutVisitorListBinding

class VisitorFragment : BaseFragment<LayoutVisitorItemBinding>(LayoutVisitorItemBinding::inflate) {
    companion object {
        const val DB_INDEX = "DB_INDEX"

        @JvmStatic
        fun newInstance(position: Int) = VisitorFragment().apply { arguments = Bundle().apply { putInt(DB_INDEX, position) } }
    }

    /**
     * One-based page counter. The observer reads it to decide between replacing the list and
     * appending to it.
     */
    private var mPage: Int = 1
    private val mViewModel by viewModels<VisitorVm>()
    private var index = 0
    private fun request() = mViewModel.getVisitorList(index, mPage)

    private val mAdapter = object : BaseQuickAdapter<VisitorList, BaseViewHolder>(R.layout.layout_visitor_list_item), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: VisitorList) {
            holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
            // VIP names are cut at 6 characters and other names at 8.
            val maxLength = if (item.vipUser != null) 6 else 8
            holder.setText(R.id.tvName, item.nick.takeWithDot(maxLength))
            holder.setImageResource(R.id.ivGender, if (item.gender == 1) R.mipmap.img_man else R.mipmap.img_woman)
            if (!item.experLevelPic.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.ivUserLevel).loadOverrideSize(item.experLevelPic)
            }
            if (!item.charmLevelPic.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.ivGiftLevel).loadOverrideSize(item.charmLevelPic)
            }
            // createTime is formatted as epoch milliseconds, for example into "2024-01-31 18:05".
            holder.setText(R.id.tvTime, TimeUtils.millis2String(item.createTime, "yyyy-MM-dd HH:mm"))
            initVip(holder, item)
        }

        private fun initVip(holder: BaseViewHolder, item: VisitorList) {
            val ivVip = holder.getView<ImageView>(R.id.ivVip)
            val tvName = holder.getView<NickTextView>(R.id.tvName)
            // The tag keeps the VipUser, or null for other users, so onViewAttachedToWindow can
            // tell which names to animate again without the item.
            tvName.tag = item.vipUser
            val vipUser = item.vipUser
            if (vipUser == null) {
                ivVip.isVisible = false
                tvName.release()
            } else {
                // A VIP row still hides the icon when iconUrl is null or empty.
                ivVip.isVisible = item.vipUser?.iconUrl.isNullOrEmpty().not()
                ivVip.loadNormalUrl(item.vipUser?.iconUrl)
                tvName.start()
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            try {
                // Stops the name animation before the holder is reused. Any error is swallowed so
                // recycling continues.
                holder.getViewOrNull<NickTextView>(R.id.tvName)?.stop()
            } catch (e: Throwable) {
            }
            super.onViewRecycled(holder)
        }

        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            try {
                val nickTextView = holder.getViewOrNull<NickTextView>(R.id.tvName)
                // Only VIP nick names carry a VipUser tag and animate
                when (nickTextView?.tag) {
                    is VipUser -> {
                        nickTextView?.start()
                    }
                }
            } catch (e: Throwable) {
            }
            super.onViewAttachedToWindow(holder)
        }


        override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
            try {
                val nickTextView = holder.getViewOrNull<NickTextView>(R.id.tvName)
                // Pairs with onViewAttachedToWindow, so animations run only for rows that are on
                // screen.
                nickTextView?.stop()
            } catch (e: Throwable) {
            }
            super.onViewDetachedFromWindow(holder)
        }
    }

    override fun initViews(view: View?) {
        // Defaults to index 0 when the fragment was created without arguments.
        index = arguments?.getInt(DB_INDEX) ?: 0
        mViewModel.visitorLiveData.observerKt {
            if (it.isSuccess) {
                val data = it.getOrNull()
                // A later page is appended. An empty later page ends load-more with
                // loadMoreEnd(false).
                if (mPage > 1) {
                    if (!data.isNullOrEmpty()) {
                        mAdapter.addData(data)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else if (mPage == 1) {
                    if (!data.isNullOrEmpty()) {
                        mAdapter.setList(data)
                    } else {
                        // An empty first page clears the list and also ends load-more.
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }
            if (it.exceptionOrNull() != null) {
                if (mPage > 1) {
                    // Rolls the counter back so the retry asks for the same page. For example, a
                    // failed page 3 sets mPage to 2, and the next load-more raises it to 3 again.
                    mPage--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Runs for every result, success or failure, so the refresh indicator never stays
            // spinning.
            binding.refreshLayout.finishRefresh()
        }

        binding.refreshLayout.setOnRefreshListener {
            // A refresh always restarts from page 1, so the observer replaces the list.
            mPage = 1
            request()
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The counter is raised before request() so the call reads the next page number.
            ++mPage
            request()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            // The uid is converted to Long for UserMainActivity.start.
            UserMainActivity.start(context, data.uid.toLong())
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()

        // Loads the first page as soon as the views are set up.
        mPage = 1
        request()
    }

    override fun onDestroyView() {
        try {
            // Releases the name animations of the RecyclerView's child views before the view is
            // torn down. Any exception is swallowed.
            for (i in 0 until mAdapter.itemCount) {
                binding.recyclerView.getChildAt(i).findViewById<NickTextView?>(R.id.tvName)?.release()
            }
        } catch (e: Throwable) {
        }

        super.onDestroyView()
    }
}

/**
 * Visitors: page 0 lists who opened my profile, page 1 whose profiles I opened (VisitorFragment's
 * index, which VisitorVm turns into the two visitor-record requests).
 */
class VisitorActivity : BaseActivity<LayoutVisitorListBinding>(LayoutVisitorListBinding::inflate) {

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        val titles = listOf(getString(R.string.visitor_to_me), getString(R.string.visitor_me_to_other))
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = titles.size
                // The page position becomes the fragment's index, so there are two pages with
                // indices 0 and 1.
                override fun getItem(position: Int): Fragment = VisitorFragment.newInstance(position)
                override fun getPageTitle(position: Int): CharSequence = titles[position]
            }
        // The tabs take their labels from getPageTitle, which uses the titles list.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // Does nothing when context is null.
            context?.startActivity(Intent(context, VisitorActivity::class.java))
        }
    }
}
