/*
 * Shows a room's text-input dialog with a quick-reply panel and a send button styled by the
 * current user's fan medal. initViews puts the BD_ROOM_EDIT_KEY argument into the field, wires
 * listeners through click(), attaches a QuickReplyAdapter, passes every text change to the public
 * block callback and then loads the medal. The isPanelShown flag is shared by the focus, click and
 * switch handlers, and it decides whether moreButton opens the keyboard or the quick-reply panel
 * next. Quick replies are fetched again on each onResume. sendTextMsg sends through
 * IMNetEaseManager to the room held by AvRoomDataManager.
 */
package com.sysaza.mobile.ui.room.main.input

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.user.SensitiveWordCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.im.listener.CallBack
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutInputMsgBinding
import com.sysaza.mobile.ui.room.main.medal.RoomMedalFragment
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * 房间键盘弹框
 * */
class RoomEditDiaFragment :
    BaseDiaFragment<LayoutInputMsgBinding>(LayoutInputMsgBinding::inflate) {

    /**
     * Filled from the arguments in initViews; it holds the starting text, and its length places
     * the cursor at the end.
     */
    var key: String? = null

    /**
     * Created in initViews and set to null in onDestroyView, so the safe call in quickReplyList
     * drops any result that arrives after that.
     */
    private var replyAdapter: QuickReplyAdapter? = null

    /**
     * True while the quick-reply panel is open in place of the keyboard; moreButton passes it to
     * switch, so true brings the keyboard back and false opens the panel.
     */
    private var isPanelShown: Boolean = false

    companion object {
        const val BD_ROOM_EDIT_KEY = "bd_room_edit_key"

        /**
         * Stores the starting text under BD_ROOM_EDIT_KEY, where initViews reads it back; a null
         * or empty key leaves the field blank.
         */
        fun newInstance(key: String?): RoomEditDiaFragment = RoomEditDiaFragment().apply {
            arguments = bundleOf(
                BD_ROOM_EDIT_KEY to key
            )
        }
    }

    override fun getDimAmount(): Float {
        // Zero leaves the room behind the dialog undimmed.
        return 0f
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?) {
        key = arguments?.getString(BD_ROOM_EDIT_KEY)
        if (!key.isNullOrEmpty()) {
            binding.messageInput.setText(key)
            // The cursor is moved at once only if the field already has a finished layout;
            // otherwise a one-shot listener waits for the next layout pass.
            if (binding.messageInput.isLaidOut && !binding.messageInput.isLayoutRequested) {
                binding.messageInput.setSelection(key!!.length)
            } else {
                binding.messageInput.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the cursor moves once and not on
                        // every later layout change.
                        binding.messageInput.removeOnLayoutChangeListener(this)
                        binding.messageInput.setSelection(key!!.length)
                    }
                })
            }
        }

        // The navigation bar is recolored after 200 ms; onDestroyView sets it back to bg_gray_30.
        binding.contentLayout.postDelayed({
            activity?.let { BarUtils.setNavBarColor(it, it.getColor(com.netease.nim.uikit.R.color.color_FFFFFF)) }
        }, 200)

        click()

        replyAdapter = QuickReplyAdapter(false).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as QuickReplyInfo.QuickReplyBean
                // Appends the tapped reply with no separator, so "ok" plus "thanks" becomes
                // "okthanks", then puts the cursor at the end.
                binding.messageInput.setText(binding.messageInput.text.toString() + item.text)
                binding.messageInput.setSelection(binding.messageInput.text.toString().length)
            }
        }
        binding.messageList.adapter = replyAdapter

        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit reaches block with the full text, including the setText calls made by
            // this class, such as clearing the field after a send.
            override fun afterTextChanged(s: Editable?) {
                block(s?.toString())
            }

        })

        initMedal()
    }

    @SuppressLint("SetTextI18n")
    private fun click() {
        viewsNoRepeatClick(binding.medalCl) {
            // Hides the keyboard and waits 300 ms before showing the medal dialog; when that
            // dialog finishes, initMedal reloads the medal.
            lifecycleScope.launch {
                KeyboardUtils.hideSoftInput(binding.messageInput)
                delay(300)
                var medalDialog = RoomMedalFragment().apply {
                    finish = {
                        initMedal()
                    }
                }
                medalDialog.show(childFragmentManager)
            }
        }

        binding.emojiButton.setOnClickListener {
            if (!ClickThrottle.isFastClick()) {
                // Trimming with it <= ' ' strips spaces and control characters from both ends, so
                // whitespace-only input is never sent; ClickThrottle drops rapid repeat taps.
                val inputContent = binding.messageInput.text.toString().trim { it <= ' ' }
                if (inputContent.isNotEmpty()) {
                    sendTextMsg(inputContent)
                }
            }
        }

        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only IME_ACTION_UNSPECIFIED is consumed: it appends a space and returns true.
                // Any other action returns false, which leaves it to the default handling.
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    binding.messageInput.setText("${binding.messageInput.text} ")
                    binding.messageInput.setSelection(binding.messageInput.text.toString().length)
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        // Gaining focus or tapping the field both close the quick-reply panel and restore the
        // emoji icon, which keeps isPanelShown in step with what is on screen.
        binding.messageInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listOf(binding.messageList, binding.hintText, binding.overlayView).forEach {
                    it.visibility = View.GONE
                }
                isPanelShown = false
                binding.moreButton.setImageResource(R.drawable.room_emoji)
            }
        }

        binding.messageInput.setOnClickListener {
            listOf(binding.messageList, binding.hintText, binding.overlayView).forEach {
                it.visibility = View.GONE
            }
            isPanelShown = false
            binding.moreButton.setImageResource(R.drawable.room_emoji)
        }

        binding.moreButton.setOnClickListener {
            switch(isPanelShown)
        }

        binding.overlayView.setOnClickListener {
            QuickReplySettingActivity.start(context)
        }

        // Tapping the content area dismisses the dialog.
        binding.contentLayout.noMultiClick {
            dismissSafe()
        }
    }

    /**
     * Set by the host and called with the field text after each change; the default does nothing.
     */
    var block: (String?) -> Unit = {}

    private fun initMedal() {
        lifecycleScope.launch {
            // Fetches the current user on IO. A non-success code throws a BusinessException
            // carrying errmsg, or message when errmsg is empty, and catchNet handles that before
            // collection.
            val flow: Flow<Result<UserInfo?>> = flow {
                val result = peachService.getUserInfoByQueryUid(currentUid().toString())
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet()
            flow.collect { userInfoResult: Result<UserInfo?> ->
                userInfoResult.justSuccess { info ->
                    val soloFansUser = info?.soloFansUser
                    if (soloFansUser != null) {
                        binding.medalBgIv.loadUrl(soloFansUser.picUrl, R.drawable.send_icon)
                        binding.sendText.text = soloFansUser.fansNick ?: getString(R.string.send)
                    } else {
                        binding.medalBgIv.setImageResource(R.drawable.send_icon)
                        binding.sendText.text = getString(R.string.send)
                    }
                }
            }
        }
    }

    private fun quickReplyList() {
        lifecycleScope.launch {
            // Follows the same success-or-exception pattern as initMedal. onEachAndCatch replaces
            // the adapter list with recommendWorlds on each emission, and launchIn runs the flow
            // in the outer coroutine's scope.
            val flow: Flow<QuickReplyInfo?> = flow {
                val result = peachService.quickReplyList()
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                replyAdapter?.setList(it?.recommendWorlds)
            }
            flow.launchIn(this)
        }
    }

    private fun sendTextMsg(inputContent: String) {
        // Nothing happens when no room is held. A publicChatSwitch of 1 shows only the mute tip
        // and sends nothing.
        val roomInfo: RoomInfo? = AvRoomDataManager.get().roomInfo
        //第一步判断
        if (roomInfo != null && !TextUtils.isEmpty(inputContent)) {
            //判断公屏是否禁言
            if (roomInfo.publicChatSwitch == 1) {
                ToastUtil2.showToast(R.string.peach_mute_tip)
            } else {
                //限制输入字符个数
                if (inputContent.length > 500) {
                    // Text over 500 characters, for example 612, shows the limit toast with that
                    // length and is not sent.
                    ToastUtil2.showToastFormat(R.string.peach_input_text_max_limit, inputContent.length)
                    return
                }
                // Sensitive words are replaced before the text is sent under the room's roomId.
                if (!TextUtils.isEmpty(inputContent)) {
                    //替换敏感词
                    val content = SensitiveWordCoreImplKt.checkAndReplaceSensitiveWord(inputContent)
                    //发送文本消息
                    IMNetEaseManager.get().sendTextMsg(
                        roomInfo.roomId,
                        content,
                        object : CallBack<String?>() {
                            // On failure the typed text stays in the field and the error string is
                            // shown as a toast.
                            override fun onFail(code: Int, error: String) {
                                super.onFail(code, error)
                                ToastUtil2.showToastText(error)
                            }

                            // On success the field is cleared before the report is checked. errno
                            // 100406 shows the request_too_fast toast, and 100407 shows the
                            // server's errmsg.
                            override fun onSuccess(data: String?) {
                                binding.messageInput.setText("")
                                val imReportBean = IMReportBean(data)
                                val reportData = imReportBean.reportData
                                if (reportData != null) {
                                    when (reportData.errno) {
                                        100406 -> {
                                            ToastUtil2.showToast(R.string.peach_request_too_fast)
                                        }

                                        100407 -> {
                                            ToastUtil2.showToastText(reportData.errmsg)
                                            return
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Detaches listeners and the adapter, hides the keyboard and restores the navigation bar
     * color, all before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        binding.messageInput.setOnEditorActionListener(null)
        binding.messageInput.onFocusChangeListener = null
        binding.messageInput.setOnClickListener(null)
        binding.emojiButton.setOnClickListener(null)
        binding.moreButton.setOnClickListener(null)
        binding.overlayView.setOnClickListener(null)
        binding.contentLayout.setOnClickListener(null)
        binding.medalCl.setOnClickListener(null)
        binding.messageList.adapter = null
        replyAdapter = null
        KeyboardUtils.hideSoftInput(binding.messageInput)
        activity?.let { BarUtils.setNavBarColor(it, it.getColor(R.color.bg_gray_30)) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again after returning from
        // QuickReplySettingActivity, which overlayView opens.
        quickReplyList()
    }

    fun setInputText(atName: String? = "") {
        // launchWhenResumed holds the append until the fragment is resumed instead of changing the
        // field earlier.
        lifecycleScope.launchWhenResumed {
            // This appends, for example "hi" plus "Ann" gives "hi@Ann ". The cursor goes to the
            // end.
            binding.messageInput.setText("${binding.messageInput.text}@${atName} ")
            binding.messageInput.setSelection(binding.messageInput.text.toString().length)
        }
    }

    /**
     * true closes the panel, makes the field focusable and focuses it, then shows the soft
     * keyboard 200 ms later. false hides the keyboard, moves focus to contentLayout so the field
     * loses it, swaps in the close icon and reveals messageList after 200 ms.
     */
    fun switch(keyboard: Boolean) {
        lifecycleScope.launchWhenResumed {
            when (keyboard) {
                true -> {
                    isPanelShown = false
                    listOf(binding.messageList, binding.hintText, binding.overlayView).forEach {
                        it.visibility = View.GONE
                    }
                    binding.moreButton.setImageResource(R.drawable.room_emoji)
                    binding.messageInput.isFocusable = true
                    binding.messageInput.isFocusableInTouchMode = true
                    binding.messageInput.requestFocus()

                    binding.messageInput.postDelayed({
                        KeyboardUtils.showSoftInput()
                    }, 200)
                }

                else -> {
                    KeyboardUtils.hideSoftInput(binding.messageInput)
                    isPanelShown = true
                    binding.hintText.visibility = View.VISIBLE
                    binding.overlayView.visibility = View.VISIBLE
                    binding.contentLayout.isFocusable = true
                    binding.contentLayout.isFocusableInTouchMode = true
                    binding.contentLayout.requestFocus()
                    binding.moreButton.setImageResource(R.drawable.circle_close)
                    binding.messageList.postDelayed({
                        binding.messageList.visibility = View.VISIBLE
                    }, 200)
                }
            }
        }
    }
}
