/*
 * Binds gift-banner entries into rows of a confession list with load-more support, showing the
 * sender and receiver avatars and names, the gift picture and its count. Each bind stores the
 * sender's and receiver's VipUser, possibly null, in the tag of the matching NickTextView. The
 * attach hook reads those tags to restart the name effect only for VIP users, while the detach and
 * recycle hooks stop it on both names.
 */
package com.sysaza.mobile.ui.dynamic.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftBannerInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.takeWithDot
import com.sysaza.mobile.view.shimmer.NickTextView

class ConfessionAdapter :
    BaseQuickAdapter<GiftBannerInfo, BaseViewHolder>(R.layout.item_find_confession),
    LoadMoreModule {

    /**
     * Registers both avatars and the gift image so that taps on them are reported through the
     * adapter's child click listener.
     */
    init {
        addChildClickViewIds(R.id.iv_sender_avatar, R.id.iv_receiver_avatar, R.id.iv_send_gift_img)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GiftBannerInfo) {
        val tvSendName: NickTextView = holder.getView(R.id.tv_sender_name)
        val tvReceiverName: NickTextView = holder.getView(R.id.tv_receiver_name)
        // The attach hook decides whether to restart each name from these tags alone. A non-VIP
        // row stores null here, so a recycled view does not keep an earlier VIP.
        tvSendName.tag = item.sendVipUser
        tvReceiverName.tag = item.receiveVipUser
        val builderS = SpannableStringBuilder()
        // A VIP whose isConcealed is 1 gets the placeholder avatar and the hidden-name string, and
        // any other value shows the real avatar and nick. Without a VIP record, concealment is
        // never checked and the name is released with the plain color.
        if (item.sendVipUser != null) {
            if (item.sendVipUser?.isConcealed == 1) {
                holder.getView<ImageView>(R.id.iv_sender_avatar)
                    .setImageResource(R.drawable.base_img_cover_circle)
                builderS.append(context.getString(R.string.app_hidden_name))
            } else {
                holder.getView<ImageView>(R.id.iv_sender_avatar)
                    .loadUrl(item.sendAvatar)
                builderS.append(item.sendNick)
            }
            tvSendName?.setText(builderS)
            tvSendName?.start()
        } else {
            holder.getView<ImageView>(R.id.iv_sender_avatar)
                .loadUrl(item.sendAvatar)
            tvSendName?.release(R.color.color_212121)
            builderS.append(item.sendNick)
        }
        tvSendName?.setText(builderS)

        if (item.receiveVipUser != null) {
            if (item.receiveVipUser?.isConcealed == 1) {
                holder.getView<ImageView>(R.id.iv_receiver_avatar)
                    .setImageResource(R.drawable.base_img_cover_circle)
                tvReceiverName.setText(context.getString(R.string.app_hidden_name))
            } else {
                holder.getView<ImageView>(R.id.iv_receiver_avatar)
                    .loadUrl(item.receiveAvatar)
                val builder = SpannableStringBuilder()
                // The receiver's nick goes through takeWithDot(6) in both the visible VIP branch
                // and the non-VIP branch, while the sender's nick is used as is.
                builder.append(item.receiveNick.takeWithDot(6))
                tvReceiverName.setText(builder)
            }
            tvReceiverName?.start()
        } else {
            holder.getView<ImageView>(R.id.iv_receiver_avatar)
                .loadUrl(item.receiveAvatar)
            tvReceiverName.setText(item.receiveNick.takeWithDot(6))
            tvReceiverName.release(R.color.color_212121)
        }
        holder.getView<ImageView>(R.id.iv_send_gift_img).loadUrl(item.picUrl)
        // For example, a giftNum of 5 shows " X 5".
        holder.getView<TextView>(R.id.tv_send_gift_num).text = " X " + item.giftNum
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // runCatching swallows any failure here, including a ClassCastException if a tag holds
        // something other than a VipUser, so the super call always runs.
        runCatching {
            if ((holder.getViewOrNull<NickTextView>(R.id.tv_sender_name)?.tag as VipUser?) != null) {
                holder.getViewOrNull<NickTextView>(R.id.tv_sender_name)?.start()
            }

            if ((holder.getViewOrNull<NickTextView>(R.id.tv_receiver_name)?.tag as VipUser?) != null) {
                holder.getViewOrNull<NickTextView>(R.id.tv_receiver_name)?.start()
            }
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Both names are stopped on detach and again on recycle, so no effect keeps running on a
        // view that is off screen or about to be rebound.
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.tv_sender_name)?.stop()
            holder.getViewOrNull<NickTextView>(R.id.tv_receiver_name)?.stop()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.tv_sender_name)?.stop()
            holder.getViewOrNull<NickTextView>(R.id.tv_receiver_name)?.stop()
        }
        super.onViewRecycled(holder)
    }
}
