/*
 * Shows a user's profile page for the id passed to start(), and lets the viewer follow, chat,
 * block, report, enter the user's room and play the user's voice clip. initViews reads the id,
 * wires the collapsing header, click handling and four tabbed pages, then asks UserInfoVm for the
 * profile. The view model's LiveData results come back through observer(), which fills the header,
 * triggers the online check and passes name and avatar to the gift tab. The follow state lives
 * only in ivFollow.isSelected: isLike() and praise() write it, and followUser() reads it. One
 * audio player is shared by displayUserMessage, playTheTimbre and the pause and destroy callbacks,
 * and they reset its icon and frame animation through initTimbrePlay.
 */
package com.sysaza.mobile.ui.me.user.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.o_2
import com.google.android.material.appbar.AppBarLayout
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.audio.AsyncAudioPlayer
import com.sysaza.base.core.eventbus.RefreshUserInfoEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.IUserClient
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.DesBase64Crypto
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActUserInfoBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.dialog.UserInfoCertDialog
import com.sysaza.mobile.ui.dynamic.PeachDynamicItemFragment
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.dialog.TimbreDialogFragment
import com.sysaza.mobile.ui.me.user.fragment.BadgeWallFragment
import com.sysaza.mobile.ui.me.user.fragment.GiftBookletFragment
import com.sysaza.mobile.ui.me.user.fragment.UserDetailFragment
import com.sysaza.mobile.ui.me.vm.UserInfoVm
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.view.CertIconView
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.tab_expand.indicator.BaseIndicator
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator
import java.lang.ref.WeakReference
import java.net.URL
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v4.MenuItem
import x4.ContextHelper

class UserMainActivity : BaseActivity<ActUserInfoBinding>(ActUserInfoBinding::inflate) {

