/*
 * Binds one feed post per row: text with tappable @ mentions, avatar, name, gender, level and
 * badge icons, a picture grid, topic, counts and a voice clip. Each row's two nested RecyclerViews
 * keep their own adapter across rebinds, and only their lists are replaced. A full bind resets the
 * whole card, while the payload overload of convert changes just the like, share or voice views
 * when notifyItemChanged is called with one of the PAYLOAD constants. The name view's tag, set in
 * initVip, is what the attach, detach and recycle hooks read to start or stop the VIP name
 * animation.
 */
package com.sysaza.mobile.ui.dynamic.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.find.MomentsPicInfo
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.CollapsibleTextView
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.shimmer.NickTextView

/**
 * Implements OnItemClickListener itself so it can be handed to every nested picture adapter;
 * mDataType equal to 1 is the only case where the pinned marker can show.
 */
class DynamicItemAdapter(val mActType: Int, val mDataType: Int) :
    BaseQuickAdapter<ZoneInfo, BaseViewHolder>(R.layout.item_card_dynamic), LoadMoreModule,
    OnItemClickListener {
    /**
     * Given to a row's UserIconAdapter only when that adapter is first created, so it must be set
     * before rows are bound to reach them.
     */
    var userIconClick: OnItemClickListener? = null
    /**
     * Receives the key of a tapped @ mention span in the post text.
     */
    var aitClick: ((String) -> Unit)? = null

    var mCurrentPosition = -1
    /**
     * Seconds of the current clip already played; the PAYLOAD_AUDIO_START branch subtracts it from
     * the clip length to show the time left.
     */
    var timeCount = 0

    init {
        // Taps on these views go to the child click listener set by the caller, not to the row
        // click.
        addChildClickViewIds(
            R.id.dynamicPraiseTx,
            R.id.ivOnSeat,
            R.id.dynamicCommentsTx,
            R.id.dynamicTopic,
            R.id.play_voice,
            R.id.dynamic_delete,
            R.id.ivAvatar,
            R.id.dynamicShareTx
        )
        mCurrentPosition = -1
    }

    companion object {
        /**
         * Each value is passed as the payload of notifyItemChanged and picked up by the
         * three-argument convert.
         */
        const val PAYLOAD_SHARE = "payloadShare"
        const val PAYLOAD_PRAISE = "payloadPraise"
        const val PAYLOAD_AUDIO_START = "payloadAudioStart"
        const val PAYLOAD_AUDIO_END = "payloadAudioEnd"
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

    /**
     * Called for a nested picture adapter, so adapter holds that post's MomentsPicInfo list; every
     * picture URL is collected so the preview opens at the tapped position and can swipe through
     * the rest of the same post.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val previewList: MutableList<String> = ArrayList()
        var i = 0
        val size = adapter.itemCount
        while (i < size) {
            val momentsPicInfo = adapter.getItem(i) as MomentsPicInfo
            previewList.add(momentsPicInfo.pic)
            i++
        }
        ImagePreview
            .getInstance()
            .setContext(context)
            .setIndex(position)
            .setImageList(previewList)
            .setShowErrorToast(true)
            .setPreviewLayoutResId(R.layout.activity_zoom_img)
            .setShowDownButton(true)
            .checkAndDownload()
            .start()
    }

    /**
     * Only rows whose tag holds a VipUser, as set in initVip, restart the name animation; a null
     * tag fails the is check. Errors are swallowed so a lifecycle call cannot crash the list.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        try {
            val tvName: NickTextView? = holder.getViewOrNull<NickTextView>(R.id.tvName)
            if (tvName?.tag is VipUser) tvName.start()
        } catch (e: Throwable) {
            // 极低概率：空引用/类型不匹配/资源已释放  防崩兜底：什么都不做
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Stops the name animation whenever the row leaves the screen, whatever its tag.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        try {
            val tvName: NickTextView? = holder.getViewOrNull<NickTextView>(R.id.tvName)
            tvName?.stop()
        } catch (e: Throwable) {
            // 极低概率：空引用/类型不匹配/资源已释放  防崩兜底：什么都不做
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Stops it again before the holder is bound to another post.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            val tvName: NickTextView? = holder.getViewOrNull<NickTextView>(R.id.tvName)
            tvName?.stop()
        } catch (e: Throwable) {
            // 极低概率：空引用/类型不匹配/资源已释放  防崩兜底：什么都不做
        }
        super.onViewRecycled(holder)
    }

    /**
     * Holders are reused across posts, so each view below is either set or reset on every bind,
     * never left as the previous post had it.
     */
    override fun convert(helper: BaseViewHolder, item: ZoneInfo) {
        val spannedContent = AtUserSpanHelper.linkAtUsers(
            item.newContent, ContextCompat.getColor(
                context, R.color.color_66C7FF
            )
        ) { key -> aitClick?.invoke(key!!) }
        // A null span result still yields a builder holding just the zero-width space, so
        // setContentText never receives null.
        val contentText = SpannableStringBuilder(spannedContent ?: "").append("\u200B")
        if (mDataType == 1) {
            helper.setVisible(R.id.iv_top, item.isTop == 1)
        } else helper.setVisible(R.id.iv_top, false)
        helper.getView<CollapsibleTextView>(R.id.dynamicTitle).setContentText(contentText, null)
        helper.getView<ImageView>(R.id.ivAvatar)
            .loadUrl(item.avatar)
        helper.setText(R.id.tvName, item.nick)
        // Gender 1 shows the male icon; any other value shows the female one.
        helper.setImageResource(
            R.id.ivGender,
            if (item.gender == 1) R.mipmap.ic_man_white_new else R.mipmap.ic_woman_white_new
        )

        // Hidden when there are no pictures; setMomentsPics runs only for a non-empty list.
        helper.getView<RecyclerView>(R.id.dynamicRv).apply {
            if (item.momentsPics.isNullOrEmpty()) {
                isVisible = false
            } else {
                setMomentsPics(helper, item)
                isVisible = true
            }
        }

        if (item.topic != null) {
            helper.getView<TextView>(R.id.dynamicTopic).apply {
                isVisible = true
                text = item.topic!!.title
            }
        } else {
            helper.getView<TextView>(R.id.dynamicTopic).isVisible = false
        }

        helper.setText(
            R.id.dynamicTime, DateTimeUtils.formatRelativeTime(context, item.createTime, true, false)
        )
        helper.getView<TextView>(R.id.dynamicPraiseTx).apply {
            text = item.likes.toString()
            isSelected = item.likeFlag
            color(if (item.likeFlag) R.color.color_FF9CC5 else R.color.color_BDBDBD)
        }
        helper.setText(R.id.dynamicCommentsTx, item.comments.toString())
        // A share count of 0 leaves the text blank.
        helper.setText(R.id.dynamicShareTx, if (item.shareNum > 0) item.shareNum.toString() else "")
        // Shown when the author is in a room unless vipUser marks them concealed; a null vipUser
        // counts as not concealed.
        helper.getView<View>(R.id.ivOnSeat).isVisible =
            item.roomUserinDTO != null && item.vipUser?.isConcealed != 1
        helper.getView<View>(R.id.dynamic_voice_layout).isVisible = !TextUtils.isEmpty(item.tape)
        // The clip length arrives in seconds as text, for example "15" gives 15000 ms; an empty
        // value gives 0.
        var millis = if (!TextUtils.isEmpty(item.tapeDuration)) item.tapeDuration?.toLong()
            ?.times(1000) else 0L
        helper.setText(R.id.dynamic_voice_time, DateTimeUtils.formatDuration(millis))
        // Every full bind draws the idle state; only PAYLOAD_AUDIO_START shows the playing one.
        showPlayState(false, helper.getView(R.id.play_voice), helper.getView(R.id.dynamic_voice_anim))
        // Clearing the drawable when there is no URL keeps a recycled holder from showing the
        // previous post's icon.
        if (!TextUtils.isEmpty(item.experLevelPic))
            helper.getView<ImageView>(R.id.experImg).loadOverrideSize(item.experLevelPic)
        else helper.getView<ImageView>(R.id.experImg).setImageDrawable(null)
        if (!TextUtils.isEmpty(item.charmLevelPic))
            helper.getView<ImageView>(R.id.charmImg).loadOverrideSize(item.charmLevelPic)
        else helper.getView<ImageView>(R.id.charmImg).setImageDrawable(null)
        // Badge order follows the checks: pretty number, level, solo fan, room fan, then each cert
        // tag; fan badges need a non-empty picUrl.
        val roomUserInDTO = ArrayList<UserIconBean>()
        if (item.isPrettyErbanNo) roomUserInDTO.add(UserIconBean(true))
        if (!TextUtils.isEmpty(item.levelIcon))
            roomUserInDTO.add(UserIconBean(item.levelIcon))
        if (item.soloFansUser != null && !TextUtils.isEmpty(item.soloFansUser?.picUrl))
            roomUserInDTO.add(UserIconBean(item.soloFansUser))
        if (item.roomFansUser != null && !TextUtils.isEmpty(item.roomFansUser?.picUrl))
            roomUserInDTO.add(UserIconBean(item.roomFansUser, 5))
        if (item.certTagList != null) {
            for (certTag in item.certTagList!!) {
                roomUserInDTO.add(UserIconBean(certTag))
            }
        }
        helper.getView<RecyclerView>(R.id.rvUserIcon).apply {
            // With no item animator, replacing the list on every bind does not animate the badges.
            itemAnimator = null
            // Created once per holder and reused, so the listener is whatever userIconClick held
            // at creation.
            if (adapter == null) {
                adapter = UserIconAdapter().apply {
                    setOnItemClickListener(userIconClick)
                }
            }
            (adapter as BaseMultiItemQuickAdapter<UserIconBean, BaseViewHolder>).setList(roomUserInDTO)
        }
        initVip(helper, item)
    }

    private fun setMomentsPics(helper: BaseViewHolder, item: ZoneInfo) {
        val mRecyclerView = helper.getView<RecyclerView>(R.id.dynamicRv)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.setItemViewCacheSize(600)
        val layoutManager: RecyclerView.LayoutManager?
        if (item.momentsPics.isNullOrEmpty()) {
            layoutManager = LinearLayoutManager(mRecyclerView.context)
        } else {
            // Columns by picture count: 1 gives a single column, 2 or 4 give two columns (4 as a 2
            // by 2 block), and 3, 5 or more give three.
            when (item.momentsPics!!.size) {
                1 -> {
                    layoutManager = LinearLayoutManager(mRecyclerView.context)
                }

                2, 4 -> {
                    layoutManager = GridLayoutManager(mRecyclerView.context, 2)
                }

                else -> {
                    layoutManager = GridLayoutManager(mRecyclerView.context, 3)
                }
            }
        }
        mRecyclerView.layoutManager = layoutManager
        // Reuses the holder's existing picture adapter; a new one is attached and wired to this
        // adapter's onItemClick only the first time.
        val adapter = if (mRecyclerView.adapter == null) {

            ItemAdapter().apply {
                mRecyclerView.adapter = this
                setOnItemClickListener(this@DynamicItemAdapter)
            }

        } else mRecyclerView.adapter as BaseQuickAdapter<MomentsPicInfo, BaseViewHolder>

        adapter.setList(item.momentsPics)
    }

    override fun convert(helper: BaseViewHolder, item: ZoneInfo, payloads: List<Any>) {
        // Only the first payload picks the branch; any other value falls back to the library's
        // default handling.
        when (payloads[0]) {
            PAYLOAD_SHARE -> {
                // Unlike the full bind, this writes the count even when it is 0.
                helper.setText(R.id.dynamicShareTx, item.shareNum.toString())
            }

            PAYLOAD_PRAISE -> {
                helper.getView<TextView>(R.id.dynamicPraiseTx).apply {
                    text = item.likes.toString()
                    isSelected = item.likeFlag
                    color(if (item.likeFlag) R.color.color_FF9CC5 else R.color.color_BDBDBD)
                }
            }

            PAYLOAD_AUDIO_START -> {
                showPlayState(
                    true, helper.getView(R.id.play_voice),
                    helper.getView(R.id.dynamic_voice_anim)
                )
                // Shows the time left: tapeDuration "15" with timeCount 4 gives (15 - 4) * 1000 =
                // 11000 ms.
                var millis: Long? = 0
                if (!TextUtils.isEmpty(item.tapeDuration)) millis =
                    item.tapeDuration?.toLong()?.minus(timeCount)?.times(1000)
                helper.setText(R.id.dynamic_voice_time, DateTimeUtils.formatDuration(millis))
            }

            PAYLOAD_AUDIO_END -> {
                showPlayState(
                    false, helper.getView(R.id.play_voice),
                    helper.getView(R.id.dynamic_voice_anim)
                )
                // Back to the full clip length once playback ends.
                var millis: Long? = 0
                if (!TextUtils.isEmpty(item.tapeDuration)) millis =
                    item.tapeDuration?.toLong()?.times(1000)
                helper.setText(R.id.dynamic_voice_time, DateTimeUtils.formatDuration(millis))
            }

            else -> {
                super.convert(helper, item, payloads)
            }
        }
    }

    private fun showPlayState(
        playing: Boolean, playVoice: ImageView,
        audioNormal: ImageView,
    ) {
        // Playing shows the stop icon and the animated GIF; idle shows the play icon and a still
        // frame.
        playVoice.setImageResource(if (playing) R.mipmap.ic_post_voice_stop else R.mipmap.ic_post_voice_play)
        if (playing) ImageLoadUtils.loadGifImage(R.drawable.ic_post_voice_anim, audioNormal)
        else audioNormal.setImageResource(R.mipmap.ic_post_voice_0)
    }

    private fun initVip(helper: BaseViewHolder, item: ZoneInfo) {
        val vIcon = helper.getView<ImageView>(R.id.ivVIcon)
        val tvName = helper.getView<NickTextView>(R.id.tvName)
        // ★ 关键：保存当前绑定的数据
        tvName.tag = item.vipUser
        // The tag is set before start or release so the attach hook later makes the same choice;
        // non-VIP rows release the animation rather than just stop it, and the icon shows only
        // when iconUrl is non-empty.
        if (item.vipUser != null) {
            vIcon.isVisible = !TextUtils.isEmpty(item.vipUser?.iconUrl)
            vIcon.loadNormalUrl(item.vipUser?.iconUrl)
            tvName.start()
        } else {
            vIcon.isVisible = false
            // ★ 关键：不需要动画就彻底停掉
            tvName.release()
        }
    }

    /**
     * Binds one square picture per cell with a default placeholder; taps reach onItemClick above
     * through the listener set in setMomentsPics.
     */
    private inner class ItemAdapter : BaseQuickAdapter<MomentsPicInfo, BaseViewHolder>(R.layout.item_square_pic) {
        override fun convert(helper: BaseViewHolder, item: MomentsPicInfo) {
            ImageLoadUtils.loadImage(
                item.pic, helper.getView(R.id.ivImages), R.mipmap.icon_image_default
            )
        }
    }
}
