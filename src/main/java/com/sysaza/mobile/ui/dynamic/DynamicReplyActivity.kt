/*
 * Shows one comment with its replies, lets the user answer it or a single reply, and offers
 * praise, deletion of the user's own replies, blacklisting and reporting. The intent extras supply
 * the post id, the root comment id, the nick shown in the hint and an optional reply to scroll to.
 * loadData asks BaseDynamicVm for the list, and the observers refill ReplyAdapter from its
 * results; praise, delete and send results each trigger a fresh loadData. The reply target
 * mReplyId starts at the root comment and switches when a reply is tapped. It goes back to the
 * root when the keyboard closes or after a send, and mTempReplyId and mTempReplyName carry it
 * across the mention picker.
 */
package com.sysaza.mobile.ui.dynamic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.find.CommentInto
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutDynamicReplyBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.adapter.ReplyAdapter
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.message.AitFriendActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.shimmer.NickTextView
import popup.PopupItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DynamicReplyActivity : BaseActivity<LayoutDynamicReplyBinding>(LayoutDynamicReplyBinding::inflate) {

    /**
     * Reply id saved by readyGoAt before the mention picker opens; the picker callback puts it
     * back into mReplyId.
     */
    private var mTempReplyId: String? = null
    /**
     * Hint text saved together with mTempReplyId and restored as the hint when the picker returns.
     */
    private var mTempReplyName: String? = null
    /**
     * Starts at 1 and is set to 2 before the comment menu opens; it picks the report item's label
     * and is passed to reportDynamic.
     */
    private var mCommitReportType = 1
    private var dynamicId: String? = null
    private var momentId: String? = null
    private var mReplyNick: String? = null
    private var mReplyId: String? = null
    /**
     * True until the first non-empty list is shown, so the scroll-and-highlight to mJumpMomentId
     * runs only once, not on every refresh.
     */
    private var mFirst = true
    /**
     * Author uid of the reply whose menu was last opened, used by showReportDialogFind.
     */
    private var mCommentUid = 0L
    /**
     * dynamicId parsed as a number, 0 when absent; sent with every reportDynamic call.
     */
    private var mCommentsId = 0L
    /**
     * Id of the reply to scroll to on first load; the default 0 only matters if some reply has id
     * 0.
     */
    private var mJumpMomentId = 0L

    private val mViewModel by viewModels<BaseDynamicVm>()
    private val mAdapter = ReplyAdapter()

    @SuppressLint("SetTextI18n")
    private fun onClick() {
        binding.toolBar.setOnBackBtnListener { finish() }
        // addFromAt is true here because the button adds a fresh mention, while a typed "@"
        // arrives through the watcher with false.
        binding.textOne.noMultiClick { readyGoAt(true) }

        // Sending replies to whatever mReplyId holds at tap time: the root comment, or the reply
        // last tapped while the keyboard stayed open.
        binding.textTwo.noMultiClick {
            // 将输入框中的 @ 用户转换为提交用的文本
            val apiText = AtUserSpanHelper.restoreAtMarkup(
                Editable.Factory.getInstance().newEditable(binding.editText.text)
            ).toString()
            // Trimming drops every char up to the space code, so a text of only blanks or control
            // chars counts as empty and is not sent.
            val realText = apiText.trim { it <= ' ' }
            if (TextUtils.isEmpty(realText)) {
                toast(R.string.comment_empty)
                return@noMultiClick
            }
            mViewModel.reviewComment(mReplyId.toString(), dynamicId.toString(), realText)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun adapterClick() {
        // Each child view id maps to one action; the position serves only to look up the item and,
        // for praise, is passed to the view model.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.img_my_avatar -> showUserInfoDialog(item.uid.toLong())
                R.id.tvAvatarLevel -> mViewModel.praiseOrCancelComment(
                    item.momentsId.toString(),
                    item.id.toString(),
                    position
                )

                // Makes this reply the target and opens the keyboard; the target stays until the
                // keyboard closes or a send clears it.
                R.id.tvCharmLevel -> {
                    mReplyId = item.id.toString()
                    binding.editText.hint = getString(R.string.reply_to_hint, item.nick)
                    binding.editText.isFocusable = true
                    binding.editText.isFocusableInTouchMode = true
                    binding.editText.requestFocus()
                    KeyboardUtils.showSoftInput(binding.editText)
                }

                R.id.img_gender -> {
                    val uid = item.uid.toString()

                    // Uids are compared as strings. The user's own reply gets a delete-only menu;
                    // anyone else's first needs a blacklist lookup, so the menu can show add or
                    // remove.
                    if (uid == AuthCoreImplKt.getCurrentUid().toString()) {
                        // 自己可以删除
                        val itemsFind = ArrayList<PopupItem>()
                        itemsFind.add(PopupItem(getString(R.string.comment_delete)) {
                            mViewModel.removeComment(item.id.toString())
                        })

                        val menuDialogFind = CommonPopupDiaFragment()
                        menuDialogFind.show(supportFragmentManager, itemsFind)
                    } else {
                        val data = mViewModel.commonBlackListRequest(uid)

                        // The report type and uid are set only once the lookup answers, just
                        // before the menu that reads them opens.
                        data.observerRt {
                            val inBlacklist = it?.isInBlacklist
                            mCommitReportType = 2
                            mCommentUid = item.uid.toLong()
                            showAudioUserMenuDialogItemsFind(item.uid.toLong(), inBlacklist == true)
                        }
                    }
                }
            }
        }
        mAdapter.iconClick = UserIconClickListener(supportFragmentManager)
        // The mention callback gets the mention text; parseUidOrZero turns it into a uid, and the
        // dialog opens with 0 when parsing fails.
        mAdapter.aitClick = { username ->
            showUserInfoDialog(
                AtUserSpanHelper.parseUidOrZero(username)
            )
        }
    }

    /**
     * The watcher, the length filter and the selection lock work together: mention spans are
     * inserted and removed through AtUserSpanHelper with the same watcher and filter this method
     * installs.
     */
    private fun initEt() {
        binding.editText.addTextChangedListener(mTextWatcher)
        binding.editText.filters = mInputFilter
        AtUserSpanHelper.lockSelectionToSpans(binding.editText)
    }

    /**
     * Registered as a field so the launcher exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val atActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding.editText.postDelayed({
                binding.editText.isFocusable = true
                binding.editText.isFocusableInTouchMode = true
                binding.editText.requestFocus()
                KeyboardUtils.showSoftInput(binding.editText)
                mReplyId = mTempReplyId
                binding.editText.hint = mTempReplyName
            }, 200)
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedAttentionInfo =
                    result.data?.getSerializableExtra("mentionUser") as? AttentionInfo
                if (selectedAttentionInfo != null) {
                    // The flag readyGoAt put into the launch intent is read back from the result,
                    // with false when the result does not carry it.
                    val addFromAt = result.data?.getBooleanExtra(
                        "mentionEnterAt",
                        false
                    ) ?: false
                    // 处理返回的数据
                    val atText = "@${selectedAttentionInfo.nick} "
                    val currentLength = binding.editText.text?.length ?: 0
                    val newLength = currentLength + atText.length
                    // The check uses the editable's raw length. For example, with 290 chars and
                    // "@abc " (5 chars), newLength is 295 and the mention is inserted. A typed "@"
                    // (addFromAt false) is replaced by the mention, so it may count one more.
                    if (newLength <= if (addFromAt) 300 else 301) {
                        // Filters are removed while the mention is inserted so mInputFilter cannot
                        // reject the span text, then put back on the next step.
                        binding.editText.filters = emptyArray()
                        val nickColor = ContextCompat.getColor(this, R.color.color_5C1C75)
                        AtUserSpanHelper.insertAtUser(
                            binding.editText,
                            selectedAttentionInfo.nick,
                            selectedAttentionInfo.uid.toString(),
                            mTextWatcher,
                            nickColor,
                            addFromAt
                        )
                        binding.editText.filters = mInputFilter
                    } else {
                        toast(R.string.at_user_not_added)
                    }
                    // atText is at least two chars long, so newLength is always positive and the
                    // send button is shown whenever a mention came back, even when it was refused
                    // for length.
                    canSend(newLength > 0)
                }
            }
        }

    /**
     * Send button visibility only; no send is blocked beyond the empty check in onClick.
     */
    private fun canSend(boolean: Boolean) {
        binding.textTwo.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    /**
     * Keeps before and after snapshots of one edit, so afterTextChanged can compare them to spot a
     * typed "@" and damaged mention spans.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {

        private var beforeEditStart = 0
        private var beforeEditEnd = 0
        private var beforeText: SpannableStringBuilder? = null
        private var afterText: SpannableStringBuilder? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeText = SpannableStringBuilder(s)
            // Selection is saved before the edit, because afterwards it already points past the
            // change and cannot show which span was touched.
            beforeEditStart = binding.editText.selectionStart
            beforeEditEnd = binding.editText.selectionEnd
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            afterText = SpannableStringBuilder(s)
            // The button follows the trimmed text, so typing only spaces keeps it hidden.
            canSend(binding.editText.text.toString().trim { it <= ' ' }.isNotEmpty())
        }

        override fun afterTextChanged(s: Editable) {
            // Compares the two snapshots at the cursor; when isAtCharBefore says an "@" was just
            // typed, the picker opens in replace mode.
            if (AtUserSpanHelper.isAtCharBefore(
                    beforeText.toString(),
                    afterText.toString(),
                    binding.editText.selectionEnd
                )
            ) {
                readyGoAt(false)
            }

            // Receives this watcher together with the saved texts and old selection, so the helper
            // can act on a mention span the edit cut into.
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
     * Saves the current target and hint first, because closing the keyboard while the picker is
     * open resets both to the root comment.
     */
    private fun readyGoAt(addFromAt: Boolean) {
        mTempReplyId = mReplyId
        mTempReplyName = binding.editText.hint.toString()

        val intent = Intent(this, AitFriendActivity::class.java)
        intent.putExtra("mentionEnterAt", addFromAt)
        atActivityResultLauncher.launch(intent)
    }

    /**
     * Limit is measured on toDisplayAtText, not the raw editable. Once it reaches 300, returning
     * "" drops each new input, and null lets the input through unchanged.
     */
    private val mInputFilter = arrayOf(
        InputFilter { _, _, _, _, _, _ ->
            if (AtUserSpanHelper.toDisplayAtText(binding.editText.text).length >= 300) {
                // 超过限制，返回空字符串，拒绝本次输入
                ""
            } else {
                null
            }
        }
    )

    private fun observer() {
        // Praise results for the post and for a comment both just reload the list.
        mViewModel.praiseData.observerKt(block = {
            supportOrNoSuccess()
        })
        mViewModel.commentReplyData.observerKt(block = { result -> with(result) {
            if (isSuccess) {
                val list = getOrNull()
                // An empty success list means the comment no longer exists: a dialog without a
                // cancel option closes the screen on confirm.
                if (list != null && list.isEmpty()) {
                    val fragment =
                        OKCancelDialog.newInstance()
                            .setTitle(getString(R.string.comment_gone_title))
                            .setCanCancel(false)
                            .setShowCancel(false)
                            .setOnConfirmClickListener(object :
                                OKCancelDialog.OnConfirmClickListener {
                                override fun onConfirm() {
                                    finish()
                                }
                            })
                    fragment.show(supportFragmentManager)
                } else {
                    // Launched in lifecycleScope so the delays are cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        // The list holds the comment first, then its replies.
                        binding.toolBar.title = getString(R.string.reply_count_title, list?.size?.minus(1))
                        mAdapter.setList(list)
                        if (mFirst) {
                            mFirst = false
                            // Ids are compared as Long; indexOfFirst gives -1 when the jump target
                            // is missing, and then no scroll or highlight happens.
                            val index = mAdapter.data.indexOfFirst { data -> data.id.toLong() == mJumpMomentId }
                            // The first delay lets the new list lay out before the scroll; the
                            // second lets the row bind before the "HIGH_LIGHT" payload is sent to
                            // that position.
                            delay(200)
                            if (index != -1) {
                                binding.recyclerView.scrollToPosition(index)
                                delay(200)
                                mAdapter.notifyItemChanged(index, "HIGH_LIGHT")
                            }
                        }
                    }
                }
            }
            // On failure the list is emptied and the error message shown in a dialog that closes
            // the screen on confirm.
            onNetFailure {
                mAdapter.setList(null)
                val fragment =
                    OKCancelDialog.newInstance()
                        .setTitle(it.message)
                        .setCanCancel(false)
                        .setShowCancel(false)
                        .setOnConfirmClickListener(object :
                            OKCancelDialog.OnConfirmClickListener {
                            override fun onConfirm() {
                                finish()
                            }
                        })
                fragment.show(supportFragmentManager)
            }
            // Runs on every result, so a pull-to-refresh spinner always stops, whatever the
            // outcome.
            binding.refreshLayout.finishRefresh()
        } })
        // true means the user was added to the blacklist, matching the !isBlacklist value passed
        // to addBlackListOperate.
        mViewModel.blackListOperateData.observerKt(block = {
            toast(if (it) R.string.blacklist_added else R.string.blacklist_removed)
        })

        mViewModel.reportData.observerRt {
            toast(R.string.report_submitted)
        }

        mViewModel.commentPraiseData.observerKt {
            supportOrNoSuccess()
        }

        // The toast shows the text delivered with the result; deletion does not touch the input
        // field.
        mViewModel.removeCommentData.observerRt {
            toast(it)
            onReviewSuccess()
        }

        // After either send result the field is cleared and the target goes back to the root
        // before the list reloads.
        mViewModel.reviewCommentData.observerRt {
            toast(it)
            clearEt()
            onReviewSuccess()
        }

        mViewModel.reviewCommentsData.observerRt {
            toast(it)
            clearEt()
            onReviewSuccess()
        }
    }
    private fun onReviewSuccess() {
        loadData()
    }

    private fun supportOrNoSuccess() {
        loadData()
    }

    /**
     * Resets the target, both saved temp values and the hint to the root comment. setText("") then
     * runs the watcher, which hides the send button.
     */
    private fun clearEt() {
        mReplyId = momentId
        mTempReplyId = mReplyId
        binding.editText.hint = getString(R.string.reply_to_hint, mReplyNick)
        mTempReplyName = binding.editText.hint.toString()
        binding.editText.setText("")
    }

    /**
     * Always reloads the whole thread for the root comment; paging is turned off in initViews.
     */
    private fun loadData() {
        mViewModel.replyListRequest(dynamicId, momentId)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Extras are read before loadData, since the request uses dynamicId and momentId.
        mReplyNick = intent.getStringExtra(DB_REPLY_NICK) ?: getString(R.string.reply_default_nick)
        dynamicId = intent.getStringExtra(DB_DYNAMIC_ID)
        momentId = intent.getStringExtra(DB_REPLY_ID)
        mJumpMomentId = intent.getLongExtra(DB_JUMP_REPLY_ID, 0)

        // toLong throws on a non-numeric id; only a missing id becomes 0.
        mCommentsId = dynamicId?.toLong() ?: 0L
        mReplyId = momentId
        binding.editText.hint = getString(R.string.reply_to_hint, mReplyNick)
        loadData()
        initEt()
        observer()
        adapterClick()
        onClick()

        // Load-more is off because the whole thread arrives in one request; pulling down reloads
        // it.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()

        binding.divider.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.editText)
        }
        // The "@" button and the divider are shown only while the keyboard is open. Closing it
        // drops any reply-to-reply target, so the next send goes to the root comment.
        SoftKeyBroadManager(binding.layoutOne, this).addSoftKeyboardStateListener(
            object : SoftKeyBroadManager.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    binding.textOne.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                }

                override fun onSoftKeyboardClosed() {
                    mReplyId = momentId
                    binding.editText.hint = getString(R.string.reply_to_hint, mReplyNick)
                    binding.textOne.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Calls release on the name view of each attached row before the views go away.
     */
    override fun onDestroy() {
        runCatching {
            // Loops over the adapter count but reads attached RecyclerView children; runCatching
            // ends the loop at the first failure, such as a missing child once the index passes
            // the attached rows.
            for (index in 0..<mAdapter.itemCount) {
                binding.recyclerView.getChildAt(index).findViewById<NickTextView>(R.id.tv_name)
                    ?.release()
            }
        }
        super.onDestroy()
    }

    override fun initImmersionBar() {
        binding.layoutOne.bar()
    }

    /**
     * Profile dialog for a uid; its menu button leads to the user-level menu after a blacklist
     * lookup.
     */
    private fun showUserInfoDialog(uid: Long) {
        val profileDialog = UserInfoDialog.newInstance(uid)
            .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                    val data = mViewModel.commonBlackListRequest(uid.toString())

                    data.observerRt {
                        showAudioUserMenuDialogItems(uid, it?.isInBlacklist == true)
                    }
                }
            })
        profileDialog.show(supportFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    private fun showAudioUserMenuDialogItems(uid: Long, isBlacklist: Boolean) {
        val cancelBlackStr = if (isBlacklist) getString(R.string.menu_remove_blacklist) else getString(R.string.menu_add_blacklist)
        val items = ArrayList<PopupItem>()
        items.add(
            PopupItem(
                cancelBlackStr
            ) {
                // A throwaway instance checks whether such a dialog is already shown, so repeated
                // taps do not stack confirm dialogs.
                val showing = OKCancelDialog.newInstance().isShowing(supportFragmentManager)
                if (!showing) {
                    val fragment =
                        OKCancelDialog.newInstance()
                            .setTitle(getString(if (isBlacklist) R.string.menu_remove_blacklist else R.string.menu_add_blacklist))
                            .setButtonText(getString(R.string.blacklist_confirm_ok))
                            .setImgRes(
                                if (isBlacklist) R.drawable.img_yichu else R.drawable.ing_blacklist
                            )
                            .setOnConfirmClickListener(object :
                                OKCancelDialog.OnConfirmClickListener {
                                override fun onConfirm() {
                                    mViewModel.addBlackListOperate(
                                        !isBlacklist,
                                        uid
                                    )
                                }

                                override fun onCancel() {

                                }
                            })
                    fragment.show(supportFragmentManager)
                }
            })
        items.add(
            PopupItem(
                getString(R.string.popup_report)
            ) { showReportDialog(uid) })
        val menuDialogFind = CommonPopupDiaFragment()
        menuDialogFind.show(supportFragmentManager, items)
    }

    @SuppressLint("SetTextI18n")
    private fun showAudioUserMenuDialogItemsFind(uid: Long, isBlacklist: Boolean) {
        val cancelBlackStr = if (isBlacklist) getString(R.string.menu_remove_blacklist) else getString(R.string.menu_add_blacklist)
        val items = ArrayList<PopupItem>()

        items.add(PopupItem(cancelBlackStr) {
            val showing = OKCancelDialog.newInstance().isShowing(supportFragmentManager)
            if (!showing) {
                val fragment = OKCancelDialog.newInstance()
                    .setTitle(getString(if (isBlacklist) R.string.menu_remove_blacklist else R.string.menu_add_blacklist))
                    .setButtonText(getString(R.string.blacklist_confirm_sure))
                    .setImgRes(
                        if (isBlacklist) R.drawable.img_yichu else R.drawable.ing_blacklist
                    )
                    .setOnConfirmClickListener(object :
                        OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            mViewModel.addBlackListOperate(
                                !isBlacklist,
                                uid
                            )
                        }

                        override fun onCancel() {

                        }
                    })

                fragment.show(supportFragmentManager)
            }
        })

        items.add(
            PopupItem(
                if (mCommitReportType == 1) getString(R.string.report_post) else getString(R.string.report_comment)
            ) {
                showReportDialogFind()
            }
        )

        val menuDialogFind = CommonPopupDiaFragment()
        menuDialogFind.show(supportFragmentManager, items)
    }

    /**
     * Each of the four reasons calls reportUser with 1, the uid and the reason number 1 to 4.
     */
    private fun showReportDialog(uid: Long) {
        val items = ArrayList<PopupItem>()
        items.add(
            PopupItem(
                getString(R.string.report_reason_1)
            ) {
                mViewModel.reportUser(1, uid, 1)
            })
        items.add(
            PopupItem(
                getString(R.string.report_reason_2)
            ) {
                mViewModel.reportUser(1, uid, 2)
            })
        items.add(
            PopupItem(
                getString(R.string.report_reason_3)
            ) {
                mViewModel.reportUser(1, uid, 3)
            })
        items.add(PopupItem(getString(R.string.report_reason_4)) {
            mViewModel.reportUser(1, uid, 4)
        })
        val menuDialog = CommonPopupDiaFragment()
        menuDialog.show(supportFragmentManager, items)
    }

    /**
     * Unlike showReportDialog, the reason is sent as its localized text. Type and uid come from
     * the fields set before this comment's menu opened.
     */
    private fun showReportDialogFind() {
        val items = ArrayList<PopupItem>()
        items.add(PopupItem(getString(R.string.report_reason_1)) {
            mViewModel.reportDynamic(
                mCommitReportType,
                mCommentUid,
                mCommentsId,
                getString(R.string.report_reason_1),

            )
        })
        items.add(PopupItem(getString(R.string.report_reason_2)) {
            mViewModel.reportDynamic(
                mCommitReportType,
                mCommentUid,
                mCommentsId,
                getString(R.string.report_reason_2)
            )
        })
        items.add(PopupItem(getString(R.string.report_reason_3)) {
            mViewModel.reportDynamic(
                mCommitReportType,
                mCommentUid,
                mCommentsId,
                getString(R.string.report_reason_3)
            )
        })
        items.add(PopupItem(getString(R.string.report_reason_4)) {
            mViewModel.reportDynamic(
                mCommitReportType,
                mCommentUid,
                mCommentsId,
                getString(R.string.report_reason_4)
            )
        })

        val menuDialog = CommonPopupDiaFragment()
        menuDialog.show(supportFragmentManager, items)
    }

    /**
     * Extra keys shared by start and initViews, so both sides use the same names.
     */
    companion object {
        const val DB_DYNAMIC_ID = "dbDynamicId"
        const val DB_REPLY_ID = "dbReplyId"
        const val DB_REPLY_NICK = "dbReplyNick"
        const val DB_JUMP_REPLY_ID = "dbJumpReplyId"

        @JvmStatic
        fun start(context: Context, dynamicId: String?, momentId: String?, nick: String?,
                  jumpId: Long? = 0L) {
            val boosterIntent = Intent(context, DynamicReplyActivity::class.java)
            boosterIntent.putExtra(DB_DYNAMIC_ID, dynamicId)
            boosterIntent.putExtra(DB_REPLY_ID, momentId)
            boosterIntent.putExtra(DB_REPLY_NICK, nick)
            boosterIntent.putExtra(DB_JUMP_REPLY_ID, jumpId)
            context.startActivity(boosterIntent)
        }
    }
}
