/*
 * Shows the current room's members in a paged dialog list, 20 per request from
 * peachService.fetchRoomMembers. initViews reads the "type" flag that newInstance stores, wires
 * the adapter, pull-to-refresh and load-more to loadData, loads page 1 and subscribes to the chat
 * room event stream. Listed room events reload page 1, and the subscription is disposed in
 * onDestroyView. mPage is shared between the load-more listener and the request callback so stale
 * responses for later pages are dropped. Taps on a row are forwarded to onlineItemClick.
 */
package com.sysaza.mobile.ui.room.avroom.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.a0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraOnlineUserBinding
import com.sysaza.mobile.ui.room.avroom.adapter.OnlineUserAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import io.reactivex.rxjava3.disposables.Disposable

class OnlineUserDiaFragment :
    BaseDiaFragment<FraOnlineUserBinding>(FraOnlineUserBinding::inflate) {
    /**
     * Stays false when the fragment has no arguments; it is only handed to the adapter.
     */
    private var type = false
    /**
     * Set by the host; while null, row taps do nothing.
     */
    var onlineItemClick: OnlineItemClick? = null
    private var mOnlineUserAdapter = OnlineUserAdapter()
    private var mPage = 1
    /**
     * Kept so onDestroyView can end the event subscription.
     */
    private var mRoomDisposable: Disposable? = null

    interface OnlineItemClick {
        fun onItemClick(member: IMChatRoomMember)
    }

    override fun initViews(parent: View?) {
        arguments?.let { type = it.getBoolean("type") }
        mOnlineUserAdapter.setType(type)
        binding.recyclerView.setAdapter(mOnlineUserAdapter)
        mOnlineUserAdapter.addEmptyView()

        mOnlineUserAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            onlineItemClick?.onItemClick(adapter.getItem(position) as IMChatRoomMember)
        }
        binding.refreshLayout.x(false)
        // Pull-to-refresh always restarts from page 1, which also resets mPage.
        binding.refreshLayout.A { loadData(1) }
        // The next page is mPage + 1, so mPage holds the page requested last, or the one before a
        // failed page so that a retry asks for it again.
        mOnlineUserAdapter.loadMoreModule.setOnLoadMoreListener { loadData(mPage + 1) }
        loadData(1)
        // The subscription starts after the first load, and every matching event calls loadData(1)
        // again.
        registerRoomEvent()
    }

    override fun onDestroyView() {
        // Disposed before super so room events stop calling loadData once the view is being torn
        // down.
        mRoomDisposable?.dispose()
        super.onDestroyView()
    }

    private fun loadData(page: Int) {
        // The callback handles a later page's response only while page is still the most recent
        // request's page.
        mPage = page
        // With no room info the request goes out with room id 0.
        val roomId: Long = AvRoomDataManager.get().getRoomInfo()?.getRoomId() ?: 0

        callApi(lifecycleScope, {
            peachService.fetchRoomMembers(page, 20, roomId)
        }) { result ->
            if (result.isSuccess && (page == 1 || page == mPage)) {
                val list = result.getOrNull()
                if (page > 1) {
                    if (list?.isNotEmpty() == true) {
                        mOnlineUserAdapter.addData(list)
                        mOnlineUserAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        // An empty or null later page ends load-more without adding rows.
                        mOnlineUserAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else if (page == 1) {
                    if (list?.isNotEmpty() == true) {
                        mOnlineUserAdapter.setList(list)
                    } else {
                        // An empty first page clears the list and also ends load-more.
                        mOnlineUserAdapter.setList(null)
                        mOnlineUserAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }

            if (result.exceptionOrNull() != null && (page == 1 || page == mPage)) {
                if (page > 1) {
                    // Rolls mPage back so a retry asks for the same page: page 3 fails, mPage
                    // becomes 2, and the next load-more requests 2 + 1 = 3.
                    mPage = page - 1
                    mOnlineUserAdapter.loadMoreModule.loadMoreFail()
                } else {
                    // A failed first page leaves the list empty.
                    mOnlineUserAdapter.setList(null)
                    mOnlineUserAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            result.isSuccess
            result.exceptionOrNull()

            // Runs for every response, including ones skipped above, so the refresh indicator is
            // always finished.
            binding.refreshLayout.m()
        }
    }

    private fun registerRoomEvent() {
        // Each listed event code reloads page 1; null events and any other codes are ignored.
        mRoomDisposable = IMNetEaseManager.get().chatRoomEventObservable
            .w { roomEvent: RoomEvent? ->
                when (roomEvent?.event) {
                    8, 6, 35, 2 -> loadData(
                        1
                    )
                    11, 12 -> loadData(1)
                    9 -> loadData(1)
                    34 -> loadData(1)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // Left and right padding both use the value from 10f, bottom uses the one from 17f, and
        // top is 0.
        val padding = a0_2.a(10f)
        val paddingBottom = a0_2.a(17f)
        val window = window
        if (window != null) {
            val decorView = window.decorView
            decorView?.setPadding(padding, 0, padding, paddingBottom)
        }
    }

    companion object {
        /**
         * Stores the flag under "type", the same key initViews reads.
         */
        fun newInstance(type: Boolean): OnlineUserDiaFragment {
            val bundle = Bundle()
            bundle.putBoolean("type", type)
            val fragment = OnlineUserDiaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
