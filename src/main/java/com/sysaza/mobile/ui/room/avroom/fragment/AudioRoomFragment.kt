/*
 * Runs the audio room screen: it binds the room views, sends clicks to dialogs and to extension
 * helpers that take this fragment, and redraws widgets as room data changes. Data comes in three
 * ways: view model LiveData observed in observer(), room events from the chat room event
 * observable subscribed in onResume and routed through receiveRoomEvent, and EventBus and
 * CoreClientEvent callbacks. The follow / fans group button keeps its state in followStatus.
 * refreshRoomAttentionStatus and handleFansGroupStatus write it, and the tvFansGroup click reads
 * it to pick an action. initViews wires listeners and observers before starting the view model
 * requests, and onDestroyView disposes the event subscription before releasing the custom views.
 */
package com.sysaza.mobile.ui.room.avroom.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.a0_2
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.y_2
import com.bumptech.glide.Glide
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.UserExperienceUpdateInfo
import com.sysaza.base.core.eventbus.FansGroupTaskEvent
import com.sysaza.base.core.eventbus.NIMReceiveRecentContactEvent
import com.sysaza.base.core.eventbus.RoomTimeCountDownEvent
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.im.custom.bean.TimeMachineGiftListRespVO
import com.sysaza.base.core.im.custom.bean.TimeTravelSettlementInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.core.room.fans.FansGroupStatus
import com.sysaza.base.core.user.IUserClient
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.im.InputStateCoreClient
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentAudioRoomBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.room.act.assistance.AssistFragment
import com.sysaza.mobile.ui.room.act.fans.FansGroupAddFragment
import com.sysaza.mobile.ui.room.act.fans.FansGroupMainFragment
import com.sysaza.mobile.ui.room.act.fv.FVDialog
import com.sysaza.mobile.ui.room.act.luckyrabbit.LuckyRabbitDialog
import com.sysaza.mobile.ui.room.act.redpkg.RedPkgFragment
import com.sysaza.mobile.ui.room.act.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.act.starlucky.StarLuckyFragment
import com.sysaza.mobile.ui.room.act.timetravel.TimeTravelAllGiftsDialog
import com.sysaza.mobile.ui.room.act.timetravel.TimeTravelGiftContributeDialog
import com.sysaza.mobile.ui.room.avroom.activity.RoomTopicActivity
import com.sysaza.mobile.ui.room.avroom.adapter.RoomActBannerAdapter
import com.sysaza.mobile.ui.room.avroom.fragment.ext.bosomFriendSocketEvent
import com.sysaza.mobile.ui.room.avroom.fragment.ext.catchRedPacketStatus
import com.sysaza.mobile.ui.room.avroom.fragment.ext.closeRoomDia
import com.sysaza.mobile.ui.room.avroom.fragment.ext.dealBosomFriendUpMic
import com.sysaza.mobile.ui.room.avroom.fragment.ext.dealUserComingMsg
import com.sysaza.mobile.ui.room.avroom.fragment.ext.initRoomMsg
import com.sysaza.mobile.ui.room.avroom.fragment.ext.messageTypeChange
import com.sysaza.mobile.ui.room.avroom.fragment.ext.refreshBottomView
import com.sysaza.mobile.ui.room.avroom.fragment.ext.refreshOnlineCount
import com.sysaza.mobile.ui.room.avroom.fragment.ext.refreshRoomBtmMicStatus
import com.sysaza.mobile.ui.room.avroom.fragment.ext.refreshTimestampOnlineCount
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomBtmViewClick
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomMicCharmOpenRefresh
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomMicClick
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomMicSocketEvent
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomTimeClose
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomTimeEnd
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomTimeInit
import com.sysaza.mobile.ui.room.avroom.fragment.ext.roomTimeStart
import com.sysaza.mobile.ui.room.avroom.fragment.ext.showAlreadyBlackDialog
import com.sysaza.mobile.ui.room.avroom.fragment.ext.showGift
import com.sysaza.mobile.ui.room.avroom.fragment.ext.showTimeMachineEnter
import com.sysaza.mobile.ui.room.avroom.fragment.ext.showUserInfoDialog
import com.sysaza.mobile.ui.room.avroom.fragment.ext.timeMachineCeremonyEnd
import com.sysaza.mobile.ui.room.avroom.fragment.ext.timeMachineSocketEvent
import com.sysaza.mobile.ui.room.avroom.widget.MessageView
import com.sysaza.mobile.ui.room.avroom.widget.dialog.RoomHighQualityDialog
import com.sysaza.mobile.ui.room.avroom.widget.dialog.RoomTopicDialog
import com.sysaza.mobile.ui.room.gift.RoomSendGiftDialog
import com.sysaza.mobile.ui.room.music.MusicPlayViewFragment
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.isMySelfByUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsClick
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.ui.home.adpater.BannerAdapter
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ContextHelper

