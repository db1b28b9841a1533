/*
 * Shows one category's tags as a page, with the category passed in as a serialized UserDescTab
 * argument. Tapping a tag flips its isViewChose flag and posts InterestEvent to the activity,
 * which owns the selection. When the page is created, tags already in the activity's mTags are
 * marked as chosen by matching ids. RemoveInterestEvent from the activity clears the mark when a
 * tag is removed from the selection.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.sysaza.base.core.eventbus.InterestEvent
import com.sysaza.base.core.eventbus.RemoveInterestEvent
import com.sysaza.base.core.user.bean.UserDescTab
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraInterestTagBinding
import com.sysaza.mobile.ui.me.user.adapter.InterestAdapter
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterestTagFragment :
    BaseFragment<FraInterestTagBinding>(FraInterestTagBinding::inflate) {

    private var mTab: UserDescTab? = null
    private val mAdapter = InterestAdapter(false)

    companion object {
        private const val DB_INTEREST_ID = "dbInterestId"

        fun newInstance(tab: UserDescTab): InterestTagFragment {
            val bundle = Bundle()
            bundle.putSerializable(DB_INTEREST_ID, tab)
            val fragment = InterestTagFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(view: View?) {
        arguments?.run {
            mTab = getSerializable(DB_INTEREST_ID) as UserDescTab?
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val tag = mAdapter.getItem(position)
            val activity = activity as? InterestModifyActivity
            val tagListSize = activity?.mTags?.size ?: 0
            // The limit blocks only new selections: with 12 selected, tapping a chosen tag still
            // deselects it. If the host is not InterestModifyActivity, the count is taken as 0.
            if (tagListSize >= 12 && !tag.isViewChose) {
                toast(getString(R.string.select_interest_limit))
                return@setOnItemClickListener
            }
            tag.isViewChose = !tag.isViewChose
            mAdapter.notifyItemChanged(position)
            // The flag is flipped before posting, so the activity can tell an add from a removal
            // by reading isViewChose.
            postEvent(InterestEvent(tag))
        }
        binding.tagList.layoutManager = CustomFlexboxLayoutManager(context)
        binding.tagList.adapter = mAdapter
        mAdapter.setList(mTab?.descTagList)
        val activity = activity as? InterestModifyActivity
        // Mark tags already selected in the activity
        activity?.mTags?.forEach { data ->
            mAdapter.data.firstOrNull { it.id == data.id }?.let {
                it.isViewChose = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeTagEvent(event: RemoveInterestEvent) {
        // Matching is by id, so pages that don't hold the removed tag just ignore the event.
        val index = mAdapter.data.indexOfFirst { it.id == event.tag.id }
        if (index != -1) {
            mAdapter.getItem(index).isViewChose = false
            mAdapter.notifyItemChanged(index)
        }
    }
}
