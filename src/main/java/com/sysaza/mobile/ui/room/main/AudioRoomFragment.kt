/*
 * Runs the audio room screen. It drives the seat view, message list, danmaku, gift views, two
 * banners, the red-packet entry and the bottom bar from three sources: RoomVM LiveData, EventBus
 * subscriptions and the IM chat-room event stream. initViews binds clicks, installs listeners and
 * observers, and fires the view model's first requests. onResume creates or resumes the danmaku
 * controller, subscribes once to chatRoomEventObservable and, once room info is loaded, refreshes
 * messages, online count, rankings and game entries. State shared across these paths lives in
 * fields such as inputKey, roomHighQualityUid and the red-packet countdown disposable, and
 * onDestroyView disposes the subscriptions and releases the views.
 */
package com.sysaza.mobile.ui.room.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.audio.AppAgoraSoundPlayer
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.eventbus.FansGroupTaskEvent
import com.sysaza.base.core.eventbus.NIMReceiveRecentContactEvent
import com.sysaza.base.core.eventbus.RedPkgCommentPasswordEvent
import com.sysaza.base.core.eventbus.RedPkgPullResultEvent
import com.sysaza.base.core.eventbus.RoomEnterAndExitEvent
import com.sysaza.base.core.eventbus.RoomScreenSwitchEvent
import com.sysaza.base.core.eventbus.RoomTimeCountDownEvent
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.im.custom.bean.TimeMachineGiftListRespVO
import com.sysaza.base.core.im.custom.bean.TimeTravelSettlementInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.BulletComments
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.utils.AppTimeSyncManager
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentAudioRoomBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.room.game.adapter.RoomActBannerAdapter
import com.sysaza.mobile.ui.room.game.assistance.AssistFragment
import com.sysaza.mobile.ui.room.game.fv.FVDialog
import com.sysaza.mobile.ui.room.game.luckyrabbit.LuckyRabbitDialog
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgFragment
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgOpenDialog
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.game.starlucky.StarLuckyFragment
import com.sysaza.mobile.ui.room.game.timetravel.TimeTravelAllGiftsDialog
import com.sysaza.mobile.ui.room.game.timetravel.TimeTravelGiftContributeDialog
import com.sysaza.mobile.ui.room.game.web.RoomWebDiaFragment
import com.sysaza.mobile.ui.room.gift.RoomSendGiftDialog
import com.sysaza.mobile.ui.room.main.helper.RoomFrameHelper
import com.sysaza.mobile.ui.room.main.helper.ext.bosomFriendSocketEvent
import com.sysaza.mobile.ui.room.main.helper.ext.catchRedPacketStatus
import com.sysaza.mobile.ui.room.main.helper.ext.dealBosomFriendUpMic
import com.sysaza.mobile.ui.room.main.helper.ext.dealUserComingMsg
import com.sysaza.mobile.ui.room.main.helper.ext.initDanmaku
import com.sysaza.mobile.ui.room.main.helper.ext.initRoomMsg
import com.sysaza.mobile.ui.room.main.helper.ext.messageTypeChange
import com.sysaza.mobile.ui.room.main.helper.ext.refreshBottomView
import com.sysaza.mobile.ui.room.main.helper.ext.refreshOnlineCount
import com.sysaza.mobile.ui.room.main.helper.ext.refreshRoomBtmMicStatus
import com.sysaza.mobile.ui.room.main.helper.ext.refreshTimestampOnlineCount
import com.sysaza.mobile.ui.room.main.helper.ext.roomBtmViewClick
import com.sysaza.mobile.ui.room.main.helper.ext.roomMicCharmOpenRefresh
import com.sysaza.mobile.ui.room.main.helper.ext.roomMicClick
import com.sysaza.mobile.ui.room.main.helper.ext.roomMicSocketEvent
import com.sysaza.mobile.ui.room.main.helper.ext.roomTimeClose
import com.sysaza.mobile.ui.room.main.helper.ext.roomTimeEnd
import com.sysaza.mobile.ui.room.main.helper.ext.roomTimeInit
import com.sysaza.mobile.ui.room.main.helper.ext.roomTimeStart
import com.sysaza.mobile.ui.room.main.helper.ext.showGift
import com.sysaza.mobile.ui.room.main.helper.ext.showTimeMachineEnter
import com.sysaza.mobile.ui.room.main.helper.ext.showUserInfoDialog
import com.sysaza.mobile.ui.room.main.helper.ext.showUserMysteriousDialog
import com.sysaza.mobile.ui.room.main.helper.ext.timeMachineCeremonyEnd
import com.sysaza.mobile.ui.room.main.helper.ext.timeMachineSocketEvent
import com.sysaza.mobile.ui.room.main.helper.ext.vipSpecialCareInRoom
import com.sysaza.mobile.ui.room.main.input.RoomEditDiaFragment
import com.sysaza.mobile.ui.room.main.setting.recommend.RoomHighQualityDialog
import com.sysaza.mobile.ui.room.main.setting.topic.RoomTopicActivity
import com.sysaza.mobile.ui.room.main.setting.topic.RoomTopicDialog
import com.sysaza.mobile.ui.room.main.widget.RoomDanmakuControl
import com.sysaza.mobile.ui.room.main.widget.msg.MessageView
import com.sysaza.mobile.ui.room.music.MusicPlayViewFragment
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.isMySelfByUid
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.netease.nim.uikit.R
import com.tencent.qgame.animplayer.util.ScaleType
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.UserProfileNavigator
import org.greenrobot.eventbus.ThreadMode