class AudioRoomFragment : BaseFragment<FragmentAudioRoomBinding>(FragmentAudioRoomBinding::inflate) {

    //房主uid
    private var mRoomUid: Long = 0

    /**
     * Subscription created in onResume. It is replaced only when null or already disposed, so
     * repeated resumes do not stack a second subscriber. onDestroyView disposes it.
     */
    private var roomSubscribe: Disposable? = null

    /**
     * Uid of the current high quality user, where 0 means none. With 0, a click on the recommend
     * avatar opens RoomHighQualityDialog; otherwise it opens that user's info dialog. Written by
     * highQuality() and by room event 113, and each write is copied into
     * AvRoomDataManager.higHQualityUid.
     */
    private var roomHighQualityUid: Long = 0
    /**
     * State of the follow / fans group button. refreshRoomAttentionStatus sets 0 or 1, and
     * handleFansGroupStatus sets 1, 2 or 3. On click, 1 calls attentions with false, 2 opens the
     * join sheet, 3 opens the fans group main sheet, and 0 or any other value calls attentions
     * with true.
     */
    private var followStatus: Int = 0;

    var roomProgress: Int = 0

    var timeMachineGiftVO: TimeMachineGiftListRespVO? = null

    var timeTravelSettlementInfo: TimeTravelSettlementInfo? = null

    // 房间活动轮播
    var actBannerAdapter: RoomActBannerAdapter? = null
    /**
     * Two fixed entries whose type values 0 and 1 are the keys matched by the click listener in
     * actBanner(), so a new entry needs a matching branch there.
     */
    var actBannerData = arrayListOf(
        RoomActBannerAdapter.RoomActBannerBean(0),
        RoomActBannerAdapter.RoomActBannerBean(1)
    )

