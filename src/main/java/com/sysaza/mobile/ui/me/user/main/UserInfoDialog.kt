/*
 * Shows a full-screen dialog with one user's profile card, and lets the viewer praise, chat, send
 * gifts, open menus and browse medals, photos and guild pages from it. newInstance puts the uid
 * and type into the arguments. initViews reads them, switches between self and other mode, asks
 * for the praise state, sets up the banner, clicks and lists, then calls loadData. When the
 * profile request succeeds, its result is stored in userInfo and updateView draws it. Clicks all
 * go through onViewClicked. Most handlers need a non-null userInfo and close the dialog after
 * handing off to the listener or another screen. isAttention holds the praise state and changes
 * only through updateFollowUI.
 */
package com.sysaza.mobile.ui.me.user.main

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.bumptech.glide.request.target.CustomTarget
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R as UikitR
import com.netease.nim.uikit.glide.GlideApp
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.CipherUtils
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaUserInfoBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.guild.GuildGroupActivity
import com.sysaza.mobile.ui.me.dialog.UserInfoCertDialog
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.badge.BadgeMedalFragment
import com.sysaza.mobile.ui.me.user.booklet.GiftBookletActivity
import com.sysaza.mobile.ui.me.vm.UserInfoDiaVm
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clear
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.config
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.drawIntColor
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadAsyncUrl
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.view.CertIconView
import com.tencent.qgame.animplayer.AnimView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder as BannerViewHolder
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Locale
import navigation.UserProfileNavigator

/**
 * Create instances through newInstance so the uid and type arguments exist.
 * setOnHandleEventListener returns the same dialog, so it can be chained before show.
 */
class UserInfoDialog : BaseDiaFragment<DiaUserInfoBinding>(DiaUserInfoBinding::inflate) {

    /**
     * Both sizes are MATCH_PARENT, so the window covers the screen and the layout places the card
     * inside it.
     */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> = windowWidthAndHeight

    /**
     * These are the actions the dialog hands back to its host. onViewClicked calls dismissSafe
     * right after each of the three callbacks.
     */
    interface OnHandleEventListener {
        /**
         * uid comes from the arguments. userInfo may still be null if the profile request has not
         * succeeded yet, because this callback is not guarded by userInfo.
         */
        fun onSendGiftClicked(uid: Long, userInfo: UserInfo?)

        /**
         * Receives the loaded nick. It is only called once userInfo is non-null.
         */
        fun onSelectorTA(nick: String?)

        fun onMenuClicked(uid: Long, userInfo: UserInfo?)
    }

    /**
     * An empty implementation, so callers can override only the callbacks they need.
     */
    open class OnSimpleHandleEventListener : OnHandleEventListener {
        override fun onSendGiftClicked(uid: Long, userInfo: UserInfo?) {}

        override fun onSelectorTA(nick: String?) {}

        override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {}
    }

    private val windowWidthAndHeight = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * The profile owner, read from the arguments in initViews. It is 0 when the argument is
     * missing.
     */
    private var uid: Long = 0

    /**
     * The logged-in user's uid. When it equals uid, initViews hides the social actions.
     */
    private var myUid: Long = 0

    /**
     * Either USER_INFO_DIA_NORMAL or USER_INFO_DIA_ABNORMAL. With NORMAL, ckGroupTwo stays
     * invisible for other users.
     */
    private var type: Int = 0

    /**
     * Null until loadData succeeds. Until then, the click branches wrapped in let do nothing.
     */
    private var userInfo: UserInfo? = null

    private var listener: OnHandleEventListener? = null

    /**
     * The current praise state. It decides whether a tap on ivDress1 calls praise or cancelPraise.
     */
    private var isAttention = false

    private val mViewModel by viewModels<UserInfoDiaVm>()

    private val mAdapter = UserIconAdapter()


    /**荣耀勋章列表*/
    private var mGloryMedalList: MutableList<UserMedal.GloryMedal>? = null

