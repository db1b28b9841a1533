/*
 * Shows one post with its comments and lets the user like, share, comment, reply, mention friends,
 * report or blacklist from the same screen. initViews reads the intent extras, wires the adapters
 * and listeners, and asks DynamicDetailVm for the comment list. observerCommentList receives the
 * result; commentLoadSuccess stores the post in mDynamicInfo, fills the header, comment rows and
 * topic footer, and on the first load only scrolls to or highlights the requested comment. Sending
 * reads the input with mentions turned back into markup and posts either a top-level comment or a
 * reply, depending on mReplyId; each result clears the input and reloads. The reply target also
 * survives a round trip to the mention picker through mTempReplyId and mTempReplyName, and the
 * report menus share mCommitReportType, mCommentUid and mCommentsId.
 */
package com.sysaza.mobile.ui.dynamic

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.sysaza.base.core.audio.AudioPlayManager
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.DynamicRefreshItemStatusEvent
import com.sysaza.base.core.eventbus.DynamicRefreshShareItemEvent
import com.sysaza.base.core.find.DynamicCommentDetail
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ItemHottopicLayoutBinding
import com.sysaza.mobile.databinding.LayoutZonedetailsBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.adapter.DynamicDetailsAdapter
import com.sysaza.mobile.ui.dynamic.adapter.ZoneIMGAdapter
import com.sysaza.mobile.ui.dynamic.dialog.DynamicShareDialog
import com.sysaza.mobile.ui.dynamic.vm.DynamicDetailVm
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.reportDialog
import com.sysaza.mobile.ui.message.AitFriendActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.shimmer.NickTextView
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.sysaza.mobile.view.movement.TextClickMovementMethod
import org.greenrobot.eventbus.ThreadMode
import popup.PopupItem
import java.util.ArrayList

/**
 * Screen for a single post, using LayoutZonedetailsBinding. The fields below start empty or at
 * their defaults and are filled by initViews, by the view-model observers and by the click
 * handlers.
 */
class DynamicDetailActivity : BaseActivity<LayoutZonedetailsBinding>(LayoutZonedetailsBinding::inflate) {

    /**
     * Created on the first voice tap in playListener and reused after that; onDestroy stops and
     * releases it.
     */
    var audioPlayManager: AudioPlayManager? = null
    private var fadeToTransparent: ObjectAnimator? = null
    var isPlaying: Boolean = false
    /**
     * Read from ACT_TYPE. The value 4, set only by the second start overload, makes initViews open
     * DynamicReplyActivity straight away; it is also sent back in DynamicRefreshItemStatusEvent.
     */
    private var mActType: Int = 0
    /**
     * Author uid of the comment whose menu was opened last; reportFromMenu sends it.
     */
    private var mCommentUid: Long = 0
    /**
     * Post id parsed in initHeader, or 0 when the id is null; reportFromMenu sends it with every
     * report.
     */
    private var mCommentsId: Long = 0
    /**
     * mDataType and mPosition are only read back when a post-like change is broadcast in
     * supportOrNoSuccess.
     */
    private var mDataType: Int = 0
    /**
     * Null until the first successful load. Most click handlers go through ?.let, so they do
     * nothing before data arrives.
     */
    private var mDynamicInfo: ZoneInfo? = null
    /**
     * Inflated in initViews before adapterClick runs, so the footer click listener set there has a
     * view to attach to; addHotTopic fills it on each load.
     */
    private var mFooterBinding: ItemHottopicLayoutBinding? = null
    private var mId: String? = null
    /**
     * Id of the comment being answered. Null means the send button posts a top-level comment.
     * Closing the keyboard and clearEt both reset it.
     */
    private var mReplyId: String? = null
    /**
     * readyGoAt saves the reply target and hint here before opening the mention picker. The picker
     * result restores them, because closing the keyboard on the way out clears mReplyId and the
     * hint.
     */
    private var mTempReplyId: String? = null
    private var mTempReplyName: String? = null
    private var mPosition: Int = -1
    /**
     * Comment to jump to, from COMMENT_ID. -1 (the default) does nothing, 0 flashes the post
     * header, and a positive id scrolls to and highlights that comment once.
     */
    private var mJumpCommentId: Long = -1
    private var mHeaderIconAdapter: UserIconAdapter = UserIconAdapter()
    private var mAdapter: DynamicDetailsAdapter = DynamicDetailsAdapter()
    /**
     * Report type. It starts at 1 for the post and becomes 2 when another user's comment menu is
     * opened; it picks both the report menu title and the type sent by reportFromMenu.
     */
    private var mCommitReportType = 1
    val mViewModel by viewModels<DynamicDetailVm>()
    /**
     * Makes the jump and highlight in commentLoadSuccess run on the first successful load only,
     * not on pull-to-refresh or on the reload after sending.
     */
    private var mFirst = true


    override fun initImmersionBar() {
        binding.rootLayout.bar()
    }

