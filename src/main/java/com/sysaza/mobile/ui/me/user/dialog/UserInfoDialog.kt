/*
 * Shows another user's profile card in a full-screen dialog, built for the uid and mode passed
 * through newInstance's arguments. initViews reads those arguments, wires click handling and the
 * three lists, asks the praise core for the follow state and starts the profile request. The
 * loaded UserInfo is stored in userInfo, and updateView renders everything from it. Most click
 * actions do nothing until that field is set. Follow state is kept in isAttention, updated through
 * updateFollowUI by the praise events, and read by the follow button to choose between praise and
 * cancel.
 */
package com.sysaza.mobile.ui.me.user.dialog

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.o_2
import com.blankj.utilcode.util.z_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.getPeachService
import com.sysaza.base.core.praise.IPraiseClient
import com.sysaza.base.core.praise.IPraiseCore
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.DesBase64Crypto
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaUserInfoBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.dialog.UserInfoCertDialog
import com.sysaza.mobile.ui.guild.GuildGroupActivity
import com.sysaza.mobile.ui.me.user.activity.GiftBookletActivity
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.setViewsClick
import com.sysaza.mobile.view.CertIconView
import com.tencent.qgame.animplayer.util.ScaleType
import target.BitmapTarget
import transition.GlideTransition
import java.lang.ref.WeakReference
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import profile.ContextHelper

/**
 * 用作展示用户详情页
 */
class UserInfoDialog: BaseDiaFragment<DiaUserInfoBinding>(DiaUserInfoBinding::inflate) {

    companion object {
        /**
         * Argument keys. They are written only by newInstance and read back in initViews.
         */
        private const val BD_USER_INFO_UID = "bdUserInfoUidKey"

        private const val BD_USER_INFO_DIA_TYPE = "bdUserInfoDiaType"

        /**
         * Mode flags. Any value other than USER_INFO_DIA_NORMAL shows abnormalLayout when viewing
         * someone else.
         */
        const val USER_INFO_DIA_NORMAL = 0x00

        const val USER_INFO_DIA_ABNORMAL = 0x01

        /**
         * Passed with each praise request and compared in onDialogTips, so the blacklist tip only
         * appears for follow attempts made from this dialog.
         */
        private const val ACTIVITY_NAME = "YiYaUserInfoDialog"

        @JvmStatic
        @JvmOverloads
        fun newInstance(uid: Long, type: Int = USER_INFO_DIA_NORMAL) = UserInfoDialog().apply {
            arguments = Bundle().apply {
                putLong(BD_USER_INFO_UID, uid)
                putInt(BD_USER_INFO_DIA_TYPE, type)
            }
        }
    }

    /**
     * Callback for actions the dialog hands back to its host. The host supplies it through
     * setOnHandleEventListener. When it is null, those actions only dismiss the dialog.
     */
    interface OnHandleEventListener {
        /**
         * 送礼
         */
        fun onSendGiftClicked(uid: Long, userInfo: UserInfo?)

        /**
         * 其他
         */
        fun onMenuClicked(uid: Long, userInfo: UserInfo?)

        /**
         * @ TA
         */
        fun onSelectorTA(nick: String?)
    }

    /**
     * Gives empty defaults, so a host can override just the callbacks it needs.
     */
    open class OnSimpleHandleEventListener : OnHandleEventListener {
        override fun onSendGiftClicked(uid: Long, userInfo: UserInfo?) {}
        override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {}
        override fun onSelectorTA(nick: String?) {}
    }

    /**
     * uid is the profile being shown and myUid is the logged-in user. When they are equal, the
     * dialog switches to self-view mode.
     */
    private var uid = 0L
    private var myUid = 0L
    private var type = USER_INFO_DIA_NORMAL
    private var userInfo: UserInfo? = null
    /**
     * Mirrors the follow icon. It starts false until the praise core reports otherwise.
     */
    private var isAttention = false

    private var listener: OnHandleEventListener? = null

    private val mAdapter = UserIconAdapter()

