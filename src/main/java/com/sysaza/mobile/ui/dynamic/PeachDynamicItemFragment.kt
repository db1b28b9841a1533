/*
 * Shows one paged feed of ZoneInfo posts in a RecyclerView and handles the actions on each row:
 * audio playback, likes, sharing, deleting, reporting and blacklisting. The act type from the
 * arguments picks which BaseDynamicVm request loads a page. mPage records the page in flight, so
 * the list observers can tell a first load, which replaces the list, from a load-more, which
 * appends. Row clicks and EventBus events change rows in place by position through payload-based
 * notifyItemChanged calls. Reporting and blacklisting run in two steps: a click stores mCheckUid
 * and mCheckIntention and asks the view model whether the user is blacklisted, then the
 * inBlackListData observer opens the matching menu. One shared AsyncAudioPlayManager plays clips,
 * and the adapter's mCurrentPosition marks the playing row, with -1 meaning none.
 */
package com.sysaza.mobile.ui.dynamic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.sysaza.mobile.ui.dialog.DynamicShareDialog
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.adapter.DynamicItemAdapter
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.dialog.UserInfoDialog
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.isMySelfByUid
import com.sysaza.mobile.view.at_user_helper.AtUserIdParser
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.rv.BottomFinishLoadMoreView
import com.sysaza.mobile.view.rv.DividerUtil
import kotlin.math.ceil
import eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v4.MenuItem

