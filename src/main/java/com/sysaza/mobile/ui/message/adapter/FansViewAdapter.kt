/*
 * Binds the rows of a paged list of followers: nickname, avatar, a follow-relation button and a
 * VIP badge, with the divider hidden on the last row. initVip stores the row's VipUser in the
 * nickname view's tag. onViewAttachedToWindow reads it to call start() only for VIP rows, while
 * detach and recycle call stop().
 */
package com.sysaza.mobile.ui.message.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.user.bean.FansInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.shimmer.NickTextView

class FansViewAdapter : BaseQuickAdapter<FansInfo, BaseViewHolder>(R.layout.item_fans_list_view), LoadMoreModule {

    init {
        // The relation button is the only child view reported to the child-click listener.
        addChildClickViewIds(R.id.btn_relation)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FansInfo) {
        holder.setText(R.id.tv_nick, item.nick)
            .setVisible(R.id.line, holder.layoutPosition != itemCount - 1)
        val relationTV = holder.getView<TextView>(R.id.btn_relation)
        // The selected state follows friendship, while the text color stays white either way and
        // only the label switches between the two strings.
        relationTV.isSelected = item.isMyFriend
        relationTV.setTextColor(
            ContextCompat.getColor(relationTV.context, com.netease.nim.uikit.R.color.white)
        )
        relationTV.setText(if (item.isMyFriend) R.string.aready_attention else R.string.attention)

        val mHeadIV: ImageView = holder.getView(R.id.mImageView)
        mHeadIV.loadUrl(item.avatar)

        initVip(holder, item)
    }


    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        try {
            val textView = holder.getViewOrNull<NickTextView>(R.id.tv_nick)
            textView?.let {
                // The tag comes from initVip, so rows bound without a VipUser hold null and are
                // not started.
                if (it.tag as? VipUser != null) {
                    it.start()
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

    private fun initVip(holder: BaseViewHolder, item: FansInfo) {
        val vipIV = holder.getView<ImageView>(R.id.vipIV)
        val tv_nick = holder.getView<NickTextView>(R.id.tv_nick)
        // The tag is assigned even when null, so a recycled view from a VIP row loses its old tag.
        tv_nick.tag = item.vipUser
        if (item.vipUser == null) {
            vipIV.visibility = View.GONE
            tv_nick.release()
        } else {
            // The badge is hidden when the icon URL is null or empty, but the nickname view is
            // started for every VIP.
            vipIV.visibility = if (TextUtils.isEmpty(item.vipUser?.iconUrl)) View.GONE else View.VISIBLE
            vipIV.loadNormalUrl(item.vipUser?.iconUrl)
            tv_nick.start()
        }
    }
}