    companion object {
        /**
         * JvmStatic lets Java callers write UserMainActivity.start(...) without going through
         * Companion. A null context returns silently and starts nothing.
         */
        @JvmStatic
        fun start(context: Context?, userId: Long) {
            context ?: return
            val intent = Intent(context, UserMainActivity::class.java).apply {
                putExtra("KEY_USER_ID", userId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily by viewModels() and scoped to this activity, so the same UserInfoVm instance
     * serves every observer registered in observer().
     */
    internal val mViewModel: UserInfoVm by viewModels()

    /**
     * Set once in initViews by comparing currentUid() with mUserId. It decides which follow, chat,
     * menu and voice-clip controls are shown and which actions run.
     */
    private var isMe: Boolean = false
    /**
     * Room uid from the roomUidData observer, or 0 when the user is in no valid room. The clOnline
     * click uses it to enter that room.
     */
    private var mRoomUid: Long = 0
    private var isOnline: Boolean = false
    /**
     * Read from the KEY_USER_ID extra in initViews, and 0 when the extra is missing.
     */
    var mUserId: Long = 0

    private var mUserInfo: UserInfo? = null

    /**
     * Shows the level and fan badges that displayUserMessage builds from the profile, in the order
     * they are added there.
     */
    private val mAdapter = UserIconAdapter()


    /**
     * Puts the status-bar inset on the toolbar as top padding and the navigation-bar inset on the
     * root as bottom padding.
     */
    override fun initImmersionBar() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { v, i ->
            val systemInsets = i.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationBars = i.getInsets(WindowInsetsCompat.Type.navigationBars())

            binding.toolBar.setPadding(0, systemInsets.top, 0, 0)
            v.setPadding(0, 0, 0, navigationBars.bottom)
            // The listener removes itself after the first dispatch, so the padding is applied only
            // once and later inset changes are ignored. The insets are returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot, null)
            i
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mUserId = intent.getLongExtra("KEY_USER_ID", 0)
        //标题栏颜色渐变的的效果
        binding.ivCloseTop.imageTintList = ContextCompat.getColorStateList(this, 2131099720)
        // Fades the collapsed header in as the app bar scrolls. For example, with totalScrollRange
        // 300 and offset -150, f is 0.5, so the small avatar, title and top close button are at
        // half alpha and the large close button is at 0.5. At offset -300, f is 1 and the large
        // close button is invisible.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            val abs = Math.abs(offset)

            if (abs <= totalScrollRange) {
                val f = abs.toFloat() / totalScrollRange
                binding.avatarIv.alpha = f
                binding.nickTitleTv.alpha = f
                binding.ivClose.alpha = 1 - f
                binding.ivCloseTop.alpha = f
            }
        })
        //Used to determine if it itself is used
        // 用来判断是否看自己的，
        isMe = currentUid() == mUserId
        // Observers are registered before requestUserInfo runs at the end of initViews, so the
        // first profile result is not missed.
        observer()

        binding.ivFollow.gone(isMe)  //关注
        binding.ivChat.gone(isMe)  //私聊

        // The follow state is loaded only when viewing another user, because the follow button is
        // hidden on one's own page.
        if (!isMe)
            isLike()

        binding.certIconView.setOnItemClick(object : CertIconView.OnItemClick {
            override fun onClick(item: CertTagList) {
                val userInfoCertDialog = UserInfoCertDialog.newInstance(item)
                userInfoCertDialog.show(supportFragmentManager)
            }
        })

        mAdapter.setOnItemClickListener(UserIconClickListener(supportFragmentManager))

        binding.userIconRv.adapter = mAdapter

        // Every listed view goes through one debounced handler, and onDebounceClick then
        // dispatches on the view id.
        setViewsNoRepeatClick(
            binding.ivClose,
            binding.ivCloseTop,
            binding.ivMore,
            binding.ivFollow,
            binding.ivChat,
            binding.ivRoom,
            binding.tvCopy,
            binding.clOnline,
            binding.timbreIv,
            binding.avatarRiv,
            binding.ivBg
        ) {
            onDebounceClick(it)
        }
        initVp()
        // This is the only profile request made during setup. onRequestUserInfo repeats it later.
        mViewModel.requestUserInfo(mUserId)
    }

    /**
     * Builds four fixed pages: detail, badges, gift booklet and dynamics. Page order must match
     * the title indices in getPageTitle.
     */
    private fun initVp() {
        val fragments = ArrayList<Fragment>()
        fragments.add(UserDetailFragment.newInstance(mUserId, isMe))
        fragments.add(BadgeWallFragment.newInstance(mUserId, isMe))
        fragments.add(GiftBookletFragment.newInstance(mUserId))
        fragments.add(PeachDynamicItemFragment.newInstance(2, 0, 0, mUserId))


        // A limit of 3 with four pages keeps every page alive once it has been created, so swiping
        // never destroys a tab's fragment.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // Titles are chosen by position 0 to 3. Any other position gets an empty string.
            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> getString(2131887434)
                    1 -> getString(2131886387)
                    2 -> getString(2131886629)
                    3 -> getString(2131886501)
                    else -> ""
                }
            }
        }

