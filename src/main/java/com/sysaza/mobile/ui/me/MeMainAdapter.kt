/*
 * Binds a list of MeInfo rows by mapping each item type to a layout and filling it in convert. The
 * top row gets the most work: setTypeTop builds a badge list, loads an avatar frame as either PAG
 * or SVGA, and calls initVip for the VIP card. Other rows show only an icon and a title, or the
 * app version name. Because the top row runs animations, the attach, detach and recycle hooks
 * restart, pause or clear them. The restart depends on the VipUser that initVip stores as the
 * nickname view's tag.
 */
package com.sysaza.mobile.ui.me

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.user.bean.MeInfo
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.VersionsInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.CipherUtils
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clear
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.loadAsyncUrl
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.CertIconView
import com.sysaza.mobile.view.shimmer.NickTextView

import java.lang.ref.WeakReference
import java.net.URL

import org.libpag.PAGImageView

class MeMainAdapter : BaseMultiItemQuickAdapter<MeInfo, BaseViewHolder> {

    /**
     * Passed to each nested UserIconAdapter only when that adapter is created in setTypeTop, so
     * assigning it after the first top-row bind does not reach an existing adapter.
     */
    var iconClick: OnItemClickListener? = null

    /**
     * Reassigned to the CertIconView on every top-row bind, so a change shows up at the next bind.
     */
    var certOnItemClickListener: CertIconView.OnItemClick? = null

    /**
     * Starts with null data, so the list is empty until items are set through the base adapter.
     */
    constructor() : super(null) {
        addItemType(MeInfo.TYPE_TOP, R.layout.item_me_user)
        addItemType(MeInfo.TYPE_LEVEL, R.layout.item_me_common)
        // Types 4 and 5 share the common layout with TYPE_LEVEL and are filled by setTypeCommon
        // through the else branch of convert.
        addItemType(4, R.layout.item_me_common)
        addItemType(5, R.layout.item_me_common)
        addItemType(7, R.layout.item_me_divider)
        addItemType(MeInfo.TYPE_VERSION_CODE, R.layout.item_me_setting)
        // Every type in this array uses the same layout and falls into the else branch of convert,
        // so each row gets only an icon and a title.
        for (i in arrayOf(1, 8, 9, 10, 13, 11, 15, 14, 16, 17)) {
            addItemType(i, R.layout.item_me_more)
        }
        // Only views with these ids are wired for child clicks, so a new clickable view in any row
        // layout must be added here.
        addChildClickViewIds(
            R.id.layout_coin_recharge,
            R.id.header_level_layout,
            R.id.iv_me_copy,
            R.id.iv_setting,
            R.id.header_home_page_layout,
            R.id.fl_user_income,
            R.id.iv_k_gold,
            R.id.tv_daily_tasks,
            R.id.tv_spree,
            R.id.rl_vip,
            R.id.ll_visitor,
            R.id.tv_app_version,
            R.id.iv_me_user_head,
            R.id.tv_follow_count,
            R.id.tv_me_qr_code, R.id.iv_room, R.id.tv_bosom_friend, R.id.tv_me_auth
        )
    }

