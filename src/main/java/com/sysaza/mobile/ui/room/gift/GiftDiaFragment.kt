/*
 * Runs a full-screen gift-sending dialog: a ViewPager2 of six GiftItemFragment pages kept in step
 * with a radio group, a row of recipient avatars, and footer panels for sending gifts, picking a
 * count and opening boxes. The page index mCurrentPage picks currentFragment and, through it,
 * mCurrentGift, and the refresh methods read those two to show or hide view groups by gift type.
 * Avatars come from the room's mic queue or from the single user passed in the arguments, and
 * their isSelect flags drive the selection label, the all-mic toggle and the scrawl total. Gift
 * pages report clicks and finished loads back through callbacks set in buildFra, and the room
 * event stream rebuilds the avatar list when someone takes or leaves a mic.
 */
package com.sysaza.mobile.ui.room.gift

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.RoomQueueInfo
import com.sysaza.base.core.gift.GiftBoxRuleInfo
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.scrawl.ScrawlGiftBean
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.queue.bean.MicMemberInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutGiftBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.room.gift.adapter.GiftAvatarItemAdapter
import com.sysaza.mobile.ui.room.gift.adapter.GiftBoxBannerAdapt
import com.sysaza.mobile.ui.room.gift.helper.openBoxGift
import com.sysaza.mobile.ui.room.gift.helper.sendBosomFriendGift
import com.sysaza.mobile.ui.room.gift.helper.sendGift
import com.sysaza.mobile.ui.room.gift.helper.sendScrawl
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.drawIntColor
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOriginAndGone
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

class GiftDiaFragment : BaseDiaFragment<LayoutGiftBinding>(LayoutGiftBinding::inflate) {

    /**
     * Target user from the arguments. Off mic it becomes the only avatar entry; on mic, the queue
     * member with this uid starts selected.
     */
    var uid = 0L
    var avatar: String? = ""
    var nick: String? = ""

    /**
     * Read from the arguments. It decides whether loadAvatar builds the list from the mic queue or
     * from uid, avatar and nick.
     */
    private var onMic = false
    /**
     * Subscription to room events, kept so onDestroyView can dispose it and stop loadAvatar from
     * running after the view is gone.
     */
    private var roomEventSubscribe: Disposable? = null
    /**
     * One page per type 0..5, filled in initViewPager. The index in this list equals both the
     * pager position and the page constant.
     */
    var mGiftFraList = mutableListOf<GiftItemFragment>()
    private var vipUser: VipUser? = null
    var mAvatarAdapter = GiftAvatarItemAdapter()
    var boxBannerAdapt = GiftBoxBannerAdapt()
    /**
     * Current page constant, which is also the index into mGiftFraList. The radio listener and the
     * pager callback both write it before calling pageChange.
     */
    var mCurrentPage = NORMAL_PAGE
    private var mUserInfo: UserInfo? = null
    /**
     * Number of gifts to send. It goes back to 1 on every page change and gift click, and
     * GiftNumPopupWindow sets it otherwise.
     */
    var mGiftNum = 1
    /**
     * Number of boxes chosen for opening. It is kept between 0 and the current gift's
     * userGiftPurseNum by the box controls.
     */
    private var mOpenNum = 0

    /**
     * 宝箱规则
     */
    private var boxBannerData: GiftBoxRuleInfo? = null

    /**
     * 幸运礼物
     */
    private fun boxBannerViewFlipper(giftList: List<GiftBoxRuleInfo.BoxBannerLuck>?) {
        // Clears the old entries and stops flipping before rebuilding, so repeated calls never
        // stack views. For a null or empty list the flipper is left empty and stopped.
        binding.viewFlipper.removeAllViews()
        binding.viewFlipper.stopFlipping()
        if (giftList.isNullOrEmpty()) {
            return
        }
        for (luck in giftList) {
            val tv = TextView(requireContext())
            tv.color(com.netease.nim.uikit.R.color.color_FFFFFF)
            val builder = SpannableStringBuilder()
            // Each entry reads: name (or the conceal label when isConcealed is 1), a label, gift
            // icon and name, then the coin price only when it is nonzero, and " x n" only when
            // more than one gift was given.
            builder.drawIntColor(
                requireContext(),
                if (luck.vipUser?.isConcealed == 1) {
                    context?.getString(R.string.profile_conceal)
                } else {
                    luck.nick
                },
                R.color.color_FF8ADC
            )
            builder.append(" ${getString(R.string.me_head_label_bag2)} ")
            builder.netIcon(tv, luck.picUrl, width = 11)
                .drawIntColor(requireContext(), luck.giftName, R.color.color_FF8ADC)
                .append(" ")
            if (luck.goldPrice != 0L) {
                builder.intIcon(binding.textView11, R.mipmap.icon_coin, 7)
                    .drawIntColor(
                        requireContext(),
                        luck.goldPrice.toString(),
                        R.color.color_FF8ADC
                    )
            }
            if (luck.giftNum > 1) {
                builder.append(" x ${luck.giftNum}")
            }
            tv.textSize = 8f
            tv.text = builder
            binding.viewFlipper.addView(tv)
        }
        // Animations are set after all children are added, and flipping starts only when at least
        // one entry exists.
        binding.viewFlipper.setInAnimation(context, R.anim.app_info_in_xml)
        binding.viewFlipper.setOutAnimation(context, R.anim.app_info_out_xml)
        binding.viewFlipper.startFlipping()
    }

