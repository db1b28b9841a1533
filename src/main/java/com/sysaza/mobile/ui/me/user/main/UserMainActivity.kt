/*
 * Shows one user's profile page for the user id passed through start(), with a tabbed set of
 * detail fragments under a collapsing header. initViews reads the id and tab switch from the
 * intent, decides whether the profile belongs to the signed-in user, wires clicks, builds the
 * pager and subscribes to UserInfoVM results. Every onResume asks for the user info again, and
 * each result redraws the header (avatar, headwear animation, badge icons, voice clip, VIP
 * styling) and starts an online/room check. One AsyncAudioPlayer plays the user's voice clip, and
 * its listener keeps the play icon and frame animation in step; onPause and onDestroy stop it. The
 * more button first asks whether the user is blacklisted, and that answer opens either the profile
 * editor or a blacklist/report popup.
 */
package com.sysaza.mobile.ui.me.user.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.audio.AsyncAudioPlayer
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.CipherUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActUserInfoBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.fragment.PeachDynamicItemFragment
import com.sysaza.mobile.ui.me.dialog.UserInfoCertDialog
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.badge.BadgeWallFragment
import com.sysaza.mobile.ui.me.user.booklet.GiftBookletFragment
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendFragment
import com.sysaza.mobile.ui.me.user.modify.TimbreDialogFragment
import com.sysaza.mobile.ui.me.visitor.VisitorVm
import com.sysaza.mobile.ui.me.vm.UserInfoVM
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.clear
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.config
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadAsyncUrl
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.viewTree
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.CertIconView
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.tab_expand.indicator.BaseIndicator
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator
import java.lang.ref.WeakReference
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import popup.PopupItem
import navigation.UserProfileNavigator

/**
 * 用户个人信息展示页面
 */
class UserMainActivity : BaseActivity<ActUserInfoBinding>(ActUserInfoBinding::inflate) {

    /**
     * Every LiveData result this page shows comes from this view model and is observed in
     * observer(); internal visibility lets other classes in this module reach it.
     */
    internal val mViewModel: UserInfoVM by viewModels()

    /**
     * Used only to record a visit when the page shows someone else's profile.
     */
    private val mVisitorViewModel: VisitorVm by viewModels()

    /**
     * Latest user info from userInfoData; it stays null until the first result arrives, so
     * handlers that read it return early or do nothing until then.
     */
    private var mUserInfo: UserInfo? = null

    /**
     * Stays true until the entrance effect has finished once; after that, later user-info
     * refreshes (one per onResume) no longer replay the effect.
     */
    internal var isScreenShow = true

    private val mAdapter = UserIconAdapter()

    /**
     * Uid of the room the user is in, or 0 when the room check found no valid room; the find-room
     * click uses it.
     */
    private var mRoomUid: Long = 0

    /**用户id*/
    internal var mUserId = 0L
    /**
     * Computed once in initViews by comparing the intent id with currentUid().
     */
    private var isMe = false
    /**
     * Set from mRoomUid > 0 each time a room check result arrives.
     */
    private var isOnline = false
    /**
     * Tab selector from the intent; USER_SWITCH_BOSOM opens the pager on its second page.
     */
    private var mSwitch = 0

    /**
     * Plays the user's voice clip. Its listener switches to the play icon and runs the frame
     * animation once playback is prepared, and resets to the idle state on completion, error or
     * interrupt.
     */
    private val mAsyncAudioPlayer: AsyncAudioPlayer = AsyncAudioPlayer(
        CommonApplication.getInstance(),
        object : OnPlayListener {
            //播放准备完成事件
            override fun onPrepared() {
                binding.timbreIv.setImageResource(R.mipmap.ic_voice_user_play)
                // If the background is not an AnimationDrawable, only the icon changes.
                val progressDrawable = binding.timbreAnimationIv.background as? AnimationDrawable ?: return
                progressDrawable.run { start() }
            }

            //播放完成事件
            override fun onCompletion() {
                // Completion and errors both go back to the stop icon, the duration text and the
                // first animation frame.
                initTimbrePlay()
            }

            //播放错误事件
            override fun onError(errorMsg: String?) {
                initTimbrePlay()
                toast(errorMsg)
            }

            //播放中断事件
            override fun onInterrupt() {
                // Same idle look as initTimbrePlay, but the duration text is left unchanged.
                binding.timbreIv.setImageResource(R.mipmap.ic_voice_user_stop)
                val progressDrawable = binding.timbreAnimationIv.background as? AnimationDrawable ?: return
                with(progressDrawable) {
                    stop()
                    // Frame 0 is shown again so the stopped animation looks idle.
                    selectDrawable(0)
                }
            }

            // Position updates are not used.
            override fun onPlaying(curPosition: Long) = Unit
        })

