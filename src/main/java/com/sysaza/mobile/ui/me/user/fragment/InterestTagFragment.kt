/*
 * Shows one interest tab's tags in a flexbox-style list and lets the user toggle them. The tab
 * arrives through the arguments bundle, and tags already held in the host InterestModifyActivity's
 * mTags start out marked. Each toggle is posted as an InterestEvent, and a RemoveInterestEvent
 * from the event bus unmarks the matching tag here.
 */
package com.sysaza.mobile.ui.me.user.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.sysaza.base.core.eventbus.InterestEvent
import com.sysaza.base.core.eventbus.RemoveInterestEvent
import com.sysaza.base.core.user.bean.UserDescTab
import com.sysaza.base.core.user.bean.UserDescTag
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraInterestTagBinding
import com.sysaza.mobile.ui.me.user.activity.InterestModifyActivity
import com.sysaza.mobile.ui.me.user.adapter.InterestAdapter
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 兴趣标签项
 */
class InterestTagFragment :
    BaseFragment<FraInterestTagBinding>(FraInterestTagBinding::inflate) {

    companion object {
        private const val DB_INTEREST_ID = "dbInterestId"

        /**
         * initViews reads the tab back under the same key, so a fragment built without this leaves
         * mTab null and the list empty.
         */
        fun newInstance(tab: UserDescTab): InterestTagFragment {
            val bundle = Bundle()
            bundle.putSerializable(DB_INTEREST_ID, tab)
            val fragment = InterestTagFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mTab: UserDescTab? = null
    private val mAdapter = InterestAdapter(false)

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(view: View?) {
        arguments?.let {
            mTab = it.getSerializable(DB_INTEREST_ID)
                    as UserDescTab?
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // The cap only blocks new selections: with 12 tags held and an unchosen item, it
            // toasts and returns, but a chosen item can still be unchosen. With any other host
            // activity, the count is 0.
            val selectTagNum = (activity as? InterestModifyActivity)?.mTags?.size ?: 0
            if (selectTagNum >= 12 && !item.isViewChose) {
                toast(getString(R.string.interest_choose_max_tips))
                return@setOnItemClickListener
            }
            item.isViewChose = !item.isViewChose
            mAdapter.notifyItemChanged(position)
            // The event carries the item after its flag was flipped.
            postEvent(InterestEvent(item))
        }
        binding.b.run {
            layoutManager = CustomFlexboxLayoutManager(this@InterestTagFragment.context)
            adapter = mAdapter
        }
        mAdapter.setList(mTab?.descTagList)
        // Tags are matched by id after setList, then the whole list is redrawn.
        val dataList = (activity as? InterestModifyActivity)?.mTags
        dataList?.forEach { tag ->
            mAdapter.data.find { it.id == tag.id }?.isViewChose = true
        }
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeTagEvent(event: RemoveInterestEvent) {
        // A tag from another tab gives -1, so nothing changes.
        val index = mAdapter.data.indexOfFirst { it.id == event.tag.id }
        if (index != -1) {
            mAdapter.getItem(index).isViewChose = false
            mAdapter.notifyItemChanged(index)
        }
    }


}