    override fun initViews(view: View?) {
        // Copies the arguments written by newInstance. Keys that are missing leave false, 0 or
        // null.
        arguments?.let {
            onMic = it.getBoolean("onMic")
            uid = it.getLong("uid")
            avatar = it.getString("avatar")
            nick = it.getString("nick")
            vipUser = it.getSerializable("vipUser") as? VipUser
        }
        clickListener()
        AuthCoreImplKt.getCurrentUser(lifecycleScope) {
            mUserInfo = it
        }
        // 麦位相关事件时刷新头像列表
        roomEventSubscribe = IMNetEaseManager.get()
            .chatRoomEventObservable
            .subscribe { event: RoomEvent ->
                when (event.event) {
                    // A mic taken or left rebuilds the avatar list. Any other event is ignored.
                    RoomEvent.UP_MIC, RoomEvent.DOWN_MIC -> {
                        loadAvatar()
                    }
                }
            }
        // On the bosom-friend page, every flag is cleared first, so a tap leaves at most one
        // member selected. On other pages taps toggle members independently.
        mAvatarAdapter.setOnItemClickListener { adapter, _, position ->
            val currentInfo = adapter.data[position] as MicMemberInfo
            if (mCurrentPage == BOSOM_FRIEND_PAGE) {
                mAvatarAdapter.data.forEach {
                    it.isSelect = false
                }
            }
            currentInfo.isSelect = !currentInfo.isSelect
            // The tag holds whether every member is selected. allMicClick reads it to decide
            // between select-all and clear-all.
            binding.textView14.tag = mAvatarAdapter.data.all { it.isSelect }
            // Every row is refreshed, not only the tapped one, because the bosom-friend branch may
            // have cleared other rows.
            mAvatarAdapter.notifyItemRangeChanged(0, mAvatarAdapter.itemCount)
            onChange()
            if (binding.scrawlGroupView.isInDraw) {
                scrawlNum()
            }
        }
        // Change animations are turned off so the full-range notifies redraw rows in place.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAvatarAdapter
        // 宝箱滚动项
        binding.recyclerView2.itemAnimator = null
        // Tapping any banner item opens the rule details for the boxBannerData last loaded by
        // handleBoxClick.
        boxBannerAdapt.setOnItemClickListener { _, _, _ ->
            GiftBoxBannerDiaFragment.newInstance(boxBannerData).show(childFragmentManager)
        }
        binding.recyclerView2.adapter = boxBannerAdapt
        // Pages are built before loadAvatar, because loadAvatar ends in loadData, which reads
        // currentFragment through mCurrentPage.
        initViewPager()
        loadAvatar()
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 宝箱操作
     */
    private fun moonBoxOperate() {
        // Plus button. It raises the open count by one but never past the boxes owned. Example:
        // with 3 owned and mOpenNum at 3, the tap does nothing.
        viewsClick(binding.imageView) {
            if (mOpenNum < (mCurrentGift?.userGiftPurseNum ?: 0)) {
                mOpenNum++
                selectGiftNum()
            }
        }
        viewsClick(binding.imageView6) {
            if (mOpenNum > 0) {
                mOpenNum--
                selectGiftNum()
            }
        }
        // Count field. With nothing owned it only shows a toast. Otherwise typed input is parsed
        // and clamped to 0..owned: with 3 owned, "7" becomes 3, and text that is not a number
        // becomes 0.
        viewsClick(binding.textView8) {
            if ((mCurrentGift?.userGiftPurseNum ?: 0) <= 0) {
                ToastUtil2.showFormat(
                    R.string.gift_could_not_send,
                    mCurrentGift?.giftName
                )
            } else {
                val box = MoonBoxNumEditDiaFragment.newInstance(binding.textView8.text.toString())
                box.keyChange = {
                    mOpenNum = it.toIntOrNull() ?: 0
                    if (mOpenNum > (mCurrentGift?.userGiftPurseNum ?: 0)) {
                        mOpenNum = (mCurrentGift?.userGiftPurseNum ?: 0)
                    }
                    if (mOpenNum < 0) {
                        mOpenNum = 0
                    }
                    selectGiftNum()
                }
                box.show(childFragmentManager)
            }
        }
        // Open button. It needs a count above zero and tells apart owning no boxes from having
        // chosen zero.
        viewsClick(binding.textView10) {
            if (mOpenNum <= 0) {
                if ((mCurrentGift?.userGiftPurseNum ?: 0) <= 0) {
                    ToastUtil2.showFormat(
                        R.string.gift_could_not_send,
                        mCurrentGift?.giftName
                    )
                } else {
                    ToastUtil2.show(R.string.no_select_number)
                }
            } else {
                openBoxGift(mOpenNum)
            }
        }
        // Opens exactly one box, whatever count is shown.
        viewsClick(binding.textView9) {
            openBoxGift(1)
        }
    }

    /**
     * 刷新宝箱
     */
    private fun refreshPkgMoonBox() {
        // Selects every owned box by default and writes that count to both labels.
        mOpenNum = mCurrentGift?.userGiftPurseNum ?: 0
        binding.textView8.text = mOpenNum.toString()
        binding.textView10.text = resources.getString(R.string.open_box_number, mOpenNum)
    }

    /**
     * Only writes mOpenNum to the labels. Callers clamp the value first.
     */
    private fun selectGiftNum() {
        binding.textView8.text = mOpenNum.toString()
        binding.textView10.text = resources.getString(R.string.open_box_number, mOpenNum)
    }

    private fun handleBoxClick() {
        // The panel is shown only for box gifts. For any other gift it is hidden at once, with no
        // network call.
        if (mCurrentGift?.giftType == GiftInfo.TYPE_MOONBOX) {
            //宝箱
            flow<GiftBoxRuleInfo?> { emitMoonBoxRule(this@GiftDiaFragment) }.flowOn(Dispatchers.IO)
                .onEach {
                    binding.constraintLayout.visibility = View.VISIBLE
                    boxBannerData = it
                    // textView is hidden when moonBoxType is 3 or lower. A null gift or null type
                    // counts as 5, so it shows.
                    binding.textView.visibility =
                        if ((mCurrentGift?.moonBoxType ?: 5) <= 3) View.INVISIBLE else View.VISIBLE
                    binding.appCompatImageView.loadOriginAndGone(it?.mbInfoPicUrl)
                    // Posted so that recyclerView2 has been measured and its width is known before
                    // the adapter lays out items.
                    binding.recyclerView2.post {
                        boxBannerAdapt.allWidth = binding.recyclerView2.width
                        boxBannerAdapt.setList(it?.giftList)
                    }
                    boxBannerViewFlipper(it?.luckList)
                }.catchNet(false) { _ ->
                    binding.constraintLayout.visibility = View.GONE
                }.launchIn(lifecycleScope)
        } else {
            binding.constraintLayout.visibility = View.GONE
        }
    }

    /**
     * 涂鸦相关
     */
    private fun handleScrawlClick() {
        // For a doodle gift group4 is hidden. When drawing is already under way the new gift is
        // swapped into the scrawl view and group3 stays hidden; otherwise the scrawl entry and
        // group3 are shown.
        if (mCurrentGift?.isDoodleGift() == true) {
            binding.group4.visibility = View.GONE
            if (binding.scrawlGroupView.isInDraw) {
                mCurrentGift?.let {
                    binding.scrawlGroupView.scrawlView.setGiftBean(
                        ScrawlGiftBean(
                            it.giftId,
                            it.picUrl,
                            it.goldPrice,
                            1
                        )
                    )
                }
                binding.group3.visibility = View.GONE
            } else {
                binding.scrawlGroupView.visibility = View.VISIBLE
                binding.group3.visibility = View.VISIBLE
            }
        } else {
            binding.scrawlGroupView.visibility = View.GONE
            //语音礼物
            binding.group4.visibility =
                if (mCurrentGift?.isVoiceGift == 1) View.VISIBLE else View.GONE
            binding.group3.visibility =
                if (mCurrentGift?.isVoiceGift == 1) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * 周星礼物
     */
    private fun handleWeekStarGiftClick() {
        // The gift is captured once, so the flow queries the gift that was current when this ran
        // even if the selection changes later.
        val gift = mCurrentGift
        if (gift?.isWeekStar() == true) {
            flow<UserInfo?> { emitWeekStarInfo(gift) }.flowOn(Dispatchers.IO)
                .onEach {
                    // Stored for the avatar and name clicks in clickListener. A null user hides
                    // the panel.
                    mWeekStarUser = it
                    if (it != null) {
                        binding.constraintLayout2.visibility = View.VISIBLE
                        binding.appCompatImageView3.loadUrl(it.avatar)
                        binding.textView17.text = it.nick
                        // 按可用宽度决定两段文字之间用空格还是换行
                        val textView = binding.textView16
                        val text = "本周收到周星禮物三件套有機會獲得"

                        // Runs after layout so that width and padding are real numbers before
                        // measuring.
                        textView.doOnLayout {
                            val availableWidth = textView.width - textView.paddingLeft -
                                textView.paddingRight

                            // When the first segment alone is wider than the free width, the two
                            // segments are joined by a space; when it fits, they are joined by a
                            // newline.
                            val formattedText =
                                if (textView.paint.measureText(text) > availableWidth) {
                                    "$text ${"下期冠名權"}"
                                } else {
                                    "$text\n${"下期冠名權"}"
                                }

                            // The first segment is 16 characters and the separator is 1, so the
                            // colour span from 17 to the end covers exactly the second segment.
                            val spannableString = SpannableStringBuilder(formattedText)
                            // 第二段文字着色
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFF17F")),
                                17,
                                formattedText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            textView.text = spannableString
                        }
                    } else {
                        binding.constraintLayout2.visibility = View.GONE
                    }
                }.catchNet { _ ->
                    binding.constraintLayout2.visibility = View.GONE
                }.launchIn(lifecycleScope)
        } else {
            binding.constraintLayout2.visibility = View.GONE
        }
    }

    /**
     * Set while the pager callback checks a radio button, so that the radio listener ignores the
     * change it triggered itself.
     */
    private var isPageChanging = false
    private var mWeekStarUser: UserInfo? = null

    private fun initViewPager() {
        val list = 0..5
        // Builds six pages with types 0..5, which match the page constants in the companion.
        mGiftFraList.addAll(list.map { type ->
            buildFra(type)
        })
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (isPageChanging) return@setOnCheckedChangeListener
            val page = when (checkedId) {
                binding.radioButton4.id -> EXCLUSIVE_PAGE
                binding.radioButton5.id -> FUN_PAGE
                binding.radioButton6.id -> PKG_PAGE
                binding.radioButton2.id -> BOX_PAGE
                binding.radioButton3.id -> BOSOM_FRIEND_PAGE
                else -> NORMAL_PAGE
            }
            if (mCurrentPage != page) {
                mCurrentPage = page
                // mCurrentPage is set before the jump, so the onPageSelected that follows sees no
                // change and does not call pageChange a second time.
                binding.viewPager.setCurrentItem(mCurrentPage, false)
                pageChange()
            }
        }

        // The adapter hands back the prebuilt instances instead of creating new ones, so the
        // callbacks from buildFra stay attached.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mGiftFraList.size
            }

            override fun createFragment(position: Int): GiftItemFragment {
                return mGiftFraList[position]
            }
        }
        binding.viewPager.offscreenPageLimit = 1
        // The pager does not save or restore its own state, so after recreation the pages come
        // only from mGiftFraList.
        binding.viewPager.setSaveEnabled(false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Runs for swipes. It mirrors the page onto the radio group while the guard is set,
            // then clears the guard and refreshes.
            override fun onPageSelected(position: Int) {
                if (mCurrentPage != position) {
                    isPageChanging = true
                    mCurrentPage = position
                    when (position) {
                        NORMAL_PAGE -> binding.radioGroup.check(binding.radioButton.id)
                        BOX_PAGE -> binding.radioGroup.check(binding.radioButton2.id)
                        BOSOM_FRIEND_PAGE -> binding.radioGroup.check(binding.radioButton3.id)
                        EXCLUSIVE_PAGE -> binding.radioGroup.check(binding.radioButton4.id)
                        FUN_PAGE -> binding.radioGroup.check(binding.radioButton5.id)
                        PKG_PAGE -> binding.radioGroup.check(binding.radioButton6.id)
                    }
                    isPageChanging = false
                    pageChange()
                }
            }

        })
    }

    /**
     * Refreshes everything tied to the page: the radio state and help icon, the box and week-star
     * panels, voice and scrawl areas, the send count (back to 1) and the box count (back to all
     * owned). The package page also reloads the selection, footer and balance through loadData.
     */
    private fun pageChange() {
        when (mCurrentPage) {
            NORMAL_PAGE -> {
                pageReset(binding.radioButton.id)
            }
            BOX_PAGE -> {
                pageReset(binding.radioButton2.id)
            }
            BOSOM_FRIEND_PAGE -> {
                pageReset(
                    binding.radioButton3.id,
                    helpUrl = "https://res.app.example/rule/greatFriend.png"
                )
            }
            EXCLUSIVE_PAGE -> {
                pageReset(binding.radioButton4.id)
            }
            FUN_PAGE -> {
                pageReset(binding.radioButton5.id)
            }
            PKG_PAGE -> {
                pageReset(binding.radioButton6.id)
                loadData()
            }
        }
        handleBoxClick()
        handleWeekStarGiftClick()
        binding.group4.visibility =
            if (mCurrentGift?.isVoiceGift == 1) View.VISIBLE else View.GONE
        binding.group3.visibility =
            if (mCurrentGift?.isVoiceGift == 1) View.INVISIBLE else View.VISIBLE
        refreshGraffiti(mCurrentPage == FUN_PAGE && mCurrentGift?.isDoodleGift() == true)
        mGiftNum = 1
        binding.textView6.text = mGiftNum.toString()
        mOpenNum = mCurrentGift?.userGiftPurseNum ?: 0
        refreshFooterOperate(mCurrentPage == PKG_PAGE && mCurrentGift?.giftType == GiftInfo.TYPE_MOONBOX)
    }

    /**
     * The radio check here fires the listener, but mCurrentPage already equals the page, so it
     * does nothing. helpUrl is only non-blank for the bosom-friend page, so imageView4 is visible
     * only there.
     */
    private fun pageReset(checkId: Int, helpUrl: String = "") {
        binding.radioGroup.check(checkId)
        if (mCurrentPage == BOSOM_FRIEND_PAGE) {
            // The bosom-friend page hides the all-mic button, clears every selection and hides the
            // per-user buttons, so the user has to pick one recipient again.
            binding.textView14.visibility = View.GONE
            binding.textView14.setBackgroundResource(R.mipmap.icon_gift_normal_bg_all)
            binding.textView14.tag = false
            binding.textView13.text = context?.getString(R.string.please_select_operation_user)
            mAvatarAdapter.data.forEach {
                it.isSelect = false
            }
            mAvatarAdapter.notifyItemRangeChanged(0, mAvatarAdapter.itemCount)
            binding.textView7.visibility = View.GONE
            binding.textView15.visibility = View.GONE
        } else {
            // On other pages the all-mic button appears only when there is more than one avatar.
            binding.textView14.visibility = if (mAvatarAdapter.data.size > 1) View.VISIBLE
            else View.GONE
        }
        refreshGraffiti(mCurrentPage == FUN_PAGE && mCurrentGift?.isDoodleGift() == true)
        binding.imageView4.visibility = if (helpUrl.isBlank()) View.GONE else View.VISIBLE
        binding.imageView4.loadNormalUrl(helpUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate, because the dialog is created with the
        // style set at that point.
        setStyle(STYLE_NO_TITLE, R.style.DKShareDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Disposing here stops mic events from calling loadAvatar after the view is gone. The
        // scrawl view and the flipper are stopped as well.
        roomEventSubscribe?.dispose()
        binding.scrawlGroupView.close()
        binding.viewFlipper.removeAllViews()
        binding.viewFlipper.stopFlipping()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bars are made transparent so the full-screen dialog draws behind them. onStart then pads
        // the bottom.
        window?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.transparentNavBar(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Bottom padding equal to the navigation bar height keeps the footer above the transparent
        // navigation bar.
        val height = SoftKeyBroadManager.navigationBarHeight
        window?.decorView?.setPadding(0, 0, 0, height)
    }

    /**
     * Rebuilds the selection label and per-user buttons from the current flags. With zero selected
     * it asks for a user; with one it names them (or shows the conceal label) and may offer
     * follow; with several it shows the count.
     */
    private fun onChange() {
        binding.textView14.visibility =
            if (mAvatarAdapter.data.size > 1 && mCurrentPage != BOSOM_FRIEND_PAGE) View.VISIBLE else View.GONE
        val selectCount = mAvatarAdapter.data.count { it.isSelect }
        if (selectCount == 0) {
            listOf(binding.textView7, binding.textView15).forEach { it.visibility = View.GONE }
            binding.textView13.text = context?.getString(R.string.please_select_operation_user)
        } else if (selectCount == 1) {
            //獲取選中的那個用戶
            val info = mAvatarAdapter.data.firstOrNull { it.isSelect }
            info?.let { mic ->
                binding.textView13.text = if (mic.vipUser?.isConcealed == 1) {
                    context?.getString(
                        R.string.have_select_user,
                        context?.getString(R.string.profile_conceal).toString()
                    )
                } else {
                    context?.getString(R.string.have_select_user, mic.nick)
                }
                // While drawing, the per-user buttons stay hidden even for a single selection.
                if (binding.scrawlGroupView.isInDraw) {
                    listOf(binding.textView7, binding.textView15).forEach { it.visibility = View.GONE }
                } else {
                    binding.textView15.visibility = View.VISIBLE
                    if (mic.vipUser?.isConcealed == 1) {
                        binding.textView7.visibility = View.GONE
                    } else {
                        // A member with uid 0 gets no follow check. The return also leaves the
                        // all-select styling below unchanged for this call.
                        if (mic.uid == 0L) return
                        flow<Boolean?> { emitIsFollowed(mic) }.flowOn(Dispatchers.IO)
                            .onEachAndCatch(false) {
                                // The follow button shows only for someone else who is not yet
                                // followed. A failed lookup gives false here.
                                binding.textView7.visibility =
                                    if (mic.uid != currentUid() && it == false) View.VISIBLE
                                    else View.GONE
                            }.launchIn(lifecycleScope)
                    }
                }
            }
        } else {
            binding.textView7.visibility = View.GONE
            binding.textView15.visibility = View.GONE
            binding.textView13.text =
                context?.getString(R.string.have_select_multi_user, selectCount)
        }
        // With every member selected and more than one member, the label becomes
        // global_mai_position and the all button is marked selected. A single selected member
        // counts as not all-selected.
        if (mAvatarAdapter.data.any { !it.isSelect }) {
            binding.textView14.setBackgroundResource(R.mipmap.icon_gift_normal_bg_all)
            binding.textView14.tag = false
        } else {
            if (mAvatarAdapter.data.size > 1) {
                binding.textView13.setText(R.string.global_mai_position)
                binding.textView14.setBackgroundResource(R.mipmap.icon_gift_choice_bg_all)
                binding.textView14.tag = true
            } else {
                binding.textView14.setBackgroundResource(R.mipmap.icon_gift_normal_bg_all)
                binding.textView14.tag = false
            }
        }
    }

    /**
     * Builds the recipient list and then calls loadData to refresh labels, footer and balance.
     * Selection survives a rebuild because each new entry copies isSelect from the old entry with
     * the same uid.
     */
    private fun loadAvatar() {
        val list = mutableListOf<MicMemberInfo>()
        if (onMic) {
            val mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap
            // If the room owner is in no mic seat, a synthetic owner entry with micPosition -1
            // goes first, filled from the default owner info.
            if (!checkHasOwner(mMicQueueMemberMap)) {
                val owner = MicMemberInfo().apply {
                    roomOwnner = true
                    micPosition = -1
                    val defaultData = AvRoomDataManager.get().roomOwnerDefaultMemberInfo
                    nick = defaultData.nick
                    avatar = defaultData.avatar
                    uid = defaultData.account
                    isSelect = mAvatarAdapter.data.firstOrNull {
                        it.uid == uid
                    }?.isSelect == true
                    vipUser = defaultData.vipUser
                }
                list.add(owner)
            }
            for (i in 0 until mMicQueueMemberMap.size()) {
                val key = mMicQueueMemberMap.keyAt(i)
                val queueInfo = mMicQueueMemberMap.valueAt(i)
                val memberInfo = MicMemberInfo()
                val info = queueInfo.mChatRoomMember
                if (info != null) {
                    val account = info.account
                    // Seats with no member or account 0 are skipped. An account for which isOwner
                    // is true is kept only when mUserInfo is loaded and its anchorStatus is not 0.
                    if (account != 0L) {
                        if ((mUserInfo != null && mUserInfo?.anchorStatus != 0) || !AvRoomDataManager.get()
                                .isOwner(account)
                        ) {
                            memberInfo.roomOwnner = AvRoomDataManager.get().isRoomOwner(account)
                            memberInfo.nick = info.nick
                            memberInfo.avatar = info.avatar
                            memberInfo.micPosition = key
                            memberInfo.vipUser = info.vipUser
                            memberInfo.uid = account
                            memberInfo.isSelect = mAvatarAdapter.data.firstOrNull {
                                it.uid == memberInfo.uid
                            }?.isSelect == true
                            // The member matching the target uid from the arguments is always
                            // selected, whatever the old flag was.
                            if (uid == memberInfo.uid){
                                memberInfo.isSelect = true
                            }
                            list.add(memberInfo)
                        }
                    }
                }
            }
        } else {
            // Off mic the list is just the target user from the arguments, already selected.
            list.add(MicMemberInfo().apply {
                avatar = this@GiftDiaFragment.avatar
                nick = this@GiftDiaFragment.nick
                uid = this@GiftDiaFragment.uid
                isSelect = true
                vipUser = this@GiftDiaFragment.vipUser
            })
        }
        mAvatarAdapter.setList(list)
        loadData()
    }

    /**
     * Returns true when the room owner's uid occupies any seat. It also returns true when roomInfo
     * is null, so no synthetic owner entry is added then.
     */
    private fun checkHasOwner(sparseArray: SparseArray<RoomQueueInfo>): Boolean {
        val room = AvRoomDataManager.get().roomInfo
        if (room != null) {
            for (i in 0 until sparseArray.size()) {
                sparseArray.keyAt(i)
                val queueInfo = sparseArray.valueAt(i)
                val info = queueInfo.mChatRoomMember
                if (info != null) {
                    if (room.getUid() == info.account) return true
                }
            }
            return false
        }
        return true
    }

    /**
     * 事件点击
     */
    private fun clickListener() {
        userOperationClick()
        moonBoxOperate()
        scrawlClick()
        // Tapping the root layout, around the panels, closes the dialog.
        viewsNoRepeatClick(binding.rootLayout) {
            dismissSafe()
        }
        viewsNoRepeatClick(binding.textView2) {
            GiftBoxBannerDiaFragment.newInstance(boxBannerData).show(childFragmentManager)
        }
        viewsNoRepeatClick(binding.flow) {
            WebViewActivity.start(
                context,
                2,
                "https://api.app.example/front/page-ranking/index.html?tab=3"
            )
        }
        viewsNoRepeatClick(binding.appCompatImageView3, binding.textView17) {
            mWeekStarUser?.let { user ->
                val uid = user.uid
                // The profile dialog opens only when the parent is AudioRoomFragment. Otherwise
                // the tap does nothing.
                if (parentFragment is AudioRoomFragment) {
                    val dialog = UserInfoDialog.newInstance(uid)
                        .setOnHandleEventListener(GiftMenuListener(this@GiftDiaFragment, uid))
                    dialog.show(childFragmentManager)
                }
            }
        }
        viewsNoRepeatClick(binding.constraintLayout2) {
            WebViewActivity.start(
                context,
                "https://api.app.example/front/act/act_week_star/index.html"
            )
        }
        viewsClick(
            binding.textView14,
            binding.textView12,
            binding.view3,
            binding.textView4,
            binding.imageView4
        ) {
            when (it.id) {
                binding.textView4.id -> {
                    // The send action depends on the page: the bosom-friend page has its own send,
                    // the fun page sends the drawing while in draw mode, and everything else uses
                    // sendGift.
                    when (mCurrentPage) {
                        BOSOM_FRIEND_PAGE -> sendBosomFriendGift()
                        FUN_PAGE -> {
                            if (binding.scrawlGroupView.isInDraw) {
                                sendScrawl()
                            } else {
                                sendGift()
                            }
                        }
                        else -> sendGift()
                    }
                }
                binding.view3.id -> {
                    giftNum(it)
                }
                binding.imageView4.id -> {
                    if (mCurrentPage == BOX_PAGE) {
                        WebViewActivity.start(
                            context,
                            "https://api.app.example/front/moon_box_rule/index.html"
                        )
                    } else if (mCurrentPage == BOSOM_FRIEND_PAGE) {
                        WebViewActivity.start(
                            context,
                            "https://api.app.example/front/my_best_friends/rule.html"
                        )
                    }
                }
                binding.textView12.id -> GooglePayActivity.start(context)
                binding.textView14.id -> allMicClick()
            }
        }
    }

    private fun scrawlClick() {
        // Entering draw mode hides group, locks pager swipes, shrinks the pager to dp_160, shows
        // the running total and loads the current gift as the brush before the first total is
        // computed.
        binding.scrawlGroupView.enter = {
            binding.group.visibility = View.GONE
            binding.viewPager.setUserInputEnabled(false)
            binding.viewPager.updateLayoutParams {
                height = resources.getDimensionPixelSize(R.dimen.dp_160)
            }
            binding.group3.visibility = View.GONE
            binding.textView11.visibility = View.VISIBLE
            mCurrentGift?.let {
                binding.scrawlGroupView.scrawlView.setGiftBean(
                    ScrawlGiftBean(
                        it.giftId,
                        it.picUrl,
                        it.goldPrice,
                        1
                    )
                )
            }
            scrawlNum()
            currentFragment.resetDrawGift(true)
        }
        // Leaving draw mode restores the layout with the pager at dp_233, resets the page's draw
        // state and then closes the whole dialog.
        binding.scrawlGroupView.exit = {
            binding.group.visibility = View.VISIBLE
            binding.viewPager.setUserInputEnabled(true)
            binding.viewPager.updateLayoutParams {
                height = resources.getDimensionPixelSize(R.dimen.dp_233)
            }
            binding.group3.visibility = View.VISIBLE
            binding.textView11.visibility = View.GONE
            currentFragment.resetDrawGift(false)
            dismissSafe()
        }
        binding.scrawlGroupView.onScrawlChangedListener = {
            scrawlNum()
        }
    }

    private fun userOperationClick() {
        viewsNoRepeatClick(binding.textView15) {
            // Hands the first selected member to userClick. Nothing happens when no member is
            // selected or the callback is null.
            mAvatarAdapter.data.firstOrNull { it.isSelect }
                ?.apply {
                    userClick?.invoke(this)
                }
        }
        viewsNoRepeatClick(binding.textView7) {
            // Follows the first selected member, or uid 0 when none is selected. On success the
            // follow button is hidden.
            val uid = mAvatarAdapter.data.firstOrNull { it.isSelect }?.uid ?: 0L
            fansLikeFlow(uid).flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    binding.textView7.visibility = View.GONE
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun giftNum(v: View) {
        // Bosom-friend gifts cannot change the count. Other gifts open a popup whose choice
        // becomes mGiftNum and the shown count.
        if (giftType() == GiftInfo.TYPE_BOSOMFRIEND) {
            ToastUtil2.show(R.string.mic_gift_send_error)
            return
        }
        val window = GiftNumPopupWindow(requireContext()).apply {
            block = {
                mGiftNum = it
                binding.textView6.text = mGiftNum.toString()
            }
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .atView(v)
            .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.white_36))
            .hasShadowBg(false).hasNavigationBar(false).isRequestFocus(true).asCustom(window).show()
    }

    fun giftType(): Int {
        // Type of the current page's indexed gift, or 0 when the page has none.
        return mGiftFraList[mCurrentPage].mAdapter.indexGift()?.giftType ?: 0
    }

    /**
     * Index lookup by mCurrentPage. It relies on the page constants staying within 0..5.
     */
    val currentFragment get() = mGiftFraList[mCurrentPage]

    /**
     * The adapter's indexed gift wins. The fragment's own mCurrentGift is the fallback when
     * nothing is indexed.
     */
    val mCurrentGift get() = currentFragment.mAdapter.indexGift() ?: currentFragment.mCurrentGift

    /**
     * 2 on the package page, 1 on every other page.
     */
    val mConsumeType get() = if (mCurrentPage == PKG_PAGE) 2 else 1

    /**
     * 全麦点击
     */
    fun allMicClick() {
        // Bosom-friend gifts block all-mic selection with a toast. Otherwise the tag state flips:
        // everyone selected becomes nobody, anything else becomes everyone, and the per-user
        // buttons hide.
        if (giftType() == GiftInfo.TYPE_BOSOMFRIEND) {
            ToastUtil2.show(R.string.mic_gift_send_error_speak)
        } else {
            val selectAll = binding.textView14.tag as? Boolean == true
            binding.textView14.setBackgroundResource(
                if (selectAll) {
                    R.mipmap.icon_gift_normal_bg_all
                } else {
                    R.mipmap.icon_gift_choice_bg_all
                }
            )
            binding.textView13.text =
                context?.getString(if (selectAll) R.string.please_select_operation_user else R.string.global_mai_position)
            mAvatarAdapter.data.forEach {
                it.isSelect = !selectAll
            }
            mAvatarAdapter.notifyItemRangeChanged(0, mAvatarAdapter.itemCount)
            binding.textView14.tag = !selectAll
            binding.textView7.visibility = View.GONE
            binding.textView15.visibility = View.GONE
        }
        // The scrawl total is recounted because it scales with the number of selected recipients.
        if (binding.scrawlGroupView.isInDraw) {
            scrawlNum()
        }
    }

    fun refreshGraffiti(open: Boolean) {
        // When open, the current gift is loaded as the scrawl item. The total is recomputed only
        // while drawing.
        binding.scrawlGroupView.visibility = if (open) View.VISIBLE else View.GONE
        if (open) {
            mCurrentGift?.let {
                binding.scrawlGroupView.scrawlView.setGiftBean(
                    ScrawlGiftBean(
                        it.giftId,
                        it.picUrl,
                        it.goldPrice,
                        1
                    )
                )
            }
        }
        if (binding.scrawlGroupView.isInDraw) {
            scrawlNum()
        }
    }

    /**
     * Total equals the sum of goldPrice over drawn items times the number of selected recipients.
     * Example: 3 drawn items at 10 coins each with 2 recipients selected show 60.
     */
    fun scrawlNum() {
        val list = binding.scrawlGroupView.scrawlView.listBean
        binding.textView11.text = SpannableStringBuilder(requireContext().getString(R.string.graffiti_total_price))
            .append(" ")
            .intIcon(binding.textView11, R.mipmap.icon_coin, 16)
            .append(" ")
            .append((list.sumOf { it.goldPrice } * mAvatarAdapter.getSelectCount()).toString())
    }

    /**
     * Common refresh after the avatar list or page changes: selection label, scrawl area, footer
     * and balance, in that order.
     */
    fun loadData() {
        onChange()
        refreshGraffiti(mCurrentPage == FUN_PAGE && mCurrentGift?.isDoodleGift() == true)
        refreshFooterOperate(mCurrentPage == PKG_PAGE && mCurrentGift?.giftType == GiftInfo.TYPE_MOONBOX)
        wallet()
    }

    /**
     * open is true only for a box gift on the package page. The send controls and balance are then
     * swapped for the box panel, and the open count is reset to all owned boxes.
     */
    fun refreshFooterOperate(open: Boolean) {
        binding.group2.visibility = if (open) View.GONE else View.VISIBLE
        binding.view4.visibility = if (open) View.VISIBLE else View.GONE
        // group3 is also hidden for voice gifts and for a doodle gift while drawing.
        binding.group3.visibility = if (open || mCurrentGift?.isVoiceGift == 1
            || (mCurrentGift?.isDoodleGift() == true && binding.scrawlGroupView.isInDraw)
        ) View.GONE else View.VISIBLE
        binding.textView12.visibility = if (open) View.GONE else View.VISIBLE
        binding.textView4.visibility = if (open) View.GONE else View.VISIBLE
        if (open) {
            refreshPkgMoonBox()
        }
    }

    fun wallet() {
        // Loads the balance off the main thread and writes goldNum into the balance label.
        walletFlow().flowOn(Dispatchers.IO)
            .onEachAndCatch {
                binding.textView12.text = context?.getString(R.string.balance_i, it?.goldNum)
            }.launchIn(lifecycleScope)
    }

    /**
     * 充值弹窗
     */
    fun rechargeDialog() {
        // Confirmation dialog for a low balance. Confirming opens the payment screen.
        val fragment = OKCancelDialog.newInstance()
            .setTitle(getString(R.string.balance_insufficient))
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    GooglePayActivity.start(context)
                }
            })
        fragment.show(childFragmentManager)
    }

    /**
     * Wires a page back to this dialog. A gift click resets the open count from that gift,
     * refreshes the scrawl, box, week-star and footer areas and resets the send count to 1.
     */
    private fun buildFra(type: Int): GiftItemFragment {
        val fragment = GiftItemFragment.newInstance(type)
        fragment.itemClickListener = { _, _, gift ->
            mOpenNum = gift?.userGiftPurseNum ?: 0
            handleScrawlClick()
            handleBoxClick()
            handleWeekStarGiftClick()
            val isChoose = mCurrentPage == PKG_PAGE && mCurrentGift?.giftType == GiftInfo.TYPE_MOONBOX
            refreshFooterOperate(isChoose)
            mGiftNum = 1
            binding.textView6.text = mGiftNum.toString()
        }
        // A page reports its own index when its data loads. Only the visible page's load refreshes
        // the shared panels, so loads from offscreen pages change nothing.
        fragment.loadSuccess = {
            if (it == mCurrentPage) {
                binding.group4.visibility =
                    if (mCurrentGift?.isVoiceGift == 1) View.VISIBLE else View.GONE
                binding.group3.visibility =
                    if (mCurrentGift?.isVoiceGift == 1) View.INVISIBLE else View.VISIBLE
                refreshGraffiti(mCurrentPage == FUN_PAGE && mCurrentGift?.isDoodleGift() == true)
                handleBoxClick()
                handleWeekStarGiftClick()
                val isChoose =
                    mCurrentPage == PKG_PAGE && mCurrentGift?.giftType == GiftInfo.TYPE_MOONBOX
                refreshFooterOperate(isChoose)
            }
        }
        return fragment
    }

    companion object {

        /**
         * These values are pager positions, indexes into mGiftFraList and the type passed to
         * GiftItemFragment.newInstance, so they must stay 0..5 and in step with the radio buttons.
         */
        const val NORMAL_PAGE = 0
        const val BOX_PAGE = 1
        const val BOSOM_FRIEND_PAGE = 2
        const val EXCLUSIVE_PAGE = 3
        const val FUN_PAGE = 4
        const val PKG_PAGE = 5

        fun newInstance(
            onMic: Boolean,
            uid: Long = 0,
            avatar: String? = "",
            nick: String? = "",
            vipUser: VipUser? = null
        ): GiftDiaFragment {
            // These keys must match the ones read in initViews.
            val args = Bundle().apply {
                putBoolean("onMic", onMic)
                putLong("uid", uid)
                putString("avatar", avatar)
                putSerializable("vipUser", vipUser)
                putString("nick", nick)
            }
            val fragment = GiftDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var openBoxSVGA: ((GiftInfo) -> Unit)? = null
    /**
     * Called from textView15 with the first selected member.
     */
    var userClick: ((MicMemberInfo) -> Unit)? = null

}
