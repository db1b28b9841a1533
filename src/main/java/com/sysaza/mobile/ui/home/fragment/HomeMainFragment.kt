/*
 * Builds the home screen: it requests home data through two fragment-scoped view models, renders
 * each LiveData result into banners, a hot-room carousel, rank avatars, a gift wall, a
 * public-square headline, a danmaku strip and a tab pager of item fragments. Control starts in
 * initViews, which wires clicks and widgets, registers the observers and calls loadData.
 * Pull-to-refresh, LoginEvent and onResume fire requests again, and only the observers update the
 * views. The fields topUserList, giftWall, mTopResultInfo, homeTags and selectTag hold the last
 * rendered data that click handlers, the pager adapter and the tab callbacks read later.
 */
package com.sysaza.mobile.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.nim.uikit.R
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.bean.HomeHotRoom
import com.sysaza.base.core.bean.SearchTagsBean
import com.sysaza.base.core.eventbus.HomeMainItemEvent
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.PublicSquareTopRefreshEvent
import com.sysaza.base.core.gift.GiftBannerInfo
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.home.PublicTopResultInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.AppInitializer
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraHomeMainBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.ConfessionActivity
import com.sysaza.mobile.ui.home.view.danmaku.DanmakuControl
import com.sysaza.mobile.ui.home.vm.HomeMainVm
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.main.helper.RoomFrameHelper
import com.sysaza.mobile.ui.search.SearchActivity
import com.sysaza.mobile.ui.square.PublicSquareActivity
import com.sysaza.mobile.ui.square.SquareVm
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic
import navigation.UserProfileNavigator
import org.greenrobot.eventbus.ThreadMode
import popup.PopupItem