    /**
     * Reads every extra with a fallback value, so a missing extra leaves the default jump (-1),
     * position (-1) and types (0). The footer binding is inflated before adapterClick so its
     * listener attaches. The comment list is requested here, and the result arrives later through
     * the observers.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mId = intent?.getStringExtra(ZONE_DETAILS)
        mPosition = intent?.getIntExtra(ZONE_POSITION, -1) ?: -1
        mActType = intent?.getIntExtra(ACT_TYPE, 0) ?: 0
        mDataType = intent?.getIntExtra(DATA_TYPE, 0) ?: 0
        mJumpCommentId = intent?.getLongExtra(COMMENT_ID, -1) ?: -1
        // The nick view's effect is stopped here; initVip starts it again only for VIP authors.
        binding.nickTextView.release()
        mHeaderIconAdapter.setOnItemClickListener(UserIconClickListener(supportFragmentManager))
        // TextClickMovementMethod makes the mention spans built in setZoneDetails respond to taps,
        // while the TextView itself takes no focus, clicks or long presses.
        binding.contentText.apply {
            movementMethod = TextClickMovementMethod.getInstance()
            isFocusable = false
            isClickable = false
            isLongClickable = false
        }
        // Change animations are turned off, so the notifyItemChanged calls from likes and
        // highlights redraw rows in place.
        binding.secondRecyclerView.itemAnimator = null
        binding.secondRecyclerView.adapter = mHeaderIconAdapter
        mFooterBinding = ItemHottopicLayoutBinding.inflate(layoutInflater, null, false)
        loadData()
        initEt()
        observer()
        adapterClick()
        onClick()
        // The whole comment list comes from one request, so paging is off and pull-to-refresh
        // simply reloads it.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadData() }
        mAdapter.addFooterView(mFooterBinding!!.root)
        // Lets the topic footer show together with the empty view when a post has no comments; the
        // load paths turn this off when there is no data.
        mAdapter.footerWithEmptyEnable = (true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView(
            drawableId = R.drawable.icon_empty_data, textInt = R.string.str_no_data
        )

        binding.btnHideKeyboard.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.editText)
        }

        // Keyboard open switches the bar to the @ and hide-keyboard buttons. Keyboard close drops
        // any reply target, restores the default hint and brings back like, comment and share.
        SoftKeyBroadManager(binding.rootLayout, this@DynamicDetailActivity).addSoftKeyboardStateListener(object : SoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                binding.tvAt.visibility = View.VISIBLE
                binding.btnHideKeyboard.visibility = View.VISIBLE
                binding.tvLike.visibility = View.GONE
                binding.tvComment.visibility = View.GONE
                binding.tvShare.visibility = View.GONE
            }

            override fun onSoftKeyboardClosed() {
                mReplyId = null
                binding.editText.hint = getString(R.string.str_input_comments)
                binding.editText.requestLayout()
                binding.tvAt.visibility = View.GONE
                binding.btnHideKeyboard.visibility = View.GONE
                binding.tvLike.visibility = View.VISIBLE
                binding.tvComment.visibility = View.VISIBLE
                binding.tvShare.visibility = View.VISIBLE
            }
        })

        // Launched through the second start overload: the reply screen opens on top of this one,
        // with the ids and nick from the intent.
        if (mActType == 4) {
            val dbReplyId = intent?.getStringExtra(DB_REPLY_ID)
            val dbReplyNick = intent?.getStringExtra(DB_REPLY_NICK)
            val dbJumpReplyId = intent?.getLongExtra(DB_JUMP_REPLY_ID, 0)
            DynamicReplyActivity.start(this, mId, dbReplyId, dbReplyNick, dbJumpReplyId)
        }
    }

    /**
     * Keeps copies of the text and selection from before each change and the text after it.
     * afterTextChanged uses them to notice a freshly typed @ and to handle edits that touch a
     * mention span.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        private var beforeText: SpannableStringBuilder? = null
        private var afterText: SpannableStringBuilder? = null
        private var beforeEditStart = 0
        private var beforeEditEnd = 0

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            beforeText = SpannableStringBuilder(s)
            beforeEditStart = binding.editText.selectionStart
            beforeEditEnd = binding.editText.selectionEnd
        }

        // Trims characters <= ' ' from both ends by hand and only shows send when something is
        // left. For example, "  hi " gives st=2 and ed=3, so the result is "hi" and send appears.
        // All spaces push st past ed, and empty text gives ed=-1; both yield "" and hide send.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            afterText = SpannableStringBuilder(s)
            val text = binding.editText.text.toString()
            var st = 0
            var ed = text.length - 1
            var first = true

            while (st <= ed) {
                val check = if (first) st else ed
                val isWhitespace = text[check] <= ' '
                if (first) {
                    if (!isWhitespace) {
                        first = false
                    } else {
                        st++
                    }
                } else {
                    if (!isWhitespace) break
                    ed--
                }
            }
            val sub = text.subSequence(st, ed + 1).toString()
            canSend(sub.isNotEmpty())
        }

        // A newly typed @ opens the mention picker with mentionEnterAt=false. The helper then gets
        // this watcher and the saved before and after states to deal with edits inside mention
        // spans.
        override fun afterTextChanged(s: Editable) {
            if (AtUserSpanHelper.isAtCharBefore(
                    beforeText.toString(),
                    afterText.toString(),
                    binding.editText.selectionEnd
                )
            ) {
                readyGoAt(false)
            }
            AtUserSpanHelper.removeAtSpanSilently(
                binding.editText,
                this,
                beforeText,
                afterText,
                s,
                beforeEditStart,
                beforeEditEnd
            )
        }
    }

    /**
     * Rejects any incoming text (returns "") once the input, with mentions in display form, is 300
     * characters or longer; null keeps the input as typed. For example, at 300 displayed
     * characters a new keystroke is dropped.
     */
    private val mInputFilter: Array<InputFilter> = arrayOf(
        InputFilter { source, start, end, dest, dstart, dend ->
            val contentCount = AtUserSpanHelper.toDisplayAtText(binding.editText.text).length
            if (contentCount >= 300) return@InputFilter ""
            null
        }
    )