    /**
     * weekGoldNum defaults to 0, so a caller that omits it gets the renewal tip for a VIP user and
     * a zero-gold line for anyone else.
     */
    private fun initVip(holder: BaseViewHolder, vipUser: VipUser?, weekGoldNum: Long = 0) {
        val tvVipNick = holder.getView<NickTextView>(R.id.tv_vip_nick);
        // The tag keeps the bound VipUser so onViewAttachedToWindow can restart the shimmer. Only
        // a VipUser of level 1 or above qualifies.
        tvVipNick.tag = vipUser
        // A null VipUser or a null levelSeq counts as level 0. Level 1 or above starts the
        // shimmer; any other value releases it.
        val isVip = (vipUser?.levelSeq ?: 0) >= 1
        if (isVip) {
            tvVipNick.start()
        } else {
            tvVipNick.release()
        }

        val tvUserLevel = holder.getView<TextView>(R.id.tv_vip_micro_chan_count)
        // When vipUser is null, the text is still set, but the next line hides the view.
        tvUserLevel.text = vipUser?.visitorNum.toString()
        tvUserLevel.visibility = if (vipUser != null) View.VISIBLE else View.GONE
        val vipEffect = holder.getView<ImageView>(R.id.iv_vip_user_icon)
        vipEffect.loadNormalUrl(vipUser?.iconUrl)
        vipEffect.visibility = (if (TextUtils.isEmpty(vipUser?.iconUrl)) View.GONE else View.VISIBLE)

        // Levels 1 to 5 each have their own background. Null, 0 and any level above 5 fall back to
        // the default.
        val backAsset: Int = when (vipUser?.levelSeq) {
            1 -> R.drawable.vip_back_level_1;
            2 -> R.drawable.vip_back_level_2;
            3 -> R.drawable.vip_back_level_3;
            4 -> R.drawable.vip_back_level_4;
            5 -> R.drawable.vip_back_level_5;
            else -> R.drawable.vip_back_default;
        }

        holder.getView<ImageView>(R.id.iv_vip_back).setImageResource(backAsset);

        // VIP users get solid white on the buy button and the tip; others get the translucent
        // white colour.
        val colorRefs = if (isVip) R.color.color_FFFFFF else R.color.color_30_FFFFFF
        val buyStr = if (isVip) context.getString(R.string.vip_renewal, vipUser?.levelSeq, vipUser?.days) else context.getString(R.string.vip_open);
        // Only a VIP with 0 or negative gold gets the plain widget tip. Every other case,
        // including a non-VIP with 0, builds the remaining-gold line.
        val widgetStr = if (isVip && weekGoldNum <= 0) {
            context.getString(R.string.vip_widget_tip)
        } else {
            // Amounts of 100000 and up are shown in units of 10000 using integer division. For
            // example, 250000 becomes "25w" and 109999 becomes "10w", while 99999 stays "99999".
            val name = if (weekGoldNum >= 100000) {
                "${(weekGoldNum / 10000)}w"
            } else {
                "$weekGoldNum"
            }
            // intIcon receives the tip view, the gold drawable and 12. It is applied after the
            // amount and a space, before the closing text is appended.
            SpannableStringBuilder()
                .append(context.getString(R.string.remain_flow_gold)).append(name).append(" ").intIcon(holder.getView<TextView>(R.id.tv_vip_widget_tip), R.drawable.gold, 12)
                .append(context.getString(R.string.free_back_life_period));
        }
        val tvBuyVip = holder.getView<TextView>(R.id.tv_buy_vip)
        tvBuyVip.setTextColor(ContextCompat.getColor(tvBuyVip.context, colorRefs))
        tvBuyVip.text = buyStr;

        val tvVipWidgetTip = holder.getView<TextView>(R.id.tv_vip_widget_tip)
        tvVipWidgetTip.setTextColor(ContextCompat.getColor(tvVipWidgetTip.context, colorRefs))
        tvVipWidgetTip.text = widgetStr

        // The animations are set on every bind. Flipping is restarted in onViewAttachedToWindow
        // and stopped on detach and on recycle.
        val viewFlipper = holder.getView<ViewFlipper>(R.id.vf_vip)
        viewFlipper.setInAnimation(context, R.anim.vv_bottom_in)
        viewFlipper.setOutAnimation(context, R.anim.vv_bottom_out)
        viewFlipper.startFlipping()
        val icon = if (isVip) R.drawable.ic_vip_tip_active else R.drawable.ic_vip_tip_inactive
        holder.getView<ImageView>(R.id.iv_tip_icon).setImageResource(icon)
    }

    /**
     * Used for every type except TYPE_TOP and TYPE_VERSION_CODE, including the divider type.
     */
    private fun setTypeCommon(holder: BaseViewHolder, item: MeInfo) {
        holder.setImageResource(R.id.iv_item_icon, item.resDrawable)
        holder.setText(R.id.tv_item_name, item.title)
    }

