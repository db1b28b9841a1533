/*
 * Shows a paged list of posts (ZoneInfo) in a RecyclerView. Its data source depends on the
 * activity type in the arguments: the square feed, one user's zone or a hot topic. initViews reads
 * the arguments, builds the adapter and wires clicks, scrolling and view model observers. request
 * stores the page in mPage before calling the view model, and the observers read mPage to decide
 * whether to replace the list or append to it. A tap on an avatar or the report control queries
 * the blacklist state, and the answer opens a menu that leads to blacklist or report calls. Audio
 * playback state is shared with the adapter through mCurrentPosition and is torn down by release.
 */
package com.sysaza.mobile.ui.dynamic.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.core.audio.AsyncAudioPlayManager
import com.sysaza.base.core.eventbus.DynamicRefreshItemEvent
import com.sysaza.base.core.eventbus.DynamicRefreshItemStatusEvent
import com.sysaza.base.core.eventbus.DynamicRefreshShareItemEvent
import com.sysaza.base.core.eventbus.DynamicScrollItemEvent
import com.sysaza.base.core.eventbus.DynamicTopItemEvent
import com.sysaza.base.core.eventbus.DynamicTopicRefreshItemFinishEvent
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraPeachDynamicItemBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.DynamicDetailActivity
import com.sysaza.mobile.ui.dynamic.DynamicHotTopicDetailActivity
import com.sysaza.mobile.ui.dynamic.adapter.DynamicItemAdapter
import com.sysaza.mobile.ui.dynamic.dialog.DynamicShareDialog
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.isMySelfByUid
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.rv.BottomFinishLoadMoreView
import com.sysaza.mobile.view.rv.DividerUtil
import com.sysaza.mobile.view.shimmer.NickTextView
import org.greenrobot.eventbus.Subscribe
import kotlin.math.ceil
import org.greenrobot.eventbus.ThreadMode
import popup.PopupItem

/**
 * 动态item碎片类
 */