    override fun initImmersionBar() {
        // Pads the toolbar by the system-bar top inset and the root by the navigation-bar bottom
        // inset. The listener then removes itself, so the padding comes only from the first insets
        // dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.toolbar.setPadding(0, bars.top, 0, 0)
            view.setPadding(0, 0, 0, ime.bottom)
            ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator, null)
            windowInsets
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing extra gives 0; isLike then skips its request, and displayUserMessage skips the
        // bosom-friend request.
        mUserId = intent.getLongExtra(KEY_USER_ID, 0)
        mSwitch = intent.getIntExtra(KEY_SWITCH, 0)

        isMe = currentUid() == mUserId

        binding.closeButton.setImageTintList(ContextCompat.getColorStateList(this@UserMainActivity, R.color.black))

        // Observers are registered here, before the request that onResume sends first.
        observer()

        listOf(binding.chatButton, binding.followButton).forEach {
            // Chat and follow buttons are hidden on your own profile, and the follow status is
            // fetched only for other users.
            it.visibility = if (isMe) View.GONE else View.VISIBLE
        }
        if (!isMe) isLike()

        onClick()

        binding.photoList.adapter = mAdapter

        // The entrance effect plays once (loop = 1). When it ends, the content layer is hidden and
        // isScreenShow turns off so later refreshes do not play it again.
        binding.effectAnim.config(loop = 1)
        binding.effectAnim.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                // The update goes through the main dispatcher, so the view changes run on the main
                // thread whatever thread the callback uses.
                lifecycleScope.launch(Dispatchers.Main) {
                    isScreenShow = false
                    binding.contentLayout.isVisible = false
                }
            }
        })

        initVp()

        // A visit is recorded only when the page shows someone else.
        if (mUserId != currentUid()) {
            mVisitorViewModel.setVisitorInfo(uid = mUserId)
        }
    }


    /**
     * Pages in order: details, bosom friends, badges, gift booklet, dynamics. Index 1 is the
     * bosom-friend page that USER_SWITCH_BOSOM selects.
     */
    private fun initVp() {
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(UserDetailFragment.newInstance(mUserId, isMe))
        fragmentList.add(BosomFriendFragment.newInstance(mUserId, mSwitch))
        fragmentList.add(BadgeWallFragment.newInstance(mUserId, isMe))
        fragmentList.add(GiftBookletFragment.newInstance(mUserId))
        fragmentList.add(PeachDynamicItemFragment.newInstance(2, uid = mUserId))
        // A limit equal to the page count keeps all five fragments alive, so the user-info
        // observer can find GiftBookletFragment among supportFragmentManager.fragments.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.adapter = UserMainPagerAdapter(fragmentList, this, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The indicator is created by reflection as a CustomIndicator, and the cast below depends
        // on that type.
        val indicator: BaseIndicator = CustomIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.tabLayout)
        (indicator as CustomIndicator)
            .setDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_quiz_tab_indicator)!!)
            .setWidth(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_15))
            .setHeight(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_15))
            .setColor(0)
            .bind()

        // Opens the bosom-friend page when asked to by the intent.
        if (mSwitch == USER_SWITCH_BOSOM) {
            binding.viewPager.currentItem = 1
        }
    }

    private fun isLike() {
        // Id 0 means no user was passed, so there is nothing to check.
        if (mUserId == 0L) return
        lifecycleScope.launch {
            // The follow-status lookup runs on IO, catchNet handles network errors, and the result
            // goes to UserLikeCollector, which holds this activity.
            flow { emitFollowResult(this@UserMainActivity) }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect(UserLikeCollector(this@UserMainActivity))
        }
    }

    /**
     * 监听
     */
    private fun observer() {
        //添加黑名单
        mViewModel.addBlackListData.observerRt { res ->
            res!!.justSuccess { toast(R.string.black_failed) }
        }
        //拉黑用户移出黑名单
        mViewModel.removeBlackListByIdData.observerRt { res ->
            res!!.justSuccess { toast(R.string.black_move_success) }
        }
        //举报
        mViewModel.reportData.observerRt { res ->
            res!!.justSuccess { toast(R.string.report_successful) }
        }
        //查询用户是否在黑名单
        mViewModel.inBlackListData.observerRt { res ->
            if (res!!.isSuccess) checkInBlackList(res.getOrThrow() == true)
            // A successful true result counts as blacklisted. A network failure counts as not
            // blacklisted, so the more menu still opens.
            res.onNetFailure { checkInBlackList(false) }
        }
        //用户个人信息
        mViewModel.userInfoData.observerRt { userInfo ->
            mUserInfo = userInfo
            // Each info result redraws the header and then checks again whether the user is in a
            // room.
            displayUserMessage()
            mViewModel.onlineCheck(userId = mUserId)
            // Hands the avatar and nickname to the gift-booklet page if that fragment is attached.
            val fragmentList = ArrayList<GiftBookletFragment>(0)
            supportFragmentManager.fragments.forEach { if (it is GiftBookletFragment) fragmentList.add(it) }
            fragmentList.getOrNull(0)?.avatar = mUserInfo?.avatar
            fragmentList.getOrNull(0)?.name = mUserInfo?.nick

            // Only while isScreenShow is true: a homepage MP4 takes priority; otherwise a
            // glory-medal animation URL is shown square with dp_24 side margins; with neither,
            // nothing plays.
            if (isScreenShow) {
                val homepageVideoUrl = mUserInfo?.homepageMp4Url
                if (!homepageVideoUrl.isNullOrEmpty()) {
                    binding.contentLayout.isVisible = true
                    binding.effectAnim.load(mUserInfo?.homepageMp4Url)
                    return@observerRt
                }
                val gloryMedal = mUserInfo?.gloryMedal
                val url = gloryMedal?.vggUrl
                if (url.isNullOrEmpty()) return@observerRt
                binding.contentLayout.isVisible = true
                val mLayoutParams = binding.effectAnim.layoutParams as ConstraintLayout.LayoutParams
                // With "H,1:1", ConstraintLayout derives the height from the width, so the effect
                // view is square.
                mLayoutParams.dimensionRatio = "H,1:1"
                val mWidth = resources.getDimensionPixelSize(R.dimen.dp_24)
                mLayoutParams.setMargins(mWidth, 0, mWidth, 0)
                binding.effectAnim.layoutParams = mLayoutParams
                binding.effectAnim.load(mUserInfo?.gloryMedal?.vggUrl)
            }
        }
        //用户是否在线
        mViewModel.roomUidData.observerRt { res ->
            if (res != null && res.isSuccess) {
                /**房间*/
                val info = res.getOrThrow()
                // A null or invalid room gives uid 0, which means offline.
                mRoomUid = if (info?.isValid() == true) info.uid else 0L
                isOnline = mRoomUid > 0
                /**房间头像*/
                binding.ivUserImg.loadUrl(info?.avatar)
                // Online status is redrawn only after a successful room result.
                displayUserOnline()
            }
        }
    }

    /**用户个人信息*/
    @SuppressLint("SetTextI18n")
    private fun displayUserMessage() {
        // Reads a snapshot of the fields so the whole redraw uses one consistent value.
        val userInfo: UserInfo? = mUserInfo
        val userId = mUserId
        /**显示信息*/
        if (userInfo != null) with(userInfo) {
            /**头像*/
            binding.avatarImage.loadUrl(avatar, R.mipmap.default_avatar)
            binding.cardImage.loadUrl(avatar, R.mipmap.default_avatar)
            /**头饰*/
            when {
                // A PAG headwear URL takes priority; otherwise the PAG view is hidden and the SVGA
                // headwear is tried.
                !headwearPagUrl.isNullOrEmpty() -> {
                    binding.pagImage.isVisible = true
                    binding.pagImage.loadAsyncUrl(this@UserMainActivity, userInfo.headwearPagUrl)
                }

                else -> {
                    binding.pagImage.isVisible = false
                    binding.svgaImage.apply {
                        val url = headwearVggUrl
                        // Without an SVGA URL the SVGA view is left as it is.
                        if (url.isNullOrEmpty()) return@apply
                        try {
                            // A value that does not start with "http" is decrypted with
                            // CipherUtils before use, but the cache below is keyed by the raw
                            // value.
                            val newUrl = if (url.startsWith("http")) url else CipherUtils.DESAndBase64Decrypt(url, CipherUtils.KEY)
                            // Cache entries are references whose get() can return null; in that
                            // case the file is parsed again from the URL.
                            val cacheUrl = cacheSVGAEntityMap[url]?.get()
                            when {
                                cacheUrl != null -> {
                                    this@apply.isVisible = true
                                    setVideoItem(cacheUrl, null)
                                    startAnimation()
                                }

                                else -> {
                                    // The old callback is dropped before a new parse starts.
                                    callback = null
                                    val completion = WeakReference<SVGAParser.ParseCompletion>(object : SVGAParser.ParseCompletion {
                                        override fun onComplete(videoItem: SVGAVideoEntity) {
                                            this@apply.isVisible = true
                                            setVideoItem(videoItem, null)
                                            startAnimation()
                                        }

                                        override fun onError() {
                                            this@apply.visibility = View.INVISIBLE
                                            this@apply.clearAll()
                                        }
                                    })
                                    // When parsing succeeds, the view is shown and the animation
                                    // starts; on a parse error the view is made invisible and
                                    // cleared.
                                    SVGAParser.shareParser().decodeFromURL(URL(newUrl), completion.get())
                                }
                            }
                        } catch (throwable: Throwable) {
                            visibility = View.INVISIBLE
                            LogUtils.d("SvgaUtils", "onError")
                            this@apply.clearAll()
                        }
                    }
                }
            }
            /**背景*/
            binding.bgImage.loadUrl(background, R.mipmap.ic_my_default_icon)
            /**昵称*/
            binding.nickText.text = nick
            binding.nameText.text = nick
            /**ID*/
            binding.signText.text = "ID : $erbanNo"
            // Pretty ID numbers get a leading icon and a special text color.
            if (isPrettyErbanNo) {
                binding.signText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_venus, 0, 0, 0)
                binding.signText.setTextColor(ContextCompat.getColor(this@UserMainActivity, com.netease.nim.uikit.R.color.beatiful_num))
            }
            // The follow count goes to incomeText and the fan count goes to jobText.
            binding.incomeText.text = followNum.toString()
            binding.jobText.text = fansNum.toString()

            // Badge order: experience, charm, level, solo fans, then room fans (type 5). Empty
            // URLs are skipped, so the list can be empty.
            val list = arrayListOf<UserIconBean>().apply {
                if (!TextUtils.isEmpty(experLevelPic)) add(UserIconBean(experLevelPic))
                if (!TextUtils.isEmpty(charmLevelPic)) add(UserIconBean(charmLevelPic))
                if (!TextUtils.isEmpty(levelIcon)) add(UserIconBean(levelIcon))
                if (!TextUtils.isEmpty(soloFansUser?.picUrl)) add(UserIconBean(soloFansUser))
                if (!TextUtils.isEmpty(roomFansUser?.picUrl)) add(UserIconBean(roomFansUser, 5))
            }
            mAdapter.setList(list)
            with(certTagList) {
                // The certification row is hidden when the list is null or empty.
                binding.certIcon.isVisible = !isNullOrEmpty()
                if (this.isNullOrEmpty()) return@with
                binding.certIcon.addItems(userInfo.certTagList)
            }
            // Gender 1 shows the male icon; any other value shows the female icon.
            binding.sexIcon.setImageResource(
                if (userInfo.gender == 1) R.mipmap.ic_gender_man else R.mipmap.ic_gender_woman
            )
            // On your own profile this icon differs, and the same click leads to the editor
            // instead of the blacklist menu.
            binding.moreIcon.setImageResource(
                if (isMe) R.mipmap.ic_chat_gift else R.mipmap.ic_in_blacklist
            )
            // Three cases. With a clip, the controls are shown and reset, unless it is playing, so
            // a refresh does not break playback. On your own profile without a clip, only the
            // record icon shows. Otherwise everything is hidden.
            if (userInfo.userTimbre != null) {
                if (!mAsyncAudioPlayer.isPlaying) {
                    listOf(binding.timbreIv, binding.timbreAnimationIv, binding.timbreTimeTv).forEach {
                        it.isVisible = true
                    }
                    initTimbrePlay()
                }
            } else if (isMe) {
                binding.timbreIv.isVisible = true
                listOf(binding.timbreAnimationIv, binding.timbreTimeTv).forEach {
                    it.isVisible = false
                }
                binding.timbreIv.setImageResource(R.mipmap.ic_my_voice)
            } else {
                listOf(binding.timbreIv, binding.timbreAnimationIv, binding.timbreTimeTv).forEach {
                    it.isVisible = false
                }
            }
            initVip(userInfo)
        }
        // The bosom-friend value is requested only for another user with a real id.
        if (userId != 0L && userId != currentUid()) {
            mViewModel.bosomFriendsCloseValue(userId = mUserId)
        }
    }

    /**显示 主播是否在线*/
    private fun displayUserOnline() {
        // Called after every room result, so it reads the latest user info.
        val userInfo: UserInfo? = mUserInfo
        // A concealed VIP hides the online block even while in a room.
        if (userInfo?.vipUser?.isConcealed == 1) {
            binding.infoGroup.isVisible = false
            return
        }
        if (!isOnline) {
            binding.infoGroup.isVisible = false
        } else {
            binding.infoGroup.isVisible = true
            // While online, the room avatar plays the anim_10to0 animation with a linear
            // interpolator.
            val anim = AnimationUtils.loadAnimation(this, R.anim.anim_10to0)
            anim.interpolator = LinearInterpolator()
            binding.ivUserImg.startAnimation(anim)
        }
    }

    /**关注用户*/
    private fun followUser() {
        // Does nothing until user info has loaded.
        val userInfo = mUserInfo ?: return
        when {
            // A selected chat button counts as already followed: unfollowing needs confirmation,
            // while following starts at once with a progress dialog.
            binding.chatButton.isSelected -> {
                val contentID = when {
                    // The confirmation text depends on whether the user is also a friend.
                    NIMClient.getService(FriendService::class.java).isMyFriend(userInfo.uid.toString()) -> R.string.cancel_like_subtitle
                    else -> R.string.cancel_watch_subtitle
                }
                // Returns if a confirmation dialog is already showing, so dialogs do not stack.
                if (OKCancelDialog.newInstance().isShowing(supportFragmentManager)) return
                OKCancelDialog.newInstance()
                    .setTitle(getString(contentID))
                    .setButtonText(getString(R.string.confirm))
                    .setImgRes(0)
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            dialogManager.dismissDialog()
                            dialogManager.showProgressDialog(getString(R.string.watch_in_ing_subtitle))
                            // Unfollows through praise with like = false after confirmation.
                            praise(mUserId, false)
                        }

                        override fun onCancel() {
                            dialogManager.dismissDialog()

                        }

                    }).show(supportFragmentManager)
            }
            else -> {
                // Follows right away with like = true.
                dialogManager.showProgressDialog(getString(R.string.watch_in_ing_subtitle))
                praise(userInfo.uid, true)
            }
        }
    }


    /**监听器*/
    private fun onClick() {
        /**显示隐藏主要信息*/
        binding.appBar.addOnOffsetChangedListener { appBarLayout, i ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // The offset is 0 when expanded and -totalScrollRange when collapsed. With a range of
            // 300 and i = -150, alpha is 0.5 for the card, name and close button, and the back
            // icon gets 0.5. At i = -300 they reach 1 and the back icon reaches 0.
            if (Math.abs(i) <= totalScrollRange) {
                val offsetAlpha: Float = Math.abs(i).toFloat() / totalScrollRange
                binding.cardImage.alpha = offsetAlpha
                binding.nameText.alpha = offsetAlpha
                binding.backIcon.alpha = 1 - offsetAlpha
                binding.closeButton.alpha = offsetAlpha
            }
        }
        /**点击认证*/
        binding.certIcon.onItemClick = object : CertIconView.OnItemClick {
            // Tapping a certification tag opens its detail dialog.
            override fun onClick(item: CertTagList) {
                val dialog = UserInfoCertDialog.newInstance(item)
                dialog.show(supportFragmentManager)
            }

        }
        /**图标点击事件*/
        mAdapter.setOnItemClickListener(UserIconClickListener(supportFragmentManager))
        /**关注*/
        binding.chatButton.noMultiClick { }
        /**退出页面*/
        viewsClick(binding.backIcon, binding.closeButton) { finish() }
        /**更多*/
        viewsClick(binding.moreIcon) {
            // The more button only asks for the blacklist status; the menu opens when the
            // inBlackListData observer gets the answer.
            mViewModel.inBlackListRequest(tgUid = mUserId)
        }
        /**加关注*/
        viewsClick(binding.chatButton) { followUser() }
        /**发消息 */
        viewsClick(binding.followButton) { NimInitUtils.startPrivateChat(this, mUserId) }
        /**进入房间*/
        viewsClick(binding.ivRoom) {
            // Opens the room keyed by the profile's own user id.
            AudioRoomActivity.start(this, mUserId, "1", "")
        }
        /**播放音色*/
        viewsNoRepeatClick(binding.timbreIv) { playTheTimbre() }
        /**头像大图preview*/
        viewsNoRepeatClick(binding.avatarImage) { mUserInfo?.avatar?.let { watchImagePreview(it) } }
        /**背景大图preview*/
        viewsNoRepeatClick(binding.bgImage) { mUserInfo?.background?.let { watchImagePreview(it) } }
        /**去TA所在的房间*/
        viewsClick(binding.clFindRoom) {
            // Uses the room uid from the last room result and the nickname as shown.
            AudioRoomActivity.start(this, mRoomUid, "4", binding.nickText.text.toString())
        }
        /**复制ID*/
        viewsClick(binding.tvCopy) {
            val userInfo = mUserInfo
            // Copies the numeric ID shown in signText.
            ClipboardUtils.copyText(userInfo?.erbanNo.toString())
            toast(R.string.copy_success)
        }
    }

    /**播放音色*/
    private fun playTheTimbre() {
        // Does nothing until user info has loaded.
        val userInfo = mUserInfo ?: return
        when {
            // On your own profile without a clip, opens the recorder dialog; its block asks for
            // the info again so the new clip appears.
            isMe && userInfo.userTimbre == null -> {
                val dialog = TimbreDialogFragment()
                dialog.block = {
                    mViewModel.requestUserInfo(mUserId)
                }
                dialog.show(supportFragmentManager)
            }
            // A second tap while playing resets the UI and stops playback.
            mAsyncAudioPlayer.isPlaying -> {
                initTimbrePlay()
                mAsyncAudioPlayer.stop()
            }
            else -> {
                // The data source is set only when a clip URL exists, then playback starts on the
                // music stream.
                userInfo.userTimbre?.timbre?.let { mAsyncAudioPlayer.setDataSource(it) }
                mAsyncAudioPlayer.start(AudioManager.STREAM_MUSIC)
            }
        }
    }

    /**图片preview*/
    private fun watchImagePreview(url: String) {
        // Sets up a single-image preview with a download button and an error placeholder.
        val preview = ImagePreview.instance
            .setContext(this@UserMainActivity)
            .setImage(url)
            .setPreviewLayoutResId(R.layout.activity_photo_watch_layout)
            .setShowDownButton(true)
            .setErrorPlaceHolder(R.mipmap.ic_my_default_icon)
        // checkAndDownload is applied to the builder before the preview starts.
        preview.checkAndDownload().start()
    }

    /**关注状态*/
    internal fun closeCheckOn(isSelected: Boolean) {
        // Internal, so code outside this class can set the follow look; only the icon and the text
        // change here.
        binding.chatButton.run {
            val drawableId = when (isSelected) {
                true -> R.mipmap.ic_cancel_focus_on
                else -> R.mipmap.ic_focus_on
            }
            setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
            // A selected state shows the fans text; an unselected state shows the follow-prompt
            // text.
            text = if (isSelected) getString(R.string.fans) else getString(R.string.fans_watch)
        }
    }

    /**关注/取消关注*/
    private fun praise(uid: Long, like: Boolean) {
        // Starts the suspending praise(like, uid) in the lifecycle scope; note the argument order
        // is swapped.
        lifecycleScope.launch { praise(like, uid) }
    }

    /**重置音色播放状态*/
    @SuppressLint("SetTextI18n")
    private fun initTimbrePlay() {
        binding.timbreIv.setImageResource(R.mipmap.ic_voice_user_stop)
        // Shows the clip duration followed by a closing quote mark.
        binding.timbreTimeTv.text = "${mUserInfo?.userTimbre?.timbreDuration}“"
        val progressDrawable: AnimationDrawable = binding.timbreAnimationIv.background as? AnimationDrawable ?: return
        with(progressDrawable) {
            stop()
            selectDrawable(0)
        }
    }

    /**VIP信息*/
    private fun initVip(info: UserInfo) {
        // The VIP icon is hidden when there is no icon URL.
        val vipUser: VipUser? = info.vipUser
        binding.moreButton.loadNormalUrl(vipUser?.iconUrl)
        binding.moreButton.isVisible = !TextUtils.isEmpty(vipUser?.iconUrl)
        binding.nickText.viewTree {
            // Inside the viewTree callback, the nickname and title effects start only for VIP
            // level 1 or higher; a null VIP counts as 0.
            if ((vipUser?.levelSeq ?: 0) >= 1) {
                binding.nickText.start()
                binding.nameText.start()
            }
        }
    }

    /**
     * 更多操作：拉黑与举报
     */
    private fun checkInBlackList(inBlack: Boolean) {
        // On your own profile the more button opens the profile editor instead of blacklist and
        // report.
        if (isMe) {
            // Opens the profile editor through UserProfileNavigator.
            UserProfileNavigator.editPersonalInfo(this)
        } else {
            val items = ArrayList<PopupItem>()
            // The label follows the current state. The confirm dialog's text and image change with
            // it, and BlackListConfirmListener handles the confirm.
            val blackListItem = PopupItem(getString(if (inBlack) R.string.has_black_list else R.string.move_black_list)) {
                // Returns if a confirmation dialog is already showing.
                if (OKCancelDialog.newInstance().isShowing(supportFragmentManager)) return@PopupItem
                OKCancelDialog.newInstance()
                    .setTitle(getString(if (inBlack) R.string.move_black_list_subtitle else R.string.move_black_list_false))
                    .setButtonText(getString(R.string.confirm))
                    .setImgRes(if (inBlack) R.mipmap.ic_move_black else R.mipmap.ic_add_black)
                    .setOnConfirmClickListener(BlackListConfirmListener(isInBlackList = inBlack, activity = this))
                    .show(supportFragmentManager)
            }
            items.add(blackListItem)
            // Opens a second popup with four report reasons, coded 1 to 4.
            val reportItem = PopupItem(getString(R.string.watch_report)) {
                val reportItems = ArrayList<PopupItem>()
                reportItems.add(createButtonItem(R.string.report_1, 1))
                reportItems.add(createButtonItem(R.string.report_2, 2))
                reportItems.add(createButtonItem(R.string.report_3, 3))
                reportItems.add(createButtonItem(R.string.report_4, 4))
                val reportPopup = CommonPopupDiaFragment()
                reportPopup.show(supportFragmentManager, reportItems)
            }
            items.add(reportItem)
            val popup = CommonPopupDiaFragment()
            popup.show(supportFragmentManager, items)
        }
    }

    /**
     * Each item reports this profile's user with the given reason code.
     */
    private fun createButtonItem(stringId: Int, reportReason: Int): PopupItem {
        return PopupItem(getString(stringId)) {
            mViewModel.commitReport(1, mUserId, reportReason)
        }
    }


    override fun onResume() {
        super.onResume()
        // Asking again on every resume shows edits made in the profile editor or the recorder when
        // the user comes back, and also runs the entrance-effect logic while isScreenShow is on.
        mViewModel.requestUserInfo(queryUid = mUserId)
    }

    override fun onPause() {
        // Leaving the page pauses the clip and resets its controls.
        if (mAsyncAudioPlayer.isPlaying) {
            mAsyncAudioPlayer.onPause()
            initTimbrePlay()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Playback stops before the listener is removed, so stop does not fire callbacks into a
        // cleared binding.
        if (mAsyncAudioPlayer.isPlaying) {
            mAsyncAudioPlayer.stop()
        }
        // Removing the listener keeps late player callbacks from touching the views.
        mAsyncAudioPlayer.setOnPlayListener(null)

        // Stops and clears the animated views and detaches the pager adapter before the superclass
        // teardown.
        binding.effectAnim.stopPlay()
        binding.effectAnim.clearAnimation()
        binding.timbreAnimationIv.background = null
        binding.svgaImage.clear()
        binding.nickText.release()
        binding.nameText.release()
        binding.pagImage.clear()
        binding.viewPager.adapter = null
        super.onDestroy()
    }

    companion object {
        /**
         * Switch value that opens the bosom-friend page.
         */
        const val USER_SWITCH_BOSOM = 1

        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_SWITCH = "KEY_SWITCH"

        @JvmStatic
        fun start(context: Context?, userId: Long, switch: Int = 0) {
            val intent = Intent(context, UserMainActivity::class.java).apply {
                putExtra(KEY_USER_ID, userId)
                putExtra(KEY_SWITCH, switch)
            }
            context?.startActivity(intent)
        }
    }
}