    private fun setTypeTop(holder: BaseViewHolder, meInfo: MeInfo) {
        // If userInfo is null, the method returns early and the recycled top row keeps whatever it
        // showed before.
        val userInfo = meInfo.userInfo ?: return
        // Badges are added in a fixed order: experience, charm, level icon, solo fans, then room
        // fans. Each is skipped when its picture is empty, so the list may be empty.
        val localData = ArrayList<UserIconBean>()
        if (!TextUtils.isEmpty(userInfo.experLevelPic)) {
            localData.add(UserIconBean(userInfo.experLevelPic))
        }
        if (!TextUtils.isEmpty(userInfo.charmLevelPic)) {
            localData.add(UserIconBean(userInfo.charmLevelPic))
        }
        if (!TextUtils.isEmpty(userInfo.levelIcon)) {
            localData.add(UserIconBean(userInfo.levelIcon))
        }
        if (userInfo.soloFansUser != null && !TextUtils.isEmpty(userInfo.soloFansUser.picUrl)) {
            localData.add(UserIconBean(userInfo.soloFansUser))
        }
        if (userInfo.roomFansUser != null && !TextUtils.isEmpty(userInfo.roomFansUser.picUrl)) {
            localData.add(UserIconBean(userInfo.roomFansUser, 5))
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view_user)
        // With no item animator, the setList below replaces the badges without change animations.
        recyclerView.itemAnimator = null
        // The nested adapter is created once per view and then reused; each bind replaces only its
        // data.
        if (recyclerView.adapter == null) {
            val adapter = UserIconAdapter()
            adapter.setOnItemClickListener(iconClick)
            recyclerView.adapter = adapter
        }
        (recyclerView.adapter as UserIconAdapter).setList(localData)
        holder.getView<ImageView>(R.id.iv_user_gender).setImageResource(if (userInfo.gender == 1) R.drawable.ic_gender_male else R.drawable.ic_gender_female)
        holder.setText(R.id.tv_vip_nick, userInfo.nick)
        holder.setText(R.id.tv_user_erbanNo, context.getString(R.string.me_user_erbanno, userInfo.erbanNo))
        //head frame
        holder.getView<PAGImageView>(R.id.pag_view_user).clear()
        // Both frame views are cleared first so a recycled row does not keep the previous frame. A
        // non-empty PAG url takes priority, and SVGA is used only when it is empty.
        holder.getView<SVGAImageView>(R.id.header_svga).clearAll()
        if (userInfo.headwearPagUrl.isNullOrEmpty().not()) {
            holder.getView<PAGImageView>(R.id.pag_view_user).loadAsyncUrl(context, userInfo.headwearPagUrl);
        }else{
            val svgAImageView = holder.getView<SVGAImageView>(R.id.header_svga)
            var userHeadwearVggUrl = userInfo.headwearVggUrl

            if (!userHeadwearVggUrl.isNullOrEmpty()) {
                try {
                    // Values starting with "http" are used as they are; anything else is decrypted
                    // with CipherUtils before use.
                    val url = if (userHeadwearVggUrl.startsWith("http")) {
                        userHeadwearVggUrl
                    } else {
                        CipherUtils.DESAndBase64Decrypt(userHeadwearVggUrl, CipherUtils.key)
                    }
                    // Cached entities are held through WeakReference, so get() can return null
                    // after collection, and the code then parses again.
                    val ref = cacheSVGAEntityMap[userHeadwearVggUrl]
                    val entity = (ref as? WeakReference<*>)?.get() as? SVGAVideoEntity
                    if (entity != null) {
                        svgAImageView.visibility = View.VISIBLE
                        svgAImageView.setVideoItem(entity, null as SVGADynamicEntity?)
                        svgAImageView.startAnimation()
                    } else {
                        // The callback is cleared before the asynchronous parse, whose completion
                        // shows the view and starts playback.
                        svgAImageView.callback = null
                        val mParser = SVGAParser.shareParser()
                        mParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val view = svgAImageView
                                view.visibility = View.VISIBLE
                                // The parsed entity is stored as a weak reference under url and
                                // read back from the map for display.
                                cacheSVGAEntityMap[url] = WeakReference(videoItem)
                                view.setVideoItem(cacheSVGAEntityMap[url]?.get() as? SVGAVideoEntity, null as SVGADynamicEntity?)
                                view.startAnimation()
                            }
                            override fun onError() {
                                svgAImageView.visibility = View.INVISIBLE
                                LogUtils.d("SvgaUtils", "onError")
                                svgAImageView.clearAll()
                            }
                        })
                    }
                } catch (t: Throwable) {
                    // Any throw from decryption, URL building or parsing setup hides and clears
                    // the frame instead of failing the bind.
                    svgAImageView.visibility = View.INVISIBLE
                    LogUtils.d("SvgaUtils", "onError")
                    svgAImageView.clearAll()
                }
            }
        }
        holder.getView<ImageView>(R.id.iv_avatar).loadUrl(userInfo.avatar)
        val tvUserErbanNo = holder.getView<TextView>(R.id.tv_user_erbanNo)
        // isPrettyErbanNo is compared with true, so null counts as false: no left drawable (0) and
        // the grey colour.
        val isTrue: Boolean = userInfo.isPrettyErbanNo == true
        tvUserErbanNo.setCompoundDrawablesWithIntrinsicBounds(if (isTrue) R.drawable.ic_pretty_number else 0, 0, 0, 0)
        tvUserErbanNo.color(if (isTrue) R.color.beatiful_num else R.color._999999)
        val certLayout = holder.getView<CertIconView>(R.id.cert_layout)
        certLayout.onItemClick = certOnItemClickListener
        certLayout.addItems(userInfo.certTagList)

        // The decode is posted to the view's queue, so it runs after the current bind returns.
        holder.getView<SVGAImageView>(R.id.vip_flicker).let {
            it.post { it.decodeAssert("vip_flicker.svga") }
        }
        // Called last. It overwrites the nickname's shimmer state and sets the tag that
        // onViewAttachedToWindow reads.
        initVip(holder, userInfo.vipUser, userInfo.weekGoldNum);
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MeInfo) {
        when (item.itemType) {
            MeInfo.TYPE_TOP -> setTypeTop(holder, item)
            // Shows the version name with a "V" prefix, so a name of 2.1.0 appears as "V2.1.0".
            MeInfo.TYPE_VERSION_CODE -> holder.getView<TextView>(R.id.tv_app_version).text = "V" + VersionsInfo.getVersionName(context)
            else -> setTypeCommon(holder, item)
        }
    }

    /**
     * View type 0 is treated as the top row. The shimmer restarts only when the tag holds a
     * VipUser with levelSeq of 1 or more, the same rule as in initVip. Errors are swallowed, and
     * super is still called.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // 为了防止闪退，捕获异常
        try {
            if (holder.itemViewType == 0 && ((holder.getViewOrNull<NickTextView>(R.id.tv_vip_nick)?.tag as? VipUser)?.levelSeq ?: 0) >= 1) {
                holder.getViewOrNull<NickTextView>(R.id.tv_vip_nick)?.start()
            }
            if (holder.itemViewType == 0) {
                holder.getViewOrNull<ViewFlipper>(R.id.vf_vip)?.startFlipping()
                holder.getViewOrNull<SVGAImageView>(R.id.header_svga)?.startAnimation()
                holder.getViewOrNull<SVGAImageView>(R.id.vip_flicker)?.startAnimation()
            }
        } catch (ignored: Throwable) {
        }

        super.onViewAttachedToWindow(holder)
    }

    /**
     * Pauses rather than clears: stopAnimation(false) keeps the loaded SVGA items, so
     * onViewAttachedToWindow can resume them.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // 为了防止闪退，捕获异常
        if (holder.itemViewType == 0) {
            try {
                holder.getViewOrNull<ViewFlipper>(R.id.vf_vip)?.stopFlipping()
                holder.getViewOrNull<SVGAImageView>(R.id.header_svga)?.stopAnimation(false)
                holder.getViewOrNull<SVGAImageView>(R.id.vip_flicker)?.stopAnimation(false)
                holder.getViewOrNull<NickTextView>(R.id.tv_vip_nick)?.stop()
            } catch (ignored: Throwable) {
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Recycling clears the SVGA items instead of pausing them, and setTypeTop loads them again at
     * the next bind.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        // 为了防止闪退，捕获异常
        if (holder.itemViewType == 0) {
            try {
                holder.getViewOrNull<ViewFlipper>(R.id.vf_vip)?.stopFlipping()
                holder.getViewOrNull<SVGAImageView>(R.id.header_svga)?.clearAll()
                holder.getViewOrNull<SVGAImageView>(R.id.vip_flicker)?.clearAll()
                holder.getViewOrNull<NickTextView>(R.id.tv_vip_nick)?.stop()
            } catch (ignored: Throwable) {
            }
        }
        // super runs after cleanup whether or not the cleanup threw.
        super.onViewRecycled(holder)
    }
}