    /**
     * 光荣勋章
     */
    private val mMedalAdapter = object : BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_medal) {
        // Each glory medal row shows its pendant image and name.
        override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
            holder.getView<ImageView>(R.id.iv_medal_pendant).loadNormalUrl(item.picUrl)
            holder.setText(R.id.tv_medal_name, item.medalName)
        }
    }

    override fun initViews(view: View?) {
        // The fallbacks only apply when arguments is null. A missing key reads as 0, which is also
        // the value of USER_INFO_DIA_NORMAL.
        uid = arguments?.getLong(BD_USER_INFO_UID) ?: 0
        type = arguments?.getInt(BD_USER_INFO_DIA_TYPE) ?: USER_INFO_DIA_NORMAL
        myUid = CoreManager.getCore(IAuthCore::class.java).getCurrentUid()

        getBinding().apply {
            // The views listed here are the only ones routed to onViewClicked. Any other id in its
            // when block never arrives through this registration.
            setViewsClick(
                ivClose, nick, tvErbanId, tvCert, ivCert, tvAtTa, tvSendGift, ivAvatar,
                tvPrivateChat, ivFollow, medalVap, giftWallLayout.giftWallCl, ivMenu
            ) { view ->
                onViewClicked(view!!)
            }
            // In self-view, the menu, abnormal hint, chat and follow controls are hidden. Follow
            // uses INVISIBLE rather than GONE, so it keeps its layout space.
            if (uid == myUid) {
                menuGroup.visibility = View.GONE
                abnormalLayout.visibility = View.GONE
                tvPrivateChat.visibility = View.GONE
                ivFollow.visibility = View.INVISIBLE
            } else {
                menuGroup.visibility = View.VISIBLE
                abnormalLayout.visibility = if (type != USER_INFO_DIA_NORMAL) View.VISIBLE else View.INVISIBLE
                tvPrivateChat.visibility = View.VISIBLE
                ivFollow.visibility = View.VISIBLE
                // The follow icon is only set once an onIsLiked event reaches updateFollowUI, so
                // no result is expected from this call.
                CoreManager.getCore(IPraiseCore::class.java).isPraised(myUid, uid)
            }
        }

        mAdapter.setOnItemClickListener(
            UserIconClickListener(parentFragmentManager) { adapter, _, position ->
                val item = adapter.getItem(position) as UserIconBean
                // Only icons that carry a union open the guild page. Other icons ignore the tap
                // here.
                if (item.union != null) {
                    dismiss()
                    GuildGroupActivity.start(context, item.union.unionId)
                }
            }
        )
        getBinding().rvUserIcon.adapter = mAdapter

        getBinding().certIconView.setOnItemClick(object : CertIconView.OnItemClick {
            override fun onClick(item: CertTagList) {
                val dia = UserInfoCertDialog.newInstance(item)
                dia.show(this@UserInfoDialog.parentFragmentManager)
            }
        })

        getBinding().rvMedal.adapter = mMedalAdapter
        mMedalAdapter.setOnItemClickListener { _, _, position ->
            val selfUid = if (userInfo != null) currentUid() == userInfo?.uid else false
            val data = mMedalAdapter.getItem(position)
            NormalMedalFragment.newInstance(selfUid, this.userInfo?.uid ?: 0L, data)
                .show(parentFragmentManager)
        }

        // The response replaces userInfo and triggers a full redraw. If the request fails,
        // userInfo stays null, and clicks guarded by it stay inert.
        lifecycleScope.callApi({
            getPeachService().getUserInfoByQueryUid(uid.toString())
        }) {
            justSuccess {
                userInfo = it
                updateView()
            }
        }
    }

    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.iv_cert,
            R.id.tv_cert -> {
                // The certificate dialog is built from the first tag of the loaded profile.
                dismiss()
                // 查看实名认证详情
                userInfo?.let {
                    val dia = UserInfoCertDialog.newInstance(it.certTagList[0])
                    dia.show(parentFragmentManager)
                }
            }
            // Opens the gift booklet with this user's id, avatar and nick.
            R.id.gift_wall_cl -> {
                // 礼物图鉴
                userInfo?.let {
                    GiftBookletActivity.start(
                        context, it.uid.toString(), it.avatar, it.nick
                    )
                }
            }
            R.id.tv_profile -> {
                // 个人资料页
                userInfo?.let {
                    ContextHelper.toProfile(context, it.uid)
                    dismiss()
                }

            }
            R.id.tv_private_chat -> {
                // 聊天
                userInfo?.run {
                    NimInitUtils.startPrivateChat(context, uid)
                    dismiss()
                }
            }
            R.id.tv_at_ta -> {
                // @ TA
                userInfo?.let {
                    listener?.onSelectorTA(it.nick)
                    dismiss()
                }
            }
            R.id.medal_vap -> {
                // 光荣勋章
                userInfo?.gloryMedal?.also {
                    GloryMedalDiaFragment.newInstance(userInfo?.uid ?: 0L, it)
                        .show(this@UserInfoDialog.parentFragmentManager)
                }
            }
            // Unlike most actions, send gift and menu fire even before loading. In that case the
            // host receives the argument uid with a null userInfo.
            R.id.tv_send_gift -> {
                listener?.onSendGiftClicked(uid, userInfo)
                dismiss()
            }
            R.id.iv_avatar -> {
                // The preview starts only when privatePhoto is non-null and non-empty. A null or
                // empty list ends the chain with null and shows the toast instead. Null entries
                // are dropped and the preview opens at the first photo.
                userInfo?.privatePhoto
                    ?.takeIf { it.isNotEmpty() }
                    ?.filterNotNull()
                    ?.map { it.photoUrl }
                    ?.also { photos ->
                        ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setIndex(0)
                            .setImageList(ArrayList(photos))
                            .setShowErrorToast(true)
                            .setPreviewLayoutResId(R.layout.layout_photo_preview)
                            .setShowDownButton(true)
                            .checkAndDownload()
                            .start()
                    } ?: ToastUtils.show(getString(R.string.no_private_image))
            }
            R.id.iv_follow -> {
                // 关注
                userInfo?.let {
                    val praiseCore = CoreManager.getCore(IPraiseCore::class.java)
                    // The toggle direction comes from isAttention. The visible icon changes only
                    // when the praise core answers with onPraise or onCanceledPraise, not at the
                    // moment of the click.
                    if (isAttention) {
                        praiseCore.cancelPraise(it.uid, true)
                    } else {
                        praiseCore.praise(it.uid, ACTIVITY_NAME)
                    }
                }
            }
            R.id.iv_menu -> {
                listener?.onMenuClicked(uid, userInfo)
                dismiss()
            }
        }
    }

    private fun updateView() {
        // Every view update below is skipped while no profile has loaded.
        userInfo?.let {
            getBinding().svgaAvatar.apply {
                val url = it.headwearVggUrl
                // With no headwear URL, the SVGA view keeps its layout state and nothing is
                // parsed.
                if (url.isNullOrEmpty()) return@apply
                runCatching {
                    // Values that already start with "http" are used as-is. Any other value is
                    // first run through DesBase64Crypto with DES_KEY.
                    val svgUrl = if (url.startsWith("http")) url else DesBase64Crypto.DESAndBase64Decrypt(url, DesBase64Crypto.DES_KEY)
                    // Entries are held by WeakReference, so get() can return null after
                    // collection. In that case the entity is decoded again from the network.
                    val svgaEntity = cacheSVGAEntityMap[url]?.get()
                    if (svgaEntity != null) {
                        this.visibility = View.VISIBLE
                        this.setVideoItem(svgaEntity, null)
                        this.startAnimation()
                        return@apply
                    }
                    // The callback is cleared before a new decode starts.
                    this.callback = null
                    val gone = false
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            this@apply.visibility = View.VISIBLE
                            // The decoded entity is cached under the resolved URL, then played
                            // from the cache.
                            cacheSVGAEntityMap[svgUrl] = WeakReference(videoItem)
                            this@apply.setVideoItem(cacheSVGAEntityMap[svgUrl]?.get(), null)
                            this@apply.startAnimation()
                        }

                        override fun onError() {
                            // gone is fixed to false here, so a decode error leaves the view
                            // INVISIBLE.
                            this@apply.setVisibility(if (gone) View.GONE else View.INVISIBLE)
                            o_2.k("SvgaUtils", "onError")
                            this@apply.clearAll()
                        }
                    }.let { completion ->
                        SVGAParser.shareParser().decodeFromURL(URL(svgUrl), completion)
                    }
                }.onFailure { e ->
                    this@apply.setVisibility(View.INVISIBLE)
                    o_2.k("SvgaUtils", "onError")
                    this@apply.clearAll()
                }
            }
            getBinding().ivAvatar.loadUrl(it.avatar)
            val gsDrawable = ContextCompat.getDrawable(
                requireContext(),
                if (it.gender == 1) R.drawable.shape_s_male_user_bg else R.drawable.shape_s_female_user_bg
            )
            // Bounds are required because setCompoundDrawables, used below, does not measure the
            // drawable itself.
            gsDrawable?.setBounds(
                0, 0, gsDrawable.minimumWidth,
                gsDrawable.minimumHeight
            )
            GlideApp.with(this)
                .asBitmap()
                .load(it.cardUrl)
                .into(object : BitmapTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: GlideTransition<in Bitmap>?) {
                        getBinding().ivCard.apply {
                            layoutParams =
                                (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    // The height is scaled by z_2.c() divided by the bitmap width.
                                    // For example, a bitmap 600 wide and 300 tall gets half of
                                    // z_2.c(). Multiplying before dividing keeps the integer
                                    // result from truncating to 0.
                                    height = resource.height * z_2.c() / resource.width
                                }
                            setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            getBinding().nick.apply {
                // The nick text is built as the experience level icon, then the charm level icon,
                // both at size 19, followed by the name. The gender background drawable sits at
                // the end of the text.
                text =
                    SpannableStringBuilder()
                        .netIcon(this, it.experLevelPic, null, 0, 19)
                        .netIcon(this, it.charmLevelPic, null, 0, 19)
                        .append(it.nick)

                setCompoundDrawables(null, null, gsDrawable, null)
            }
            // Icons are added in a fixed order: level, then solo fan badge, then room fan badge.
            // Each one is added only if its picture URL is non-empty, so the list can hold between
            // 0 and 3 items.
            val list = ArrayList<UserIconBean>()
            if (!TextUtils.isEmpty(it.levelIcon)) {
                list.add(UserIconBean(it.levelIcon))
            }
            if (it.soloFansUser != null && !TextUtils.isEmpty(it.soloFansUser.picUrl)) {
                list.add(UserIconBean(it.soloFansUser))
            }
            if (it.roomFansUser != null && !TextUtils.isEmpty(it.roomFansUser.picUrl)) {
                list.add(
                    UserIconBean(
                        it.roomFansUser,
                        5
                    )
                )
            }
            mAdapter.setList(list)

            getBinding().certIconView.addItems(it.certTagList, 17, 14, 13f)

            val idBuilder = SpannableStringBuilder(
                String.format(
                    Locale.getDefault(),
                    requireContext().getString(R.string.home_party_detail_id_fmt), it.erbanNo
                )
            )
            // When the user has a named union brand, it is appended after " | " as a tappable icon
            // that opens that guild.
            if (it.unionLevelBrand != null && !TextUtils.isEmpty(it.unionLevelBrand.unionBrandTitle)) {
                idBuilder.append(" | ")
                // icon
                idBuilder.netIcon(getBinding().tvErbanId, it.unionLevelBrand.unionBrandUrl, it.unionLevelBrand.unionBrandTitle, 0, 18) {
                    // union click
                    GuildGroupActivity.start(context, it.unionLevelBrand.unionId)
                }
            }
            getBinding().tvErbanId.text = idBuilder
            // The transparent highlight hides the tap flash on the clickable union span.
            getBinding().tvErbanId.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod lets clickable spans in the ID text receive touches. Without it,
            // the union link would not respond.
            getBinding().tvErbanId.movementMethod = LinkMovementMethod.getInstance()   // 这行必须添加

            // A pretty number gets a leading badge and a special text colour. Other numbers keep
            // the layout defaults.
            if (it.isPrettyErbanNo) {
                getBinding().tvErbanId.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_landscape_beautiful_num, 0, 0, 0
                )
                getBinding().tvErbanId.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.netease.nim.uikit.R.color.beatiful_num
                    )
                )
            }

            // gone receives true when medalList is null or empty.
            getBinding().wearGp.gone(
                it.medalList.isNullOrEmpty()
            )
            mMedalAdapter.setList(it.medalList)

            // The medal animation view is only shown when a glory medal animation URL exists. It
            // loops Int.MAX_VALUE times.
            if (!it.gloryMedal?.vggUrl.isNullOrEmpty()) {
                getBinding().medalVap.apply {
                    visibility = View.VISIBLE
                    setScaleType(ScaleType.CENTER_CROP)
                    setLoop(Int.MAX_VALUE)
                    load(it.gloryMedal?.vggUrl)
                }
            }
            //礼物墙等级
            it.giftWallLevel?.run {
                getBinding().giftWallLayout.giftLevelIv.loadNormalUrl(iconUrl)
                getBinding().giftWallLayout.giftLevelTv.text = getString(R.string.level_uint, levelName)
                // These fields show the gift wall level icon, level name and current count. They
                // are skipped when giftWallLevel is null.
                getBinding().giftWallLayout.giftCountTv.text = "${getString(R.string.count_uint, currentNum)}"
            }
        }
    }

    /**
     * The praise core delivers the initial follow state requested in initViews through this
     * handler.
     */
    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(isLike: Boolean, uid: Long) {
        updateFollowUI(isLike)
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: Long) {
        "onPraise: $likedUid"
        updateFollowUI(true)
        ToastUtils.show(getString(R.string.event_cap_dress_dress_up_success))
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(uid: Long, showNotice: Boolean) {
        updateFollowUI(false)
    }

    // 弹窗提示并引导前往黑名单页面
    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onDialogTips(activityName: String){
        updateFollowUI(false)

        if (!OKCancelDialog.newInstance().isShowing) {
            if (ACTIVITY_NAME == activityName) {
                OKCancelDialog.newInstance().setTitle(getString(R.string.dialog_blk_friend_title))
                    .setButtonText(getString(R.string.ok_confirm_blk_friend_button))
                    .setImgRes(0)
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            BlackFriendActivity.start(activity)
                        }

                        override fun onCancel() {

                        }
                    }).show(parentFragmentManager)
            }
        }
    }

    /**
     * The window fills the screen in both directions.
     */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Keeps isAttention and the follow icon in step. Every praise event goes through here.
     */
    private fun updateFollowUI(like: Boolean) {
        isAttention = like
        with(getBinding()) {
            //关注状态图样改变
            ivFollow.setImageResource(
                if (isAttention) {
                    R.drawable.icon_user_info_dia_is_like
                } else {
                    R.drawable.icon_user_info_dia_like_it
                }
            )
        }
    }

    /**
     * Stops the medal animation and clears the SVGA avatar when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getBinding().medalVap.stopPlay()
        getBinding().medalVap.clearAnimation()
        getBinding().svgaAvatar.clear()
    }

    /**
     * Unregisters from CoreManager when the view is torn down, so praise events stop reaching this
     * dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CoreManager.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog is created with a translucent,
        // title-less theme.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.YiyaTheme_Dialog_Translucent
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWindow()?.apply {
            e_2.l(this)
            e_2.j(this)
        }
        // Runs once after the first layout, then removes itself. It lifts layout1 by 10dp plus the
        // navigation bar height. For example, at density 3 with a 48px bar, that is 30 + 48 =
        // 78px.
        getBinding().layout1.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                with(getBinding().layout1) {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin =
                            10.dp2px() + SoftKeyBroadManager.getNavigationBarHeight()
                    }

                }
                //移除监听
                getBinding().layout1.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Returns the dialog so the call can be chained after newInstance. Passing null drops the host
     * callbacks.
     */
    fun setOnHandleEventListener(listener: OnHandleEventListener?): UserInfoDialog {
        this.listener = listener
        return this
    }
}