class PeachDynamicItemFragment :
    BaseFragment<FraPeachDynamicItemBinding>(FraPeachDynamicItemBinding::inflate) {
    private val mViewModel by viewModels<BaseDynamicVm>()
    private lateinit var mAdapter: DynamicItemAdapter
    /**
     * Page of the most recent request. request writes it before calling the view model, and the
     * observers compare it with 1 to choose between setList and addData. On a failed later page it
     * is stepped back, so load more asks for the same page again: after a failed request(3) it
     * returns to 2, and the retry calls request(3).
     */
    private var mPage = 1
    /**
     * Chooses which view model call request makes, and whether the scroll listener and the
     * finish-style load more footer are installed.
     */
    private var mActType = 0
    /**
     * Passed to the adapter and the view model, and compared with event.type so that refresh
     * events only touch the matching list.
     */
    private var mDataType = 0
    private var mUid = 0L
    private var mHotTopicId = 0
    /**
     * Row last hit by a child click. report reads its id when a post, rather than a user, is
     * reported.
     */
    private var mSelectItem: ZoneInfo? = null
    /**
     * Set to true only by the report control on another user's post, and to false by the avatar
     * and mention menus. The blacklist observer uses it to pick showUserMenuDialogItem or
     * showUserMenuDialog.
     */
    private var mCheckIntention = false
    /**
     * Uid of the pending blacklist query. It stays null until the first query and is overwritten
     * by each later one.
     */
    private var mCheckUid: Long? = null
    /**
     * Sent as the first argument of reportDynamic and used to pick the label of the report entry.
     * The code shown only ever assigns it 1.
     */
    private var mCommitReportType = 1

    /**
     * 首次加载动态
     */
    private var firstLoad = true

    companion object {
        /**
         * Packs the four values into the arguments Bundle under the keys below, and initViews
         * reads them back. request has branches only for types 1 to 3, so any other activity type
         * fetches nothing.
         */
        fun newInstance(
            activityType: Int,
            dataType: Int = 0,
            topicId: Int = 0,
            uid: Long = 0L
        ): PeachDynamicItemFragment {
            val fragment = PeachDynamicItemFragment()
            val bundle = Bundle()
            bundle.putInt(DB_FIND_ZONE_DATA_TYPE, dataType)
            bundle.putInt(DB_FIND_ZONE_ACT_TYPE, activityType)
            bundle.putInt(DB_FIND_ZONE_TOPIC, topicId)
            bundle.putLong(DB_FIND_ZONE_UID, uid)
            fragment.arguments = bundle
            return fragment
        }

        // 普通广场
        const val DYNAMIC_NORMAL_TYPE = 1

        // 用户动态页面
        const val DYNAMIC_ZONE_TYPE = 2

        // 话题详情
        const val DYNAMIC_TOPIC_TYPE = 3

        const val DYNAMIC_REPLY_TYPE = 4
        const val DB_FIND_ZONE_DATA_TYPE = "dbFindZoneDataType"
        const val DB_FIND_ZONE_ACT_TYPE = "dbFindZoneActivityType"
        const val DB_FIND_ZONE_UID = "dbFindZoneUid"
        const val DB_FIND_ZONE_TOPIC = "dbFindZoneTopic"
    }

    /**
     * Must run before the lifecycle callbacks and observers, because they all dereference the
     * lateinit mAdapter.
     */
    override fun initViews(view: View?) {
        arguments?.run {
            mDataType = getInt(DB_FIND_ZONE_DATA_TYPE)
            mActType = getInt(DB_FIND_ZONE_ACT_TYPE)
            mUid = getLong(DB_FIND_ZONE_UID)
            mHotTopicId = getInt(DB_FIND_ZONE_TOPIC)
        }
        mAdapter = DynamicItemAdapter(mActType, mDataType)
        // Inflated against binding.list with attachToRoot false, so it takes the list's layout
        // params without being added to the list twice.
        val emptyView = layoutInflater.inflate(R.layout.layout_dynamic_item_empty, binding.list, false)
        mAdapter.setEmptyView(emptyView)
        // Asks for the page after mPage, and request then advances mPage to it.
        mAdapter.loadMoreModule.setOnLoadMoreListener { request(mPage + 1) }
        // 广场item
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as ZoneInfo
            // Sends the same position, act type and data type that the refresh subscribers below
            // compare and index by.
            DynamicDetailActivity.start(mAdapter.context, info.id, position, mAdapter.mActType, mAdapter.mDataType)
        }
        // 用户头像信息
        mAdapter.userIconClick = UserIconClickListener(childFragmentManager)
        // The mention's text is turned into a uid by parseUidOrZero. A menu click clears
        // mCheckIntention, so the blacklist answer opens the plain user menu.
        mAdapter.aitClick = {
            UserInfoDialog.newInstance(AtUserSpanHelper.parseUidOrZero(it))
                .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                    override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                        mCheckIntention = false
                        mCheckUid = uid
                        mViewModel.inBlackListRequest(uid)
                    }
                })
                .show(childFragmentManager)
        }
        initAdapterChildListener()
        if (DYNAMIC_ZONE_TYPE == mActType) {
            // Only user zone lists swap in this footer view for the end of paging.
            mAdapter.loadMoreModule.loadMoreView = BottomFinishLoadMoreView()
        }
        binding.list.adapter = mAdapter
        binding.list.addItemDecoration(DividerUtil.getDefaultDivider(context, false))
        // Only the square and topic lists report scroll state to their host.
        if (mActType == DYNAMIC_NORMAL_TYPE || mActType == DYNAMIC_TOPIC_TYPE) {
            // 广场或话题监听滑动
            initScrollListener()
        }
        // Registered after the adapter is built because every observer writes to mAdapter.
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // The first load waits for a resumed fragment with a signed-in uid. firstLoad flips only
        // after a request is made, so resumes while signed out keep waiting, and loginEvent covers
        // a login that happens while the fragment is showing.
        if (currentUid() != 0L && firstLoad) {
            request(mPage)
            firstLoad = false
        }
    }

    override fun onPause() {
        // Stops any voice clip and resets its row icon whenever the page leaves the foreground.
        release()
        super.onPause()
    }

    override fun onStop() {
        // Runs release again. Because mCurrentPosition is already -1 after onPause, the row
        // refresh is skipped this time.
        release()
        super.onStop()
    }

    override fun onDestroyView() {
        release()
        // Releases the NickTextView in each row. Any exception thrown here is swallowed so that
        // super.onDestroyView still runs.
        try {
            for (i in 0 until mAdapter.itemCount) {
                val textView = binding.list.getChildAt(i).findViewById<NickTextView>(R.id.tvName)
                textView?.release()
            }
        } catch (e: Throwable) {
        }
        super.onDestroyView()
    }

    /**
     * 处理事件回调
     */
    private fun initAdapterChildListener() {
        // Stores the tapped row in mSelectItem before dispatching, so later report menus know
        // which post they refer to.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as ZoneInfo
            mSelectItem = info
            when (view.id) {
                R.id.ivAvatar -> {
                    // A null uid shows no dialog.
                    info.uid?.toLong()?.let {
                        UserInfoDialog.newInstance(it)
                            .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                                override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                                    mCheckIntention = false
                                    mCheckUid = uid
                                    mViewModel.inBlackListRequest(uid)
                                }
                            })
                            .show(childFragmentManager)
                    }
                }

                // 进入所在房间
                R.id.ivOnSeat -> {
                    val roomInfo = info.roomUserinDTO
                    if (roomInfo != null) {
                        // Nothing happens when the post carries no room data.
                        AudioRoomActivity.start(context, roomInfo.uid, "4", info.nick)
                    }
                }
                // 点赞
                R.id.dynamicPraiseTx -> {
                    info.id?.let {
                        // The position travels to the view model and comes back through praiseData
                        // as the index of the row to update.
                        mViewModel.praiseOrCancel(it, position)
                    }
                }
                // 话题
                R.id.dynamicTopic -> {
                    DynamicHotTopicDetailActivity.start(context, info.topic)
                }
                // 详情
                R.id.dynamicCommentsTx -> {
                    DynamicDetailActivity.start(context, info.id, position, mActType, mDataType)
                }

                // 分享
                R.id.dynamicShareTx -> {
                    DynamicShareDialog.newInstance(info, mActType, mDataType, position)
                        .show(supportFragmentManager)
                }

                // 语音播放
                R.id.play_voice -> {
                    playSource(info, position)
                }

                // 举报
                R.id.dynamic_delete -> {
                    // The author of a post gets a delete popup. Anyone else goes to the report
                    // flow, which first asks for the author's blacklist state, and that answer
                    // opens the menu.
                    val uid = info.uid
                    if (uid != null && isMySelfByUid(uid.toLong())) {
                        val popupItems = ArrayList<PopupItem>()
                        popupItems.add(PopupItem(getString(R.string.dialog_delete)) {
                            info.id?.let {
                                mViewModel.deleteMoment(it, position)
                            }
                        })
                        CommonPopupDiaFragment().show(childFragmentManager, popupItems)
                    } else {
                        mCommitReportType = 1
                        mCheckIntention = true
                        // mCheckUid is set before the request so that the blacklist observer knows
                        // which uid the answer belongs to.
                        info.uid?.let { mCheckUid = it.toLong(); mViewModel.inBlackListRequest(it.toLong()) }
                    }
                }
            }
        }
    }

    /**
     * rc滑动监听item状态
     */
    private fun initScrollListener() {
        // Tells the host whether the list is moving through the middle of its content. The host is
        // the parent PeachDynamicFragment or, failing that, a DynamicHotTopicDetailActivity. Any
        // other host gets no calls.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isBottom = false
            private var isTop = false
            private var isRecycleViewScroll = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once nothing more can scroll upward into view,
                // which means the list is at its bottom edge. The same holds for -1 and the top
                // edge.
                isBottom = !recyclerView.canScrollVertically(1)
                isTop = !recyclerView.canScrollVertically(-1)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Idle always clears the latch and reports false, even if true was never sent.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isRecycleViewScroll = false
                        val fragment = parentFragment
                        if (fragment is PeachDynamicFragment) {
                            fragment.scrollEvent(false)
                        } else {
                            val hostActivity = activity
                            if (hostActivity is DynamicHotTopicDetailActivity) {
                                hostActivity.scrollEvent(false)
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // The latch sends true once per gesture. Both edge flags start false, so a
                        // drag before any onScrolled call counts as mid-list.
                        if (!isRecycleViewScroll && !isTop && !isBottom) {
                            isRecycleViewScroll = true
                            // 如果不到顶部也不到底部
                            val fragment = parentFragment
                            if (fragment is PeachDynamicFragment) {
                                fragment.scrollEvent(true)
                            } else {
                                val hostActivity = activity
                                if (hostActivity is DynamicHotTopicDetailActivity) {
                                    hostActivity.scrollEvent(true)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The row is notified before mCurrentPosition is reset, because the reset loses the index of
     * the row whose icon must return to idle.
     */
    private fun release() {
        when {
            mAdapter.mCurrentPosition != -1 -> {
                mAdapter.notifyItemChanged(mAdapter.mCurrentPosition, "payloadAudioEnd")
            }
        }
        AsyncAudioPlayManager.sInstance.release()
        mAdapter.mCurrentPosition = -1
    }

    /**
     * 播放音频
     */
    private fun playSource(item: ZoneInfo, position: Int) {
        // 当前点击position和音频播放position一致结束播放状态
        if (mAdapter.mCurrentPosition == position) {
            // Tapping the row that is already playing only stops it.
            mAdapter.notifyItemChanged(position, "payloadAudioEnd")
            AsyncAudioPlayManager.sInstance.release()
            mAdapter.mCurrentPosition = -1
        } else {
            if (mAdapter.mCurrentPosition != -1) {
                /* 上一个position刷新播放图标 */
                mAdapter.notifyItemChanged(mAdapter.mCurrentPosition, "payloadAudioEnd")
            }
            // A new listener is bound to this position each time, so the callbacks below always
            // refresh the row that was tapped.
            val sInstance = AsyncAudioPlayManager.sInstance
            sInstance.setPlayer(object : OnPlayListener {
                override fun onPrepared() {

                }

                override fun onPlaying(curPosition: Long) {
                    // Rounds elapsed milliseconds up to whole seconds. For example, 1500 ms gives
                    // 1.5f, which rounds to 2, and 0 ms stays 0.
                    val time = ceil(curPosition / 1000f).toInt()
                    TAG
                    // mCurrentPosition is set only once playback reports progress. Until then, a
                    // second tap on the same row takes the else branch and starts playback again.
                    mAdapter.mCurrentPosition = position
                    mAdapter.timeCount = time
                    mAdapter.notifyItemChanged(position, "payloadAudioStart")
                }

                override fun onCompletion() {
                    // Completion and error clear the manager's interrupt flag, while onInterrupt
                    // sets it.
                    AsyncAudioPlayManager.sInstance.interrupt = false
                    mAdapter.notifyItemChanged(position, "payloadAudioEnd")
                    mAdapter.mCurrentPosition = -1
                }

                override fun onError(error: String?) {
                    AsyncAudioPlayManager.sInstance.interrupt = false
                    mAdapter.notifyItemChanged(position, "payloadAudioEnd")
                    mAdapter.mCurrentPosition = -1
                    toast(error)
                }

                override fun onInterrupt() {
                    mAdapter.notifyItemChanged(position, "payloadAudioEnd")
                    mAdapter.mCurrentPosition = -1
                    AsyncAudioPlayManager.sInstance.interrupt = true
                }
            })
            sInstance.setDataSource(item.tape)
            sInstance.play()
        }
    }

    /**
     * 监听数据改变
     * */
    private fun initObserver() {
        // For topic lists, DynamicTopicRefreshItemFinishEvent is posted on success and on failure
        // alike. A later page that comes back empty ends paging without touching the rows. An
        // empty first page clears the list and ends paging.
        observerKt(mViewModel.listData) {
            it.onSuccess { list ->
                if (mActType == DYNAMIC_TOPIC_TYPE) {
                    postEvent(DynamicTopicRefreshItemFinishEvent())
                }
                if (mPage > 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.addData(list)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPage == 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.setList(list)
                    }
                }
            }
            it.onFailure { _ ->
                if (mActType == DYNAMIC_TOPIC_TYPE) {
                    postEvent(DynamicTopicRefreshItemFinishEvent())
                }
                // A failed later page keeps the rows already loaded, steps the page back and marks
                // load more as failed. A failed first page clears the list.
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    mPage -= 1
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        // Same paging rules as listData, but the rows come from the moments field, and a null
        // payload counts as empty.
        observerKt(mViewModel.dynamicListData) {
            it.onSuccess { data ->
                val list = data?.moments
                if (mPage > 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.addData(list)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPage == 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.setList(list)
                    }
                }
            }
            // Only a failed first page shows the error message. A failed later page marks load
            // more as failed and steps mPage back.
            it.onNetFailure { exception ->
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    mPage -= 1
                } else {
                    toast(exception.message)
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        // 拉黑
        observerRt(mViewModel.inBlackListData) { isInBlackList ->
            if (mCheckUid != null) {
                val uid = mCheckUid
                if (uid != null) {
                    if (mCheckIntention) {
                        showUserMenuDialogItem(uid.toLong(), isInBlackList ?: false)
                    } else {
                        showUserMenuDialog(uid.toLong(), isInBlackList ?: false)
                    }
                }
            }
        }

        // 拉黑或取消拉黑
        observerKt(mViewModel.blackListOperateData) {
            // true shows the blacklisted message and false shows the removed message.
            toast(if (it) R.string.in_black_successful else R.string.in_not_black)
        }

        // 点赞
        observerKt(mViewModel.praiseData) { index ->
            val oldInfo = mAdapter.getItem(index)
            // Both calls return the same row object, so after the flip below oldInfo.likeFlag
            // already holds the new state. The count then follows that new state: 10 likes with
            // likeFlag false becomes likeFlag true with 11 likes.
            val newInfo = mAdapter.getItem(index)
            newInfo.likeFlag = !oldInfo.likeFlag
            val countNum = if (oldInfo.likeFlag) oldInfo.likes + 1 else oldInfo.likes - 1
            newInfo.likes = countNum
            mAdapter.notifyItemChanged(index, "payloadPraise")
        }

        // 删除动态
        observerKt(mViewModel.deleteMomentData) {
            // Only a successful delete removes the row, at the index the view model returns.
            it.justSuccess { index ->
                toast(R.string.delete_dynamic_success)
                mAdapter.removeAt(index)
            }
        }

        observerRt(mViewModel.reportData) {
            toast(R.string.report_completely)
        }
    }

    /**
     * 登录成功后重新请求一波数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        // Requests whatever page mPage holds; it does not reset to page 1.
        if (currentUid() != 0L) {
            request(mPage)
        }
    }

    /**
     * 刷新动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: DynamicRefreshItemEvent) {
        // Both the data type and the act type must match, so other lists ignore the event. The
        // list then reloads from page 1.
        if (event.type == mDataType && event.actType == mActType) {
            mPage = 1
            request(1)
        }
    }

    /**
     * 刷新动态点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshItemStatusEvent(event: DynamicRefreshItemStatusEvent) {
        if (event.type == mDataType && event.actType == mActType) {
            // Copies the like state and count from the event as given, rather than toggling them.
            val newInfo = mAdapter.getItem(event.position)
            newInfo.likeFlag = event.like
            newInfo.likes = event.likeCount
            mAdapter.notifyItemChanged(event.position, "payloadPraise")
        }
    }

    /**
     * 刷新动态分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshShareItemEvent(event: DynamicRefreshShareItemEvent) {
        if (event.type == mDataType && event.actType == mActType) {
            val newInfo = mAdapter.getItem(event.position)
            // Increments the share count by one and refreshes only the share part of the row.
            newInfo.shareNum = newInfo.shareNum + 1
            mAdapter.notifyItemChanged(event.position, "payloadShare")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollTopEvent(event: DynamicTopItemEvent) {
        // Runs for every instance that receives the event, with no type filter.
        binding.list.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollEvent(event: DynamicScrollItemEvent) {
        // Same as scrollTopEvent: every receiving list jumps to its first row.
        binding.list.scrollToPosition(0)
    }

    /**
     * 请求adapter.data
     */
    private fun request(page: Int) {
        // Written before the view model call so that the observers read the page this response
        // belongs to.
        mPage = page
        when (mActType) {
            DYNAMIC_NORMAL_TYPE -> mViewModel.dynamicListRequest(mPage, mDataType)
            DYNAMIC_ZONE_TYPE -> mViewModel.getUidZoneList(mPage, mUid)
            DYNAMIC_TOPIC_TYPE -> mViewModel.getTopicList(mPage, mHotTopicId, mDataType)
        }
    }

    /**
     * 用户资料弹窗Item
     */
    private fun showUserMenuDialogItem(uid: Long, isInBlackList: Boolean) {
        // The label and icon follow the current state, and confirming sends the opposite state, so
        // the same entry adds to or removes from the blacklist.
        val blackHint = if (isInBlackList) getString(R.string.out_black_hint) else getString(R.string.in_black_hint)
        val popupItems = ArrayList<PopupItem>()
        popupItems.add(PopupItem(blackHint) {
            OKCancelDialog.newInstance()
                .setTitle(blackHint)
                .setButtonText(getString(R.string.dialog_ok))
                .setImgRes(if (!isInBlackList) R.mipmap.tv_icon_in_black_list else R.mipmap.tv_icon_out_black)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        mViewModel.addBlackListOperate(!isInBlackList, uid)
                    }

                    override fun onCancel() {}
                }).show(childFragmentManager)
        })
        // This entry reports the post held in mSelectItem, not the user.
        popupItems.add(
            PopupItem(getString(if (mCommitReportType == 1) R.string.report_user_item else R.string.report_user)) {
                showReportDialog(false)
            })
        CommonPopupDiaFragment().show(childFragmentManager, popupItems)
    }

    /**
     * 用户资料弹窗
     */
    private fun showUserMenuDialog(uid: Long, isInBlackList: Boolean) {
        val blackHint = if (isInBlackList) getString(R.string.out_black_hint) else getString(R.string.in_black_hint)
        val menuButtons = ArrayList<PopupItem>()
        menuButtons.add(PopupItem(blackHint) {
            OKCancelDialog.newInstance()
                .setTitle(blackHint)
                .setButtonText(getString(R.string.dialog_ok))
                .setImgRes(if (!isInBlackList) R.mipmap.tv_icon_in_black_list else R.mipmap.tv_icon_out_black)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        mViewModel.addBlackListOperate(!isInBlackList, uid)
                    }

                    override fun onCancel() {}
                }).show(childFragmentManager)
        })
        // From the user menu, the report targets the uid itself.
        menuButtons.add(PopupItem(getString(R.string.report_user_hint)) {
            showReportDialog(true, uid)
        })
        CommonPopupDiaFragment().show(childFragmentManager, menuButtons)
    }

    /**
     * 举报用户或动态
     */
    private fun showReportDialog(isReportUser: Boolean, uid: Long = 0L) {
        // Offers four reasons. Each one sends its code from 1 to 4 together with its own label
        // text.
        val menuButtons = arrayListOf<PopupItem>()
        menuButtons.add(PopupItem(getString(R.string.report_hint_01)) {
            report(isReportUser, 1, uid, getString(R.string.report_hint_01))
        })
        menuButtons.add(PopupItem(getString(R.string.report_hint_02)) {
            report(isReportUser, 2, uid, getString(R.string.report_hint_02))
        })
        menuButtons.add(PopupItem(getString(R.string.report_hint_03)) {
            report(isReportUser, 3, uid, getString(R.string.report_hint_03))
        })
        menuButtons.add(PopupItem(getString(R.string.report_hint_04)) {
            report(isReportUser, 4, uid, getString(R.string.report_hint_04))
        })
        CommonPopupDiaFragment().show(childFragmentManager, menuButtons)
    }

    /**
     * A user report sends reportUser(1, uid, type). A post report uses mSelectItem's id and the
     * reason text, and sends nothing when no row is selected or its id is null.
     */
    private fun report(isReportUser: Boolean, type: Int, uid: Long, reason: String) {
        if (isReportUser) {
            mViewModel.reportUser(1, uid, type)
        } else {
            mSelectItem?.id?.let {
                mViewModel.reportDynamic(
                    mCommitReportType, 0, it.toLong(),
                    reason
                )
            }
        }
    }
}
