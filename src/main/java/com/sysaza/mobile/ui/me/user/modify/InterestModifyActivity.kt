/*
 * Lets the user edit their set of interest tags. It loads every tag category plus the user's
 * current tags through UserModifyVM, then shows each category as a tab page of InterestTagFragment
 * and the current selection as a list of removable chips. The activity's mTags list is the shared
 * selection: pages read it directly and report their toggles as InterestEvent. Removals made in
 * the chip list are sent out as RemoveInterestEvent so the pages can clear the mark. The right
 * toolbar button sends the whole of mTags, and the screen closes only after addTagData reports
 * success.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.sysaza.base.core.eventbus.InterestEvent
import com.sysaza.base.core.eventbus.RemoveInterestEvent
import com.sysaza.base.core.user.bean.UserDescTab
import com.sysaza.base.core.user.bean.UserDescTag
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActInterestModifyBinding
import com.sysaza.mobile.ui.me.user.adapter.InterestAdapter
import com.sysaza.mobile.ui.me.vm.UserModifyVM
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterestModifyActivity : BaseActivity<ActInterestModifyBinding>(
    ActInterestModifyBinding::inflate
) {
    private val mVm: UserModifyVM by viewModels()

    // Currently selected tags, also read by InterestTagFragment
    val mTags: ArrayList<UserDescTag> = arrayListOf()
    private val mAdapter = InterestAdapter(true)

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.toolBar.setOnRightImgBtnClickListener {
            // Sends the current selection as it stands; nothing closes here, since finishing waits
            // for the save result in observer().
            mVm.addTagList(mTags)
        }

        // Removing a chip updates mTags and the count, then posts RemoveInterestEvent so whichever
        // page shows the tag clears its chosen mark.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val tag = mAdapter.getItem(position)
            mTags.remove(tag)
            mAdapter.setList(mTags)
            binding.titleText.text = getString(R.string.n_p_select, mTags.size)
            postEvent(RemoveInterestEvent(tag))
        }
        binding.recyclerView.layoutManager = CustomFlexboxLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        observer()
        // The tab pages and the chip list are built only when this request succeeds.
        mVm.getTagList()
    }

    private fun initVp(list: MutableList<UserDescTab>) {
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = list.size
            override fun createFragment(position: Int): InterestTagFragment {
                return InterestTagFragment.newInstance(list[position])
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = list[position].categoryTitle
        }.attach()
    }

    private fun observer() {
        mVm.tagListData.observerKt {
            justSuccess(it) { data ->
                data?.run {
                    // Pages are built from the full category list; the user's own tags come in a
                    // separate list handled below.
                    initVp(this.descTagList)
                    if (this.userDescTagList.isNotEmpty()) {
                        mTags.addAll(this.userDescTagList)
                    }
                    binding.titleText.text = getString(R.string.n_p_select, mTags.size)
                    // The chips first show the server's list; later updates replace it with mTags,
                    // which holds the same items.
                    mAdapter.setList(this.userDescTagList)
                }
            }
        }
        mVm.addTagData.observerKt {
            justSuccess(it) {
                toast(R.string.app_save_success)
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun interestEvent(event: InterestEvent) {
        // An unchosen tag is found by id rather than by identity, because the entry in mTags may
        // be the object from the server's user list and not the page's own instance.
        if (!event.tag.isViewChose) {
            mTags.firstOrNull { it.id == event.tag.id }?.run {
                mTags.remove(this)
            }
            mAdapter.setList(mTags)
        } else {
            // A chosen tag is added as the page's own instance, so its isViewChose flag stays
            // shared with that page.
            mTags.add(event.tag)
            mAdapter.setList(mTags)
            // Scrolls toward the end of the list, where the new chip was just added.
            binding.recyclerView.smoothScrollToPosition(mTags.size)
        }
        binding.titleText.text = getString(R.string.n_p_select, mTags.size)
    }
}