/**
 * 语音房fragment
 * */
class AudioRoomFragment : BaseFragment<FragmentAudioRoomBinding>(FragmentAudioRoomBinding::inflate) {
    //房间UId
    var mRoomUid: Long = 0

    //语音房弹幕控制器
    var mDanmakuControl: RoomDanmakuControl? = null

    //红包弹窗
    private var mRedPkgOpenDialog: RedPkgOpenDialog? = null
    /**
     * Handle of the running per-second red-packet countdown. startRedPkgCountDown disposes the old
     * one before starting a new one, so only one countdown writes to shapeText at a time;
     * onDestroyView disposes it too.
     */
    private var mRedPkgDisposable: Disposable? = null
    /**
     * Subscription to IM chat-room events. onResume creates it only when it is null or disposed,
     * so repeated resumes never stack a second subscriber; onDestroyView disposes it.
     */
    private var roomSubscribe: Disposable? = null

    /**
     * Released on ROOM_EXIT, together with the seat view's animations.
     */
    var mAppAgoraSoundPlayer: AppAgoraSoundPlayer? = null

    //当前有使用表情,弹窗界面索引
    var dynamicFaceDialogIndex: Int = 0

    var roomProgress: Int = 0

    /**
     * Last value delivered by bulletCommentsLiveData; its vipUser.levelSeq decides whether the
     * danmaku button is shown.
     */
    var bulletComments: BulletComments? = null

    var timeMachineGiftVO: TimeMachineGiftListRespVO? = null

    var bosomFriendRecordId: String = ""

    var timeTravelSettlementInfo: TimeTravelSettlementInfo? = null

    /**
     * Uid of the room's current high-quality user, with 0 meaning none. On a daily-check click, 0
     * opens RoomHighQualityDialog and any other value opens that user's card. Every write is
     * mirrored into AvRoomDataManager.higHQualityUid.
     */
    private var roomHighQualityUid: Long = 0

    //活动Banner
    var actBannerData: ArrayList<RoomActBannerAdapter.RoomActBannerBean> = arrayListOf(
        RoomActBannerAdapter.RoomActBannerBean(0),
        RoomActBannerAdapter.RoomActBannerBean(1)
    )
    /**
     * Built in actBanner from actBannerData, whose two fixed entries carry type 0 and type 1;
     * these match the two branches of the top-banner click listener.
     */
    var actBannerAdapter: RoomActBannerAdapter? = null
    /**
     * Created in actBanner and attached to the bottom banner each time refreshNewGiftView installs
     * a new adapter; before actBanner runs, the value passed is null.
     */
    private var bannerListener: OnBannerListener<BannerInfo>? = null

    /**
     * Picks the dialog a type-0 top-banner click opens: 1 opens the contribution dialog, 2 opens
     * the all-gifts dialog, and any other value opens nothing.
     */
    var timeTravelType = 1

    // 输入框待填充内容
    var inputKey: String = ""

