/*
 * Edits the current user's interest tags. getTagList loads the categories and the user's existing
 * tags. Each category becomes a ViewPager tab holding an InterestTagFragment, and the existing
 * tags seed mTags, which is shown as chips in rvTags. mTags is the shared working selection.
 * Removing a chip shrinks it and posts RemoveInterestEvent, and InterestEvent from elsewhere adds
 * or removes entries. The count label is refreshed after every change. The right title button
 * submits mTags, and a successful save requests the current user's info from IUserCore and closes
 * the screen.
 */
package com.sysaza.mobile.ui.me.user.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.sysaza.base.core.eventbus.InterestEvent
import com.sysaza.base.core.eventbus.RemoveInterestEvent
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.bean.UserDescTab
import com.sysaza.base.core.user.bean.UserDescTag
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActInterestModifyBinding
import com.sysaza.mobile.ui.me.user.adapter.InterestAdapter
import com.sysaza.mobile.ui.me.user.fragment.InterestTagFragment
import com.sysaza.mobile.ui.me.vm.UserModifyVm
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager
import event.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterestModifyActivity :
    BaseActivity<ActInterestModifyBinding>(ActInterestModifyBinding::inflate) {

    private val mVm by viewModels<UserModifyVm>()

    /**
     * Working selection that is submitted on save; it is changed by chip clicks, by InterestEvent,
     * and by the initial load.
     */
    val mTags = arrayListOf<UserDescTag>()

    private val mAdapter = InterestAdapter(true)

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    /**
     * Creates one page per category, and TabLayoutMediator labels each tab with that category's
     * categoryTitle.
     */
    private fun initVp(list: List<UserDescTab>) {
        binding.viewPager.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount() = list.size

            override fun createFragment(position: Int): InterestTagFragment {
                return InterestTagFragment.newInstance(list[position])
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = list[position].categoryTitle
        }.attach()
    }

    private fun observer() {
        mVm.tagListData.observe(this) { result ->
            result.justSuccess {
                it?.apply {
                    initVp(descTagList)
                    // Seeds the selection with the tags the user already has, so the count shows
                    // them before any edit.
                    if (userDescTagList.isNotEmpty()) {
                        mTags.addAll(this.userDescTagList)
                    }
                    binding.tvCount.text = getString(R.string.can_specify, mTags.size)
                    // The adapter first receives the response list itself; later edits replace it
                    // with mTags.
                    mAdapter.setList(this.userDescTagList)
                }
            }
        }

        mVm.addTagData.observe(this) {
            it.justSuccess {
                toast(R.string.success)
                CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid(), true)
                finish()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.titleBar.setOnRightImgBtnClickListener {
            mVm.addTagList(mTags)
        }
        mAdapter.setOnItemChildClickListener { _, _, index ->
            mAdapter.getItem(index).apply {
                // Removal here relies on UserDescTag equality, while interestEvent matches entries
                // by id.
                mTags.remove(this)
                mAdapter.setList(mTags)
                binding.tvCount.text = getString(R.string.can_specify, mTags.size)
                // Broadcasts the removed tag so that subscribers, such as the category pages, can
                // update their own state.
                postEvent(RemoveInterestEvent(this))
            }
        }
        binding.rvTags.layoutManager = CustomFlexboxLayoutManager(this)
        binding.rvTags.adapter = mAdapter
        // The observers are registered before the request is made, so the first result is
        // delivered to them.
        observer()
        mVm.getTagList()
    }

    /**
     * Runs on the main thread because it updates views. A deselected tag removes any entry with
     * the same id, and nothing changes if there is no such entry. A selected tag is appended
     * without checking for an existing copy, and the list then scrolls toward its end. For
     * example, with three tags, one selection makes the count 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun interestEvent(event: InterestEvent) {
        if (!event.tag.isViewChose) {
            mTags.find { it.id == event.tag.id }?.apply {
                mTags.remove(this)
            }
            mAdapter.setList(mTags)
        } else {
            mTags.add(event.tag)
            mAdapter.setList(mTags)
            binding.rvTags.smoothScrollToPosition(mTags.size)
        }
        binding.tvCount.text = getString(R.string.can_specify, mTags.size)
    }
}
