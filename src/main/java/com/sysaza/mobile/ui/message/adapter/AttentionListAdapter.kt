/*
 * Binds the rows of a paged list of followed users. convert fills in the nickname, avatar, an
 * enter-room button with its animation, the VIP badge and a special-care toggle. A payload-only
 * rebind redraws just the toggle. initVip stores the row's VipUser in the nickname view's tag.
 * onViewAttachedToWindow reads that tag to call start() only for VIP rows, while detach and
 * recycle call stop().
 */
package com.sysaza.mobile.ui.message.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.user.UserDbCoreImplKt.getUserInfo
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.shimmer.NickTextView

class AttentionListAdapter : BaseQuickAdapter<AttentionInfo, BaseViewHolder>(
    R.layout.item_att_list_view
), LoadMoreModule {

    companion object {
        /**
         * Payload value that makes the payload overload of convert redraw only the special-care
         * toggle and leave the rest of the row untouched.
         */
        const val PAY_LOAD_SPECIAL_CARE = "PAY_LOAD_SPECIAL_CARE"
    }

    init {
        // Registers both buttons with the adapter's child-click listener, so handlers must tell
        // them apart by view id.
        addChildClickViewIds(R.id.mEnterRoomBtn, R.id.mSetSpecialCara)
    }

    private fun initVip(holder: BaseViewHolder, item: AttentionInfo) {
        val vipIV = holder.getView<ImageView>(R.id.vipIV)
        val tv_nick = holder.getView<NickTextView>(R.id.tv_nick)
        // The tag is assigned even when vipUser is null, so a recycled view that last showed a VIP
        // row loses its old tag and is not restarted on attach.
        tv_nick.tag = item.vipUser
        if (item.vipUser == null) {
            vipIV.visibility = View.GONE
            tv_nick.release()
        } else {
            // A VIP whose icon URL is null or empty keeps the badge hidden, yet its nickname view
            // is still started.
            vipIV.visibility = if (TextUtils.isEmpty(item.vipUser?.iconUrl)) View.GONE else View.VISIBLE
            vipIV.loadNormalUrl(item.vipUser?.iconUrl)
            tv_nick.start()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AttentionInfo) {
        holder.setText(R.id.tv_nick, item.nick)
        val mHeadIV = holder.getView<ImageView>(R.id.mImageView)
        mHeadIV.loadUrl(item.avatar)
        // Only rows with isConcealed equal to 1 hide the room entry, because a null vipUser or
        // null isConcealed makes the comparison true: inRoom=true with vipUser=null shows the
        // button.
        val showVoice = item.inRoom && (item.vipUser?.isConcealed != 1)
        holder.getView<View>(R.id.mEnterRoomBtn).visibility = if (showVoice) View.VISIBLE else View.GONE

        val svg = holder.getView<SVGAImageView>(R.id.svga_eq)
        svg.visibility = if (!showVoice) View.GONE else View.VISIBLE
        if (showVoice) {
            // The animation is decoded only for visible rows and stopped otherwise, because a
            // recycled holder may still be running one from its previous item.
            svg.decodeAssert("play_audio.svga")
        } else {
            svg.stopAnimation()
        }
        initVip(holder, item)

        val view = holder.getView<TextView>(R.id.mSetSpecialCara)
        val myUserInfo = getUserInfo(currentUid())
        // The toggle shows only when the signed-in user's VIP level is at least 2. A missing user
        // or VIP record counts as 0, so level 1 or no record hides it and skips handleSpecialCare.
        if ((myUserInfo?.vipUser?.levelSeq ?: 0) >= 2) {
            view.visibility = View.VISIBLE
            handleSpecialCare(holder,item)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: AttentionInfo, payloads: List<Any>) {
        // Only the first payload is compared, and any other payload falls back to the base class
        // handling.
        if (payloads[0] == PAY_LOAD_SPECIAL_CARE) {
            handleSpecialCare(holder,item)
        }else{
            super.convert(holder, item, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        try {
            val textView = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            textView?.let {
                // Restarts only rows whose tag, set in initVip, holds a VipUser; non-VIP rows
                // carry null and stay stopped.
                if (it.tag as? VipUser != null) {
                    textView.start()
                }
            }
        } catch (e: Throwable) {
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        try {
            val textView = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            textView?.stop()
        } catch (e: Throwable) {
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            val textView = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            textView?.stop()
        } catch (e: Throwable) {
        }
        super.onViewRecycled(holder)
    }


    /**
     * A selected item gets the selected icon drawn above the label with c_007aff text, otherwise
     * the plain icon with c_666666 text. Visibility is left to convert.
     */
    private fun handleSpecialCare(holder: BaseViewHolder, item: AttentionInfo) {
        val view = holder.getView<TextView>(R.id.mSetSpecialCara)
        val drawableId: Int
        if (item.specialCare) {
            drawableId = R.mipmap.ic_special_care_selected
            view.setTextColor(context.color(R.color.c_007aff))
        } else {
            drawableId = R.mipmap.ic_special_care
            view.setTextColor(context.color(R.color.c_666666))
        }
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
    }
}