        binding.titleRv.setupWithViewPager(binding.viewPager)
        // The indicator is made by reflection, which needs a public no-argument constructor. It is
        // then cast back to CustomIndicator to reach its setters. The !! throws if the drawable
        // resource cannot be loaded.
        val indicator: BaseIndicator = CustomIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.titleRv)
        (indicator as CustomIndicator).setDrawable(ContextCompat.getDrawable(this, 2131231652)!!)
            .setWidth(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_15))
            .setHeight(resources.getDimensionPixelSize(com.netease.nim.uikit.R.dimen.dp_15))
            .setColor(Color.TRANSPARENT)
            .bind()
    }


    /**
     * Display whether users follow or not
     * 显示用户是否关注
     */
    private fun isLike() {
        // Asks the service whether the viewer follows mUserId. The dialog is dismissed on every
        // result, whether it succeeded or not.
        callApi(lifecycleScope,
            { peachService.isFollowed(mUserId.toString()) }
        ) { result ->

            dialogManager.dismissDialog()
            // A null result is ignored, so the button keeps its initial unselected state.
            result.justSuccess {
                it?.let {
                    binding.ivFollow.isSelected = it
                    closeCheckOn(it)
                }
            }
        }
    }


    /**
     * View update when follow changes
     * 关注status改变的view更新
     *
     * @param isLike
     */
    private fun closeCheckOn(isLike: Boolean) {
        // The left drawable and the text both switch on isLike. The zeros leave the other three
        // drawable slots empty.
        binding.ivFollow.setCompoundDrawablesWithIntrinsicBounds(
            if (isLike) 2131231713 else 2131231715, 0,
            0, 0
        )
        binding.ivFollow.text = getString(if (isLike) 2131887331 else 2131887323)
    }


    /**
     * Registers all LiveData observers, tied to this activity's lifecycle. The blacklist and
     * report results only show a toast on success.
     */
    private fun observer() {
        mViewModel.addBlackListData.observe(this) {
            it.justSuccess {
                toast(2131886698)
            }
        }

        mViewModel.removeBlackListByIdData.observe(this) {
            it.justSuccess {
                toast(2131886703)
            }
        }

        mViewModel.reportData.observe(this) {
            it.justSuccess {
                toast(2131886548)
            }
        }


        // Fired after the ivMore tap requests the blacklist state. A failed lookup falls back to
        // false, so the menu then offers the add-to-blacklist action.
        mViewModel.inBlackListData.observe(this) {
            checkInBlackList(it.getOrDefault(false))

        }

        // Each profile result replaces mUserInfo, redraws the header and then requests the online
        // check.
        mViewModel.userInfoData.observe(this) {

            mUserInfo = it

            displayUserMessage()

            mViewModel.onlineCheck(mUserId)

            // Each lookup finds the gift fragment only if it is already attached. Otherwise
            // getOrNull(0) is null and the avatar or name is not passed on.
            supportFragmentManager.fragments.filterIsInstance<GiftBookletFragment>()
                .getOrNull(0)?.apply {
                    setAvatar(mUserInfo?.avatar)
                }

            supportFragmentManager.fragments.filterIsInstance<GiftBookletFragment>()
                .getOrNull(0)?.apply {
                    setName(mUserInfo?.nick)
                }

        }

        mViewModel.roomUidData.observe(this) { info ->
            info?.isSuccess?.let {
                if (it) {
                    val roomUserList = info.getOrNull()
                    // For example, a valid room entry with uid 12345 gives mRoomUid 12345 and
                    // isOnline true. A null or invalid entry gives 0, and displayUserOnline then
                    // hides the online group.
                    mRoomUid = if (roomUserList != null && roomUserList.isValid()) roomUserList.uid else 0L
                    isOnline = mRoomUid > 0

                    binding.ivUserImg.loadUrl(roomUserList?.avatar)
                    displayUserOnline()
                }
            }
        }
    }

    /**
     * On one's own page, ContextHelper.showSelfMenu is shown instead. Otherwise it builds a
     * two-item popup: a blacklist toggle and a report submenu.
     */
    private fun checkInBlackList(inBlackList: Boolean) {
        if (isMe) {
            ContextHelper.showSelfMenu(this)
            return
        }

        val options = arrayListOf<MenuItem>()
        options.add(
            MenuItem(getString(if (inBlackList) 2131887865 else 2131886301)) {
                if (!OKCancelDialog.newInstance().isShowing) {
                    OKCancelDialog.newInstance().setTitle(
                        getString(
                            if (inBlackList) 2131886424
                            else 2131886415
                        )
                    )
                        .setButtonText(getString(2131886412))
                        .setImgRes(if (inBlackList) 2131231880 else 2131231882)
                        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                            override fun onConfirm() {
                                // The action follows the blacklist state captured when the menu
                                // was built. Its outcome comes back through the addBlackListData
                                // or removeBlackListByIdData observer.
                                if (inBlackList) {
                                    mViewModel.removeBlacklistByUid(mUserId.toString())
                                } else {
                                    mViewModel.addBlackListByUid(mUserId.toString())
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                        .show(supportFragmentManager)
                }

            })

        // Opens a second popup with four report reasons, mapped to report types 1 to 4.
        options.add(MenuItem(getString(2131887890)) {
            val reportOptions = arrayListOf<MenuItem>()

            reportOptions.add(createButtonItem(2131887706, 1))
            reportOptions.add(createButtonItem(2131887708, 2))
            reportOptions.add(createButtonItem(2131886226, 3))
            reportOptions.add(createButtonItem(2131887643, 4))

            CommonPopupDiaFragment().apply {
                show(supportFragmentManager, reportOptions)
            }
        })


        CommonPopupDiaFragment().apply {
            show(supportFragmentManager, options)
        }
    }

    /**
     * Each report item calls commitReport with 1 as the first argument, the viewed user's id and
     * the given type.
     */
    private fun createButtonItem(@StringRes nameItem: Int, reportType: Int): MenuItem {
        return MenuItem(getString(nameItem)) {
            mViewModel.commitReport(1, mUserId, reportType)
        }
    }


    /**
     * Display user data
     * 显示user 数据
     */
    @SuppressLint("SetTextI18n")
    private fun displayUserMessage() {
        // Everything inside is skipped while no profile is loaded. The bosomFriendsCloseValue call
        // below still runs.
        mUserInfo?.let {
            binding.avatarRiv.loadUrl(it.avatar, 2131232204)
            binding.avatarIv.loadUrl(it.avatar, 2131232204)

            val headwearVggUrl: String? = it.headwearVggUrl
            // A null or empty headwear value leaves the SVGA view untouched.
            if (!headwearVggUrl.isNullOrEmpty()) {
                kotlin.runCatching {
                    // A value starting with http is used as is. Any other value is decrypted with
                    // DesBase64Crypto first.
                    val svgaUrl = if (headwearVggUrl.startsWith("http")) {
                        headwearVggUrl
                    } else {
                        DesBase64Crypto.DESAndBase64Decrypt(headwearVggUrl, DesBase64Crypto.DES_KEY)
                    }

                    // The cache holds weak references, so an entity parsed earlier may have been
                    // collected. get() then returns null and the else branch downloads and parses
                    // again.
                    val cachedEntity: SVGAVideoEntity? = cacheSVGAEntityMap[headwearVggUrl]?.get()

                    if (cachedEntity != null) {
                        binding.svgaAvatar.isVisible = true
                        binding.svgaAvatar.setVideoItem(cachedEntity, WeakReference<SVGADynamicEntity>(null).get())
                        binding.svgaAvatar.startAnimation()
                    } else {
                        // Clears any callback left on the view before a new parse starts.
                        binding.svgaAvatar.callback = null

                        val parseCompletion: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                binding.svgaAvatar.isVisible = true
                                cacheSVGAEntityMap[svgaUrl] = WeakReference(videoItem)
                                binding.svgaAvatar.setVideoItem(cacheSVGAEntityMap[svgaUrl]?.get(), null)
                                binding.svgaAvatar.startAnimation()
                            }

                            override fun onError() {
                                binding.svgaAvatar.isInvisible = true
                                o_2.k("SvgaUtils", "onError")
                                clearAll(binding.svgaAvatar)
                            }
                        }

                        // The parse runs asynchronously. On success the view is shown, the entity
                        // is cached by URL and playback starts. On error the view is hidden and
                        // cleared.
                        SVGAParser.shareParser().decodeFromURL(URL(svgaUrl), WeakReference(parseCompletion).get())
                    }
                }.onFailure {
                    binding.svgaAvatar.isInvisible = true
                    o_2.k("SvgaUtils", "onError")
                    clearAll(binding.svgaAvatar)
                }
            }

            binding.ivBg.loadUrl(it.background, 2131232234)

            binding.tvNick.text = it.nick
            binding.nickTitleTv.text = it.nick
            binding.tvId.text = "ID : " + it.erbanNo.toString()
            if (it.isPrettyErbanNo) {
                binding.tvId.setCompoundDrawablesWithIntrinsicBounds(2131231718, 0, 0, 0)
                binding.tvId.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.beatiful_num))
            }
            binding.tvFollowNum.text = it.followNum.toString()
            binding.tvFansNum.text = it.fansNum.toString()

            // Badges are added in this order: experience level, charm level, level icon, solo fan
            // and room fan. Empty entries are skipped. For example, a profile with only a charm
            // picture and a level icon yields a two-item list.
            val iconBeans = arrayListOf<UserIconBean>()

            if (!TextUtils.isEmpty(it.experLevelPic)) iconBeans.add(UserIconBean(it.experLevelPic))
            if (!TextUtils.isEmpty(it.charmLevelPic)) iconBeans.add(UserIconBean(it.charmLevelPic))
            if (!TextUtils.isEmpty(it.levelIcon)) iconBeans.add(UserIconBean(it.levelIcon))

            if (it.soloFansUser != null && !TextUtils.isEmpty(it.soloFansUser!!.picUrl)) {
                iconBeans.add(UserIconBean(it.soloFansUser))
            }

            if (it.roomFansUser != null && !TextUtils.isEmpty(it.roomFansUser!!.picUrl)) {
                iconBeans.add(UserIconBean(it.roomFansUser!!, 5))
            }

            mAdapter.setList(iconBeans)

            // addItems runs only when the tag list is non-empty. An empty or null list hides the
            // view.
            binding.certIconView.visibility = if (!it.certTagList.isNullOrEmpty()) {
                binding.certIconView.addItems(it.certTagList)
                View.VISIBLE
            } else {
                View.GONE
            }

            // Gender 1 selects one icon. Any other value, including 0, selects the other.
            binding.ivSex.setImageResource(if (it.gender == 1) 2131231717 else 2131231710)

            binding.ivMore.setImageResource(if (isMe) 2131230893 else 2131231370)

            // Skips the reset while a clip is playing, so a profile reload does not overwrite the
            // playing icon and animation.
            if (it.userTimbre != null) {
                if (!mAsyncAudioPlayer.isPlaying) {
                    binding.timbreIv.isVisible = true
                    binding.timbreAnim.isVisible = true
                    binding.timbreTv.isVisible = true
                    initTimbrePlay()
                }
            } else {

                // On one's own page with no clip, only the icon is shown, and tapping it opens
                // TimbreDialogFragment through playTheTimbre. Other users without a clip get no
                // voice controls.
                if (isMe) {
                    binding.timbreIv.isVisible = true
                    binding.timbreTv.isVisible = false
                    binding.timbreAnim.isVisible = false
                    binding.timbreIv.setImageResource(2131231703)
                } else {
                    binding.timbreIv.isVisible = false
                    binding.timbreTv.isVisible = false
                    binding.timbreAnim.isVisible = false
                }
            }
        }

        // Skipped when the id is missing (0) or the page is the viewer's own.
        if (mUserId != 0L && mUserId != currentUid()) {
            mViewModel.bosomFriendsCloseValue(mUserId)
        }
    }


    /**
     * Show if user is on line
     * 显示用户是否在线
     */
    private fun displayUserOnline() {
        // The rotation restarts on every online result. The linear interpolator keeps the spin
        // speed constant through each loop.
        binding.groupOnline.visibility = if (isOnline) {
            val rotateAnimation = AnimationUtils.loadAnimation(this, 2130771981)
            rotateAnimation.interpolator = LinearInterpolator() // 线性
            binding.ivUserImg.startAnimation(rotateAnimation)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null view or an unknown id matches no branch and does nothing.
     */
    private fun onDebounceClick(v: View?) {
        when (v?.id) {
            R.id.ivClose, R.id.ivCloseTop -> {
                finish()
            }

            // Opens no menu directly. The request's result reaches the inBlackListData observer,
            // which builds the menu in checkInBlackList.
            R.id.ivMore -> {
                mViewModel.inBlackListRequest(mUserId)
            }

            R.id.ivFollow -> {
                followUser()
            }

            R.id.ivChat -> {
                NimInitUtils.startPrivateChat(this, mUserId)
            }

            R.id.ivRoom -> {
                RoomFrameActivity.start(this, mUserId, "1", "")
            }

            R.id.tvCopy -> {
                val mClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the displayed ID number as plain text.
                val clipData: ClipData = ClipData.newPlainText("Orchard ID", mUserInfo?.erbanNo.toString())
                mClipboardManager.setPrimaryClip(clipData)
                toast(2131886082)
            }

            R.id.clOnline -> {
                // Enters the room found by the online check, passing the nickname currently shown.
                RoomFrameActivity.startOnLine(this, mRoomUid, "4", binding.tvNick.text.toString())
            }

            R.id.timbreIv -> {
                // A second guard on top of the view debounce, so rapid taps do not toggle playback
                // repeatedly.
                if (FastClickUtil.isFastClick()) return

                playTheTimbre()
            }

            R.id.avatarRiv -> {
                // Falls back to an empty string when no profile is loaded yet.
                ImagePreview.instance.setContext(this).setImage(mUserInfo?.avatar ?: "")
                    .setPreviewLayoutResId(2131492967)
                    .setShowDownButton(true)
                    .setErrorPlaceHolder(2131232234)
                    .checkAndDownload()
                    .start()
            }

            R.id.ivBg -> {
                ImagePreview.instance.setContext(this).setImage(mUserInfo?.background ?: "")
                    .setPreviewLayoutResId(2131492967)
                    .setShowDownButton(true)
                    .checkAndDownload()
                    .setErrorPlaceHolder(2131232234)
                    .start()

            }
        }
    }


    /**
     * Built when the activity object is constructed, with the application context. onPrepared
     * switches the icon and starts the frame animation. Completion and errors return to the idle
     * state through initTimbrePlay. An interrupt resets the icon and frames without touching the
     * duration text.
     */
    private val mAsyncAudioPlayer =
        AsyncAudioPlayer(CommonApplication.getInstance(), object : OnPlayListener {
            override fun onPrepared() {
                binding.timbreIv.setImageResource(2131231705)
                (binding.timbreAnim.background as? AnimationDrawable)?.let {
                    it.start()
                }
            }

            override fun onCompletion() {
                initTimbrePlay()
            }

            override fun onInterrupt() {
                binding.timbreIv.setImageResource(2131231704)
                (binding.timbreAnim.background as? AnimationDrawable)?.let {
                    it.stop()
                    it.selectDrawable(0)
                }
            }

            override fun onError(error: String?) {
                initTimbrePlay()
                toast(error)
            }

            override fun onPlaying(curPosition: Long) {
            }
        })

    /**
     * On one's own page with no clip, this opens the recording dialog. Otherwise it toggles
     * playback: a playing clip is reset and stopped, and an idle one is given the clip as its
     * source and started on the music stream.
     */
    private fun playTheTimbre() {
        mUserInfo?.let {
            if (isMe && it.userTimbre == null) {
                TimbreDialogFragment().show(supportFragmentManager)
            } else {
                if (mAsyncAudioPlayer.isPlaying) {
                    initTimbrePlay()
                    mAsyncAudioPlayer.stop()
                } else {
                    it.userTimbre?.timbre?.let { timber ->
                        mAsyncAudioPlayer.setDataSource(timber)
                    }
                    mAsyncAudioPlayer.start(AudioManager.STREAM_MUSIC)
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initTimbrePlay() {
        binding.timbreIv.setImageResource(2131231704)
        binding.timbreTv.text = "${mUserInfo?.userTimbre?.timbreDuration}“"
        (binding.timbreAnim.background as? AnimationDrawable)?.let {
            it.stop()
            it.selectDrawable(0)
        }
    }


    /**
     * 关注 、取消关注
     */
    private fun followUser() {
        // Does nothing until a profile has loaded.
        mUserInfo?.let {
            // When already followed, a confirm dialog is shown. Its wording depends on whether the
            // NIM friend service lists the user as a friend.
            if (binding.ivFollow.isSelected) {
                //如果已关注，显示取消关注弹框
                val message = getString(
                    if (NIMClient.getService(FriendService::class.java).isMyFriend(it.uid.toString()))
                        2131886329
                    else 2131888056
                )
                if (!OKCancelDialog.newInstance().isShowing) {
                    OKCancelDialog.newInstance().setTitle(message)
                        .setButtonText(getString(2131886412))
                        .setImgRes(0)
                        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                            override fun onConfirm() {
                                // Swaps the confirm dialog for a progress dialog. praise dismisses
                                // that dialog when the request finishes.
                                dialogManager.dismissDialog()
                                dialogManager.showProgressDialog(getString(2131888241))
                                praise(mUserId, false)
                            }

                            override fun onCancel() {
                                dialogManager.dismissDialog()
                            }
                        })
                        .show(supportFragmentManager)
                }

            } else {
                //如果未关注，直接发起关注网络请求
                dialogManager.showProgressDialog(getString(2131888241))
                // When not yet followed, the request is sent straight away, without confirmation.
                praise(it.uid, true)
            }

        }
    }

    /**
     * 设置关注、取消关注
     *
     * @param isLike
     */
    private fun praise(uid: Long, isLike: Boolean) {
        // For example, isLike true sends type "1" and isLike false sends type "2", along with the
        // target uid as likedUid.
        val type = if (isLike) 1 else 2
        callApi(lifecycleScope,
            {
                peachService.fansLike(
                    hashMapOf<String, String?>(
                        "type" to type.toString(),
                        "likedUid" to uid.toString()
                    )
                )
            }
        ) { result ->
            if (result.isSuccess) {
                toast(if (isLike) 2131886543 else 2131886330)
                binding.ivFollow.isSelected = isLike
                closeCheckOn(isLike)
            }

            // Failure code 1457 shows a dialog whose confirm button opens BlackFriendActivity. Any
            // other failure shows the server message as a toast.
            result.onNetFailure {
                if (it.code == 1457) {
                    if (!OKCancelDialog.newInstance().isShowing) {
                        OKCancelDialog.newInstance().setTitle(getString(2131888288))
                            .setButtonText(getString(2131886651))
                            .setImgRes(0)
                            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                                override fun onConfirm() {
                                    BlackFriendActivity.start(this@UserMainActivity)
                                }

                                override fun onCancel() {

                                }
                            })
                            .show(supportFragmentManager)
                    }
                } else {
                    toast(it.msg)
                }
            }

            // Runs after both branches, closing the progress dialog opened in followUser.
            dialogManager.dismissDialog()
        }
    }


    /**
     * The UserInfo argument is not used. Any such event reloads the profile for mUserId.
     */
    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo) {
        mViewModel.requestUserInfo(mUserId)
    }

    /**
     * Stops and detaches the player only if a clip is still playing. It then drops the frame
     * animation background and clears the SVGA view before the base class is destroyed.
     */
    override fun onDestroy() {
        if (mAsyncAudioPlayer.isPlaying) {
            mAsyncAudioPlayer.stop()
            mAsyncAudioPlayer.setOnPlayListener(null)
        }
        binding.timbreAnim.background = null
        binding.svgaAvatar.clear()
        super.onDestroy()
    }

    /**
     * Pauses a playing clip and resets the voice controls, so the page shows the idle state when
     * it is resumed.
     */
    override fun onPause() {
        if (mAsyncAudioPlayer.isPlaying) {
            mAsyncAudioPlayer.onPause()
            initTimbrePlay()
        }
        super.onPause()
    }

    /**
     * Delivered on the main thread. It updates only the background image, and only when the event
     * carries a non-empty URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserEvent(e: RefreshUserInfoEvent) {
        if (e.userInfo?.background?.isNotEmpty() == true) {
            binding.ivBg.loadNormalUrl(e.userInfo?.background)
        }
    }
}