    /**
     * Fills the medal row in userinforecyclerView2. Each item only loads its picUrl; taps are
     * wired in initRv.
     */
    private val mMedalAdapter = object :
        BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.view_item_user_medal) {
        override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
            val ivMedal = holder.getView<ImageView>(R.id.iv_medal)
            ivMedal.loadNormalUrl(item.picUrl)
        }
    }

    /**
     * Each banner page plays the medal's vggUrl in an AnimView. Holder and data are nullable, so a
     * missing view or item just skips the load.
     */
    private val mBannerAdapter = object : BaseBannerAdapter<UserMedal.GloryMedal>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_medal_panorama
        }

        override fun bindData(
            holder: BannerViewHolder<UserMedal.GloryMedal>?,
            data: UserMedal.GloryMedal?,
            position: Int,
            pageSize: Int
        ) {
            val vggMedal = holder?.findViewById<AnimView>(R.id.vgg_medal)
            vggMedal?.config()
            vggMedal?.load(data?.vggUrl)
        }
    }

    /**
     * A null result is ignored. On success the icon flips to praised and a toast appears. A
     * failure with code 1457 goes to onDialogTips, which resets the icon and shows a confirm
     * dialog; any other failure shows its message as a toast.
     */
    private fun praise(likedUid: Long) {
        mViewModel.praise(likedUid).observerRt { result ->
            result ?: return@observerRt
            if (result.isSuccess) {
                updateFollowUI(true)
                ToastUtil2.show(getString(R.string.set_success))
            }
            result.onNetFailure {
                if (it.code == 1457) {
                    onDialogTips()
                } else {
                    toast(it.message)
                }
            }
        }
    }

    /**
     * Only success is handled. After a failure isAttention stays true, so the next tap tries to
     * cancel again.
     */
    private fun cancelPraise(likedUid: Long) {
        mViewModel.cancelPraise(likedUid).observerKt {
            justSuccess {
                updateFollowUI(false)
            }
        }
    }

    /**
     * Keeps isAttention and the ivDress1 drawable in step. Every change of praise state in this
     * class passes through here.
     */
    private fun updateFollowUI(like: Boolean) {
        isAttention = like
        binding.ivDress1.setImageResource(if (like) R.drawable.user_info_praise else R.drawable.user_info_cancel_praise)
    }

    /**
     * Registers one handler for all the listed views, so onViewClicked tells them apart by id.
     */
    private fun initClick() {
        viewsClick(
            binding.clRoot,
            binding.tvName,
            binding.userinfoVideotime,
            binding.ivDress2,
            binding.ivDress4,
            binding.ivChat,
            binding.ivDress3,
            binding.dialogImage,
            binding.ivCv,
            binding.ivDress1,
            binding.clAwardGift.firstImage
        ) {
            onViewClicked(it)
        }
    }

    /**
     * Wires the icon row, the cert tags and the medal row. Cert tags open UserInfoCertDialog, and
     * medal taps open BadgeMedalFragment in mode 0.
     */
    private fun initRv() {
        mAdapter.setOnItemClickListener(UserIconClickListener(parentFragmentManager) { adapter, _, position ->
            val item = adapter.getItem(position) as UserIconBean
            // The lambda only acts on items whose union is set. It closes this dialog first, then
            // opens that guild's group screen.
            if (item.union != null) {
                dismissSafe()
                GuildGroupActivity.start(context, item.union.unionId)
            }
        })

        binding.userinforecyclerView.adapter = mAdapter

        binding.certIcon.onItemClick = object : CertIconView.OnItemClick {
            override fun onClick(item: CertTagList) {
                UserInfoCertDialog.newInstance(item).show(parentFragmentManager)
            }
        }

        binding.userinforecyclerView2.adapter = mMedalAdapter
        mMedalAdapter.setOnItemClickListener { _, _, position ->
            val self = currentUid() == userInfo?.uid
            BadgeMedalFragment.newInstance(
                self,
                userInfo?.uid ?: 0,
                mMedalAdapter.getItem(position),
                0
            ).show(parentFragmentManager)
        }

    }

    /**
     * Only success is handled. The field is assigned before updateView because updateView reads
     * it.
     */
    private fun loadData() {
        mViewModel.requestUserInfo(uid).observerKt {
            justSuccess {
                userInfo = it
                updateView()
            }
        }
    }

    /**
     * Chooses the action by view id. Gift and menu go to the listener even when userInfo is null;
     * the other actions need the profile to be loaded.
     */
    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_dress2 -> {
                userInfo?.let {
                    listener?.onSelectorTA(it.nick)
                    dismissSafe()
                }
            }
            R.id.iv_chat -> {
                userInfo?.let {
                    NimInitUtils.startPrivateChat(context, it.uid)
                    dismissSafe()
                }
            }
            // The icon changes only after the praise request answers, not on the tap itself.
            R.id.iv_dress1 -> {
                userInfo?.let {
                    if (isAttention) cancelPraise(it.uid) else praise(it.uid)
                }
            }
            R.id.avatar_one -> {
                userInfo?.let {
                    UserProfileNavigator.openUserPage(context, it.uid)
                    dismissSafe()
                }
            }
            // Opens the gift booklet with the uid converted to a String. This dialog stays open.
            R.id.first_image -> {
                userInfo?.let {
                    GiftBookletActivity.start(
                        context,
                        it.uid.toString(),
                        it.avatar,
                        it.nick
                    )
                }
            }
            R.id.bg_cl -> {
                dismissSafe()
            }
            // Closes this dialog first, then shows the first cert tag's dialog on the parent
            // manager.
            R.id.cert_first, R.id.cert_second -> {
                dismissSafe()
                userInfo?.let {
                    UserInfoCertDialog.newInstance(it.certTagList[0])
                        .show(parentFragmentManager)
                }
            }
            R.id.iv_dress3 -> {
                listener?.onSendGiftClicked(uid, userInfo)
                dismissSafe()
            }
            R.id.iv_cv -> {
                listener?.onMenuClicked(uid, userInfo)
                dismissSafe()
            }
            // Opens the glory medal in mode 1, with the self flag fixed to false.
            R.id.vgg_medal -> {
                userInfo?.gloryMedal?.let {
                    BadgeMedalFragment.newInstance(
                        false,
                        userInfo?.uid ?: 0,
                        it,
                        1
                    ).show(parentFragmentManager)
                }
            }
            // Previews the private photos, starting at the first one. ifEmpty turns an empty list
            // into null, so a missing list and an empty list both end in the no-photo toast. Null
            // entries are dropped, so two photos plus a null give a two-URL list.
            R.id.iv_dress4 -> {
                val list = userInfo?.privatePhoto
                    ?.ifEmpty { null }
                    ?.filterNotNull()
                    ?.map {
                        it.photoUrl
                    }
                if (list != null) {
                    ImagePreview.instance
                        .setContext(requireContext())
                        .setIndex(0)
                        .setImageList(list).setShowErrorToast(true)
                        .setPreviewLayoutResId(R.layout.sh_layout_default_preview)
                        .setShowDownButton(true)
                        .checkAndDownload()
                        .start()
                } else {
                    ToastUtil2.show(getString(R.string.no_photo))
                }
            }
        }
    }

    /**
     * Undoes tvName.start from initVip. It runs in initViews before data arrives, for users below
     * VIP level 1, and in onDestroyView while the binding still exists.
     */
    private fun shimmerRelease() {
        binding.tvName.release()
    }

    /**
     * The VIP badge is shown only when its icon URL is non-empty. A missing vipUser counts as
     * level 0, so the name effect starts only at levelSeq 1 or higher.
     */
    private fun initVip(userInfo: UserInfo) {
        val vipUser = userInfo.vipUser
        binding.userinfosvgaimage.apply {
            loadNormalUrl(vipUser?.iconUrl)
            visibility = if (TextUtils.isEmpty(vipUser?.iconUrl)) View.GONE else View.VISIBLE
        }
        if ((vipUser?.levelSeq ?: 0) >= 1) {
            binding.tvName.start()
        } else {
            shimmerRelease()
        }
    }

    /**
     * Does nothing if userInfo is null. It draws the card background, headwear, name, ID line,
     * icon row, certs, medals, glory banner and gift wall, and applies VIP state last.
     */
    private fun updateView() {
        userInfo?.let { user ->
            run {
                // Loads the card as a Bitmap so its size is known before it is shown.
                GlideApp.with(this)
                    .asBitmap()
                    .load(user.cardUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.cvBadge.apply {
                                val width = ScreenUtils.getScreenWidth()
                                // Keeps the image's aspect ratio at full screen width. For
                                // example, a 750x400 bitmap on a 1080px screen gives 400*1080/750
                                // = 576px. Integer division drops any remainder.
                                val height = resource.height * width / resource.width
                                val params =
                                    layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                                params.height = height
                                layoutParams = params
                                setImageBitmap(resource)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // Both headwear views are cleared first so a previous animation does not linger. A PAG
            // URL takes priority, and the VGG animation is tried only when there is none.
            binding.userInfoPagImg.clear()
            binding.userinfoUrl.clearAll()
            if (!user.headwearPagUrl.isNullOrEmpty()) {
                binding.userInfoPagImg.loadAsyncUrl(context, user.headwearPagUrl)
            } else {
                if (!user.headwearVggUrl.isNullOrEmpty()) {
                    binding.userinfoUrl.apply {
                        // Any exception from decryption, building the URL or starting the parse
                        // lands in onFailure. That hides the view the same way the parser's
                        // onError does.
                        runCatching {
                            val svgaUrl = user.headwearVggUrl

                            // Non-http addresses are stored encrypted
                            val mySvgaUrl = if (svgaUrl.startsWith("http")) {
                                svgaUrl
                            } else {
                                CipherUtils.DESAndBase64Decrypt(svgaUrl, CipherUtils.DES_KEY)
                            }

                            // Cached entities are held through a WeakReference. A hit plays only
                            // if the entity has not been collected; otherwise the URL is parsed
                            // again.
                            cacheSVGAEntityMap[svgaUrl]?.get()?.let {
                                visibility = View.VISIBLE
                                setVideoItem(it, null)
                                startAnimation()
                                // Returning from runCatching skips the network parse.
                                return@runCatching
                            }

                            callback = null
                            val callbackRef =
                                object : SVGAParser.ParseCompletion {
                                    override fun onComplete(videoItem: SVGAVideoEntity) {
                                        visibility = View.VISIBLE
                                        // The parsed entity is cached weakly, then played from
                                        // that cache entry.
                                        cacheSVGAEntityMap[mySvgaUrl] = WeakReference(videoItem)
                                        setVideoItem(cacheSVGAEntityMap[mySvgaUrl]?.get(), null)
                                        startAnimation()
                                    }

                                    override fun onError() {
                                        this@apply.visibility = View.INVISIBLE
                                        LogUtils.d("SvgaUtils", "onError")
                                        clearAll()
                                    }

                                }
                            SVGAParser.shareParser()
                                .decodeFromURL(URL(mySvgaUrl), callbackRef)
                        }.onFailure {
                            this@apply.visibility = View.INVISIBLE
                            LogUtils.d("SvgaUtils", "onError")
                            clearAll()
                        }
                    }
                }
            }

            binding.dialogImage.loadUrl(user.avatar)
            val sex = user.gender
            // A gender of 1 picks the boy icon. Any other value picks the girl icon.
            val sexName = if (sex == 1) R.drawable.ic_sex_boy else R.drawable.ic_sex_girl
            val nickBuilder = SpannableStringBuilder().append(user.nick)
            binding.tvName.text = nickBuilder.intIcon(binding.tvName, sexName, 15)

            // Builds the ID line as one spannable, in this order: an optional pretty-number icon,
            // the formatted ID in its color, an optional guild brand after " | ", then the
            // experience and charm level pictures.
            val spannable = SpannableStringBuilder()
            if (user.isPrettyErbanNo == true) {
                spannable.intIcon(binding.userinfoVideotime, R.drawable.ic_user_id_free, 18)
            }

            // Pretty numbers use the uikit beatiful_num color. All other IDs use color_00BAFF.
            val idColor = if (user.isPrettyErbanNo == true) UikitR.color.beatiful_num else R.color.color_00BAFF

            spannable.drawIntColor(
                binding.userinfoVideotime.context, String.format(
                    Locale.getDefault(), getString(R.string.together_id), user.erbanNo
                ), idColor
            )

            if (!TextUtils.isEmpty(user.unionLevelBrand?.unionBrandTitle)) {
                spannable.append(" | ").netIcon(
                    binding.userinfoVideotime, user.unionLevelBrand.unionBrandUrl, user.unionLevelBrand.unionBrandTitle,
                    height = 18
                ) {
                    GuildGroupActivity.start(context, user.unionLevelBrand.unionId)
                }
            }

            spannable.netIcon(
                binding.tvName,
                user.experLevelPic,
                height = 18
            ).netIcon(
                binding.tvName, user.charmLevelPic, height = 18
            )

            binding.userinfoVideotime.text = spannable
            binding.userinfoVideotime.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod lets clickable spans in this line react to taps. The transparent
            // highlight color stops the pressed span from being tinted.
            binding.userinfoVideotime.movementMethod = LinkMovementMethod.getInstance()

            // The icon row order is level icon, solo fans badge, then room fans badge. Each is
            // added only when its picture URL is non-empty, and an empty list leaves the row
            // empty.
            val appendList = ArrayList<UserIconBean>()
            if (!TextUtils.isEmpty(user.levelIcon)) {
                appendList.add(UserIconBean(user.levelIcon))
            }
            if (!TextUtils.isEmpty(user.soloFansUser?.picUrl)) {
                appendList.add(UserIconBean(user.soloFansUser))
            }

            if (!TextUtils.isEmpty(user.roomFansUser?.picUrl)) {
                appendList.add(UserIconBean(user.roomFansUser, 5))
            }

            mAdapter.setList(appendList)

            binding.certIcon.addItems(user.certTagList, 17, 14, 13f)

            // The medal row is hidden when its list is null or empty. Up to 7 medals use the
            // single-row height and 8 or more the multi-row height; 9 medals, for example, pick
            // medal_list_height_multi.
            binding.userinforecyclerView2.isVisible = !user.medalList.isNullOrEmpty()
            mMedalAdapter.setList(user.medalList)
            val height =
                if (user.medalList.size <= 7) R.dimen.medal_list_height_single else R.dimen.medal_list_height_multi
            binding.userinforecyclerView2.updateLayoutParams<androidx.constraintlayout.widget.ConstraintLayout.LayoutParams> {
                this.height = resources.getDimension(height).toInt()
            }
            binding.medalRain.addMedalsToView(user.medalList)

            // Stored in a field because the banner click listener looks items up by position. This
            // code only makes the banner group visible and does not hide it.
            mGloryMedalList = user.gloryList
            if (mGloryMedalList?.isNotEmpty() == true) {
                binding.userinfoGroup1.visibility = View.VISIBLE
                binding.pagerUserinfoPhotos.refreshData(user.gloryList)
            }

            // The award panel is filled only when a gift wall level is present. Otherwise the
            // layout's defaults stay.
            user.giftWallLevel?.run {
                binding.clAwardGift.secondImage.loadNormalUrl(this.iconUrl)
                binding.clAwardGift.firstText.text =
                    getString(R.string.gift_booklet_level_txt, this.levelName)
                binding.clAwardGift.secondText.text =
                    getString(R.string.gift_booklet_hot_txt, this.currentNum)
            }

            initVip(user)
        }
    }

    /**
     * Setup runs in order: arguments, self-or-other visibility with the praise query, banner
     * configuration, click and list wiring, then the profile request. Missing arguments default to
     * 0, which equals USER_INFO_DIA_NORMAL.
     */
    override fun initViews(view: View?) {
        uid = arguments?.getLong(BD_USER_INFO_UID) ?: 0
        type = arguments?.getInt(BD_USER_INFO_DIA_TYPE) ?: 0
        myUid = AuthCoreImplKt.getCurrentUid()
        binding.run {
            // In self mode both action groups and the menu are hidden. ivDress1 is set to
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (uid == myUid) {
                ckGroupOne.visibility = View.GONE
                ckGroupTwo.visibility = View.GONE
                ivCv.visibility = View.GONE
                ivDress1.visibility = View.INVISIBLE
            } else {
                ckGroupOne.visibility = View.VISIBLE
                ckGroupTwo.visibility = if (type == USER_INFO_DIA_NORMAL) View.INVISIBLE
                else View.VISIBLE
                ivCv.visibility = View.VISIBLE
                ivDress1.visibility = View.VISIBLE
                // Loads the starting praise state. A null payload counts as not praised.
                mViewModel.isPraised(uid).observerRt { result ->
                    result ?: return@observerRt
                    result.onSuccess {
                        updateFollowUI(it ?: false)
                    }
                }
            }
        }

        binding.run {
            // The banner follows the fragment lifecycle, scrolls a page in 500 ms on a 2000 ms
            // interval, and shows no indicator.
            pagerUserinfoPhotos.setLifecycleRegistry(lifecycle)
                .setPageMargin(resources.getDimensionPixelOffset(UikitR.dimen.dp_15))
                .setScrollDuration(500)
                .setInterval(2000)
                .setIndicatorVisibility(View.GONE)
                .setAdapter(mBannerAdapter)
                .create()
        }
        // getOrNull means an out-of-range position shows nothing. This medal dialog uses
        // childFragmentManager, while the others use parentFragmentManager.
        binding.pagerUserinfoPhotos.setOnPageClickListener({ _, position ->
            mGloryMedalList?.getOrNull(position)?.run {
                BadgeMedalFragment.newInstance(
                    false, userInfo?.uid ?: 0, this, 1
                ).show(childFragmentManager)
            }

        }, true)

        initClick()
        initRv()
        loadData()
        shimmerRelease()
    }

    /**
     * The style is set before super.onCreate, so it is in place when the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.UserInfoDialogCustom)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        window?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.transparentNavBar(it)
        }
        // Waits for the first layout pass, then lifts ivDressWrap by 10dp plus the navigation bar
        // height. The listener removes itself, so the margin is applied only once.
        binding.ivDressWrap.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.ivDressWrap.updateLayoutParams<androidx.constraintlayout.widget.ConstraintLayout.LayoutParams> {
                    bottomMargin =
                        dp2px(10) + SoftKeyBroadManager.navigationBarHeight
                }
                binding.ivDressWrap.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    /**
     * Returns this, so the call can be chained between newInstance and show.
     */
    fun setOnHandleEventListener(listener: OnHandleEventListener?): UserInfoDialog {
        this.listener = listener
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.userinfoUrl.clear()
    }

    override fun onDestroyView() {
        shimmerRelease()
        super.onDestroyView()
    }

    /**
     * Resets the praise icon to not praised. It shows the confirm dialog only if one is not
     * already showing, and confirming opens BlackFriendActivity.
     */
    fun onDialogTips() {
        updateFollowUI(false)
        if (!OKCancelDialog.newInstance().isShowing(parentFragmentManager)) {
            val dialog = OKCancelDialog.newInstance().setTitle(getString(R.string.user_black_status))
                .setButtonText(getString(R.string.sure_ok)).setImgRes(0)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        BlackFriendActivity.start(activity)
                    }

                    override fun onCancel() {
                    }

                })
            dialog.show(parentFragmentManager)
        }
    }

    companion object {

        /**
         * Values for newInstance's type. initViews only checks for NORMAL.
         */
        const val USER_INFO_DIA_NORMAL = 0
        const val USER_INFO_DIA_ABNORMAL = 1

        /**
         * Bundle keys shared by newInstance and initViews.
         */
        private const val BD_USER_INFO_UID = "bdUserInfoUidKey"
        private const val BD_USER_INFO_DIA_TYPE = "bdUserInfoDiaType"

        /**
         * JvmOverloads gives Java callers a uid-only overload that passes type 0.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(uid: Long, type: Int = 0): UserInfoDialog {
            val args = Bundle()
            args.putLong(BD_USER_INFO_UID, uid)
            args.putInt(BD_USER_INFO_DIA_TYPE, type)
            val fragment = UserInfoDialog()
            fragment.arguments = args
            return fragment
        }

        private const val ACTIVITY_NAME = "YiYaUserInfoDialog"
    }
}