class HomeMainFragment : BaseFragment<FraHomeMainBinding>(FraHomeMainBinding::inflate) {
    companion object {
        const val TAG: String = "HomeFragment"

        @JvmStatic
        fun newInstance(): HomeMainFragment {
            // An empty Bundle is attached so arguments is non-null for any code that reads it.
            val fragment = HomeMainFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * viewModels() scopes both view models to this fragment, so they survive configuration changes
     * and their LiveData re-delivers the last value to new observers.
     */
    private val mSquareVm: SquareVm by viewModels()
    private val mVm: HomeMainVm by viewModels()
    /**
     * Last quality-rank list. goTopUserInfo indexes into it, and it is cleared before each home
     * result is rendered.
     */
    private var topUserList: List<UserInfo>? = null
    /**
     * Last gift-wall data, read by goRankingUserInfo and cleared the same way as topUserList.
     */
    private var giftWall: GiftBannerInfo? = null
    private var mDanmakuControl: DanmakuControl? = null
    /**
     * Last public-top result, kept so the avatarBgIv click can open that user's profile.
     */
    private var mTopResultInfo: PublicTopResultInfo? = null
    /**
     * Holds the id of the selected tag, not the page index, so the selection can be restored after
     * the tag list is replaced. It is 0 until a page is selected.
     */
    private var selectTag: Int = 0
    /**
     * Backing list for the pager adapter, the page callback and the tab titles. It is replaced as
     * a whole in initTabLayout, never mutated in place.
     */
    private var homeTags: MutableList<SearchTagsBean> = mutableListOf()
    /**
     * Created in initBanner and shared by the top banner and the bottom activity banner.
     */
    private var bannerListener: OnBannerListener<BannerInfo>? = null

    private var mFragmentAdapter: FragmentStateAdapter? = null

    override fun initViews(view: View?) {
        // Every listed view is routed to onClick, and repeated fast taps are filtered by
        // viewsNoRepeatClick.
        viewsNoRepeatClick(
            binding.testIv,
            binding.ivPaihangbang,
            binding.ivSearch,
            binding.ivShopping,
            binding.bgHighquality,
            binding.bgConfession,
            binding.avatarTop1,
            binding.avatarTop2,
            binding.avatarTop3,
            binding.avatarSend,
            binding.avatarReceive,
            binding.ivTorob,
            binding.avatarBgIv,
            binding.ivShangtoutiao,
            binding.danmakuBgIv,
        ) {
            onClick(this)
        }
        // A TextView marquee only scrolls while the view is selected, so this starts the headline
        // scrolling.
        binding.marqueeText.setSelected(true)
        mDanmakuControl = DanmakuControl(context)
        mDanmakuControl?.setDanmakuView(binding.danmakuView)
        // Image URL cached in SPUtils under a fixed key. Nothing is loaded when it is missing or
        // empty.
        val shareUrl = SPUtils.getInstance().getString("10001")
        if (!shareUrl.isNullOrEmpty()) {
            ImageLoadUtils.loadImage(shareUrl, binding.ivBg)
        }
        // When this cached image exists, a border image is shown and the banner is inset so the
        // border frames it.
        val searchImage = SPUtils.getInstance().getString("10023")
        if (!searchImage.isNullOrEmpty()) {
            binding.bannerBorderIv.visibility = View.VISIBLE
            binding.bannerBorderIv.loadNormalUrl(searchImage)
            // Margins are applied after the first layout pass, and then the listener removes
            // itself so this runs once. The result is 20dp left and right and 0dp top and bottom.
            binding.banner.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val top = 0
                    val end = 20
                    binding.banner.layoutParams.let {
                        // This cast requires the banner's parent to be a RelativeLayout; any other
                        // parent throws ClassCastException.
                        it as RelativeLayout.LayoutParams
                        it.setMargins(
                            end.dp2px(), top.dp2px(), end.dp2px(), top.dp2px()
                        )
                        binding.banner.layoutParams = it
                    }
                    binding.banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            // INVISIBLE rather than GONE keeps the border's space in the layout.
            binding.bannerBorderIv.visibility = View.INVISIBLE
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // The home feed is a single page, so only pull-to-refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
        // Order matters here. initBanner sets bannerListener before the observers attach banner
        // adapters, and initTab creates mFragmentAdapter before loadData's result reaches
        // initTabLayout; otherwise that tag update would skip notifying the adapter.
        initBanner()
        initTab()
        homeObserver()
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        loadData()
    }

    private fun goTopUserInfo(index: Int) {
        // The index comes from the three avatar clicks (0 to 2). getOrNull makes a click a no-op
        // when the list is null or shorter; for example, with two ranked users avatarTop3 does
        // nothing.
        val item = topUserList?.getOrNull(index) ?: return
        showUserInfoDialog(item.uid, item.vipUser?.isConcealed)
    }

    private fun goRankingUserInfo(sendRank: Boolean) {
        // The sender or receiver of the gift wall is picked by sendRank. A uid of 0 stops here,
        // and a null uid (no gift wall yet) is dropped by showUserInfoDialog.
        val (uid, isConcealed) = if (sendRank) {
            Pair(giftWall?.sendUid?.toLong(), giftWall?.sendVipUser?.isConcealed)
        } else {
            Pair(giftWall?.receiveUid?.toLong(), giftWall?.receiveVipUser?.isConcealed)
        }
        if (uid == 0L) {
            return
        }
        showUserInfoDialog(uid, isConcealed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicSquareTopRefreshEvent(event: PublicSquareTopRefreshEvent) {
        // Reloads only the public-top headline; publicTop renders the result through
        // squareObserver.
        mSquareVm.publicTopInfo()
    }

    override fun onResume() {
        super.onResume()
        // The headline refreshes only for a logged-in user (uid > 0). Autoplay and danmaku resume
        // here and pause in onPause, so they run only while visible.
        if (currentUid() > 0) {
            mSquareVm.publicTopInfo()
        }
        binding.recommendBanner.startAutoPlay()
        mDanmakuControl?.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.recommendBanner.stopAutoPlay()
        mDanmakuControl?.pause()
    }

    private fun homeObserver() {
        squareObserver()
        userObserver()
        mVm.homeMainLiveData.observerKt {
            // Refresh finishes on every result, so the spinner also stops on failure.
            binding.refreshLayout.finishRefresh()
            it.justSuccess { h ->
                giftWall = null
                topUserList = null
                loadTopBanner(h?.banners)
                initReBanner(h?.homeHotRoom)
                initQualityRank(h?.qualityRankList)
                initConfessionWall(h?.confessionWall)
                // Tags are applied last; see initTabLayout for how the selection is kept.
                initTabLayout(h?.searchTags)
            }
        }
        mVm.h5ActListData.observerKt { result ->
            if (result.isSuccess) {
                // Activity entries are mapped into BannerInfo (actName, skipType, skipUrl,
                // alertWinPic) so the bottom banner can reuse bannerListener for navigation.
                val bannerList = result.getOrNull()?.map {
                    BannerInfo().also { banner ->
                        banner.bannerName = it.actName
                        banner.skipType = it.skipType
                        banner.skipUri = it.skipUrl
                        banner.bannerPic = it.alertWinPic
                    }
                }

                if (!bannerList.isNullOrEmpty()) {
                    binding.bottomBanner.setAdapter(object : BannerImageAdapter<BannerInfo>(
                        bannerList
                    ) {
                        override fun onBindView(
                            holder: BannerImageHolder?,
                            data: BannerInfo?,
                            position: Int,
                            size: Int,
                        ) {
                            holder?.let {
                                GlideApp.with(holder.imageView).load(data?.bannerPic)
                                    .into(holder.imageView)
                            }
                        }
                    })
                    binding.bottomBanner.setOnBannerListener(bannerListener)
                    binding.bottomBanner.visibility = View.VISIBLE
                } else {
                    // An empty list stops and hides the bottom banner while keeping its space.
                    binding.bottomBanner.stop()
                    binding.bottomBanner.visibility = View.INVISIBLE
                }
            }
            // A failed request hides the bottom banner the same way as an empty list.
            result.exceptionOrNull()?.let {
                binding.bottomBanner.stop()
                binding.bottomBanner.visibility = View.INVISIBLE
            }
        }
    }

    private fun initBanner() {
        // The lifecycle observer lets each banner start and stop with this fragment. The top
        // banner's dots sit right and the bottom banner's dots are centred.
        binding.banner.addBannerLifecycleObserver(this)
            .setIndicator(
                CircleIndicator(
                    context
                )
            ).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)

        binding.bottomBanner.addBannerLifecycleObserver(this)
            .setIndicator(
                CircleIndicator(
                    context
                )
            ).setIndicatorGravity(IndicatorConfig.Direction.CENTER)

        // skipType 3 opens skipUri in a web view. skipType 2 parses skipUri as a room id with
        // toLong, which throws NumberFormatException on non-numeric text. Any other type does
        // nothing.
        bannerListener = OnBannerListener<BannerInfo> { data, _ ->
            when (data.skipType) {
                3 -> {
                    WebViewActivity.start(
                        context, data.skipUri, 1
                    )
                }

                2 -> {
                    RoomFrameHelper.start(
                        context, data.skipUri.toLong(), "1", ""
                    )
                }
            }
        }
    }

    private fun initTab() {
        // The adapter reads homeTags at call time, so replacing the list needs
        // notifyDataSetChanged before the pager sees the new count.
        mFragmentAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = homeTags.size

            override fun createFragment(position: Int): HomeMainItemFragment {
                // Each page receives its tag id as a string.
                return HomeMainItemFragment.newInstance(homeTags[position].id.toString())
            }
        }
        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 页面切换时的回调
                selectTag = homeTags[position].id
            }
        })
        binding.contentPager.adapter = mFragmentAdapter
        // The indicator is created through its no-arg constructor and bound to the tab layout. It
        // uses a 15dp by 15dp slide drawable and color 0.
        val indicator = CustomIndicator::class.java.newInstance()
        indicator.bindTabLayout(binding.titleRv)
        indicator.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_slide)!!)
            .setWidth(resources.getDimensionPixelSize(R.dimen.dp_15))
            .setHeight(resources.getDimensionPixelSize(R.dimen.dp_15))
            .setColor(0)
            .bind()

        // 通过 TabLayoutMediator 将 TabLayout 与 ViewPager2 同步
        TabLayoutMediator(binding.titleRv, binding.contentPager) { tab, position ->
            tab.text = homeTags[position].name
        }.attach()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initTabLayout(searchTags: List<SearchTagsBean>?) {
        // The current tag id is captured before homeTags is replaced. For example, with selected
        // id 7 and new ids [3, 7, 9], the pager returns to position 1; if 7 is gone it falls back
        // to 0.
        val selectTagId = selectTag.toString()
        homeTags = searchTags?.toMutableList() ?: mutableListOf()
        // ViewPager2 rejects an offscreen page limit of 0
        if (homeTags.isNotEmpty()) {
            // A limit equal to the tag count keeps every tab's fragment alive once created.
            binding.contentPager.offscreenPageLimit = homeTags.size
        }
        mFragmentAdapter?.notifyDataSetChanged()
        var position = homeTags.indexOfFirst {
            it.id.toString() == selectTagId
        }
        position = if (position == -1) 0 else position
        // Jumping without animation still fires onPageSelected, which rewrites selectTag from the
        // new list.
        binding.contentPager.setCurrentItem(position, false)
        // The event carries the tag id captured before the reload, not necessarily the page now
        // shown.
        postEvent(HomeMainItemEvent(selectTagId.toInt()))
    }

    private fun loadData() {
        // Home data and activity icons are always requested. Square version, headline and danmaku
        // data need a logged-in user (uid not 0).
        mVm.homeMain()
        mVm.getH5ActIcon()
        if (currentUid() != 0L) {
            mSquareVm.checkSquareVersion()
            mSquareVm.publicTopInfo()
            mSquareVm.getHomeSquare()
        }
    }

    private fun loadTopBanner(bannerList: List<BannerInfo>?) {
        // A null list is passed straight to the adapter. Clicks go through the shared
        // bannerListener.
        binding.banner.setAdapter(object : BannerImageAdapter<BannerInfo>(
            bannerList
        ) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: BannerInfo?,
                position: Int,
                size: Int,
            ) {
                holder?.let {
                    GlideApp.with(holder.imageView).load(data?.bannerPic).into(holder.imageView)
                }
            }
        })
        binding.banner.setOnBannerListener(bannerListener)
    }

    private fun publicTop(data: PublicTopResultInfo?) {
        // The result is stored as JSON under "homeSquare" on every call, including null, before
        // rendering.
        AppInitializer.putString("homeSquare", GsonUtils.toJson(data))
        mTopResultInfo = data
        // With a headline user, the content group replaces the placeholder icon. isConcealed == 1
        // shows the mysterious nick and avatar. Otherwise the VIP icon and nick are shown and the
        // name's start() is called, while a non-VIP gets release(white).
        data?.userPublicTopResultDTO?.let {
            binding.contentGroup.visibility = View.VISIBLE
            binding.ivShangtoutiao.visibility = View.GONE
            binding.marqueeText.text = it.msg.toString()
            if (it.vipUser != null) {
                if (it.vipUser?.isConcealed == 1) {
                    binding.tvName.text = context?.getString(R.string.mysterious_nick)
                    binding.avatar.setImageResource(R.drawable.ic_avatar_mysterious_man)
                } else {
                    binding.tvName.text =
                        SpannableStringBuilder().netIcon(binding.tvName, it.vipUser?.iconUrl, height = 10)
                            .append(it.nick)
                    binding.avatar.loadNormalUrl(it.avatar)
                }
                binding.tvName.start()
            } else {
                binding.avatar.loadNormalUrl(it.avatar)
                binding.tvName.text =
                    SpannableStringBuilder().netIcon(binding.tvName, it.vipUser?.iconUrl, height = 10)
                        .append(it.nick)
                binding.tvName.release(R.color.white)
            }
        } ?: run {
            // A null result or null DTO, including the failure path from squareObserver, shows the
            // placeholder icon instead.
            binding.contentGroup.visibility = View.INVISIBLE
            binding.ivShangtoutiao.visibility = View.VISIBLE
        }
    }

    private fun showUserInfoDialog(uid: Long?, mysterious: Int?) {
        // A null or non-positive uid is ignored. isConcealed == 1 opens the mysterious dialog.
        // Otherwise the profile dialog's menu click asks the view model for blacklist status, and
        // userObserver turns that reply into the action menu.
        if (uid == null || uid <= 0) return
        if (mysterious != null && mysterious == 1) {
            UserMysteriousDialog.newInstance(uid).show(childFragmentManager)
        } else {
            UserInfoDialog.newInstance(uid, 0).setOnHandleEventListener(object :
                UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                    mVm.checkUserBlacklist(uid.toString())
                }
            }).show(childFragmentManager)
        }
    }

    private fun squareObserver() {
        // Success renders the headline, and a network failure renders the placeholder through
        // publicTop(null).
        mSquareVm.topSquareData.observerKt { result ->
            if (result.isSuccess) {
                publicTop(result.getOrNull())
            }
            result.onNetFailure { publicTop(null) }
        }
        mSquareVm.homeSquareData.observerKt { data ->
            if (data.isSuccess) {
                val publicSquareInfoList = data.getOrNull()
                if (!publicSquareInfoList.isNullOrEmpty()) {
                    publicSquareInfoList.forEach {
                        // Entries with custom.first 107 and custom.second 1073 or 1075 get their
                        // message replaced by a localized string before reaching the danmaku view.
                        val isTarget = it.custom?.first == 107
                        if (isTarget && it.custom?.second == 1073) {
                            it.custom?.data?.msg = getString(R.string.square_msg_1073)
                        }

                        if (isTarget && it.custom?.second == 1075) {
                            it.custom?.data?.msg = getString(R.string.square_msg_1075)
                        }
                    }
                    // Only a non-empty list is passed, so an empty result leaves the current
                    // danmaku untouched.
                    mDanmakuControl?.setDanmakuData(publicSquareInfoList)
                }
            }
        }
    }

    private fun showAudioUserMenuDialogItems(uid: String, isRemove: Boolean) {
        // The first item's label, confirm image and action depend on isRemove: true removes from
        // the blacklist, false adds to it.
        val popItems: MutableList<PopupItem> = ArrayList()
        popItems.add(PopupItem(
            getString(if (isRemove) R.string.menu_remove_blacklist else R.string.menu_add_blacklist)
        ) {
            // This stops a second confirmation dialog from being stacked if one is already shown
            // in childFragmentManager.
            if (!OKCancelDialog.newInstance().isShowing(childFragmentManager)) {
                OKCancelDialog.newInstance()
                    .setTitle(getString(if (isRemove) R.string.menu_remove_blacklist else R.string.menu_add_blacklist))
                    .setImgRes(if (isRemove) R.drawable.img_yichu else R.drawable.ing_blacklist)
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            if (!isRemove) {
                                mVm.addUserBlackList(uid)
                            } else {
                                mVm.removeUserBlackList(uid)
                            }
                        }

                        override fun onCancel() {}
                    }).show(childFragmentManager)
            }
        })
        popItems.add(PopupItem(getString(R.string.popup_report)) {
            showReportDialog(uid)
        })

        // The menu holds two items, blacklist and report.
        CommonPopupDiaFragment().show(childFragmentManager, popItems)
    }

    private fun showReportDialog(uid: String) {
        val popItems: MutableList<PopupItem> = ArrayList()
        // Each reason sends report(1, uid, n), where n is 1 to 4 in the order listed.
        popItems.add(PopupItem(getString(R.string.report_reason_1)) {
            mVm.report(1, uid, 1)
        })
        popItems.add(PopupItem(getString(R.string.report_reason_2)) {
            mVm.report(1, uid, 2)
        })
        popItems.add(PopupItem(getString(R.string.report_reason_3)) {
            mVm.report(1, uid, 3)
        })
        popItems.add(PopupItem(getString(R.string.report_reason_4)) {
            mVm.report(1, uid, 4)
        })
        CommonPopupDiaFragment().show(childFragmentManager, popItems)
    }

    private fun userObserver() {
        // This completes the chain: checkUserBlacklist leads to blackListData, then to the menu,
        // then to add, remove or report. Each action's success is confirmed with a toast.
        mVm.blackListData.observerKt {
            it.justSuccess { info ->
                info?.let {
                    showAudioUserMenuDialogItems(it.uid, it.isInBlacklist)
                }
            }
        }
        mVm.addBlackData.observerKt {
            it.justSuccess {
                toast(R.string.blacklist_added)
            }
        }
        mVm.removeBlackData.observerKt {
            it.justSuccess {
                toast(R.string.blacklist_removed)
            }
        }
        mVm.reportData.observerKt {
            it.justSuccess {
                toast(R.string.report_submitted)
            }
        }
    }

    fun onClick(v: View) {
        // Ids come from the imported R. Views wired in initViews that have no branch here do
        // nothing when clicked.
        when (v.id) {
            R.id.avatarBgIv -> {
                val uid = mTopResultInfo?.userPublicTopResultDTO?.uid
                val mysterious = mTopResultInfo?.userPublicTopResultDTO?.vipUser?.isConcealed
                // Opens the headline user from the last public-top result; it is ignored when no
                // result has arrived yet.
                showUserInfoDialog(uid?.toLong(), mysterious)
            }

            R.id.avatarReceive -> goRankingUserInfo(false)
            R.id.avatarSend -> goRankingUserInfo(true)
            R.id.avatarTop1 -> goTopUserInfo(0)
            R.id.avatarTop2 -> goTopUserInfo(1)
            R.id.avatarTop3 -> goTopUserInfo(2)
            R.id.bgConfession -> ConfessionActivity.start(context)
            R.id.bgHighquality -> UserProfileNavigator.openHighQuality(context)
            R.id.danmakuBgIv -> PublicSquareActivity.start(context) // 公屏
            R.id.ivPaihangbang -> UserProfileNavigator.openRanking(context)
            R.id.ivSearch -> SearchActivity.start(context) // 搜索
            // Both views open the square with the extra flag set, while danmakuBgIv opens it
            // without the flag.
            R.id.ivShangtoutiao, R.id.ivTorob -> PublicSquareActivity.start(context, true) // 公屏
            R.id.ivShopping -> UserProfileNavigator.openShopping(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The carousel, name effect and danmaku are released while the view is torn down.
        binding.recommendBanner.release()
        binding.tvName.release(R.color.white)
        mDanmakuControl?.destroy()
    }

    private fun initReBanner(data: List<HomeHotRoom>?) {
        binding.recommendBanner.apply {
            // The height fits three items plus a caption. For example, on a 1080px-wide screen at
            // density 3, (1080 − 90) / 3 + 69 = 399px.
            val params = layoutParams.apply {
                width = ScreenUtils.getScreenWidth()
                height =
                    (width - 30.dp2px()) / 3 + 23.dp2px()
            }
            layoutParams = params
            setAutoPlay(true)

            // 数据处理逻辑
            if (!data.isNullOrEmpty()) {
                setList(data)
            } else {
                // A null or empty list shows one background item titled with the no-rooms text, so
                // the carousel is never empty.
                setList(arrayListOf(HomeHotRoom().apply {
                    this.isBg = true
                    this.title = getString(R.string.home_no_rooms)
                }))
            }
        }
    }

    private fun initQualityRank(data: List<UserInfo>?) {
        // The list is stored even when null. Only the first three entries are drawn, and a
        // concealed VIP gets the mysterious avatar. A null or empty list leaves the previous
        // avatars on screen.
        topUserList = data
        if (!data.isNullOrEmpty()) {
            val imageList = arrayListOf(binding.avatarTop1, binding.avatarTop2, binding.avatarTop3)
            data.take(3).forEachIndexed { index, result ->
                if (result.vipUser != null && result.vipUser?.isConcealed == 1) {
                    imageList.getOrNull(index)?.setImageResource(R.drawable.ic_avatar_mysterious_man)
                } else {
                    imageList.getOrNull(index)?.loadUrl(result.avatar, R.drawable.touxiang)
                }
            }
        }
    }

    private fun initConfessionWall(data: GiftBannerInfo?) {
        // A null value clears the click target, but the sender and receiver images keep whatever
        // they showed before.
        giftWall = data
        if (data != null) {
            // A concealed sender or receiver (isConcealed == 1) gets the mysterious avatar.
            // Otherwise the avatar URL loads with touxiang as fallback.
            if (data.sendVipUser != null && data.sendVipUser?.isConcealed == 1) {
                binding.avatarSend.setImageResource(R.drawable.ic_avatar_mysterious_man)
            } else {
                binding.avatarSend.loadUrl(data.sendAvatar, R.drawable.touxiang)
            }
            if (data.receiveVipUser != null && data.receiveVipUser?.isConcealed == 1) {
                binding.avatarReceive.setImageResource(R.drawable.ic_avatar_mysterious_man)
            } else {
                binding.avatarReceive.loadUrl(data.receiveAvatar, R.drawable.touxiang)
            }
        }
    }
}
