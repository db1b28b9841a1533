/*
 * Binds the comment entries of a post's detail page: the author header, like count, level and
 * badge icons, the comment text with clickable @-mentions, and up to two reply previews. A full
 * bind runs convert, which calls commonData (ending in initVip) and then fills the reply previews
 * through updateSmallComment. A partial bind carrying HIGH_LIGHT only flashes the row background.
 * All rows share one animator field, which is cleared when its target row is reattached. The
 * nickname tag set in initVip decides whether the name effect restarts on attach, and detach and
 * recycle stop it.
 */
package com.sysaza.mobile.ui.dynamic.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.find.CommentInto
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.shimmer.NickTextView
import com.sysaza.mobile.view.movement.TextClickMovementMethod

class DynamicDetailsAdapter :
    BaseQuickAdapter<CommentInto, BaseViewHolder>(R.layout.item_dynamic_details) {

    /**
     * Handed to each nested icon adapter only when that adapter is first created, so it must be
     * set before rows are bound to take effect.
     */
    var iconClick: OnItemClickListener? = null
    /**
     * Receives the uid from any tapped @-mention in a comment or reply, and from the replied-to
     * nickname in a reply preview.
     */
    var aitClick: ((String) -> Unit)? = null

    /**
     * Holds only the most recently started highlight, because each new highlight replaces this
     * reference.
     */
    private var fadeToTransparent: ObjectAnimator? = null

    init {
        addChildClickViewIds(
            R.id.iv_avatar,
            R.id.iv_dianzan,
            R.id.tv_report_comment,
            R.id.tv_copy_comment,
            R.id.tv_del_comment,
            R.id.tv_reply_more,
            R.id.cl_replay,
            R.id.cl_reply2,
            R.id.iv_reply_avatar,
            R.id.iv_reply2_avatar,
            R.id.tv_reply_nick_name,
            R.id.tv_reply2_nick_name,
            R.id.tv_reply_jiaoying,
            R.id.tv_reply2_jiaoying
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        //清除view的高亮动画
        if (fadeToTransparent?.target == holder.getViewOrNull<View>(R.id.layout)) {
            fadeToTransparent?.end()
            fadeToTransparent = null
        }

        // A tag that is not a VipUser fails the cast, which runCatching swallows just as it skips
        // a null tag, so the name restarts only for VIP commenters.
        runCatching {
            if ((holder.getViewOrNull<NickTextView>(R.id.tv_nick_name)?.tag as VipUser?) != null) {
                holder.getViewOrNull<NickTextView>(R.id.tv_nick_name)?.start()
            }
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.tv_nick_name)?.stop()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        runCatching {
            holder.getViewOrNull<NickTextView>(R.id.tv_nick_name)?.stop()
        }
        super.onViewRecycled(holder)
    }

    override fun convert(holder: BaseViewHolder, item: CommentInto) {
        //加一个公共数据，子View使用
        commonData(holder, item)

        //彩色AT用户解析
        val linkText = AtUserSpanHelper.linkAtUsers(
            item.newContent,
            ContextCompat.getColor(context, R.color.color_4057FE)
        ) { uid ->
                aitClick?.invoke(uid!!)
            }

        // 末尾追加零宽空格
        val builder = if (linkText.isNullOrEmpty()) SpannableStringBuilder("").append("\u200b") else
            SpannableStringBuilder(linkText).append("\u200b")

        // The text always ends with a zero-width space after any mention span, and is only that
        // character when the content yields nothing. Span clicks go through
        // TextClickMovementMethod, while the view itself is made non-clickable, non-long-clickable
        // and non-focusable.
        holder.getView<TextView>(R.id.tv_comment).run {
            movementMethod = TextClickMovementMethod.getInstance()
            isLongClickable = false
            isFocusable = false
            isClickable = false
            text = builder
        }

        val tvReplyMore = holder.getView<TextView>(R.id.tv_reply_more)

        val clReply = holder.getView<ConstraintLayout>(R.id.cl_replay)
        val tvReplyContent = holder.getView<TextView>(R.id.tv_reply_comment)
        val ivReplyAvatar = holder.getView<ImageView>(R.id.iv_reply_avatar)
        val tvReplyNickName = holder.getView<TextView>(R.id.tv_reply_nick_name)
        val tvReplyLiaoliao = holder.getView<TextView>(R.id.tv_reply_liaoliao)
        val tvReplyJiaoyin = holder.getView<TextView>(R.id.tv_reply_jiaoying)

        val clReply2 = holder.getView<ConstraintLayout>(R.id.cl_reply2)
        val tvReplyContent2 = holder.getView<TextView>(R.id.tv_reply2_comment)
        val ivReplyAvatar2 = holder.getView<ImageView>(R.id.iv_reply2_avatar)
        val tvReplyNickName2 = holder.getView<TextView>(R.id.tv_reply2_nick_name)
        val tvReplyLiaoliao2 = holder.getView<TextView>(R.id.tv_reply2_liaoliao)
        val tvReplyJiaoyin2 = holder.getView<TextView>(R.id.tv_reply2_jiaoying)

        //是否有子评论
        if (item.childCount != 0) {
            // With a childCount of 1, only the first preview shows. With 2, both previews show and
            // the more-replies line is hidden. With 5, both previews show plus the more-replies
            // text formatted with 5. No more than the first two entries of childList are ever
            // displayed.
            when (item.childCount) {
                1 -> {
                    tvReplyMore.visibility = View.GONE
                    clReply.visibility = View.VISIBLE
                    clReply2.visibility = View.GONE
                    updateSmallComment(
                        item.childList?.get(0),
                        tvReplyJiaoyin,
                        ivReplyAvatar,
                        tvReplyNickName,
                        tvReplyContent,
                        tvReplyLiaoliao
                    )
                }

                else -> {
                    tvReplyMore.text =
                        context.getString(R.string.app_reply_more, item.childCount)
                    tvReplyMore.visibility =
                        if (item.childCount >= 3) View.VISIBLE else View.GONE

                    clReply.visibility = View.VISIBLE
                    clReply2.visibility = View.VISIBLE
                    updateSmallComment(
                        item.childList?.get(0),
                        tvReplyJiaoyin,
                        ivReplyAvatar,
                        tvReplyNickName,
                        tvReplyContent,
                        tvReplyLiaoliao
                    )
                    updateSmallComment(
                        item.childList?.get(1),
                        tvReplyJiaoyin2,
                        ivReplyAvatar2,
                        tvReplyNickName2,
                        tvReplyContent2,
                        tvReplyLiaoliao2
                    )
                }
            }
        } else  //没有子评论
        {
            // All three reply views are hidden explicitly because a recycled row may still show
            // previews from an earlier comment.
            tvReplyMore.visibility = View.GONE
            clReply.visibility = View.GONE
            clReply2.visibility = View.GONE
        }
    }

    /**
     * Fills the header shared by every row. Each level image is either loaded or set to null, so
     * no recycled row keeps an earlier picture.
     */
    private fun commonData(holder: BaseViewHolder, item: CommentInto) {
        holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
        holder.getView<TextView>(R.id.tv_nick_name).text = item.nick
        //不同的性别图标
        holder.getView<ImageView>(R.id.iv_xbsj).setImageResource(
            if (item.gender == 1)
                R.drawable.base_img_wbdl
            else R.drawable.base_img_wbdx
        )
        holder.getView<TextView>(R.id.tv_time).text =
            DateTimeUtils.formatRelativeTime(context, item.createTime, true, false)

        //点赞
        holder.getView<TextView>(R.id.iv_dianzan).run {
            text = item.likeNum.toString()
            isSelected = item.isLikeFlag
            val color = if (item.isLikeFlag) R.color.color_ff0d3e  else R.color.color_767676
            setTextColor(ContextCompat.getColor(context, color))
        }

        //经验和魅力等级
        if (!TextUtils.isEmpty(item.experLevelPic)) {
            val ivExperLevelPic = holder.getView<ImageView>(R.id.iv_exper_level)
            ivExperLevelPic.loadOverrideSize(
                pic = item.experLevelPic,
            )
        } else {
            holder.getView<ImageView>(R.id.iv_exper_level).setImageDrawable(null)
        }

        if (!TextUtils.isEmpty(item.charmLevelPic)) {
            val ivCharmLevelPic = holder.getView<ImageView>(R.id.iv_charm_level)
            ivCharmLevelPic.loadOverrideSize(
                pic = item.charmLevelPic,
            )
        } else {
            holder.getView<ImageView>(R.id.iv_charm_level).setImageDrawable(null)
        }

        // Icons are listed in a fixed order: pretty-number marker, level icon, solo fan badge,
        // room fan badge with type 5, then every certification tag. Entries with empty URLs are
        // skipped, and an empty list clears the icon row.
        val items = ArrayList<UserIconBean>()
        if (item.isPrettyErbanNo) {
            items.add(UserIconBean(true))
        }
        //等级图标
        if (!TextUtils.isEmpty(item.levelIcon)) {
            items.add(UserIconBean(item.levelIcon))
        }
        //粉丝团公会
        if (!TextUtils.isEmpty(item.soloFansUser?.picUrl)) {
            items.add(UserIconBean(item.soloFansUser))
        }
        if (!TextUtils.isEmpty(item.roomFansUser?.picUrl)) {
            items.add(UserIconBean(item.roomFansUser, 5))
        }
        //认证标签
        val certTagList = item.certTagList
        if (certTagList != null) {
            for (cTag in certTagList) {
                items.add(UserIconBean(cTag))
            }
        }

        // The nested adapter is created once per RecyclerView and reused across rebinds. Item
        // animations are turned off because setList replaces the whole list on every bind.
        val rvIcon = holder.getView<RecyclerView>(R.id.rv_icon).apply {
            itemAnimator = null
            if (adapter == null) {
                adapter = UserIconAdapter().apply {
                    setOnItemClickListener(iconClick)
                }
            }
        }

        (rvIcon.adapter as BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>).setList(items)
        initVip(holder, item)
    }

    /**
     * Stores the VipUser, or null, as the nickname tag that the attach hook reads. The VIP icon is
     * shown only when its URL is non-empty.
     */
    private fun initVip(holder: BaseViewHolder, item: CommentInto) {
        val ivVipIcon = holder.getView<ImageView>(R.id.iv_vip_icon)
        val tvNickName = holder.getView<NickTextView>(R.id.tv_nick_name)
        tvNickName.tag = item.vipUser
        if (item.vipUser != null) {
            ivVipIcon.visibility =
                if (!TextUtils.isEmpty(item.vipUser?.iconUrl)) View.VISIBLE else View.GONE
            ivVipIcon.loadNormalUrl(item.vipUser?.iconUrl)
            tvNickName.start()
        } else {
            ivVipIcon.visibility = View.GONE
            tvNickName.release()
        }
    }

    //部分更新
    override fun convert(
        holder: BaseViewHolder,
        item: CommentInto,
        payloads: List<Any>
    ) {
        // Only the first payload is examined, and only HIGH_LIGHT triggers the animation. Any
        // other value leaves the row unchanged apart from the super call.
        when (payloads[0]) {
            HIGH_LIGHT -> {
                //执行动画
                val layout = holder.getView<View>(R.id.layout)
                animateHighlight(layout)
            }
        }
        super.convert(holder, item, payloads)
    }

    //动画
    private fun animateHighlight(view: View) {
        // ofArgb interpolates each ARGB channel, so the background fades from light gray to fully
        // transparent over 500 ms and stays transparent afterwards.
        fadeToTransparent = ObjectAnimator.ofArgb(view, "backgroundColor", Color.LTGRAY, Color.TRANSPARENT)
        fadeToTransparent?.run {
            duration = 500 // Duration in milliseconds
            start()
        }
    }

    /**
     * Renders one reply preview into the given views. When parentNick is set, the content is built
     * from the reply prefix string, a clickable parentNick span that reports parentUid through
     * aitClick, a colon, the mention-linked content and a zero-width space. Otherwise it holds
     * only the content and the zero-width space. A null data leaves the nickname empty and formats
     * the time from 0.
     */
    private fun updateSmallComment(
        data: CommentInto?,
        tvReplyJiaoyin: TextView,
        ivReplyAvatar: ImageView,
        tvReplyNickName: TextView,
        tvReplyContent: TextView,
        tvReplyLiaoliao: TextView,
    ) {
        // 把内容中的@用户解析为可点击的链接
        val linkText = AtUserSpanHelper.linkAtUsers(
            data?.newContent,
            ContextCompat.getColor(context, R.color.color_4057FE)
        ) { uid ->
                aitClick?.invoke(uid!!)
            }

        val builder = SpannableStringBuilder()

        //是否存在回复
        if (!data?.parentNick.isNullOrEmpty()) {
            builder.append(context.getString(R.string.app_reply))

            //带点击事件的用户昵称
            val userNameSpan = AtUserSpanHelper.createUserSpan(
                data?.parentNick!!,
                data!!.parentUid,
                ContextCompat.getColor(context, R.color.color_4057FE),
                { uid ->
                    aitClick?.invoke(uid!!)
                }
            )

            builder.append(userNameSpan)
            builder.append(":")
        }

        //原内容
        builder.append(linkText)
        // 在末尾追加不可见字符 U+200B（零宽空格）
        builder.append("\u200B")

        tvReplyContent.run {
            movementMethod = TextClickMovementMethod.getInstance()
            isLongClickable = false
            isFocusable = false
            isClickable = false
            text = builder
        }

        ivReplyAvatar.loadUrl(data?.avatar)
        tvReplyNickName.text = data?.nick
        tvReplyLiaoliao.text = DateTimeUtils.formatRelativeTime(
            context,
            data?.createTime ?: 0L,
            true,
            false
        )

        // The like count, selected state and color follow the same rule as the main comment, with
        // a missing flag treated as not liked.
        tvReplyJiaoyin.run {
            text = data?.likeNum.toString()
            isSelected = data?.isLikeFlag ?: false
            val color = if (data?.isLikeFlag == true) R.color.color_ff0d3e else R.color.color_767676
            setTextColor(ContextCompat.getColor(context, color))
        }
    }

    companion object {
        /**
         * Payload value that the partial convert recognises to run the row highlight animation.
         */
        const val HIGH_LIGHT = "HIGH_LIGHT"
    }
}