class PeachDynamicItemFragment :
    BaseFragment<FraPeachDynamicItemBinding>(FraPeachDynamicItemBinding::inflate) {

    /**
     * Scoped to this fragment; each of its LiveData streams is observed in initObserver and feeds
     * the adapter or the menus below.
     */
    private val mViewModel by viewModels<BaseDynamicVm>()

    private lateinit var mAdapter: DynamicItemAdapter

    /**
     * Data type and act type come from the arguments. Act type picks the call in request(), and
     * both are matched against the type and actType of refresh events so only the matching list
     * reacts.
     */
    private var mDataType = 0
    private var mActType = 0
    private var mUid = 0L
    /**
     * Topic id passed to getTopicList when this is a topic list.
     */
    private var mHotTopicId = 0
    /**
     * Page last requested. It is set before each request and lowered by one when a load-more
     * fails, so the next load-more asks for the same page again: page 3 fails, mPage becomes 2,
     * and the next scroll requests 3.
     */
    private var mPage = 1
    /**
     * Report kind sent with a post report; it also picks the label of the report entry in
     * showUserMenuDialogItem. The report click sets it to DYNAMIC_NORMAL_TYPE.
     */
    private var mCommitReportType = DYNAMIC_NORMAL_TYPE

    /**
     * Row last touched by a child click; report() reads its id when the post, not the user, is
     * reported.
     */
    private var mSelectItem: ZoneInfo? = null
    /**
     * User id and menu choice are saved before inBlackListRequest because the inBlackListData
     * result carries only the blacklist flag. mCheckIntention true opens the post menu, false the
     * user menu.
     */
    private var mCheckUid = 0L
    var mCheckIntention = false
    /**
     * Makes onResume load the first page only once, and only after a logged-in uid is available.
     */
    private var firstLoad = true

    companion object {

        /**
         * 动态
         * */
        const val DYNAMIC_NORMAL_TYPE = 1

        /**
         * 动态评论
         * */
        const val DYNAMIC_REPLY_TYPE = 4

        /**
         * 话题
         * */
        const val DYNAMIC_TOPIC_TYPE = 3

        /**
         * 个人空间
         * */
        const val DYNAMIC_ZONE_TYPE = 2

        /**
         * Argument keys written by newInstance and read back in initViews.
         */
        const val DB_FIND_ZONE_DATA_TYPE = "dbFindZoneDataType"
        const val DB_FIND_ZONE_ACT_TYPE = "dbFindZoneActivityType"

        const val DB_FIND_ZONE_TOPIC = "dbFindZoneTopic"

        const val DB_FIND_ZONE_UID = "dbFindZoneUid"


        /**
         * Puts the settings in the arguments Bundle, which the system restores when it recreates
         * the fragment; omitted values are stored as 0.
         */
        fun newInstance(
            activityType: Int,
            dataType: Int = 0,
            topicId: Int = 0,
            uid: Long = 0L
        ): PeachDynamicItemFragment {
            val returnFragment = PeachDynamicItemFragment()
            val bundle = Bundle()
                .apply {
                    putInt(DB_FIND_ZONE_DATA_TYPE, dataType)
                    putInt(DB_FIND_ZONE_ACT_TYPE, activityType)
                    putInt(DB_FIND_ZONE_TOPIC, topicId)
                    putLong(DB_FIND_ZONE_UID, uid)
                }
            returnFragment.arguments = bundle
            return returnFragment
        }
    }

    override fun initViews(view: View?) {
        // With no arguments the fields keep their default of 0, and request() then sends nothing
        // because 0 is none of the act types.
        arguments?.let {
            mDataType = it.getInt(DB_FIND_ZONE_DATA_TYPE)
            mActType = it.getInt(DB_FIND_ZONE_ACT_TYPE)
            mUid = it.getLong(DB_FIND_ZONE_UID)
            mHotTopicId = it.getInt(DB_FIND_ZONE_TOPIC)
        }
        mAdapter = DynamicItemAdapter(mActType, mDataType)
        val mEmptyView =
            layoutInflater.inflate(
                R.layout.com_recyclerview_empty_zone_dy,
                binding.b,
                false
            )
        mAdapter.setEmptyView(mEmptyView)
        // Load-more asks for the page after mPage; request() stores it so the observers append
        // rather than replace.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            request(mPage + 1)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as ZoneInfo
            // Opens the detail screen with the row position plus act and data type, the same
            // values that the refresh events are matched and indexed by.
            DynamicDetailActivity.start(mAdapter.context, item.id, position, mAdapter.mActType, mAdapter.mDataType)
        }
        mAdapter.setUserIconClick(UserIconClickListener(childFragmentManager))
        // AtUserIdParser turns a tapped mention into a uid. Its menu click runs the same blacklist
        // check as the avatar, with mCheckIntention false so the user menu opens.
        mAdapter.setAitClick { t ->
            UserInfoDialog.newInstance(AtUserIdParser.parseUid(t))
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
        // 个人空间没有更多
        if (DYNAMIC_ZONE_TYPE == mActType) {
            // For a personal space list the load-more footer is replaced with
            // BottomFinishLoadMoreView.
            mAdapter.loadMoreModule.setLoadMoreView(BottomFinishLoadMoreView())
        }
        binding.b.adapter = mAdapter
        binding.b.addItemDecoration(DividerUtil.getDefaultDivider(context, false))

        // 动态和话题列表监听滚动
        when (mActType) {
            // Only feed and topic lists report scrolling to their host; other act types add no
            // scroll listener.
            DYNAMIC_NORMAL_TYPE, DYNAMIC_TOPIC_TYPE -> {
                initScrollListener()
            }
        }
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // Waits for a logged-in uid, and with none onLogin sends the request later. After the
        // first load, coming back to the fragment does not reload.
        if (currentUid() != 0L && firstLoad) {
            request(mPage)
            firstLoad = false
        }
    }

    override fun onPause() {
        // Called from onPause, onStop and onDestroyView, so the shared player is released at every
        // one of them. A repeated call finds no playing row and resets nothing.
        release()
        super.onPause()
    }

    override fun onStop() {
        release()
        super.onStop()
    }

    override fun onDestroyView() {
        release()
        super.onDestroyView()
    }

    /**
     * Stores the page first so the observers know which page a result belongs to. Act types other
     * than the three listed, such as DYNAMIC_REPLY_TYPE, send nothing.
     */
    private fun request(page: Int) {
        mPage = page
        when (mActType) {
            DYNAMIC_NORMAL_TYPE -> {
                mViewModel.dynamicListRequest(mPage, mDataType)
            }

            DYNAMIC_ZONE_TYPE -> {
                mViewModel.getUidZoneList(mPage, mUid)
            }

            DYNAMIC_TOPIC_TYPE -> {
                mViewModel.getTopicList(mPage, mHotTopicId, mDataType)
            }
        }
    }

    private fun initAdapterChildListener() {
        // Stores the row in mSelectItem before dispatching, because a later post report reads it
        // from there.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ZoneInfo
            mSelectItem = item
            when (view.id) {
                // 音频
                R.id.fdi_event_select -> {
                    playSource(item, position)
                }
                // 头像
                R.id.iv_avatar -> {
                    UserInfoDialog.newInstance(item.uid.toLong())
                        .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                            override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                                mCheckIntention = false
                                mCheckUid = uid
                                mViewModel.inBlackListRequest(uid)
                            }
                        })
                        .show(childFragmentManager)
                }
                // 赞
                R.id.ll_praise -> {
                    // The result comes back through praiseData with this position, and the row is
                    // updated there.
                    mViewModel.praiseOrCancel(item.id, position)
                }

                // 分享
                R.id.ll_share -> {
                    DynamicShareDialog.newInstance(item, mActType, mDataType, position)
                        .show(supportFragmentManager)
                }

                // 举报
                R.id.frd_tv_report -> {
                    // On one's own post the menu offers only deletion; deleteMomentData then
                    // removes the row at this position.
                    if (isMySelfByUid(item.uid.toLong())) {
                        val items = mutableListOf<MenuItem>()
                        items.add(MenuItem(getString(R.string.com_delete_dynamic)) {
                            mViewModel.deleteMoment(item.id, position)
                        })
                        val popupDialog = CommonPopupDiaFragment()
                        popupDialog.show(childFragmentManager, items)
                        return@setOnItemChildClickListener
                    }
                    // Another user's post goes through the blacklist check with mCheckIntention
                    // true, so the result opens the post menu with block and report entries.
                    mCommitReportType = DYNAMIC_NORMAL_TYPE
                    mCheckIntention = true
                    mCheckUid = item.uid.toLong()
                    mViewModel.inBlackListRequest(item.uid.toLong())
                }

                // 意向
                R.id.fdi_tv_direction -> {
                    RoomFrameActivity.startOnLine(
                        context,
                        item.roomUserinDTO.uid,
                        "4",
                        item.nick
                    )
                }

                // 话题跳转
                R.id.tv_topic_desc -> {
                    HotTopicDetailActivity.start(context, item.topic)
                }

                R.id.ll_reply -> {
                    DynamicDetailActivity.start(context, item.id, position, mActType, mDataType)
                }
            }
        }
    }

    private fun initScrollListener() {
        // Tells PeachDynamicFragment or HotTopicDetailActivity, whichever hosts this list, when
        // scrolling starts and stops.
        binding.b.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Kept across callbacks: whether a start was already reported, and whether the last
            // onScrolled found the list at its top or bottom.
            private var isRecycleViewScroll = false
            private var isTop = false
            private var isBottom = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        /*
                            每次停止滚动后，都要重新判断
                        * */
                        isRecycleViewScroll = false
                        // Each stop reports false and clears the flag, so the next drag may report
                        // a start again.
                        if (parentFragment is PeachDynamicFragment) {
                            (parentFragment as PeachDynamicFragment).scrollEvent(false)
                        } else if (activity is HotTopicDetailActivity) {
                            (activity as HotTopicDetailActivity).scrollEvent(false)
                        }
                    }

                    // 手指触摸，滚动
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // Reports true once per gesture, and not when the last onScrolled left the
                        // list at its top or bottom edge.
                        if (!isRecycleViewScroll && !isTop && !isBottom) {
                            isRecycleViewScroll = true
                            if (parentFragment is PeachDynamicFragment) {
                                (parentFragment as PeachDynamicFragment).scrollEvent(true)
                            } else if (activity is HotTopicDetailActivity) {
                                (activity as HotTopicDetailActivity).scrollEvent(true)
                            }
                        }
                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom and canScrollVertically(-1) is
                // false at the top; these set the edge flags that onScrollStateChanged reads.
                val canScrollVertically = recyclerView.canScrollVertically(1)
                val canScrollVertically1 = recyclerView.canScrollVertically(-1)
                isTop = !canScrollVertically1
                isBottom = !canScrollVertically
            }
        })
    }

    /**
     * Tapping the row that is playing stops playback. Tapping another row ends the old row's
     * display and plays the new clip on the shared player, whose listener then drives the row's
     * state.
     */
    private fun playSource(item: ZoneInfo, position: Int) {
        // 关闭当前播放源
        if (mAdapter.mCurrentPosition == position) {
            mAdapter.notifyItemChanged(position, "payloadAudioEnd")
            AsyncAudioPlayManager.sInstance.release()
            mAdapter.mCurrentPosition = -1
        } else {
            // 说明有其它
            if (mAdapter.mCurrentPosition != -1) {
                // Only the old row's display is ended here; the player gets a new listener and
                // source below.
                mAdapter.notifyItemChanged(
                    mAdapter.mCurrentPosition,
                    "payloadAudioEnd"
                )
            }
            AsyncAudioPlayManager.sInstance.let {
                it.setPlayer(object : OnPlayListener {
                    override fun onPrepared() {}

                    // Completion, error and interrupt all redraw the row as stopped and clear
                    // mCurrentPosition; only onInterrupt leaves the interrupt flag set to true.
                    override fun onCompletion() {
                        AsyncAudioPlayManager.sInstance.setInterrupt(false)
                        mAdapter.notifyItemChanged(position, "payloadAudioEnd")
                        mAdapter.mCurrentPosition = -1
                    }

                    override fun onError(error: String?) {
                        AsyncAudioPlayManager.sInstance.setInterrupt(false)
                        mAdapter.notifyItemChanged(position, "payloadAudioEnd")
                        mAdapter.mCurrentPosition = -1
                        toast(error)
                    }

                    override fun onPlaying(curPosition: Long) {
                        // Rounds elapsed milliseconds up to whole seconds: 1500 ms gives 2, 1000
                        // ms gives 1 and 0 gives 0. The row is marked as playing on every tick.
                        val ceil = ceil(curPosition / 1000.0f).toInt()
                        mAdapter.mCurrentPosition = position
                        mAdapter.timeCount = ceil
                        mAdapter.notifyItemChanged(position, "payloadAudioStart")
                    }

                    override fun onInterrupt() {
                        mAdapter.notifyItemChanged(position, "payloadAudioEnd")
                        mAdapter.mCurrentPosition = -1
                        AsyncAudioPlayManager.sInstance.setInterrupt(true)
                    }
                })
                it.setDataSource(item.tape)
                it.play()
            }
        }
    }

    /**
     * Observers use the fragment itself as lifecycle owner, not its view, and are registered once
     * from initViews.
     */
    private fun initObserver() {

        /*
            列表结果
        * */
        mViewModel.listData.observe(this, Observer {
            if (it.isSuccess) {
                val data = it.getOrNull()
                // Topic lists tell the topic page that the refresh ended, here on success and
                // below on failure.
                if (mActType == DYNAMIC_TOPIC_TYPE) {
                    // 通知话题页刷新结束
                    postEvent(DynamicTopicRefreshItemFinishEvent())
                }
                // Pages above 1 append, and an empty one ends load-more. Page 1 replaces the list,
                // and an empty page 1 shows the empty view and ends load-more.
                if (mPage > 1) {
                    if (!data.isNullOrEmpty()) {
                        mAdapter.addData(data)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                } else if (mPage == 1) {
                    if (!data.isNullOrEmpty()) {
                        mAdapter.setList(data)
                    } else {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
            // A failed load-more is marked failed and mPage steps back one. A failed first page
            // clears the list, which shows the empty view.
            if (it.exceptionOrNull() != null) {
                if (mActType == DYNAMIC_TOPIC_TYPE) {
                    postEvent(DynamicTopicRefreshItemFinishEvent())
                }
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    mPage -= 1
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }

        })

        mViewModel.dynamicListData.observe(this, Observer {
            if (it.isSuccess) {
                // This stream wraps the posts in a moments field; the paging rules match listData.
                val data = it.getOrNull()?.moments
                if (mPage > 1) {
                    if (!data.isNullOrEmpty()) {
                        mAdapter.addData(data)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                } else if (mPage == 1) {
                    if (!data.isNullOrEmpty()) {
                        mAdapter.setList(data)
                    } else {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
            // Same failure rules as listData, except that a failed first page also toasts the
            // error message.
            it.onNetFailure { exception ->
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    mPage -= 1
                } else {
                    toast(exception.msg)
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })

        // Answers the check started by an avatar, mention or report click, using the uid and menu
        // choice stored before the request; a null flag counts as not blacklisted.
        mViewModel.inBlackListData.observe(this) { result ->
            result.justSuccess { check ->
                if (mCheckIntention) {
                    showUserMenuDialogItem(mCheckUid, check ?: false)
                } else {
                    showUserMenuDialog(mCheckUid, check ?: false)
                }
            }
        }

        // A true result shows the added-to-blacklist message, false the removed one.
        mViewModel.blackListOperateData.observe(this) { result ->
            result.justSuccess { check ->
                toast(if (check) R.string.com_add_black_list_succ else R.string.com_remove_black_list_succ)
            }

        }

        /*
           点赞和取消
       * */

        mViewModel.praiseData.observe(this) {
            // old and curr are the same row object, so after the flip old.isLikeFlag already holds
            // the new state: an unliked row with likes 5 becomes liked with 6, and unliking it
            // again gives 5.
            it.justSuccess { position ->
                val old = mAdapter.getItem(position) as ZoneInfo
                val curr = mAdapter.getItem(position) as ZoneInfo
                curr.isLikeFlag = !old.isLikeFlag
                curr.likes = if (old.isLikeFlag) {
                    old.likes + 1
                } else {
                    old.likes - 1
                }
                mAdapter.notifyItemChanged(position, "payloadPraise")
            }
        }

        mViewModel.deleteMomentData.observe(this) {
            // Removes the row at the position sent with deleteMoment; later rows shift up by one
            // position.
            it.justSuccess { pos ->
                toast(R.string.com_delete_succ)
                mAdapter.removeAt(pos)
            }
        }

        mViewModel.reportData.observe(this) {
            it.justSuccess {
                toast(R.string.com_report_succ)
            }
        }

    }

    /**
     * Ends the playing row's display, releases the shared player and clears the playing position.
     * With no playing row only the player release and the reset run.
     */
    private fun release() {
        if (mAdapter.mCurrentPosition != -1) {
            mAdapter.notifyItemChanged(mAdapter.mCurrentPosition, "payloadAudioEnd")
        }
        AsyncAudioPlayManager.sInstance.release()
        mAdapter.mCurrentPosition = -1

    }

    /**
     * 刷新
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: DynamicRefreshItemEvent) {
        // Only the list whose data type and act type match reloads. It starts from page 1 so the
        // observers replace the list.
        if (event.type == mDataType && event.actType == mActType) {
            mPage = 1
            request(mPage)
        }
    }

    /**
     * 刷新赞
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshItemStatusEvent(event: DynamicRefreshItemStatusEvent) {
        // Copies the like state from the event into the row at event.position; the payload lets
        // the adapter redraw just that part.
        if (event.type == mDataType && event.actType == mActType) {
            val item = mAdapter.getItem(event.position) as ZoneInfo
            item.isLikeFlag = event.like
            item.likes = event.likeCount
            mAdapter.notifyItemChanged(event.position, "payloadPraise")
        }
    }

    /**
     * 刷新分享
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshShareItemEvent(event: DynamicRefreshShareItemEvent) {
        if (event.type == mDataType && event.actType == mActType) {
            val item = mAdapter.getItem(event.position) as ZoneInfo
            // Counts one more share on the row at event.position and redraws it with the share
            // payload.
            item.shareNum += 1
            mAdapter.notifyItemChanged(event.position, "payloadShare")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollEvent(event: DynamicScrollItemEvent) {
        binding.b.scrollTo(0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollTopEvent(event: DynamicTopItemEvent) {
        binding.b.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Reloads the page in mPage once a uid exists, which covers the load that onResume skipped
        // while logged out.
        if (currentUid() != 0L) {
            request(mPage)
        }
    }

    /**
     * A user report sends the chosen type and uid. A post report sends mCommitReportType, the
     * reason text and the id of mSelectItem, and sends nothing if no row was selected.
     */
    private fun report(user: Boolean, type: Int, uid: Long, reason: String) {
        if (user) {
            mViewModel.reportUser(1, uid, type)
        } else {
            mSelectItem?.let {
                mViewModel.reportDynamic(mCommitReportType, 0, it.id.toLong(), reason)
            }
        }
    }

    /**
     * The four reasons map to types 1 to 4 in order, and each label's text is also passed as the
     * reason.
     */
    private fun showReportDialog(user: Boolean, uid: Long = 0) {
        val items = mutableListOf<MenuItem>()
        items.add(MenuItem(getString(R.string.com_report_1)) {
            val reason = getString(R.string.com_report_1)
            report(user, 1, uid, reason)
        })
        items.add(MenuItem(getString(R.string.com_report_3)) {
            val reason = getString(R.string.com_report_3)
            report(user, 2, uid, reason)
        })
        items.add(MenuItem(getString(R.string.com_report_4)) {
            val reason = getString(R.string.com_report_4)
            report(user, 3, uid, reason)
        })
        items.add(MenuItem(getString(R.string.com_report_5)) {
            val reason = getString(R.string.com_report_5)
            report(user, 4, uid, reason)
        })
        val popupDialog = CommonPopupDiaFragment()
        popupDialog.show(childFragmentManager, items)
    }

    /**
     * User menu opened from an avatar or mention: toggle the blacklist or report the user.
     * Confirming sends !check, so a blacklisted user is removed and any other user is added.
     */
    private fun showUserMenuDialog(uid: Long, check: Boolean) {
        val items = mutableListOf<MenuItem>()
        val title =
            if (check) {
                getString(R.string.com_room_remove_black_list)
            } else {
                getString(R.string.com_room_add_black_list)
            }
        // 黑名单
        items.add(MenuItem(title) {
            OKCancelDialog.newInstance()
                .setTitle(title)
                .setButtonText(getString(R.string.com_confirm))
                .setImgRes(
                    if (check) {
                        R.drawable.com_ic_black_remove
                    } else {
                        R.drawable.com_ic_black_add
                    }
                )
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        mViewModel.addBlackListOperate(!check, uid)
                    }

                    override fun onCancel() {
                    }
                })
                .show(childFragmentManager)
        })

        // 举报
        items.add(MenuItem(getString(R.string.com_dynamic_report_user)) {
            showReportDialog(true, uid)
        })
        val popupDialog = CommonPopupDiaFragment()
        popupDialog.show(childFragmentManager, items)
    }

    /**
     * Post menu opened from the report click: the same blacklist toggle plus a report of the
     * selected post, sent through showReportDialog with user false.
     */
    private fun showUserMenuDialogItem(uid: Long, check: Boolean) {
        val title =
            if (check) {
                getString(R.string.com_room_remove_black_list)
            } else {
                getString(R.string.com_room_add_black_list)
            }
        val items = mutableListOf<MenuItem>()
        items.add(MenuItem(title) {
            OKCancelDialog.newInstance()
                .setTitle(title)
                .setButtonText(getString(R.string.com_confirm))
                .setImgRes(
                    if (check) {
                        R.drawable.com_ic_black_remove
                    } else {
                        R.drawable.com_ic_black_add
                    }
                )
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        mViewModel.addBlackListOperate(!check, uid)
                    }

                    override fun onCancel() {
                    }
                })
                .show(childFragmentManager)
        })

        // The label depends on mCommitReportType: 1 reads as a post report, and any other value as
        // a reply report.
        items.add(MenuItem(if (mCommitReportType == 1) getString(R.string.com_dynamic_report_dynamic) else getString(R.string.com_dynamic_report_reply)) {
            showReportDialog(false)
        })
        val popupDialog = CommonPopupDiaFragment()
        popupDialog.show(childFragmentManager, items)
    }
}