    /**
     * Sets up the bottom banner (lifecycle-bound, circle indicator) and its click listener, then
     * gives the top banner an adapter over the fixed two-entry list. The bottom banner's adapter
     * is set later, by refreshNewGiftView.
     */
    private fun actBanner() {
        binding.bottomBanner.addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context)).setIndicatorGravity(1)
        // skipType 2 enters another room, parsing skipUri as a Long room uid; skipType 3 opens
        // skipUri in a web dialog; every other skipType does nothing.
        bannerListener = OnBannerListener { data: BannerInfo, _: Int ->
            when (data.skipType) {
                2 -> RoomFrameHelper.start(
                    context,
                    data.skipUri.toLong(),
                    "1",
                    ""
                )

                3 -> {
                    val contributionActivityDialog = RoomWebDiaFragment.newInstance(
                        data.skipUri
                    )
                    contributionActivityDialog.show(childFragmentManager)
                }
            }
        }
        actBannerAdapter = RoomActBannerAdapter(actBannerData)
        binding.topBanner
            .setAdapter(actBannerAdapter)
            .addBannerLifecycleObserver(this)
        actBannerAdapter?.setOnBannerListener(OnBannerListener { bean: RoomActBannerAdapter.RoomActBannerBean, _ ->
            when (bean.type) {
                0 -> {
                    when (timeTravelType) {
                        1 -> {

                            TimeTravelGiftContributeDialog().apply {
                                // Rows whose user has isConcealed == 1 open the mysterious-user
                                // dialog instead of the normal profile card; the all-gifts dialog
                                // below uses the same rule.
                                onItemClick = {
                                    if (it.vipUser?.isConcealed == 1) {
                                        this@AudioRoomFragment.showUserMysteriousDialog(it.uid)
                                    } else {
                                        this@AudioRoomFragment.showUserInfoDialog(it.uid)
                                    }
                                }
                                create(
                                    this@AudioRoomFragment.childFragmentManager,
                                    mViewModel.currRoomInfo?.roomId.toString()
                                )
                            }
                        }

                        2 -> {

                            TimeTravelAllGiftsDialog().apply {
                                onItemClick = {
                                    if (it.vipUser?.isConcealed == 1) {
                                        this@AudioRoomFragment.showUserMysteriousDialog(it.uid)
                                    } else {
                                        this@AudioRoomFragment.showUserInfoDialog(it.uid)
                                    }
                                }
                                show(
                                    this@AudioRoomFragment.childFragmentManager,
                                    mViewModel.currRoomInfo?.roomId.toString(),
                                    false
                                )
                            }
                        }
                    }
                }

                // Type 1 entry opens the sheet for sending a room red packet.
                1 -> {
                    //房间红包
                    val redPkgSendFragment = RedPkgSendFragment()
                    redPkgSendFragment.show(childFragmentManager)
                }
            }
        })
    }

    /**
     * 消息红点
     */
    private fun btnMsgRedDot() {
        // Shows the bottom bar's tag whenever the NIM unread count is above zero; it is re-run on
        // every NIMReceiveRecentContactEvent.
        binding.bottomView.setTagVisible(NimInitUtils.queryUnreadMsg() > 0)
    }

    /**
     * Applies a high-quality-user bean only when the bean is non-null and its nick is non-empty;
     * otherwise the current views and uid are left untouched. The ROOM_HIGHQUALITY_MSG branch, by
     * contrast, resets them on null. The nick animation starts for VIP users and is released back
     * to white text for everyone else.
     */
    private fun highQuality(bean: RoomHighQualityVOBean?) {
        bean?.run {
            val highQualityVOBean = takeIf { it.nick.isNullOrEmpty().not() }
            highQualityVOBean?.run {
                ImageLoadUtils.loadImage(
                    avatar,
                    binding.firstRoundedImage
                )
                binding.nickText.text = nick
                binding.nickText.visibility = View.VISIBLE
                roomHighQualityUid = uid

                AvRoomDataManager.get().higHQualityUid = roomHighQualityUid
                if (bean.vipUser != null) {
                    binding.nickText.start()
                } else {
                    binding.nickText.release(R.color.white)
                }
            }
        }
    }

    /**
     * 观察者
     */
    private fun observer() {
        mViewModel.run {
            // Receives a list of pairs but uses only the first entry: its second part decides
            // between the mysterious avatar and loading its first part as a URL. A null or empty
            // list keeps the previous image.
            contributeLiveData.observerRt {
                if (it.isNullOrEmpty()) {
                    return@observerRt
                }
                if (it.getOrNull(0)?.second?.isConcealed == 1) {
                    binding.secondRoundedImage.setImageResource(R.drawable.ic_avatar_mysterious_man)
                } else {
                    binding.secondRoundedImage.loadUrl(it.getOrNull(0)?.first, R.drawable.touxiang)
                }

            }
            gameInletLiveData.observerRt {
                showStarTrekConf(it)
            }
            // Stores the room's typeList in the global TempBean before starting the room timer
            // from the loaded room info.
            roomLiveData.observerRt { roomInfo ->
                TempBean.typeList = roomInfo?.typeList
                this@AudioRoomFragment.roomTimeInit(roomInfo)
                // the seats show charm when the loaded room has it on (charmEnable 2)
                roomMicCharmOpenRefresh()
            }
            highQualityLiveData.observerRt { // 监听高品质房间更新
                highQuality(it)
            }
            // On success, non-null activity entries become BannerInfo(actName, skipType, skipUrl,
            // alertWinPic); on failure, null is passed, which stops and hides the bottom banner.
            h5ActListData.observerKt { result ->
                result.onSuccess { bannerList ->
                    refreshNewGiftView(bannerList?.filterNotNull()?.map {
                        BannerInfo(it.actName, it.skipType, it.skipUrl, it.alertWinPic)
                    })
                }
                result.onFailure {
                    refreshNewGiftView(null)
                }
            }
            bulletCommentsLiveData.observerRt { bulletComments ->
                this@AudioRoomFragment.bulletComments = bulletComments
                // A missing vipUser counts as level 0. Levels 0–3 hide the danmaku button, and
                // level 4 and above show it.
                binding.bottomView.setDanmakuVisible((bulletComments?.vipUser?.levelSeq ?: 0) >= 4)
            }
        }
    }

    /**
     * 设置事件监听
     */
    private fun onSetListener() {
        // Seat clicks and bottom-bar clicks are wired by helper extensions; only the message
        // list's listener is built here.
        roomMicClick()
        roomBtmViewClick()
        binding.messageView.msgClickListener = object :
            MessageView.OnMsgContentClickListener {
            // Each long press appends "@name " to inputKey, so mentions accumulate (two presses
            // give "@A @B "). The editor's block writes the edited text back, so unsent text
            // survives the dialog closing. Mysterious senders are mentioned by the localized
            // mysterious nick, not their real one.
            override fun onLongClick(nick: String?, isMysterious: Boolean) {
                //长按消息体.@对方
                inputKey +=
                    "@" + (if (isMysterious) getString(R.string.mysterious_nick) else nick) + " "
                RoomEditDiaFragment.newInstance(inputKey).apply {
                    block = {
                        this@AudioRoomFragment.inputKey = it.orEmpty()
                    }
                    // The red-packet password path in showRedPkgInputDialog calls switch(true)
                    // instead.
                    switch(false)
                }.show(childFragmentManager)
            }

            override fun userDialogClick(uid: Long, isMysterious: Boolean) {
                // A uid of 0 opens no dialog.
                if (uid == 0L) return
                if (isMysterious) {
                    //弹出神秘属性
                    this@AudioRoomFragment.showUserMysteriousDialog(uid)
                } else {
                    //弹出用户属性
                    this@AudioRoomFragment.showUserInfoDialog(uid)
                }
            }

            override fun normalClick(
                item: ChatRoomMessage,
                position: Int,
                isMysterious: Boolean,
            ) {
                //普通点击消息体
                (item.attachment)?.run {
                    // Only an attachment whose first is 107 and second is 1071 is cast to
                    // RedPacketAttachment; it opens RedPkgFragment with mode 1 plus the packet's
                    // room uid and id. Clicks on any other message do nothing.
                    if (first == 107 && second == 1071) {
                        val redPacketAttachment = this as RedPacketAttachment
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
        }
    }

    /**
     * 点击事件
     */
    private fun onViewClicked(view : View,) {
        // Dispatches by view id. The branches guarded by ClickThrottle return early on a fast
        // repeat tap, so a double tap does not open the same dialog twice.
        when (view.id) {
            binding.contentLayout.id, binding.secondIcon.id -> {
                //点击贡献
                UserProfileNavigator.open(context)
            }

            binding.sixthIcon.id -> {
                //点击音乐
                val musicPlayViewFragment = MusicPlayViewFragment.newInstance()
                musicPlayViewFragment.show(childFragmentManager)
            }

            // 切换消息列表类型
            R.id.third_label -> {
                messageTypeChange(MessageView.ROOM_MESSAGE_TYPE_ALL)
            }

            R.id.fourth_label -> {
                messageTypeChange(MessageView.ROOM_MESSAGE_TYPE_CHAT)
            }

            R.id.fifth_label -> {
                messageTypeChange(MessageView.ROOM_MESSAGE_TYPE_INTERACTION)
            }

            R.id.sixth_label -> {
                messageTypeChange(MessageView.ROOM_MESSAGE_TYPE_OTHER)
            }

            R.id.ic_daily_check -> {
                // Without a high-quality user (uid 0) the picker dialog opens; otherwise the
                // current holder's profile card opens.
                if (roomHighQualityUid == 0L) {
                    RoomHighQualityDialog().show(childFragmentManager)
                } else {
                    showUserInfoDialog(roomHighQualityUid)
                }
            }

            binding.thirdIcon.id ->{
                if (ClickThrottle.isFastClick()) {
                    return
                }
                // Falls back to room id 0 while the view model has no room info; the lucky-rabbit
                // branch below does the same.
                val roomId : Long = mViewModel.currRoomInfo?.roomId?:0
                FVDialog().show(childFragmentManager, roomId)
            }

            binding.fourthIcon.id ->{
                //点击礼物
                RoomSendGiftDialog().showi(childFragmentManager,mViewModel.currRoomInfo?.uid.toString())
            }

            binding.eighthIcon.id -> {
                //点击游戏
                if (ClickThrottle.isFastClick()) {
                    return
                }
                // Reads the room id from AvRoomDataManager rather than from the view model, while
                // the room uid comes from the fragment argument.
                val roomId = AvRoomDataManager.get().roomInfo.takeIf { it != null }?.roomId.toString()
                AssistFragment().create(childFragmentManager, 0, roomId, mRoomUid.toString())
            }

            binding.seventhIcon.id -> {
                //设置房间话题
                if (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin) {
                    context?.let { context ->
                        context.startActivity(Intent(
                            context,
                            RoomTopicActivity::class.java
                        ))
                    }
                } else {
                    RoomTopicDialog().show(childFragmentManager)
                }
            }

            binding.animView.id -> {
                //房间红包
                if (ClickThrottle.isFastClick()) {
                    return
                }
                // shapeText is visible only while startRedPkgCountDown is counting, so a tap
                // during the countdown shows a wait toast instead of opening the red-packet list.
                if (binding.shapeText.visibility == View.VISIBLE) {
                    ToastUtil2.show(getString(R.string.red_packet_wait))
                } else {
                    val pkgFragment = RedPkgFragment()
                    pkgFragment.show(supportFragmentManager, 1, AvRoomDataManager.get().roomUid)
                }
            }

            binding.fifthIcon.id -> {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                val roomId : Long = mViewModel.currRoomInfo?.roomId?:0
                LuckyRabbitDialog().show(childFragmentManager, roomId)
            }

        }
    }

    /**
     * 刷新房间Banner
     */
    private fun refreshNewGiftView(bannerList: List<BannerInfo>?) {
        // A null or empty list stops autoplay and hides the bottom banner, then returns.
        if (bannerList.isNullOrEmpty()) {
            binding.bottomBanner.stop()
            binding.bottomBanner.visibility = View.GONE
            return
        }
        // Copies each entry's name, skip type, skip URI and picture into a fresh BannerInfo before
        // it is handed to the adapter.
        val newBannerList = bannerList.map {
            BannerInfo().apply {
                this.bannerName = it.bannerName
                this.skipType = it.skipType
                this.skipUri = it.skipUri
                this.bannerPic = it.bannerPic
            }
        }
        if (newBannerList.isNotEmpty()) {
            binding.bottomBanner.setAdapter(object : BannerImageAdapter<BannerInfo>(newBannerList) {
                override fun onBindView(holder: BannerImageHolder, data: BannerInfo, position: Int, size: Int) {
                    holder.imageView.loadNormalUrl(data.bannerPic)
                }
            })
            // Reuses the listener built in actBanner, so skipType routing stays in one place.
            binding.bottomBanner.setOnBannerListener(bannerListener)
        } else {
            binding.bottomBanner.stop()
        }
        binding.bottomBanner.visibility = if (newBannerList.isEmpty()) View.GONE else View.VISIBLE
    }
    /**
     * Fetches the user info inside a flow on the IO dispatcher and saves each non-null value on
     * collection. Failures go through catchNet(false), and the flow runs in lifecycleScope, so it
     * stops with the fragment.
     */
    private fun refreshUserInfo() {
        flow<com.sysaza.base.core.user.bean.UserInfo?> {
            fetchAndEmitUserInfo()
        }.flowOn(Dispatchers.IO).onEach {
            it?.apply {
                saveRefreshedUserInfo(this)
            }
        }.catchNet(false).launchIn(lifecycleScope)
    }

    /**
     * Does nothing when inputKey is empty, when room info is not loaded, or when publicChatSwitch
     * is 1. Otherwise it opens the editor prefilled with inputKey.
     */
    private fun showRedPkgInputDialog() {
        if (inputKey.isEmpty()) return
        val roomInfo = mViewModel.currRoomInfo
        if (roomInfo == null || roomInfo.publicChatSwitch == 1) return

        RoomEditDiaFragment.newInstance(inputKey).apply {
            block = {
                this@AudioRoomFragment.inputKey = it.orEmpty()
            }
            switch(true)
        }.show(childFragmentManager)
        // Cleared right after showing, so the same text is not offered again; the editor's block
        // may still write edited text back later.
        inputKey = ""
    }

    /**
     * Each flag toggles one icon, so null info hides all three. A non-empty string stored under
     * the SPUtils key "10010" is loaded as eighthIcon's image.
     */
    private fun showStarTrekConf(starTrekInfo: StarTrekInfo?) {
        binding.eighthIcon.visibility = if (starTrekInfo?.isDisplayable == true) View.VISIBLE else View.GONE
        SPUtils.getInstance().getString("10010").takeIf { !TextUtils.isEmpty(it) }?.run {
            binding.eighthIcon.loadNormalUrl(
                this
            )
        }
        binding.thirdIcon.visibility = if (starTrekInfo?.isPongpongStatus == true) View.VISIBLE else View.GONE
        binding.fifthIcon.visibility = if (starTrekInfo?.isLuckyStatus == true) View.VISIBLE else View.GONE
        showTimeMachineEnter(starTrekInfo)
    }

    /**
     * Offsets placeholderView below the system bars: topMargin = top inset + 5dp (a 72px top inset
     * at density 3 gives 72 + 15 = 87px). The listener removes itself after the first dispatch, so
     * later inset changes leave the margin alone. Both bars are then made transparent.
     */
    override fun initImmersionBar() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.overlayLayout) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = binding.placeholderView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = systemBarInsets.top + 5.dp2px()
            binding.placeholderView.layoutParams = layoutParams
            ViewCompat.setOnApplyWindowInsetsListener(binding.overlayLayout, null)
            insets
        }

        activity?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.transparentNavBar(it)
        }
    }

    override fun initViews(rootView: View?) {
        // A missing argument leaves mRoomUid at 0; newInstance stores it under the same "ROOM_UID"
        // key.
        mRoomUid = arguments?.getLong("ROOM_UID") ?: 0

        // Every view listed here routes into onViewClicked; a view id with no matching branch
        // there does nothing.
        arrayOf(
            binding.contentLayout,
            binding.secondIcon,
            binding.sixthIcon,
            binding.fourthIcon,
            binding.seventhIcon,
            binding.firstIcon,
            binding.thirdLabel,
            binding.fourthLabel,
            binding.fifthLabel,
            binding.sixthLabel,
            binding.fifthIcon,
            binding.thirdIcon,
            binding.eighthIcon,
            binding.animView
        ).viewsClick {onViewClicked(it)}
        // 初始化弹幕控制器
        initDanmaku()
        //设置监听
        onSetListener()
        //注册livedatas监听信息
        observer()
        //获取房间信息
        mViewModel.room()
        //最小化关闭
        AvRoomDataManager.get().setMinimize(false)
        // 检查自动上座
        mViewModel.checkAndAutoUpMic()
        // 房管列表
        mViewModel.roomManager()
        // 获取h5活动配置
        mViewModel.getH5Act()
        // Requests the user's bullet-comment data, which arrives through bulletCommentsLiveData
        // and gates the danmaku button.
        mViewModel.bulletComments()
        //刷新麦位
        binding.micView.refreshMicroView()
        // Puts the small gift view into small mode, separate from fullScreenGiftView.
        binding.smallGiftView.small = true
        // Sets the red-packet animation to loop Int.MAX_VALUE times with centre-crop scaling;
        // startRedPkgCountDown stops it while counting down.
        binding.animView.also {
            it.setLoop(Int.MAX_VALUE)
            it.setScaleType(ScaleType.CENTER_CROP)
        }
        //根据不同消息渲染不同消息列表标签
        messageTypeChange(AvRoomDataManager.get().publicType)
        //初始化红点
        btnMsgRedDot()
        //音效
        musicViewVisible()
        //房间所有底部标签状态
        refreshRoomBtmMicStatus()
        // Runs the time-machine ceremony end handling once at start-up, before the banners are set
        // up.
        timeMachineCeremonyEnd()
        // 初始活动Banner
        actBanner()
        //房间红包延迟弹窗逻辑
        inputKey = TempBean.redPkgMsg.orEmpty()
        //弹窗检查
        showRedPkgInputDialog()
        // The pending red-packet text was moved into inputKey and offered once above. Clearing the
        // global here keeps the next room entry from opening the editor again.
        TempBean.redPkgMsg = null
    }

    /**
     * 音效
     * */
    fun musicViewVisible() {
        // The music icon shows only while the owner is on a mic.
        binding.sixthIcon.visibility = if (AvRoomDataManager.get().isOwnerOnMic) View.VISIBLE else View.GONE
    }

    /**
     * Arguments are set through a Bundle, so the room uid survives fragment recreation and is read
     * again by initViews.
     */
    companion object {
        @JvmStatic
        fun newInstance(roomUid: Long): AudioRoomFragment {
            AudioRoomFragment().apply {
                arguments = Bundle().apply {
                    putLong("ROOM_UID", roomUid)
                }
            }.let { return it }
        }
    }

    /**
     * 房间主ViewModel
     */
    val mViewModel: RoomVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the binding here and stores it in the base class's binding before returning its
        // root, so every binding access in initViews uses this inflation.
        binding = FragmentAudioRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Disposes both Rx subscriptions before releasing the views. mDanmakuControl is nulled, so the
     * next onResume builds a fresh controller for the new danmaku view. Any open red-packet result
     * dialog is dismissed after super.
     */
    override fun onDestroyView() {
        roomSubscribe?.dispose()
        mRedPkgDisposable?.dispose()
        mDanmakuControl?.destroy()
        mDanmakuControl = null
        binding.messageView.release()
        binding.smallGiftView.release()
        binding.fullScreenGiftView.release()
        binding.comeMsgView.release()
        binding.bosomMicView.release()
        binding.bottomBanner.stop()
        binding.ceremonyView.release()
        binding.vipWelcomeView.release()
        binding.nickText.release(R.color.white)
        super.onDestroyView()
        if (mRedPkgOpenDialog != null && mRedPkgOpenDialog?.isShowing == true) {
            mRedPkgOpenDialog?.dismiss()
        }
        mRedPkgOpenDialog = null
    }

    /**
     * Type 1 opens the message editor prefilled with inputKey; type 2 opens the gift dialog with
     * no preselected target; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansGroupTaskEvent(event: FansGroupTaskEvent) {
        when (event.type) {
            1 -> {
                RoomEditDiaFragment.newInstance(inputKey).apply {
                    block = {
                        this@AudioRoomFragment.inputKey = it.orEmpty()
                    }
                    switch(false)
                }.show(childFragmentManager)
            }
            2 -> showGift(0L, "", "", null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with resume() in onResume, which runs only when the controller already exists.
        mDanmakuControl?.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRecentContactChanged(event: NIMReceiveRecentContactEvent) {
        btnMsgRedDot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPkgCommentPasswordEvent(event: RedPkgCommentPasswordEvent) {
        inputKey = event.content
        showRedPkgInputDialog()
    }

    /**
     * Ignores events without redInfo. It dismisses an editor tagged "RoomEditDiaFragment", then,
     * 200 ms later and only if the activity is still alive, replaces any showing result dialog
     * with a new one for this result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPkgPullResultEvent(event: RedPkgPullResultEvent) {
        val pullInfo = event.redInfo ?: return
        val editDiaFragment =
            FragmentUtils.findFragment(childFragmentManager, "RoomEditDiaFragment")
        if (editDiaFragment != null && editDiaFragment is RoomEditDiaFragment) {
            editDiaFragment.dismissSafe()
        }
        binding.root.postDelayed({
            if (ActivityUtils.isActivityAlive(activity)) {
                if (mRedPkgOpenDialog != null && mRedPkgOpenDialog?.isShowing == true) {
                    mRedPkgOpenDialog?.dismiss()
                }
                mRedPkgOpenDialog = RedPkgOpenDialog(requireContext(), pullInfo)
                mRedPkgOpenDialog?.show()
            }
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        // The controller is created lazily with mRoomUid the first time, and after onDestroyView
        // has nulled it.
        if (null == mDanmakuControl) {
            mDanmakuControl = RoomDanmakuControl(context)
            mDanmakuControl?.setDanmakuView(binding.danmakuView, mRoomUid)
        } else {
            mDanmakuControl?.resume()
        }

        if (roomSubscribe == null || roomSubscribe?.isDisposed == true) {
            roomSubscribe =
                IMNetEaseManager.get().chatRoomEventObservable.subscribe { roomEvent: RoomEvent ->
                    receiveRoomEvent(
                        roomEvent
                    )
                }
        }

        // These refreshes need room info, so on the first resume before RoomVM has loaded it they
        // are skipped until a later resume.
        if (mViewModel.currRoomInfo != null) {
            dealUserComingMsg()
            //亲密好友上麦处理
            dealBosomFriendUpMic()
            initRoomMsg()
            //在线用户数量
            refreshOnlineCount()
            // 贡献榜 游戏配置
            mViewModel.contributeRank()
            mViewModel.getGameInlet()
        }
    }

    /**
     * IM RoomEvent
     */
    @SuppressLint("SetTextI18n")
    fun receiveRoomEvent(roomEvent: RoomEvent?) {
        // A null event skips every branch below but is still passed to the four helper handlers at
        // the end.
        if (roomEvent != null) {
            when (roomEvent.event) {
                RoomEvent.ROOM_IN_ROOM_MSG -> {
                    dealUserComingMsg()
                }

                RoomEvent.ROOM_MEMBER_EXIT -> {
                    refreshTimestampOnlineCount(roomEvent)
                }

                RoomEvent.ROOM_MEMBER_IN -> {
                    dealUserComingMsg()
                    refreshTimestampOnlineCount(roomEvent)
                }

                // Toasts "code:message". Only reason 100202 also calls exitRoom(null), but every
                // kick posts the exit event and finishes the screen.
                RoomEvent.KICK_OUT_ROOM -> {
                    ToastUtil2.show(roomEvent.reason_no.toString() + ":" + roomEvent.reason_msg)
                    if (roomEvent.reason_no == 100202) mViewModel.exitRoom(null)
                    postEvent(RoomEnterAndExitEvent(false))
                    finish()
                }

                // Unlike a kick, an exit releases the seat animations and sound player and posts
                // the exit event, but does not finish the screen.
                RoomEvent.ROOM_EXIT -> {
                    //清理动画播放器
                    binding.micView.release()
                    mAppAgoraSoundPlayer?.release()
                    postEvent(RoomEnterAndExitEvent(false))
                }

                RoomEvent.ROOM_MANAGER_ADD, RoomEvent.ROOM_MANAGER_REMOVE -> {
                    // The account string is parsed as a Long; only events about the current user
                    // toast and refresh the bottom bar.
                    val account = roomEvent.account.toLong()
                    if (isMySelfByUid(account)) {
                        when (roomEvent.event) {
                            RoomEvent.ROOM_MANAGER_ADD -> {
                                toast(getString(R.string.room_admin_added))
                            }
                            RoomEvent.ROOM_MANAGER_REMOVE -> {
                                toast(getString(R.string.room_admin_removed))
                            }
                        }
                        refreshBottomView()
                    }
                }

                // Copies the new experience and charm levels into the owner member, stores it
                // back, then fetches the full user info again.
                RoomEvent.CODE_USER_EXP_UPDATE -> {
                    val info = roomEvent.userExperienceUpdateInfo
                    //更新个人信息
                    val userInfo = AvRoomDataManager.get().getmOwnerMember()
                    userInfo.exper_level = info.experienceLevelSeq
                    userInfo.exper_level_pic = info.experienceLevelPic
                    userInfo.charm_level = info.charmLevelSeq
                    userInfo.charm_level_pic = info.charmLevelPic
                    userInfo.IsModelUser = AvRoomDataManager.get().getmOwnerMember().IsModelUser

                    AvRoomDataManager.get().setmOwnerMember(userInfo)
                    refreshUserInfo()
                }

                // The pushed room info replaces the stored one before online count, message
                // settings and charm display are refreshed from it.
                RoomEvent.ROOM_INFO_UPDATE -> {
                    AvRoomDataManager.get()?.roomInfo = roomEvent.roomInfo
                    refreshOnlineCount()
                    initRoomMsg()
                    roomMicCharmOpenRefresh()
                }

                RoomEvent.ROOM_PUB_DEL -> {
                    // Message input is enabled only when publicChatSwitch is 0.
                    binding.bottomView.setInputMsgBtnEnable(roomEvent.publicChatSwitch == 0)
                }

                RoomEvent.RTC_ENGINE_NETWORK_BAD -> {
                    toast(R.string.room_network_weak)
                }

                RoomEvent.RTC_ENGINE_NETWORK_CLOSE, RoomEvent.PLAY_OR_PUBLISH_NETWORK_ERROR -> {
                    toast(R.string.room_network_error)
                }

                // After a reconnect, the stored room info is replaced and the start-up requests
                // are repeated: the manager list, the auto-up-mic check, a seat refresh and the
                // bottom-bar state.
                RoomEvent.ROOM_RECONNECT -> {
                    AvRoomDataManager.get()?.roomInfo = roomEvent.roomInfo
                    mViewModel.roomManager()
                    //检查用户自动上麦
                    mViewModel.checkAndAutoUpMic()
                    binding.micView.refreshMicroView()
                    refreshOnlineCount()
                    refreshRoomBtmMicStatus()
                    initRoomMsg()
                }

                // Same view updates as highQuality, except a null bean resets to the placeholder
                // avatar, hides the nick and sets the uid to 0 in both places.
                RoomEvent.ROOM_HIGHQUALITY_MSG -> {
                    val highQualityVOBean = roomEvent.roomHighQualityVOBean
                    if (highQualityVOBean != null) {
                        ImageLoadUtils.loadImage(
                            highQualityVOBean.avatar,
                            binding.firstRoundedImage
                        )
                        binding.nickText.text = highQualityVOBean.nick
                        binding.nickText.visibility = View.VISIBLE
                        roomHighQualityUid = highQualityVOBean.uid
                        AvRoomDataManager.get().higHQualityUid = roomHighQualityUid
                        if (highQualityVOBean.vipUser != null) {
                            binding.nickText.start()
                        } else {
                            binding.nickText.release(R.color.white)
                        }
                    } else {
                        binding.firstRoundedImage.setImageResource(R.drawable.ic_room_highquality_no)
                        binding.nickText.visibility = View.GONE
                        roomHighQualityUid = 0
                        AvRoomDataManager.get().higHQualityUid = 0L
                        binding.nickText.release(R.color.white)
                    }
                }

                RoomEvent.ROOM_STAR_LUCKY_MSG -> {
                    // Only results whose uid is the current user open the star-lucky dialog.
                    if (isMySelfByUid(roomEvent.starLuckyAttachment.uid)) {
                        StarLuckyFragment.newInstance(roomEvent.starLuckyAttachment)
                            .apply {show(this@AudioRoomFragment.childFragmentManager)}
                    }
                }

                133 -> { // 红包倒计时
                    AvRoomDataManager.get().roomInfo?.let { roomInfo ->
                        if (roomInfo.pullTime <= 0) {
                            catchRedPacketStatus(roomInfo)
                        } else {
                            startRedPkgCountDown(roomInfo)
                        }
                    }
                }
            }
        }
        // These four helpers see every event, including the ones handled above and null.
        roomMicSocketEvent(roomEvent)
        bosomFriendSocketEvent(roomEvent)
        timeMachineSocketEvent(roomEvent)
        vipSpecialCareInRoom(roomEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomScreenSwitchEvent(event: RoomScreenSwitchEvent) {
        // Input is enabled or disabled straight from event.open.
        binding.bottomView.setInputMsgBtnEnable(event.open)
    }

    /**
     * The period is pullTime minus the synced clock, in milliseconds. If it is 0 or less, no
     * countdown runs and the status is checked at once.
     */
    fun startRedPkgCountDown(roomInfo: RoomInfo) {
        binding.shapeText.visibility = View.GONE
        mRedPkgDisposable?.dispose()
        val period = roomInfo.pullTime - AppTimeSyncManager.currentTime
        if (period <= 0) {
            catchRedPacketStatus(roomInfo)
            return
        }
        // The animation view shows only when the room's isRedFlag is set; its playback is stopped
        // and a static background is shown while counting.
        binding.animView.visibility = if (roomInfo.isRedFlag) View.VISIBLE else View.GONE
        binding.animView.stopPlay()
        binding.animView.clearAnimation()
        binding.animView.setBackgroundResource(R.drawable.ic_red_packet_delay_open_bg)
        // Whole seconds are truncated: 12,700 ms gives 12. intervalRange then emits 0–11 one
        // second apart starting at once, the text reads 12s down to 1s, and completion calls
        // catchRedPacketStatus. A period under 1000 ms gives 0 ticks and completes immediately.
        val time = (period / 1000f).toLong()
        binding.shapeText.visibility = View.VISIBLE
        mRedPkgDisposable = Observable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                catchRedPacketStatus(roomInfo)
            }
            .subscribe({ count: Long ->
                binding.shapeText.text = "${time - count}s"
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun timeRoomCountDownEvent(event: RoomTimeCountDownEvent) {
        // Other event types are ignored.
        when (event.type) {
            0 -> {//倒计时关闭
                roomTimeClose()
            }
            1 -> {//倒计时开关打开
                roomTimeStart(event.info)
            }
            2 -> {//倒计时结束
                roomTimeEnd()
            }
        }
    }

}
