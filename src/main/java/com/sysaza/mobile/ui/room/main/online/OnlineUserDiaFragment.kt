/*
 * Shows a dialog listing a room's online members, fetched 20 per page for the current room id.
 * Pull-to-refresh and room events from the IM manager both reload page 1, and the adapter's
 * load-more asks for mPage + 1. mPage is shared by these triggers and the reply handler, which
 * uses it to drop stale replies. initViews sets up the adapter, loads the first page and then
 * subscribes to room events. onDestroyView disposes that subscription before the view goes away.
 */
package com.sysaza.mobile.ui.room.main.online

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraOnlineUserBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.view.shimmer.NickTextView
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class OnlineUserDiaFragment :
    BaseDiaFragment<FraOnlineUserBinding>(FraOnlineUserBinding::inflate) {

    /**
     * Set by the host; while it is null, taps on rows do nothing.
     */
    var onlineItemClick: OnlineItemClick? = null

    private var type: Boolean = false
    /**
     * Last page requested, starting at 1; only loadData sets it, apart from the rollback on a
     * failed later page.
     */
    internal var mPage: Int = 1

    internal var mOnlineUserAdapter = OnlineUserAdapter()

    private var mRoomDisposable: Disposable? = null

    override fun initViews(view: View?) {
        arguments?.run {
            // Read from the key written by newInstance and handed to the adapter; a missing key
            // gives false.
            type = getBoolean("type")
        }
        mOnlineUserAdapter.type = type
        binding.recyclerView.adapter = mOnlineUserAdapter
        mOnlineUserAdapter.addEmptyView()

        mOnlineUserAdapter.setOnItemClickListener { adapter, _, position ->
            onlineItemClick?.run {
                val item: IMChatRoomMember = adapter.getItem(position) as IMChatRoomMember
                onItemClick(item)
            }
        }

        // Paging is driven by the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadData(1) }
        mOnlineUserAdapter.loadMoreModule.setOnLoadMoreListener { loadData(mPage + 1) }

        loadData(1)
        registerRoomEvent()
    }

    private fun loadData(page: Int) {
        // mPage is updated before the request starts, so the load-more listener asks for the page
        // after this one even while this load is still running. The reply is handled by page.
        mPage = page
        // With no room info the request is still sent, using room id 0.
        val roomId = AvRoomDataManager.get().roomInfo?.roomId ?: 0L

        lifecycleScope.launch {
            flow {
                val result = peachService.fetchRoomMembers(page, 20, roomId)
                // Any code other than 200 is reported as a business error
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { result ->
                    // A later page's reply is dropped once another page has been asked for since.
                    if (page > 1 && page != mPage) return@collect
                    result.onSuccess { data: List<IMChatRoomMember>? ->
                        val adapter = mOnlineUserAdapter
                        if (page > 1) {
                            if (!data.isNullOrEmpty()) {
                                adapter.addData(data)
                                adapter.loadMoreModule.loadMoreComplete()
                            } else {
                                // An empty later page means the list is complete, so load-more
                                // stops asking.
                                adapter.loadMoreModule.loadMoreEnd(false)
                            }
                        } else if (page == 1) {
                            if (!data.isNullOrEmpty()) {
                                adapter.setList(data)
                            } else {
                                // An empty first page clears the list and also ends load-more.
                                adapter.setList(null)
                                adapter.loadMoreModule.loadMoreEnd(false)
                            }
                        }
                    }.onFailure {
                        val adapter = mOnlineUserAdapter
                        if (page > 1) {
                            // Retry asks for the failed page again.
                            mPage = page - 1
                            adapter.loadMoreModule.loadMoreFail()
                        } else {
                            // A failed first load leaves an empty list rather than keeping stale
                            // rows.
                            adapter.setList(null)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    }

                    // Runs for every reply that was not dropped, including load-more replies, so a
                    // pending refresh indicator always stops.
                    binding.refreshLayout.finishRefresh()
                    result.isSuccess
                    result.exceptionOrNull()
                }
        }
    }

    private fun registerRoomEvent() {
        // Each listed event reloads page 1. Any other event, or a null one, is ignored.
        mRoomDisposable = IMNetEaseManager.get()
            .chatRoomEventObservable
            .subscribe { event ->
                // Reload the first page for these room event codes
                when (event?.event) {
                    RoomEvent.ADD_BLACK_LIST,
                    RoomEvent.DOWN_MIC,
                    RoomEvent.ROOM_MEMBER_EXIT,
                    RoomEvent.KICK_OUT_ROOM -> {
                        loadData(1)
                    }

                    RoomEvent.ROOM_MANAGER_ADD,
                    RoomEvent.ROOM_MANAGER_REMOVE -> loadData(1)

                    RoomEvent.UP_MIC -> loadData(1)

                    RoomEvent.ROOM_MEMBER_IN -> loadData(1)
                }
            }
    }

    override fun onDestroyView() {
        // Disposed first so no room event can start a load after the view is torn down.
        mRoomDisposable?.dispose()
        // Releases the nickname shimmer and SVGA animation of each row. Any exception is swallowed
        // so that super.onDestroyView still runs.
        runCatching {
            for (i in 0 until mOnlineUserAdapter.itemCount) {
                binding.recyclerView.getChildAt(i).findViewById<NickTextView>(R.id.tv_nick)?.release()
                binding.recyclerView.getChildAt(i).findViewById<SVGAImageView>(R.id.svg)?.clear()
            }
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * The flag stored here is read back in initViews and passed to the adapter.
         */
        fun newInstance(type: Boolean): OnlineUserDiaFragment {
            val bundle = Bundle()
            bundle.putBoolean("type", type)
            val roomAddDialog = OnlineUserDiaFragment()
            roomAddDialog.arguments = bundle
            return roomAddDialog
        }
    }

    interface OnlineItemClick {
        fun onItemClick(member: IMChatRoomMember)
    }

    override fun onStart() {
        super.onStart()
        val sidePadding = SizeUtils.dp2px(10f)
        val bottomPadding = SizeUtils.dp2px(17f)
        // Pads the dialog window's decor view by 10dp on each side and 17dp at the bottom, and
        // runs again every time the dialog starts.
        window?.decorView?.let { it.setPadding(sidePadding, 0, sidePadding, bottomPadding) }
    }
}
