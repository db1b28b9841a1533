/*
 * Binds each reply comment into one row of a list. The full convert first fills the shared fields
 * through commonData and initVip, then builds the reply text with clickable user spans. The
 * payload convert runs a grey-to-transparent background flash when given "HIGH_LIGHT", then hands
 * on to the base class. The name view's tag holds the VipUser, so the attach, detach and recycle
 * callbacks can start or stop the name effect without the item. Taps on user spans go to aitClick,
 * and taps on icons go to iconClick.
 */
package com.sysaza.mobile.ui.dynamic.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.sysaza.mobile.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.find.CommentInto
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.shimmer.NickTextView

class ReplyAdapter : BaseQuickAdapter<CommentInto, BaseViewHolder>(
    R.layout.item_reply_at,
    null
) {
    init {
        // These views are registered as child click views, so taps on the avatar, level images and
        // gender icon reach the adapter's child click listener instead of the row click.
        addChildClickViewIds(R.id.img_my_avatar, R.id.tvAvatarLevel, R.id.tvCharmLevel, R.id.img_gender)
    }

    /**
     * Holds the most recent highlight animator for the whole adapter; onViewAttachedToWindow
     * cancels it and clears the reference whenever any row attaches.
     */
    private var fadeToTransparent: ObjectAnimator? = null

    private fun animateHighlight(view: View) {
        // ofArgb blends the colour channels, so the background fades from opaque light grey to
        // fully transparent over 500 ms.
        fadeToTransparent = ObjectAnimator.ofArgb(
            view,
            "backgroundColor",
            0xFFCCCCCC.toInt(),
            Color.TRANSPARENT
        )
        fadeToTransparent?.duration = 500L
        fadeToTransparent?.start()
    }

    override fun convert(holder: BaseViewHolder, item: CommentInto, payloads: List<Any>) {
        // Only the first payload is compared, and the flash runs only when it is the string
        // HIGH_LIGHT.
        if (payloads[0] == "HIGH_LIGHT") {
            animateHighlight(holder.getView(R.id.layout))
        }
        super.convert(holder, item, payloads)
    }

    /**
     * Receives the uid from every mention span in the content and from the replied-to name span.
     */
    var aitClick: ((String) -> Unit)? = null
    /**
     * Handed to UserIconAdapter only when a row's icon adapter is first created, so setting it
     * after a row is bound does not reach that row.
     */
    var iconClick: OnItemClickListener? = null

    private fun commonData(holder: BaseViewHolder, item: CommentInto) {

        holder.getView<ImageView>(R.id.img_my_avatar).loadUrl(item.avatar)
        holder.getView<TextView>(R.id.tv_name).text = item.nick
        (holder.getView(R.id.img_gender) as ImageView).setImageResource(if (item.gender == 1) R.drawable.ic_male_label else R.drawable.ic_female_label)
        holder.getView<TextView>(R.id.tv_time).text =
            DateTimeUtils.formatRelativeTime(context, item.createTime, true, false)
        (holder.getView(R.id.tv_like) as TextView).text = item.likeNum.toString()
        holder.getView<TextView>(R.id.tv_like).isSelected = item.isLikeFlag
        holder.getView<TextView>(R.id.tv_like).setTextColor(
            if (item.isLikeFlag) {
                ContextCompat.getColor(context, R.color.commentRed)
            } else {
                ContextCompat.getColor(context, R.color.grayColor6)
            }
        )
        if (!item.experLevelPic.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.tvAvatarLevel).loadOverrideSize(item.experLevelPic)
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous user's level
            // image.
            holder.getView<ImageView>(R.id.tvAvatarLevel).setImageDrawable(null)
        }
        if (!item.charmLevelPic.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.tvCharmLevel).loadOverrideSize(item.charmLevelPic)
        } else {
            holder.getView<ImageView>(R.id.tvCharmLevel).setImageDrawable(null)
        }
        // Icons are added in a fixed order: pretty-number badge, level icon, solo fans badge, room
        // fans badge (built with 5), then each cert tag. For example, a user with only a level
        // icon and two cert tags gets three entries.
        val uiData: ArrayList<UserIconBean> = ArrayList()
        if (item.isPrettyErbanNo) uiData.add(UserIconBean(true))
        if (item.levelIcon.isNullOrEmpty().not()) uiData.add(UserIconBean(item.levelIcon))
        if (item.soloFansUser != null && item.soloFansUser.picUrl.isNullOrEmpty()
                .not()
        ) uiData.add(
            UserIconBean(item.soloFansUser)
        )
        if (item.roomFansUser != null && item.roomFansUser.picUrl.isNullOrEmpty()
                .not()
        ) uiData.add(
            UserIconBean(item.roomFansUser, 5)
        )
        (item.certTagList?.forEach { uiData.add(UserIconBean(it)) })
        val itemList = holder.getView<RecyclerView>(R.id.rv_icon)
        itemList.itemAnimator = null
        // The nested adapter is created once per row view and reused, so rebinding only replaces
        // its list.
        if (itemList.adapter == null) {
            itemList.adapter = UserIconAdapter().also {
                it.setOnItemClickListener(iconClick)
            }
        }
        (itemList.adapter as BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>).setList(
            uiData
        )
        initVip(holder, item)
    }

    private fun initVip(holder: BaseViewHolder, item: CommentInto) {
        val img = holder.getView<ImageView>(R.id.img_vip)
        val tvName = holder.getView<NickTextView>(R.id.tv_name)
        // The tag is read back in onViewAttachedToWindow; a null tag means the effect is not
        // restarted.
        tvName.tag = item.vipUser
        if (item.vipUser != null) {
            // The icon is hidden when the VIP has no icon URL, but loadNormalUrl is still called
            // with that value.
            img.isVisible = item.vipUser?.iconUrl.isNullOrEmpty().not()
            val iconUrl = item.vipUser.iconUrl
            img.loadNormalUrl(iconUrl)
            tvName.start()
        } else {
            img.visibility = View.GONE
            tvName.release()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        fadeToTransparent?.cancel()
        fadeToTransparent = null
        // runCatching swallows any failure, including a tag that is not a VipUser, so attaching
        // never throws from here.
        kotlin.runCatching {
            val textView = holder.getViewOrNull<NickTextView>(R.id.tv_name)
            textView?.let {
                val vipUser = it.tag as VipUser?
                if (vipUser != null) {
                    it.start()
                }
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        kotlin.runCatching {
            // Stopping on detach and again on recycle keeps the name effect from running for rows
            // that are off screen or being reused.
            holder.getViewOrNull<NickTextView>(R.id.tv_name)?.stop()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        kotlin.runCatching {
            holder.getViewOrNull<NickTextView>(R.id.tv_name)?.stop()
        }
        super.onViewRecycled(holder)
    }

    override fun convert(holder: BaseViewHolder, item: CommentInto) {
        commonData(holder, item)
        // 处理艾特部分
        val contentPart = item.newContent
        val contentSpannable = AtUserSpanHelper.linkAtUsers(
            contentPart,
            ContextCompat.getColor(context, R.color.color_45e0d3)
        ) { uid ->
            aitClick?.invoke(uid)
        }

        val builder = SpannableStringBuilder()
        // With a parent nick the text reads reply_alt, then the clickable nick, a colon, and the
        // content. Without one it is the content alone.
        if (!item.parentNick.isNullOrEmpty()) {
            builder.append(context.getString(R.string.reply_alt))
            val replyName = AtUserSpanHelper.createUserSpan(
                item.parentNick,
                item.parentUid,
                ContextCompat.getColor(context, R.color.color_45e0d3)
            ) { uid ->
                aitClick?.invoke(uid)
            }
            builder.append(replyName)
            builder.append(":")
        }
        builder.append(contentSpannable)
        val contentTextView = holder.getView<TextView>(R.id.tv_content)
        // LinkMovementMethod is what lets the clickable spans receive taps; without it the text
        // only shows colour.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        contentTextView.text = builder
    }
}