    /**
     * Runs on every picker result, including cancel. After 200 ms it refocuses the input, shows
     * the keyboard and restores the saved reply target and hint. That restore is posted before the
     * result check, so it happens even when no mention comes back.
     */
    private val atActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        binding.editText.postDelayed({
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
            binding.editText.requestFocus()
            KeyboardUtils.showSoftInput(binding.editText)
            mReplyId = mTempReplyId
            binding.editText.hint = mTempReplyName
        }, 200)
        if (result.resultCode == Activity.RESULT_OK) {
            val mentionUser: AttentionInfo =
                result.data?.getSerializableExtra("mentionUser") as? AttentionInfo
                    ?: return@registerForActivityResult
            // True when the picker was opened from the @ button. The helper receives it, and it
            // raises the length cap to 301, because a typed @ is already counted in the text.
            val showKeyboard = result.data?.getBooleanExtra("mentionEnterAt", false) ?: false
            val atText = "@${mentionUser.nick} "
            val afterLen = atText.length + (binding.editText.text?.length ?: 0)
            if (afterLen > if (showKeyboard) 300 else 301) {
                toast(R.string.str_reply_comment_max_num_tip)
            } else {
                // The filters are cleared so that mInputFilter does not drop the inserted mention.
                // They are put back right after the insert. The length check counts raw text plus
                // "@nick ", up to 300, or 301 when the mention replaces a typed "@". For example,
                // 290 characters plus "@Ann " (5) gives 295 and is accepted.
                binding.editText.filters = arrayOf()
                // Inserts the mention as a colored span tied to the user's uid; the watcher is
                // passed in along with the field.
                AtUserSpanHelper.insertAtUser(
                    binding.editText,
                    mentionUser.nick,
                    mentionUser.uid.toString(),
                    mTextWatcher,
                    ContextCompat.getColor(this@DynamicDetailActivity, R.color.color_EB6B3F),
                    showKeyboard
                )
                binding.editText.filters = mInputFilter
            }
            canSend(afterLen > 0)
        }
    }


    /**
     * The watcher, the 300-character filter and selection locking must all be attached before any
     * typing, or mention spans could be split or typed past the limit.
     */
    private fun initEt() {
        binding.editText.addTextChangedListener(mTextWatcher)
        binding.editText.filters = mInputFilter
        AtUserSpanHelper.lockSelectionToSpans(binding.editText)
    }

    /**
     * Sets the fixed title card above the post: the details title and icon, no live icon, and a
     * white background.
     */
    private fun setZoneDetailsTitle() {

        binding.hotRoomContainer.coverImage.setImageResource(R.mipmap.douxiaotiao_oncheck)
        binding.hotRoomContainer.titleText.setText(R.string.str_details)
        binding.hotRoomContainer.liveIcon.visibility = View.GONE
        binding.hotRoomContainer.contentLayout.setBackgroundResource(R.color.color_white)
    }

    /**
     * true shows only the send button; false hides it and brings back like, comment and share.
     */
    private fun canSend(canSend: Boolean) {
        binding.tvLike.visibility = if (canSend) View.GONE else View.VISIBLE
        binding.tvComment.visibility = if (canSend) View.GONE else View.VISIBLE
        binding.tvShare.visibility = if (canSend) View.GONE else View.VISIBLE
        binding.tvSend.visibility = if (canSend) View.VISIBLE else View.GONE
    }

    /**
     * Copies the like state and the like, comment and share counts from the loaded post into the
     * bottom bar, then fills the post header and the title card.
     */
    @SuppressLint("SetTextI18n")
    private fun initHeader() {
        val mInfo = mDynamicInfo ?: return
        binding.tvLike.isSelected = mInfo.likeFlag
        val likeCol = if (mInfo.likeFlag) {
            R.color.color_EB6B3F
        } else {
            R.color.color_929292
        }
        binding.tvLike.setTextColor(ContextCompat.getColor(this, likeCol))
        binding.tvLike.text = mInfo.likes.toString()
        binding.tvComment.text = mInfo.comments.toString()
        binding.tvShare.text = mInfo.shareNum.toString()
        // The string id is parsed for reports; a null id gives 0.
        mCommentsId = mInfo.id?.toLong() ?: 0
        setZoneDetails()
        setZoneDetailsTitle()
    }

    /**
     * Chooses the grid from the picture count: 1 picture uses a single-column list, 2 or 4 use two
     * columns, and any other count uses three. For example, 3 or 5 pictures get three columns.
     * setZoneDetails calls this only when pictures exist.
     */
    private fun setMomentsPics() {
        binding.gridRecyclerView.setHasFixedSize(true)
        binding.gridRecyclerView.isNestedScrollingEnabled = false
        binding.gridRecyclerView.setItemViewCacheSize(600)
        val img = mutableListOf<String>().also { images ->
            mDynamicInfo?.momentsPics?.forEach { momentsPic ->
                images.add(momentsPic.pic)
            }
        }
        if (img.isNotEmpty()) {
            binding.gridRecyclerView.layoutManager = when (img.size) {
                2, 4 -> GridLayoutManager(this@DynamicDetailActivity, 2)
                1 -> LinearLayoutManager(this@DynamicDetailActivity)
                else -> GridLayoutManager(this@DynamicDetailActivity, 3)
            }
        }
        binding.gridRecyclerView.adapter = imgAdapter
        imgAdapter.setList(img)
    }

    private fun setZoneDetails() {
        val item = mDynamicInfo ?: return
        // Turns mention markup in the post text into colored spans. A tap opens the user dialog
        // for the parsed uid, or for 0 when parsing fails.
        val text = AtUserSpanHelper.linkAtUsers(
            item.newContent,
            ContextCompat.getColor(this, R.color.color_EB6B3F)
        ) { atText ->
            showUserInfoDialog(AtUserSpanHelper.parseUidOrZero(atText))
        }
        with(binding) {
            avatarImage.loadUrl(item.avatar)
            nickTextView.text = item.nick
            ivGender.setImageResource(
                if (item.gender == 1) {
                    R.drawable.client_icon_male
                } else {
                    R.drawable.client_icon_female
                }
            )
            timeText.text = DateTimeUtils.formatRelativeTime(
                this@DynamicDetailActivity, item.createTime, true, false
            )
            if (!TextUtils.isEmpty(item.experLevelPic)) ivUserLevel.loadOverrideSize(item.experLevelPic)
            if (!TextUtils.isEmpty(item.charmLevelPic)) ivCharmLevel.loadOverrideSize(item.charmLevelPic)

            // Header badges are built in a fixed order: pretty number, level icon, solo fan badge,
            // room fan badge, then each certificate tag. Each badge is added only when its data is
            // present, so the list can be empty.
            mHeaderIconAdapter.setList(mutableListOf<UserIconBean>().apply {
                if (item.isPrettyErbanNo) {
                    add(UserIconBean(true))
                }
                if (!TextUtils.isEmpty(item.levelIcon)) {
                    add(UserIconBean(item.levelIcon))
                }
                if (!item.soloFansUser?.picUrl.isNullOrEmpty()) {
                    add(UserIconBean(item.soloFansUser))
                }
                if (!item.roomFansUser?.picUrl.isNullOrEmpty()) {
                    add(UserIconBean(item.roomFansUser, 5))
                }
                item.certTagList?.forEach {
                    add(UserIconBean(it))
                }
            })
            // INVISIBLE rather than GONE keeps the pin icon's space, so the layout does not shift.
            ivTop.visibility = if (item.isTop == 1) View.VISIBLE else View.INVISIBLE
            // A zero-width space is appended, so the text never ends on a mention span.
            contentText.text = SpannableStringBuilder(text).append("\u200B")
            if (!item.momentsPics.isNullOrEmpty()) {
                setMomentsPics()
                gridRecyclerView.visibility = View.VISIBLE
            } else {
                gridRecyclerView.visibility = View.GONE
            }
            tvTopic.visibility = if (item.topic == null) View.GONE else View.VISIBLE
            tvTopic.text = item.topic?.title
            // The room shortcut shows only when the author has room data and their VIP record is
            // not concealed (isConcealed != 1).
            ivGo.visibility = if (item.roomUserinDTO == null || item.vipUser?.isConcealed == 1) View.GONE else View.VISIBLE

            layoutAudio.visibility = if (TextUtils.isEmpty(item.tape)) View.GONE else View.VISIBLE
            // tapeDuration is a seconds string changed to milliseconds; for example "15" becomes
            // 15000. A null or empty value gives 0.
            val audioDuration = if (!TextUtils.isEmpty(item.tapeDuration)) {
                item.tapeDuration?.toLong()?.times(1000)
            } else {
                0L
            }
            tvAudioDuration.text = DateTimeUtils.formatDuration(audioDuration)

            // Fast repeat taps are ignored, so one tap cannot both start and stop playback.
            ivPlayVoice.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                playListener(item, ivPlayVoice, ivAudioNomal)
            }
        }
        initVip(item)
    }

    /**
     * Builds the player on first use, then toggles it: stops if playing, otherwise points it at
     * the post's tape and plays.
     */
    private fun playListener(item: ZoneInfo, ivPlayVoice: ImageView, ivAudioNormal: ImageView) {
        if (audioPlayManager == null) {
            initAudioManager(item, ivPlayVoice, ivAudioNormal)
        }
        if (audioPlayManager != null && audioPlayManager?.isPlaying == true) {
            audioPlayManager?.stopPlay()
        } else {
            audioPlayManager?.setDataSource(item.tape)
            audioPlayManager?.play()
        }
    }

    private fun initAudioManager(item: ZoneInfo, ivPlayVoice: ImageView, ivAudioNormal: ImageView) {
        audioPlayManager = AudioPlayManager(
            this,
            item.tape,
            DynamicDetailAudioPlayListener(ivPlayVoice, ivAudioNormal, this)
        )
    }

    /**
     * Playing shows the pause icon and the animated wave; stopped shows the play icon and the
     * still wave. With no player, the still wave is forced whatever play says.
     */
    fun showPlayState(play: Boolean, ivPlayVoice: ImageView, ivAudioNormal: ImageView) {
        ivPlayVoice.setImageResource(if (play) R.mipmap.homezone_icon_zantingbofang else R.mipmap.homezone_icon_bofang)
        if (play) {
            ImageLoadUtils.loadGifImage(R.drawable.common_audio_play_anim, ivAudioNormal)
        } else {
            ivAudioNormal.setImageResource(R.mipmap.home_zone_voice_animation)
        }
        if (audioPlayManager == null) {
            ivAudioNormal.setImageResource(R.mipmap.home_zone_voice_animation)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addHotTopic() {
        val topic = mDynamicInfo?.topic
        if (mDynamicInfo == null || topic == null) {
            mFooterBinding?.contentLayout?.visibility = View.GONE
            return
        }
        mFooterBinding?.liveRoomItem?.contentLayout?.visibility = View.VISIBLE
        mFooterBinding?.liveRoomItem?.coverImage?.setImageResource(R.drawable.icon_eso)
        mFooterBinding?.liveRoomItem?.titleText?.setText(R.string.str_into_hot_topic)
        mFooterBinding?.liveRoomItem?.liveIcon?.visibility = View.GONE
        mFooterBinding?.liveRoomItem?.contentLayout?.setBackgroundResource(R.color.color_FFC9B6)
        mFooterBinding?.infoLayout?.setPadding(SizeUtils.dp2px(15F), SizeUtils.dp2px(5F), SizeUtils.dp2px(15F), SizeUtils.dp2px(10F))
        mFooterBinding?.contentLayout?.visibility = View.VISIBLE
        mFooterBinding?.coverImage?.loadUrl(topic.pic)
        mFooterBinding?.titleText?.text = topic.title
        mFooterBinding?.countText?.text = topic.examine.toString()
        mFooterBinding?.subtitleText?.text = topic.lead
        mFooterBinding?.infoLayout?.setOnClickListener {
            DynamicHotTopicDetailActivity.start(this, topic)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun adapterClick() {
        binding.ivGo.setOnClickListener {
            mDynamicInfo?.roomUserinDTO?.let {
                // The room is opened with the room owner's uid, the source code "4" and the post
                // author's nick.
                AudioRoomActivity.start(this, it.uid, "4", mDynamicInfo?.nick)
            }
        }
        binding.avatarImage.setOnClickListener {
            showUserInfoDialog(mDynamicInfo?.uid?.toLong() ?: 0)
        }
        binding.tvTopic.setOnClickListener {
            mDynamicInfo?.let { DynamicHotTopicDetailActivity.start(this, it.topic) }
        }
        mFooterBinding?.infoLayout?.setOnClickListener {
            mDynamicInfo?.let { DynamicHotTopicDetailActivity.start(this, it.topic) }
        }

        // Dispatches on the clicked child view id. position is the adapter row, and it is passed
        // on to the like calls so their results can update that row.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                // Each of the reply areas opens the full reply screen for this comment.
                R.id.cl_replay, R.id.cl_reply2, R.id.tv_reply_more -> {
                    DynamicReplyActivity.start(
                        this@DynamicDetailActivity,
                        item.momentsId.toString(),
                        item.id.toString(),
                        item.nick
                    )
                }

                R.id.iv_avatar -> {
                    showUserInfoDialog(item.uid.toLong())
                }
                R.id.iv_dianzan -> {
                    praise(position, item.momentsId, item.id)
                }
                // Your own comment (the uid strings match) gets a delete popup. Anyone else's
                // comment first asks for their blacklist status, then marks the report as a
                // comment report for that uid and opens the blacklist and report menu.
                R.id.tv_del_comment ->{
                    if (ClickThrottle.isFastClick()) return@setOnItemChildClickListener
                    if (item.uid.toString() == AuthCoreImplKt.getCurrentUid().toString()) {
                        val items = ArrayList<PopupItem>()
                        items.add(PopupItem(getString(R.string.str_delete)) {
                            mViewModel.removeComment(item.id.toString())
                        })
                        val mTitleDialog = CommonPopupDiaFragment()
                        mTitleDialog.show(supportFragmentManager, items)
                    } else {
                        observerRt(mViewModel.commonBlackListRequest(item.uid.toString())) { inBlack ->
                            mCommitReportType = 2
                            mCommentUid = item.uid.toLong()
                            showAudioUserMenuDialogItemsFind(item.uid.toLong(), inBlack?.isInBlacklist == true)
                        }
                    }
                }
                // The first inline reply is likes index 0 and the second is index 1; both carry
                // the parent row position.
                R.id.tv_reply_jiaoying -> {
                    item.childList?.get(0)?.let {
                        childPraise(0, position, it.momentsId, it.id)
                    }
                }
                R.id.iv_reply_avatar, R.id.tv_reply_nick_name -> {
                    val uid = item.childList?.get(0)?.uid?.toLong() ?: 0L
                    showUserInfoDialog(uid)
                }
                R.id.tv_reply2_jiaoying -> {
                    item.childList?.get(1)?.let {
                        childPraise(1, position, it.momentsId, it.id)
                    }
                }
                R.id.iv_reply2_avatar, R.id.tv_reply2_nick_name -> {
                    val uid = item.childList?.get(1)?.uid?.toLong() ?: 0L
                    showUserInfoDialog(uid)
                }
                // Makes this comment the reply target; the next send goes to reviewComment with
                // this id. Showing the keyboard also triggers the open-state bar through the
                // keyboard listener.
                R.id.tv_copy_comment -> {
                    mReplyId = item.id.toString()
                    binding.editText.hint = getString(R.string.str_reply_msg_notice, item.nick)
                    binding.editText.isFocusable = true
                    binding.editText.isFocusableInTouchMode = true
                    binding.editText.requestFocus()
                    KeyboardUtils.showSoftInput(binding.editText)
                }

            }
        }
        // Badge taps and mention taps in comment rows reuse the handlers the header uses.
        mAdapter.iconClick = UserIconClickListener(supportFragmentManager)
        mAdapter.aitClick = { atText ->
            showUserInfoDialog(AtUserSpanHelper.parseUidOrZero(atText))
        }
    }

    private fun loadData() {
        mViewModel.getMomentsComments(mId)
    }

    /**
     * Registers every view-model observer. Like results feed row or post updates, while remove and
     * send results show a toast and reload the list; sending also clears the input.
     */
    private fun observer() {
        observerUser()
        observerKt(mViewModel.praiseData) {
            supportOrNoSuccess(it)
        }
        observerKt(mViewModel.commentListData, ::observerCommentList)
        // A null comment-like result becomes -1, which supportOrNoSuccess handles as a like on the
        // post itself.
        observerKt(mViewModel.commentPraiseData) {
            supportOrNoSuccess(it ?: -1)
        }
        observerRt(mViewModel.removeCommentData) {
            toast(it)
            loadData()
        }
        observerRt(mViewModel.reviewCommentData) {
            toast(it)
            clearEt()
            loadData()
        }
        observerRt(mViewModel.reviewCommentsData) {
            toast(it)
            clearEt()
            loadData()
        }
        observerKt(mViewModel.praiseLiveData) { sIndex: Int ->
            val item = mAdapter.data[sIndex]
            // This toggles the comment's like flag locally and changes likeNum by one. For
            // example, 5 becomes 6 on like and 4 on unlike. The list has no header, so the row
            // notified is the data index.
            item.isLikeFlag = !item.isLikeFlag
            val addLike = item.isLikeFlag
            val likeNum = item.likeNum
            val num = if (addLike) likeNum + 1 else likeNum - 1
            item.likeNum = num
            mAdapter.notifyItemChanged(sIndex)
        }
        // pair.second is the comment row and pair.first is the inline reply index inside its
        // childList. The reply's like flag and count are toggled, and the parent row is redrawn.
        observerKt(mViewModel.childPraiseLiveData) { pair ->
            val item = mAdapter.data[pair.second.toInt()].childList?.get(pair.first.toInt())
            if (item != null) {
                item.isLikeFlag = !item.isLikeFlag
                item.likeNum = if (item.isLikeFlag) item.likeNum + 1 else item.likeNum - 1
                mAdapter.notifyItemChanged(pair.second.toInt())
            }
        }
    }

    /**
     * Both outcomes stop the refresh spinner. A network failure also empties the list and shows a
     * dialog that cannot be dismissed, has only a confirm button and uses
     * DynamicDetailFinishListener.
     */
    private fun observerCommentList(result: Result<DynamicCommentDetail?>) {
        result.onSuccess {
            binding.refreshLayout.finishRefresh()
            commentLoadSuccess(it)
        }
        result.onNetFailure {
            binding.refreshLayout.finishRefresh()
            commentLoadFail()
            OKCancelDialog.newInstance()
                .setTitle(it.message)
                .setCanCancel(false)
                .setShowCancel(false)
                .setOnConfirmClickListener(DynamicDetailFinishListener(this))
                .show(supportFragmentManager)
        }
    }

    /**
     * The footer is disabled before clearing, so an empty failed load shows neither comments nor
     * the topic card.
     */
    private fun commentLoadFail() {
        mAdapter.footerWithEmptyEnable = (false)
        mAdapter.setList(null)
    }

    /**
     * A null payload is handled like a failure. Otherwise the header, rows and footer are filled
     * in a coroutine, and on the first load only the jump target is handled after 200 ms. A target
     * of 0 flashes the header. A missing id shows a toast. A target whose row is at least two rows
     * above the last visible row is highlighted in place; for example, last visible row 6 and
     * target 4 gives 6 <= 6. Otherwise the app bar collapses and the list scrolls there before the
     * highlight, with 200 ms waits between the steps.
     */
    private fun commentLoadSuccess(data: DynamicCommentDetail?) {
        if (data == null) {
            mAdapter.footerWithEmptyEnable = (false)
            mAdapter.setList(null)
            return
        }
        mAdapter.footerWithEmptyEnable = (true)
        lifecycleScope.launch {
            mDynamicInfo = data.moments
            initHeader()
            mAdapter.setList(data.comment)
            addHotTopic()
            //跳转高亮
            if (!mFirst) return@launch
            mFirst = false
            delay(200)
            if (mJumpCommentId <= 0) {
                if (mJumpCommentId == 0L) {
                    animateHighlight(binding.headerLayout)
                }
                return@launch
            }
            val scrollToIndex = mAdapter.data.indexOfFirst { item ->
                item.id.toLong() == mJumpCommentId
            }
            if (scrollToIndex == -1) {
                toast(getString(R.string.str_dynamic_jump_tip))
                return@launch
            }
            val lastItem = getLastVisibleItemPosition()
            if (scrollToIndex + 2 <= lastItem) {
                mAdapter.notifyItemChanged(scrollToIndex, "HIGH_LIGHT")
                return@launch
            }
            binding.appBar.setExpanded(false, true)
            delay(200)
            binding.recyclerView.scrollToPosition(scrollToIndex)
            delay(200)
            mAdapter.notifyItemChanged(scrollToIndex, "HIGH_LIGHT")
        }
    }

    /**
     * Fades the background from light gray to white over one second. A call made while the fade is
     * running is ignored, so it does not restart.
     */
    private fun animateHighlight(view: View) {
        if (fadeToTransparent?.isRunning == true) return
        fadeToTransparent =
            ObjectAnimator.ofArgb(view, "backgroundColor", Color.LTGRAY, Color.WHITE).apply {
                duration = 1000 // 动画持续时间
                start()
            }
    }

    /**
     * Gives the adapter position of the last row on screen; the jump logic compares it with the
     * target row.
     */
    private fun getLastVisibleItemPosition(): Int {
        val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        return mLayoutManager.findLastVisibleItemPosition()
    }

    private fun observerUser() {
        observerKt(mViewModel.blackListOperateData) { result ->
            // result is the add flag that was sent: true added the user to the blacklist
            if (result) {
                toast(R.string.str_add_black_list_success)
            } else {
                toast(R.string.str_remove_black_list_success)
            }
        }
        observerRt(mViewModel.reportData) {
            toast(R.string.str_report_success)
        }
    }

    /**
     * The row position goes along, so the view model's result can name the row to update.
     */
    private fun praise(position: Int, momentsId: Int, commentsId: Int) {
        mViewModel.praise(position, momentsId, commentsId)
    }

    private fun childPraise(index: Int, position: Int, momentsId: Int, commentsId: Int) {
        mViewModel.childPraise(index, position, momentsId, commentsId)
    }

    /**
     * Sets up the back button, the @ button, liking the post, sharing and sending.
     */
    private fun onClick() {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        binding.tvAt.noMultiClick {
            readyGoAt(true)
        }
        binding.tvLike.noMultiClick {
            mDynamicInfo?.let {
                // -1 is the index that supportOrNoSuccess treats as the post rather than a comment
                // row.
                mViewModel.praiseOrCancel(it.id ?: "", -1)
            }
        }
        binding.tvShare.noMultiClick {
            mDynamicInfo?.let { info ->
                DynamicShareDialog.newInstance(info).show(supportFragmentManager)
            }
        }
        // Copies the input, turns mention spans back into markup, and trims it the same way the
        // watcher does. Whitespace-only input shows a toast. With no reply target it posts a
        // top-level comment on the post; otherwise it replies to mReplyId.
        binding.tvSend.noMultiClick {
            val contentEd = Editable.Factory.getInstance().newEditable(binding.editText.text)
            val content = AtUserSpanHelper.restoreAtMarkup(contentEd).toString()
            var st = 0
            var ed = content.length - 1
            var first = true

            while (st <= ed) {
                val check = if (first) st else ed
                val isWhitespace = content[check] <= ' '
                if (first) {
                    if (!isWhitespace) {
                        first = false
                    } else {
                        st++
                    }
                } else {
                    if (!isWhitespace) break
                    ed--
                }
            }
            val sub = content.subSequence(st, ed + 1).toString()
            if (TextUtils.isEmpty(sub)) {
                toast(R.string.str_input_zone_et_empty)
                return@noMultiClick
            }
            if (mReplyId == null) {
                mViewModel.reviewComments(mDynamicInfo?.id ?: "", sub)
            } else {
                mViewModel.reviewComment(mReplyId.toString(), mDynamicInfo?.id ?: "", sub)
            }
        }
    }

    /**
     * Saves the current reply target and hint for the picker's return. showKeyboard is true from
     * the @ button and false when @ was typed.
     */
    private fun readyGoAt(showKeyboard: Boolean) {
        mTempReplyId = mReplyId
        mTempReplyName = binding.editText.hint.toString()
        val intent = Intent(this@DynamicDetailActivity, AitFriendActivity::class.java)
        intent.putExtra("mentionEnterAt", showKeyboard)
        atActivityResultLauncher.launch(intent)
    }

    /**
     * Resets the reply target and hint. The temp name is set to the default hint so a later picker
     * return restores that. setText("") runs the watcher, which hides send again.
     */
    private fun clearEt() {
        mReplyId = null
        mTempReplyId = null
        binding.editText.hint = getString(R.string.str_input_comments)
        mTempReplyName = binding.editText.hint.toString()
        binding.editText.setText("")
    }

    /**
     * -1 flips the post's like and changes the shown count by one; for example "12" becomes 13 on
     * like and 11 on unlike. The new state and count are then posted with mActType, mDataType and
     * mPosition for EventBus subscribers. Any other value is a comment row, toggled the same way
     * as praiseLiveData does it.
     */
    private fun supportOrNoSuccess(sIndex: Int) {
        if (sIndex == -1) {
            mDynamicInfo?.likeFlag = !(mDynamicInfo?.likeFlag ?: false)
            binding.tvLike.isSelected = mDynamicInfo?.likeFlag == true
            val likeCol = if (mDynamicInfo?.likeFlag == true) {
                R.color.color_EB6B3F
            } else {
                R.color.color_929292
            }
            binding.tvLike.setTextColor(ContextCompat.getColor(this, likeCol))
            var supportNum = binding.tvLike.text.toString().toInt()
            supportNum = if (binding.tvLike.isSelected) supportNum + 1 else supportNum - 1
            binding.tvLike.text = supportNum.toString()
            postEvent(
                DynamicRefreshItemStatusEvent(
                    mActType,
                    mDataType,
                    mPosition,
                    mDynamicInfo?.likeFlag == true,
                    binding.tvLike.text.toString().toInt()
                )
            )
        } else {
            val item = mAdapter.data[sIndex]
            item.isLikeFlag = !item.isLikeFlag
            val addLike = item.isLikeFlag
            val likeNum = item.likeNum
            val num = if (addLike) likeNum + 1 else likeNum - 1
            item.likeNum = num
            mAdapter.notifyItemChanged(sIndex)
        }
    }

    /**
     * Stops the highlight animator and the audio player, and stops the nick effect on the header
     * and on each row view found. Any exception while walking the rows is swallowed, so
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        fadeToTransparent?.cancel()
        fadeToTransparent = null
        audioPlayManager?.stopPlay()
        audioPlayManager?.release()
        binding.nickTextView.release()
        try {
            for (index in 0 until mAdapter.itemCount) {
                val childView: View = binding.recyclerView.getChildAt(index)
                val iv = childView.findViewById<NickTextView>(R.id.tv_nick_name)
                iv?.release()
            }
        } catch (_: Throwable) {
        }
        super.onDestroy()
    }

    /**
     * Created with the activity, before initViews runs. A tap opens the full-screen preview at
     * that picture's index, with a copy of the adapter's URL list and a download button.
     */
    private val imgAdapter: ZoneIMGAdapter = ZoneIMGAdapter().apply {
        setOnItemClickListener { _, _, position ->
            val imgList = ArrayList<String>(this.data)
            ImagePreview
                .getInstance()
                .setContext(this.context)
                .setIndex(position)
                .setImageList(imgList)
                .setShowErrorToast(true)
                .setPreviewLayoutResId(R.layout.layout_custom_preview_page)
                .setShowDownButton(true)
                .checkAndDownload()
                .start()
        }
    }

    /**
     * A VIP author gets the icon (only when it has a URL) and the running nick effect; anyone else
     * has both hidden or stopped.
     */
    private fun initVip(item: ZoneInfo) {
        val iv = binding.vipIconIv
        val tv = binding.nickTextView
        item.vipUser?.let {
            iv.isVisible = !TextUtils.isEmpty(it.iconUrl)
            iv.loadNormalUrl(it.iconUrl)
            tv.start()
        } ?: let {
            iv.isVisible = false
            tv.release()
        }
    }

    /**
     * The dialog's menu button first fetches the blacklist status for the uid, then builds the
     * blacklist and report menu from it.
     */
    private fun showUserInfoDialog(uid: Long) {
        UserInfoDialog.newInstance(uid)
            .setOnHandleEventListener(object :
                UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                    observerRt(mViewModel.commonBlackListRequest(uid.toString())) {
                        showAudioUserMenuDialogItems(uid, it?.isInBlacklist == true)
                    }
                }
            }).show(supportFragmentManager)
    }

    /**
     * isFriend carries the blacklist status: true offers removal and false offers adding. A
     * confirm dialog is opened only when one is not already showing. Reporting here goes through
     * reportDialog with the uid.
     */
    private fun showAudioUserMenuDialogItems(uid: Long, isFriend: Boolean) {
        val title = getString(if (isFriend) R.string.remove_from_blcak_list else R.string.add_to_blcak_list)
        val items = ArrayList<PopupItem>()
        items.add(PopupItem(title) {
            if (!OKCancelDialog.newInstance().isShowing(supportFragmentManager)) {
                OKCancelDialog.newInstance()
                    .setTitle(
                        getString(
                            if (isFriend) R.string.remove_from_blcak_list else R.string.add_to_blcak_list
                        )
                    )
                    .setButtonText(getString(R.string.ensure))
                    .setImgRes(
                        if (isFriend) {
                            R.drawable.icon_dialogbox_delete_friends
                        } else {
                            R.drawable.common_dialogstart_icon_added
                        }
                    )
                    .setOnConfirmClickListener(DynamicDetailBlackListConfirm(this, isFriend, uid))
                    .show(supportFragmentManager)
            }
        })
        items.add(PopupItem(getString(R.string.str_report)) {
            reportDialog(uid)
        })
        val mTitleDialog = CommonPopupDiaFragment()
        mTitleDialog.show(supportFragmentManager, items)
    }

    /**
     * Same menu as above, but reached from a comment row. The confirm goes to
     * DynamicDetailBlackListFindConfirm, and the report entry is titled by mCommitReportType (2
     * for a comment, otherwise the post) before opening the reason list.
     */
    private fun showAudioUserMenuDialogItemsFind(uid: Long, isFriend: Boolean) {
        val title = getString(if (isFriend) R.string.remove_from_blcak_list else R.string.add_to_blcak_list)
        val items = ArrayList<PopupItem>()
        items.add(PopupItem(title) {
            if (!OKCancelDialog.newInstance().isShowing(supportFragmentManager)) {
                OKCancelDialog.newInstance()
                    .setTitle(
                        getString(
                            if (isFriend) R.string.remove_from_blcak_list else R.string.add_to_blcak_list
                        )
                    )
                    .setButtonText(getString(R.string.str_confirm))
                    .setImgRes(
                        if (isFriend) {
                            R.drawable.icon_dialogbox_delete_friends
                        } else {
                            R.drawable.common_dialogstart_icon_added
                        }
                    )
                    .setOnConfirmClickListener(DynamicDetailBlackListFindConfirm(this, isFriend, uid))
                    .show(supportFragmentManager)
            }
        })
        val reportTitle = if (mCommitReportType == 2) getString(R.string.str_report_comment)
        else getString(R.string.str_report_zone)

        items.add(PopupItem(reportTitle) {
            showReportDialogFind()
        })

        val mTitleDialog = CommonPopupDiaFragment()
        mTitleDialog.show(supportFragmentManager, items)
    }

    /**
     * Offers four fixed report reasons, and each reason passes its own string resource on.
     */
    private fun showReportDialogFind() {
        val items = ArrayList<PopupItem>()
        items.add(PopupItem(getString(R.string.report_vulgar_content)) {
            reportFromMenu(R.string.report_vulgar_content)
        })

        items.add(PopupItem(getString(R.string.report_inappropriate_content)) {
            reportFromMenu(R.string.report_inappropriate_content)
        })

        items.add(PopupItem(getString(R.string.report_fraudulent_false_info)) {
            reportFromMenu(R.string.report_fraudulent_false_info)
        })

        items.add(PopupItem(getString(R.string.report_excessively_old)) {
            reportFromMenu(R.string.report_excessively_old)
        })

        val mTitleDialog = CommonPopupDiaFragment()
        mTitleDialog.show(supportFragmentManager, items)
    }

    /**
     * Sends the current report type, comment author uid and post id. The reason is sent as the
     * string in the current language, not as an id.
     */
    private fun reportFromMenu(@StringRes reportTextResId: Int) {
        mViewModel.reportDynamic(
            mCommitReportType,
            mCommentUid,
            mCommentsId,
            getString(reportTextResId)
        )
    }

    /**
     * Only the event with actType, type and position all set to -1 counts here; it adds one to the
     * share count parsed from the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun refreshShareItemEvent(event: DynamicRefreshShareItemEvent) {
        if (event.actType == -1 && event.type == -1 && event.position == -1) {
            val shareNum = binding.tvShare.text.toString().toLong()
            binding.tvShare.text = (shareNum + 1).toString()
        }
    }

    /**
     * Keys of the intent extras read in initViews.
     */
    companion object {
        private const val ZONE_DETAILS = "ZoneDetails"
        private const val ZONE_POSITION = "position"
        private const val ACT_TYPE = "actType"
        private const val DATA_TYPE = "dataType"
        private const val DB_REPLY_ID = "dbReplyId"
        private const val DB_REPLY_NICK = "dbReplyNick"
        private const val DB_JUMP_REPLY_ID = "dbJumpReplyId"
        private const val COMMENT_ID = "commentId"

        /**
         * playerId is stored under COMMENT_ID and becomes the jump target: -1 means no jump, 0
         * flashes the header, and a positive id scrolls to that comment.
         */
        fun start(
            context: Context?,
            zoneId: String?,
            position: Int = -1,
            actType: Int = 0,
            dataType: Int = 0,
            playerId: Long = -1
        ) {
            val intent = Intent(context, DynamicDetailActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString(ZONE_DETAILS, zoneId)
                    putInt(ZONE_POSITION, position)
                    putInt(ACT_TYPE, actType)
                    putInt(DATA_TYPE, dataType)
                    putLong(COMMENT_ID, playerId)
                }
                putExtras(bundle)
            }
            context?.startActivity(intent)
        }

        /**
         * Opens the details screen with act type 4, which makes initViews open the reply screen on
         * top at once. momentId is stored as DB_REPLY_ID, and position and data type stay at their
         * defaults.
         */
        fun start(
            context: Context?,
            zoneId: String,
            commentId: Long,
            momentId: String?,
            nick: String,
            jumpId: Long
        ) {
            val intent = Intent(context, DynamicDetailActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString(ZONE_DETAILS, zoneId)
                    putInt(ACT_TYPE, 4)
                    putString(DB_REPLY_ID, momentId)
                    putString(DB_REPLY_NICK, nick)
                    putLong(COMMENT_ID, commentId)
                    putLong(DB_JUMP_REPLY_ID, jumpId)
                }
                putExtras(bundle)
            }
            context?.startActivity(intent)
        }
    }
}
