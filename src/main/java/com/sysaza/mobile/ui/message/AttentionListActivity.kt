/*
 * Shows a paged list of followed users with pull-to-refresh and load-more, and lets the user open
 * a profile, enter the room a listed user is in, or toggle special care. Requests go through
 * RelationVm.getAttentionList with mPage, and results come back on attentionListLiveData, where
 * mPage decides whether the page replaces or extends the list. A toggle result arrives as an
 * adapter position, flips that row locally, updates UserInitImpl and posts SpecialCareUpdateEvent.
 * The first load happens in onResume, not initViews.
 */
package com.sysaza.mobile.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.core.auth.UserInitImpl
import com.sysaza.base.core.eventbus.SpecialCareUpdateEvent
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityListAttentionBinding
import com.sysaza.mobile.ui.message.adapter.AttentionListAdapter
import com.sysaza.mobile.ui.message.vm.RelationVm
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.rv.DividerUtil
import com.sysaza.mobile.view.shimmer.NickTextView
import navigation.UserProfileNavigator

/**
 * 关注列表
 */
class AttentionListActivity :
    BaseActivity<ActivityListAttentionBinding>(ActivityListAttentionBinding::inflate) {
    /**
     * The observer reads mPage to interpret each response, so it must still hold the requested
     * page when the result arrives.
     */
    private var mPage = 1
    private var mAdapter = AttentionListAdapter()
    private val mViewModel: RelationVm by viewModels()

    companion object {
        fun start(context: Context?) {
            val starter = Intent(context, AttentionListActivity::class.java)
            context?.startActivity(starter)
        }
    }

    override fun initImmersionBar() {
        binding.containerLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.toolBar.setOnBackBtnListener {
            finish()
        }

        // The refresh layout's own load-more is off because paging runs through the adapter's
        // loadMoreModule instead.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            mPage = 1
            doRequest()
        }
        initRv()
        observer()
    }

    private fun doRequest() {
        mViewModel.getAttentionList(mPage)
    }

    private fun initRv() {
        binding.listView.itemAnimator = null
        binding.listView.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.mEnterRoomBtn -> {
                    // Rows whose user is not in a room ignore the enter button.
                    val roomInfoVO = item.userInRoom ?: return@setOnItemChildClickListener
                    AudioRoomActivity.start(this, roomInfoVO.uid, "4", item.nick)
                }

                R.id.mSetSpecialCara -> {
                    // Sends the wanted state, 0 when specialCare is currently true and 1
                    // otherwise. The position goes along so the result can find the row again.
                    mViewModel.attentionSpecial(
                        position,
                        item.uid,
                        if (item.specialCare) 0 else 1
                    )
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            UserProfileNavigator.openUserProfile(this, mAdapter.getItem(position).uid)
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request, and a failed load steps it back, so a retry
            // asks for the same page.
            mPage++
            doRequest()
        }

        binding.listView.adapter = mAdapter
        binding.listView.addItemDecoration(DividerUtil.getDefaultDivider(this))
        mAdapter.addEmptyView()

    }

    private fun observer() {
        mViewModel.attentionListLiveData.observe(this) {
            it.onSuccess { listResp ->
                if (mPage > 1) {
                    if (!listResp.isNullOrEmpty()) {
                        mAdapter.addData(listResp)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else if (mPage == 1) {
                    if (!listResp.isNullOrEmpty()) {
                        mAdapter.setList(listResp)
                    } else {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }

            }.onNetFailure {
                toast(it.message)
                if (mPage > 1) {
                    mPage--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }

            // The refresh spinner is stopped after both success and failure.
            binding.refreshLayout.finishRefresh()
        }

        mViewModel.attentionSpecialLiveData.observe(this) {
            val item = mAdapter.getItem(it)
            // The flag is flipped locally instead of refetched, and the new value picks whether
            // UserInitImpl adds or removes the uid.
            mAdapter.getItem(it).specialCare = !mAdapter.getItem(it).specialCare
            mAdapter.notifyItemChanged(it)

            if (mAdapter.getItem(it).specialCare) {
                UserInitImpl.addSpecialCare(item.uid)
            } else {
                UserInitImpl.removeSpecialCare(item.uid)
            }

            postEvent(SpecialCareUpdateEvent())
        }
    }


    override fun onDestroy() {
        // Any throwable raised while releasing the nick views ends the loop and is swallowed, so
        // super.onDestroy still runs.
        try {
            val count = mAdapter.itemCount
            for (i in 0 until count) {
                val holder = binding.listView.getChildAt(i)
                val tvNick = holder.findViewById<NickTextView>(R.id.tvNick)
                tvNick?.release()
            }
        } catch (ex: Throwable) {
            // failures while releasing nick views are ignored
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground resets to page 1 and reloads the whole list.
        mPage = 1
        doRequest()
    }

}