    /**
     * Builds the activity banner from actBannerData. Type 0 opens a time travel dialog chosen by
     * timeTravelType: 1 opens the contribute dialog, 2 opens the all gifts dialog, and any other
     * value opens nothing. Type 1 opens the red packet send sheet.
     */
    private fun actBanner() {
        actBannerAdapter = RoomActBannerAdapter(actBannerData)
        // Registering the fragment as lifecycle observer lets the banner follow the fragment's
        // lifecycle without manual start and stop calls.
        binding.actBanner.setAdapter(actBannerAdapter).addBannerLifecycleObserver(this)
        actBannerAdapter?.setOnBannerListener { bean, _ ->
            when (bean.type) {
                0 -> {
                    if (timeTravelType == 1) {
                        val dialog = TimeTravelGiftContributeDialog()
                        dialog.setOnItemClick(object : TimeTravelGiftContributeDialog.OnItemClick {
                            override fun onClick(uid: Long) {
                                // Both time travel dialogs forward a tapped uid to the same user
                                // info dialog used by the rest of the screen.
                                showUserInfoDialog(this@AudioRoomFragment, uid)
                            }
                        })
                        // When currRoomInfo is null, the safe call yields null and toString()
                        // passes the text "null" as the room id.
                        dialog.create(childFragmentManager, mViewModel.currRoomInfo?.roomId.toString())
                    } else if (timeTravelType == 2) {
                        val dialog = TimeTravelAllGiftsDialog()
                        dialog.setOnItemClick(object : TimeTravelAllGiftsDialog.OnItemClick {
                            override fun onClick(uid: Long) {
                                showUserInfoDialog(this@AudioRoomFragment, uid)
                            }
                        })
                        dialog.show(childFragmentManager, mViewModel.currRoomInfo?.roomId.toString(), false)
                    }
                }
                1 -> {
                    val redPkgSendFragment = RedPkgSendFragment()
                    redPkgSendFragment.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Scoped to this fragment and created lazily on first access, so the observers, the click
     * handlers and the extension helpers all share one instance.
     */
    val mViewModel: RoomVM by viewModels()

    var bosomFriendRecordId: String = ""
    /**
     * Defaults to 1, so the type 0 banner opens the contribute dialog until this field is set to
     * 2.
     */
    var timeTravelType: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment manager attaches the returned root
        // itself.
        binding = FragmentAudioRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun btnMsgRedDot() {
        // The dot is shown for any positive unread count: 0 hides it, 3 shows it. Called on init,
        // on current user updates and on recent contact events.
        val count = NimInitUtils.queryUnreadMsg()
        binding.bottomView.showMsgRedDot(count > 0)
    }

    /**
     * 根据粉团状态刷新关注/粉团按钮
     * */
    private fun handleFansGroupStatus(fansGroupStatus: FansGroupStatus?) {
        // A null status object or an unknown status falls into else. For example, status 2 with
        // levelSeq 5 gives followStatus 3 and a coloured button showing "5". Status 3 uses the
        // same drawable with a grey filter. Status 1 shows the button with no text.
        when (fansGroupStatus?.status) {
            1 -> {
                followStatus = 2
                fansGroupStatus(2131231423)
            }

            2 -> {
                followStatus = 3
                fansGroupStatus(2131231438, fansGroupStatus.levelSeq.toString())
            }

            3 -> {
                followStatus = 3
                binding.tvFansGroup.visibility = View.VISIBLE
                // Branch 3 mirrors fansGroupStatus() but with saturation 0, which renders the
                // level badge in greyscale.
                val drawable = ContextCompat.getDrawable(requireContext(), 2131231438)
                drawable?.let {
                    val colorMatrix = ColorMatrix().apply {
                        setSaturation(0f) // 设置为灰度
                    }
                    it.colorFilter = ColorMatrixColorFilter(colorMatrix)
                }
                binding.tvFansGroup.background = drawable
                binding.tvFansGroup.text = fansGroupStatus.levelSeq.toString()
            }

            else -> {
                followStatus = 1
                if (AvRoomDataManager.get().isRoomOwner) {
                    // INVISIBLE rather than GONE keeps the button's layout space, so neighbouring
                    // views do not shift for the room owner.
                    binding.tvFansGroup.visibility = View.INVISIBLE
                    binding.tvFansGroup.text = ""
                } else {
                    fansGroupStatus(2131231610)
                }
            }
        }
    }

    /**
     * Shared setter for the coloured button states. It always makes the button visible, and a null
     * text clears any previous level number.
     */
    private fun fansGroupStatus(resId: Int, text: String? = null) {
        binding.tvFansGroup.visibility = View.VISIBLE
        val drawable = ContextCompat.getDrawable(requireContext(), resId)
        drawable?.let {
            val colorMatrix = ColorMatrix().apply {
                // Saturation 1 leaves colours unchanged. The filter is still set explicitly, so
                // these states always draw in full colour, unlike the grey branch.
                setSaturation(1f)
            }
            it.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        binding.tvFansGroup.background = drawable
        binding.tvFansGroup.text = text ?: ""
    }

    /**
     * Pushes the bottom bar above the navigation bar and the title below the system bars, each
     * with 5 dp extra margin.
     */
    override fun initImmersionBar() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val layoutParams = binding.bottomView.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                navigationBars.bottom + dp2px(5)
            binding.bottomView.layoutParams = layoutParams
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams1 = binding.clTitle.layoutParams
            (layoutParams1 as ConstraintLayout.LayoutParams).topMargin =
                statusBars.top + dp2px(5)
            binding.clTitle.layoutParams = layoutParams1
            // The listener removes itself after the first dispatch, so the margins are computed
            // once and later inset changes do not move these views again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.container, null)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        activity?.let {
            e_2.k(it)
            e_2.i(it)
        }
    }

    /**
     * Wires mic clicks and the bottom bar through extension helpers, then sets the chat list
     * callbacks for name taps, message taps and long presses.
     */
    private fun onSetListener() {
        //在麦上的时候点击
        roomMicClick(this)
        //底部条
        roomBtmViewClick(this)
        //聊天列表 用户名、礼物
        binding.messageView.setMsgClickListener(object : MessageView.OnMsgContentClickListener {
            override fun userDialogClick(user: Long) {
                // A uid of 0 means the message has no user to show, so no dialog opens.
                if (user == 0L) return
                showUserInfoDialog(this@AudioRoomFragment, user)
            }

            override fun normalClick(item: ChatRoomMessage, position: Int) {
                val attachment = item.attachment
                if (attachment != null) {
                    // 点击红包消息打开红包
                    if (attachment.getFirst() == 107 && attachment.getSecond() == 1071) {
                        // Only an attachment with exactly this first/second pair is treated as a
                        // red packet and cast. Taps on any other message do nothing.
                        val redPacketAttachment = attachment as RedPacketAttachment
                        val redPkgFragment = RedPkgFragment()
                        redPkgFragment.show(
                            supportFragmentManager,
                            1,
                            redPacketAttachment.roomUid.toString(),
                            redPacketAttachment.id.toString()
                        )
                    }
                }
            }

            // A long press copies the message text into the input view, switches it to mode 2 and
            // opens the keyboard. The fans group task event uses mode 1 with empty text instead.
            override fun onLongClick(content: String) {
                binding.inputView.setVisibility(View.VISIBLE)
                binding.inputView.setInputText(content)
                binding.inputView.setSwitchType(2)
                binding.inputView.showKeyBoard()
            }
        })
    }

    /**
     * Only reacts to the fans group button and dispatches on followStatus. Each sheet's callback
     * calls requestFansGroupStatus, so the button redraws after the user joins or exits.
     */
    private fun initViews_onClick(view: View) {
        if (view == binding.tvFansGroup) {//粉团
            when (followStatus) {
                1 -> mViewModel.attentions(mViewModel.currRoomInfo?.roomId, false)
                2 -> {
                    FansGroupAddFragment().apply {
                        setNext {
                            requestFansGroupStatus()
                            FansGroupMainFragment().apply {
                                setExit {
                                    requestFansGroupStatus()
                                }
                            }.show(this@AudioRoomFragment.childFragmentManager)
                        }
                    }.show(childFragmentManager)
                }

                3 -> FansGroupMainFragment().apply {
                    setExit {
                        requestFansGroupStatus()
                    }
                }.show(childFragmentManager)

                else -> mViewModel.attentions(mViewModel.currRoomInfo?.roomId, true)
            }
        }
    }

    override fun initViews(rootView: View?) {
        // Reads the key written by newInstance; a missing argument leaves 0.
        mRoomUid = arguments?.getLong("ROOM_UID") ?: 0L
        setViewsClick(
            binding.ivMinimize, binding.tvOnline, binding.ivCloseRoom,
            binding.tvEntry, binding.ivEntry, binding.ivMusic,
            binding.ivGift, binding.ivTopic, binding.ivHighQuality, binding.tvGiftMsg,
            binding.tvComingMsg, binding.tvPublicMsg, binding.tvGameGiftMsg, binding.ivLucky, binding.ivPongpong,
            binding.ivTravel,
        ) { v: View -> this.onViewClicked(v) }
        onSetListener()

        // Observers are attached before the view model requests below are started.
        observer()
        val roomInfo = AvRoomDataManager.get().getRoomInfo()
        mViewModel.room()

        val userInfo = if (roomInfo != null) {
            CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(roomInfo.uid)
        } else {
            null
        }
        // The owner nick is taken from the user cache only. If no cached nick exists, the text
        // from the layout stays.
        if (!TextUtils.isEmpty(userInfo?.nick)) {
            binding.tvOwnerNick.text = userInfo?.nick
        }

        // Marks the room as opened full screen; the minimize click sets this back to true before
        // finishing.
        AvRoomDataManager.get().setMinimize(false)
        mViewModel.checkAndAutoUpMic()
        mViewModel.roomManager()
        mViewModel.getH5Act()
        binding.microView.refreshMicroView()

        binding.inputView.hideKeyBoard()
        binding.giftView.setSmall(true)

        // 刷新公屏切换按钮
        messageTypeChange(this, AvRoomDataManager.get().publicType)

        // 刷新消息小红点
        btnMsgRedDot()

        setupMusicPlayView()
        refreshRoomBtmMicStatus(this)

        //时光机 结算结束
        timeMachineCeremonyEnd(this)

        // 粉团
        setViewsNoRepeatClick(binding.tvFansGroup) { v: View -> this.initViews_onClick(v) }

        // Built last, after the view and listener setup above.
        actBanner()
    }

    /**
     * All observers use the fragment itself as lifecycle owner.
     */
    private fun observer() {
        // 贡献榜首位头像
        mViewModel.contributeLiveData.observe(this@AudioRoomFragment) {
            // Only the first contributor's avatar is shown; an empty or null list leaves the
            // previous image in place.
            if (!it.isNullOrEmpty()) {
                binding.contributorsAvatar.loadUrl(it[0], 2131232204)
            }
        }
        mViewModel.gameInletLiveData.observe(this@AudioRoomFragment) {
            showStarTrekConf(it)
        }
        mViewModel.roomLiveData.observe(this@AudioRoomFragment) {
            roomTimeInit(this@AudioRoomFragment, it)
        }
        mViewModel.highQualityLiveData.observe(this@AudioRoomFragment) {
            highQuality(it)
        }
        mViewModel.h5ActListData.observe(this@AudioRoomFragment) {
            // A success maps each entry to a BannerInfo with four fields; a failure hides the
            // banner by passing null.
            if (it.isSuccess) {
                refreshNewGiftView(it.getOrNull()?.map { bannerInfo ->
                    BannerInfo(bannerInfo.actName, bannerInfo.skipType, bannerInfo.skipUrl, bannerInfo.alertWinPic)
                })
            }
            if (it.isFailure) {
                refreshNewGiftView(null)
            }
        }

        // 取关
        mViewModel.delAttentionsData.observe(this@AudioRoomFragment) {
            // Any unfollow result resets the button to the not-following state, whatever its
            // payload.
            refreshRoomAttentionStatus(false)
        }
        // 关注状态
        mViewModel.attentionsLiveData.observe(this@AudioRoomFragment) {
            refreshRoomAttentionStatus(it)
        }
        // 关注
        mViewModel.attentionsData.observe(this@AudioRoomFragment) {
            if (it.isSuccess) {
                // On a successful follow, a tip message with type 22 is sent to the room owner's
                // uid before the button refreshes.
                AvRoomDataManager.get().roomInfo?.let { roomInfo ->
                    IMNetEaseManager.get().sendTipMsg(roomInfo.uid, 22)
                }
                refreshRoomAttentionStatus(true)
            }
            it.onNetFailure {
                // Error code 1457 opens the dialog from showAlreadyBlackDialog; every other
                // failure only toasts the server message.
                if (it.code == 1457) {
                    showAlreadyBlackDialog(this@AudioRoomFragment)
                } else {
                    ToastUtils.show(it.msg)
                }
            }
        }
    }

    // 刷新关注状态
    private fun refreshRoomAttentionStatus(follow: Boolean) {
        // Following first sets 1. requestFansGroupStatus then runs asynchronously and may replace
        // it with 1, 2 or 3. Until that reply arrives, a click acts as for state 1.
        followStatus = if (follow) 1 else 0
        if (follow) {
            requestFansGroupStatus()
        } else {
            fansGroupStatus(2131231609)
        }
    }

    private fun requestFansGroupStatus() {
        // Runs in lifecycleScope and handles only success. On failure the button keeps its current
        // state.
        lifecycleScope.callApi({ peachService.fansGroupStatus(AvRoomDataManager.get().roomInfo?.uid) }) {
            it.onSuccess { status ->
                handleFansGroupStatus(status)
            }
        }
    }

    private fun highQuality(data: RoomHighQualityVOBean?) {
        // An empty or missing nick changes nothing here. Event 113 with a null bean is the path
        // that resets the recommend views.
        if (data?.nick.orEmpty().isNotEmpty()) {
            val avatar = data?.avatar
            ImageLoadUtils.loadImage(avatar, binding.avatarRecommend)
            binding.tvRecommendNick.text = data?.nick
            binding.tvRecommendNick.visibility = View.VISIBLE
            roomHighQualityUid = data?.uid ?: 0
            AvRoomDataManager.get().higHQualityUid = roomHighQualityUid
        }
    }

    private fun onViewClicked(view: View) {
        // The cases match numeric view ids. Several cases check FastClickUtil.isFastClick first
        // and drop a repeated tap.
        when (view.id) {
            2131297072 -> {
                // The minimize flag is set before finish() so other code reading AvRoomDataManager
                // sees the room as minimized, not closed.
                AvRoomDataManager.get().setMinimize(true)
                finish()
            }

            2131297073 -> {  //贡献高质用户
                if (roomHighQualityUid == 0L) {
                    val roomHighQualityDialog = RoomHighQualityDialog()
                    roomHighQualityDialog.show(childFragmentManager)
                } else {
                    showUserInfoDialog(this@AudioRoomFragment, roomHighQualityUid)
                }
            }

            2131297080 -> {
                closeRoomDia(this)
            }

            // Two different views share the same action.
            2131297083, 2131297285 -> {
                ContextHelper.open(context)
            }

            2131297100 -> {
                if (FastClickUtil.isFastClick()) {
                    return
                }
                // Falls back to room id 0 when room info is not loaded yet.
                val roomId = mViewModel.currRoomInfo?.roomId ?: 0L
                val dialog = FVDialog()
                dialog.show(childFragmentManager, roomId)
            }

            2131297128 -> {//礼物
                val roomSendGiftDialog = RoomSendGiftDialog()
                roomSendGiftDialog.showi(
                    childFragmentManager,
                    mViewModel.currRoomInfo?.uid.toString()
                )
            }

            2131297133 -> {
                if (FastClickUtil.isFastClick()) {
                    return
                }
                val roomId = mViewModel.currRoomInfo?.roomId ?: 0L
                val dialog = LuckyRabbitDialog()
                dialog.show(childFragmentManager, roomId)
            }

            2131297140 -> {
                val musicPlayViewFragment = MusicPlayViewFragment.newInstance()
                musicPlayViewFragment.show(childFragmentManager)
            }

            2131297148 -> {//话题
                // Owners and admins get the topic editing activity; everyone else gets a read-only
                // topic dialog.
                if (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin) {
                    context?.startActivity(Intent(context, RoomTopicActivity::class.java))
                } else {
                    val topicDialog = RoomTopicDialog()
                    topicDialog.show(childFragmentManager)
                }
            }

            2131297217 -> {//陪陪
                if (FastClickUtil.isFastClick()) {
                    return
                }
                // A null room info yields the text "null" as room id.
                val rid = AvRoomDataManager.get().roomInfo?.roomId.toString()
                AssistFragment().create(childFragmentManager, 0, rid, mRoomUid.toString())
            }

            // The cases 3, 4, 1 and 2 pass the message type code that messageTypeChange uses to
            // switch the public screen.
            2131298153 -> {
                messageTypeChange(this, 3)
            }

            2131298167 -> {
                messageTypeChange(this, 4)
            }

            2131298224 -> {
                messageTypeChange(this, 1)
            }

            2131298257 -> {//在线用户列表
                val onlineUserDiaFragment = OnlineUserDiaFragment.newInstance(false)
                onlineUserDiaFragment.setOnlineItemClick(object : OnlineUserDiaFragment.OnlineItemClick {
                    override fun onItemClick(member: IMChatRoomMember) {
                        // A null account falls back to uid 0; the list sheet is dismissed after
                        // the info dialog is requested.
                        showUserInfoDialog(this@AudioRoomFragment, member.account?.toLong() ?: 0)
                        onlineUserDiaFragment.dismiss()
                    }
                })
                onlineUserDiaFragment.show(childFragmentManager)
            }

            2131298259 -> {
                messageTypeChange(this, 2)
            }
        }
    }

    private fun showStarTrekConf(info: StarTrekInfo?) {
        // Each entry's visibility needs its flag to be true, so a null info hides the travel, pong
        // and lucky entries.
        binding.ivTravel.visibility = if (info?.isDisplayable == true) View.VISIBLE else View.GONE
        val iconUrl: String? = y_2.a().f("10010")
        // The icon is replaced only when the lookup returns text. Otherwise the view keeps its
        // current image.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadUtils.loadImage(iconUrl, binding.ivTravel)
        }

        binding.ivPongpong.visibility = if (info?.isPongpongStatus == true) View.VISIBLE else View.GONE//PongPong
        binding.ivLucky.visibility = if (info?.isLuckyStatus == true) View.VISIBLE else View.GONE//LuckyStar

        showTimeMachineEnter(this, info)
    }

    private fun refreshNewGiftView(banners: List<BannerInfo>?) {
        if (!banners.isNullOrEmpty()) {
            // The same value is used for both width and height of each banner item.
            val w = a0_2.a(50f)
            val adapter = BannerAdapter(banners, context, w, w)
            binding.h5ActBanner.setAdapter(adapter)
            binding.h5ActBanner.setVisibility(View.VISIBLE)
            // Items rotate every 3000 ms. An empty or null list hides the banner with INVISIBLE,
            // which keeps its space.
            binding.h5ActBanner.setPlayDelay(3000)
        } else {
            binding.h5ActBanner.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Re-subscribes to room events when needed, then refreshes room state if room info is loaded.
     */
    override fun onResume() {
        super.onResume()
        if (roomSubscribe == null || roomSubscribe!!.isDisposed) {
            roomSubscribe =
                IMNetEaseManager.get().chatRoomEventObservable
                    .w {
                        receiveRoomEvent(it)
                    }
        }

        if (mViewModel.currRoomInfo != null) {
            dealUserComingMsg(this)
            dealBosomFriendUpMic(this)
            initRoomMsg(this)
            refreshOnlineCount(this)

            // The owner asks for fans group status directly. Other users first query follow state
            // with isLike, whose result reaches refreshRoomAttentionStatus through
            // attentionsLiveData and only then fetches fans group status.
            if (AvRoomDataManager.get().isRoomOwner) {
                requestFansGroupStatus()
            } else {
                mViewModel.isLike(mViewModel.currRoomInfo?.uid.toString())
            }

            mViewModel.contributeRank()
            mViewModel.getGameInlet()
        }

        // Back is consumed only to close a visible input view. Returning false lets the normal
        // back handling run.
        addOnBackPressed(this) {
            if (binding.inputView.visibility == View.VISIBLE) {
                binding.inputView.hideInput()
                true
            } else {
                false
            }
        }
    }

    override fun onDestroyView() {
        // Disposed first so no room event reaches receiveRoomEvent while the views below are being
        // released.
        roomSubscribe?.dispose()

        binding.microView.release()
        binding.messageView.release()
        binding.giftView.release()
        binding.giftEffectView.release()
        binding.comboGiftView.release()
        binding.floatEffectView.release()
        binding.h5ActBanner.n()
        binding.animView.clearAnimation()
        binding.roomEffectView.release()

        lifecycleScope.launch {
            context?.let {
                // Glide's disk cache clear runs on Dispatchers.IO, and the memory clear then runs
                // back on the main dispatcher.
                withContext(Dispatchers.IO) {
                    Glide.get(it).clearDiskCache()
                }
                Glide.get(it).clearMemory()
            }
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The room effect view is released on every pause, and again in onDestroyView.
        binding.roomEffectView.release()
    }

    @SuppressLint("SetTextI18n")
    fun receiveRoomEvent(roomEvent: RoomEvent?) {
        // A null event matches no branch but is still passed to the three handlers after the when.
        when (roomEvent?.event) {
            119 -> dealUserComingMsg(this)

            35 -> refreshTimestampOnlineCount(this, roomEvent)

            34 -> {
                // 公屏提示用户进入房间
                dealUserComingMsg(this)
                refreshTimestampOnlineCount(this, roomEvent)
            }

            // 用户被踢出房间
            2 -> {
                // The toast shows the code and message joined by a colon, for example 5 and "x"
                // give "5:x". Only reason 100202 also calls exitRoom, and every case finishes the
                // screen.
                val reasonStr = roomEvent.reason_no.toString() + ":" + roomEvent.reason_msg
                ToastUtils.show(reasonStr)
                if (roomEvent.reason_no == 100202) {
                    mViewModel.exitRoom(null)
                }
                // 退出房间
                finish()
            }

            11, 12 -> {
                // Only acts when the event's account is the current user. 11 and 12 show different
                // strings, and both then rebuild the bottom bar.
                if (isMySelfByUid(roomEvent.account.toLong())) {
                    if (roomEvent.event == 11) {
                        toast(getString(2131887981))
                    } else if (roomEvent.event == 12) {
                        toast(getString(2131887874))
                    }
                    //刷新底部布局
                    refreshBottomView(this)
                }
            }

            82 -> {
                // Copies the experience and charm level values into the stored owner member,
                // writes it back, and asks the user core to reload the current user's info.
                val info: UserExperienceUpdateInfo = roomEvent.userExperienceUpdateInfo
                val owerMember = AvRoomDataManager.get().getmOwnerMember()
                owerMember.experLevel = info.experienceLevelSeq
                owerMember.exper_level_pic = info.experienceLevelPic
                owerMember.charmLevel = info.charmLevelSeq
                owerMember.charm_level_pic = info.charmLevelPic
                owerMember.setIsModelUser(AvRoomDataManager.get().getmOwnerMember().getIsModelUser())
                AvRoomDataManager.get().setmOwnerMember(owerMember)

                CoreManager.getCore(IUserCore::class.java).updateCurrentUserInfo(
                    (CoreManager.getCore(IAuthCore::class.java)).currentUid
                )
            }

            114 -> binding.tvNotice.text = roomEvent.content

            // Replaces the stored room info before the refresh helpers run, so they read the new
            // data.
            10 -> {
                AvRoomDataManager.get()?.setRoomInfo(roomEvent.roomInfo)
                refreshOnlineCount(this)
                initRoomMsg(this)
                roomMicCharmOpenRefresh(this)
            }

            // 公屏禁言开关
            87 -> {
                // A switch of 0 enables the input button. A switch of 1 disables it and also hides
                // an open input. Any other value disables it without hiding the input.
                val status = roomEvent.publicChatSwitch == 0//状态 开关打开
                binding.bottomView.setInputMsgBtnEnable(status)
                if (roomEvent.publicChatSwitch == 1) {
                    binding.inputView.hideInput()
                }
            }

            38 -> toast(2131886452)

            39, 23 -> toast(2131886451)

            // Broader refresh than event 10: besides the stored room info it also reloads manager
            // data, retries auto up mic and redraws the mic views.
            41 -> {
                AvRoomDataManager.get()?.setRoomInfo(roomEvent.roomInfo)
                mViewModel.roomManager()
                mViewModel.checkAndAutoUpMic()
                binding.microView.refreshMicroView()
                refreshOnlineCount(this)
                refreshRoomBtmMicStatus(this)
                initRoomMsg(this)
            }

            113 -> {
                val highQualityBean = roomEvent.roomHighQualityVOBean
                // A null bean restores the placeholder avatar and resets the uid to 0, so the next
                // avatar click opens the dialog.
                if (highQualityBean != null) {
                    ImageLoadUtils.loadImage(highQualityBean.avatar, binding.avatarRecommend)
                    binding.tvRecommendNick.text = highQualityBean.nick
                    binding.tvRecommendNick.visibility = View.VISIBLE
                    roomHighQualityUid = highQualityBean.uid
                    AvRoomDataManager.get().higHQualityUid = roomHighQualityUid
                } else {
                    binding.avatarRecommend.setImageResource(2131231612)
                    binding.tvRecommendNick.visibility = View.GONE
                    roomHighQualityUid = 0

                    AvRoomDataManager.get().higHQualityUid = 0
                }
            }

            129 -> {
                // The star lucky sheet is shown only to the user named in the attachment.
                if (isMySelfByUid(roomEvent.starLuckyAttachment.uid)) {
                    val fragment = StarLuckyFragment.newInstance(roomEvent.starLuckyAttachment)
                    fragment.show(childFragmentManager)
                }
            }

            132 -> {
                handleFansGroupStatus(roomEvent.fansGroupStatus)
            }

            133 -> {
                catchRedPacketStatus(this)
            }

            13 -> {
                binding.microView.onSpeakQueueUpdate(roomEvent.micPositionList)
            }
        }

        // Every event goes on to these three handlers, including events already handled above and
        // event 2 after finish().
        roomMicSocketEvent(this, roomEvent)
        bosomFriendSocketEvent(this, roomEvent)
        //时光机信息
        timeMachineSocketEvent(this, roomEvent)
    }

    /**
     * 根据房主是否在麦设置音乐播放图标显示和隐藏
     */
    fun setupMusicPlayView() {
        // The music icon is visible only while the room owner is on the mic.
        binding.ivMusic.setVisibility(if (AvRoomDataManager.get().isOwnerOnMic()) View.VISIBLE else View.GONE)
    }

    @CoreClientEvent(coreClientClass = InputStateCoreClient::class)
    fun onInputStateEnable(state: Boolean) {
        // Mirrors the input state from InputStateCoreClient onto the bottom bar's message button.
        binding.bottomView.setInputMsgBtnEnable(state)
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        btnMsgRedDot()
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onCharmOwner(event: Int) {
        // Only event value 1 triggers a mic view redraw; other values are ignored.
        if (event == 1) {
            binding.microView.refreshMicroView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRecentContactChanged(event: NIMReceiveRecentContactEvent) {
        btnMsgRedDot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansGroupTaskEvent(task: FansGroupTaskEvent) {
        // Type 1 opens an empty input in mode 1 with the keyboard. Type 2 opens the gift panel
        // through showGift with 0 and empty strings. Other types do nothing.
        when (task.type) {
            1 -> {
                binding.inputView.setVisibility(View.VISIBLE)
                binding.inputView.setInputText()
                binding.inputView.setSwitchType(1)
                binding.inputView.showKeyBoard()
            }

            2 -> {
                showGift(this, 0, "", "")
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(roomUid: Long) = AudioRoomFragment().apply {
            // The key must match the one read in initViews, which falls back to 0 if the argument
            // is absent.
            arguments = Bundle().apply {
                putLong("ROOM_UID", roomUid)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun timeRoomCountDownEvent(event: RoomTimeCountDownEvent) {
        // 0 closes the room timer, 1 starts it with event.info, 2 ends it; other types are
        // ignored.
        when (event.type) {
            0 -> {
                roomTimeClose(this@AudioRoomFragment)
            }

            1 -> {
                roomTimeStart(this@AudioRoomFragment, event.info)
            }

            2 -> {
                roomTimeEnd(this@AudioRoomFragment)
            }
        }
    }
}
