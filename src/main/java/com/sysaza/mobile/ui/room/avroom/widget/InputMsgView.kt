/*
 * Builds an input panel that inflates its own layout and switches between two modes. In keyboard
 * mode, g, h and i are hidden and the soft keyboard is requested for c. In quick-reply mode, those
 * three are shown, the keyboard is hidden and a reply list is fetched into QuickReplyAdapter.
 * switchBoolean records the active mode, and the icon on e follows it. The host gets send and
 * activity-start callbacks through OnInputClickListener, and the fetch Job is kept in scope so
 * that hideInput and onDetachedFromWindow can cancel it.
 */
package com.sysaza.mobile.ui.room.avroom.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.blankj.utilcode.util.e_2
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.LayoutInputMsgBinding
import com.sysaza.mobile.ui.room.avroom.adapter.QuickReplyAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay

/**
 * <p> 输入消息布局</p>
 */
class InputMsgView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Every callback goes through a null-safe call, so with no listener set, taps on d and i do
     * nothing.
     */
    private var onInputClickListener: OnInputClickListener? = null
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * RelativeLayout.
     */
    private val binding: LayoutInputMsgBinding = LayoutInputMsgBinding.c(
        LayoutInflater.from(context),
        this, true
    )
    /**
     * True while in quick-reply mode; e's click handler reads it to decide which way to toggle.
     */
    private var switchBoolean: Boolean = false
    private var replyAdapter: QuickReplyAdapter? = null
    /**
     * Mode selector, where 1 means keyboard mode and 2 means quick-reply mode.
     */
    private var switchType = 1
    /**
     * Holds the latest reply-fetch job; each fetch overwrites it, so only the newest job is
     * cancelled by hideInput or detach.
     */
    private var scope: Job? = null
    private var isToast=true

    /**
     * initView runs during construction, while switchType still holds its default of 1, so a new
     * view starts in keyboard mode.
     */
    init {
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // A touch on the panel itself dismisses it: focus is cleared, the view is hidden and the
        // keyboard is closed. Returning false leaves the event unconsumed.
        setOnTouchListener { v, event ->
            binding.c.clearFocus()
            visibility = View.GONE
            hideKeyBoard()
            v.performClick()
            false
        }
        binding.d.setOnClickListener {
            // Rapid repeat taps are dropped before the current text is passed to the listener.
            if (FastClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            onInputClickListener?.onClick(inputText)
        }
        // For IME_ACTION_UNSPECIFIED, a space is appended, the cursor moves to the end, and true
        // marks the action as handled. Other actions fall through to default handling.
        binding.c.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                binding.c.setText(binding.c.text.toString() + " ")
                binding.c.setSelection(binding.c.text.toString().length)
                true
            } else {
                false
            }
        }
        // Gaining focus resets the panel to keyboard mode, so typing closes the quick-reply area.
        binding.c.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //获得焦点，切换回键盘
                binding.g.visibility = View.GONE
                binding.h.visibility = View.GONE
                binding.i.visibility = View.GONE
                switchBoolean = false
                binding.e.setImageResource(R.mipmap.icon_emoji)
            }
        }
        // Repeats the focus reset for taps on c when it already has focus, since then no focus
        // change fires.
        binding.c.setOnClickListener{
            binding.g.visibility = View.GONE
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            switchBoolean = false
            binding.e.setImageResource(R.mipmap.icon_emoji)
        }
        // From quick-reply mode, this returns to keyboard mode and refocuses c before showing the
        // keyboard. Otherwise it hides the keyboard and fetches the reply list again each time
        // quick-reply mode is entered.
        binding.e.setOnClickListener {
            if (switchBoolean) {
                binding.g.visibility = View.GONE
                binding.h.visibility = View.GONE
                binding.i.visibility = View.GONE
                switchBoolean = false
                binding.e.setImageResource(R.mipmap.icon_emoji)
                binding.c.setFocusable(true)
                binding.c.setFocusableInTouchMode(true)
                binding.c.requestFocus()
                //弹起键盘
                showKeyBoard()
            } else {
                binding.g.visibility = View.VISIBLE
                binding.h.visibility = View.VISIBLE
                binding.i.visibility = View.VISIBLE
                switchBoolean = true
                binding.e.setImageResource(R.mipmap.icon_key_board)
                //隐藏键盘
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    binding.c.windowToken, 0
                )
                //请求快捷回复列表
                quickReplyList()
            }
        }
        binding.i.setOnClickListener {
            onInputClickListener?.onStartActivity()
        }
        // Picking a reply appends its text to c's current text and moves the cursor to the end;
        // for example, "hi" plus "thanks" gives "hithanks".
        replyAdapter = QuickReplyAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val quickReplyBean: QuickReplyInfo.QuickReplyBean =
                    adapter.getItem(position) as QuickReplyInfo.QuickReplyBean
                binding.c.setText(binding.c.text.toString() + quickReplyBean.text)
                binding.c.setSelection(binding.c.text.toString().length)
            }
        }
        binding.g.setAdapter(replyAdapter)
        // Same two mode setups as setSwitchType, except that mode 2 here does not fetch the reply
        // list.
        if (switchType == 1) {
            //弹起键盘
            showKeyBoard()
            binding.g.visibility = View.GONE
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            switchBoolean = false
            binding.e.setImageResource(R.mipmap.icon_emoji)
            binding.c.setFocusable(true)
            binding.c.setFocusableInTouchMode(true)
            binding.c.requestFocus()
        } else if (switchType == 2) {
            binding.g.visibility = View.VISIBLE
            binding.h.visibility = View.VISIBLE
            binding.i.visibility = View.VISIBLE
            switchBoolean = true
            binding.e.setImageResource(R.mipmap.icon_key_board)
            //隐藏键盘
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(
                binding.c.windowToken, 0
            )
        }
    }

    /**
     * Waits 200 ms, calls quickReplyList on the service, and on success hands recommendWorlds to
     * the adapter. The job runs in a fresh MainScope and is stored for cancellation.
     */
    private fun quickReplyList() {
        scope = MainScope().launchWithEx {
            delay(200)
            val quickReplyInfo = baseCallApi {
                peachService.quickReplyList()
            }
            justSuccess(quickReplyInfo) {
                replyAdapter?.setList(it?.recommendWorlds)
            }

        }
    }

    fun setOnInputClickListener(onInputClickListener: OnInputClickListener?) {
        this.onInputClickListener = onInputClickListener

    }

    /**
     * Read from c on every access, so a send click passes the text as it is at that moment.
     */
    val inputText: String
        get() = binding.c.text.toString()

    /**
     * Same dismissal as the panel's touch handler, plus cancelling any pending reply fetch.
     */
    fun hideInput() {
        binding.c.clearFocus()
        visibility = View.GONE
        hideKeyBoard()
        scope?.cancel()
    }

    /**
     * Hides the keyboard using c's window token. Only when the context is an Activity does it then
     * call e_2 with color_161616.
     */
    fun hideKeyBoard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            binding.c.windowToken, 0
        )
        (context as? Activity)?.let {
            e_2.k(it)
            e_2.e(it, context.getColor(R.color.color_161616))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //界面关闭的时候取消请求快捷回复列表
        scope?.cancel()
    }

    /**
     * Null becomes an empty string, and the cursor is placed after the last character.
     */
    fun setInputText(inputText: String?) {
        binding.c.setText(inputText ?: "")
        binding.c.setSelection((inputText ?: "").length)
    }


    interface OnInputClickListener {
        /**
         * @param inputContent 输入的文字内容
         */
        fun onClick(inputContent: String)

        fun toast(msg: String?)

        fun onStartActivity()
    }

    /**
     * Stores the mode and applies it at once; value 2 also starts a reply fetch, and values other
     * than 1 or 2 only update the field.
     */
    fun setSwitchType(switchType: Int) {
        this.switchType = switchType
        if (switchType == 1) {
            //弹起键盘
            showKeyBoard()
            binding.g.visibility = View.GONE
            binding.h.visibility = View.GONE
            binding.i.visibility = View.GONE
            switchBoolean = false
            binding.e.setImageResource(R.mipmap.icon_emoji)
        } else if (switchType == 2) {
            binding.g.visibility = View.VISIBLE
            binding.h.visibility = View.VISIBLE
            binding.i.visibility = View.VISIBLE
            switchBoolean = true
            binding.e.setImageResource(R.mipmap.icon_key_board)
            //隐藏键盘
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(
                binding.c.windowToken, 0
            )
            //请求快捷回复列表
            quickReplyList()
        }
    }

    /**
     * The keyboard request is posted to run 80 ms later with SHOW_FORCED, after the focus requests
     * that callers such as e's handler make. For an Activity context, e_2.e is then called with
     * color_FFFFFF.
     */
    fun showKeyBoard() {
        if (isToast) {
            postDelayed({
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                    binding.c, InputMethodManager.SHOW_FORCED
                )
            }, 80)
            isToast = true;
        }
        (context as? Activity)?.let {
            e_2.e(
                it, context.getColor(com.netease.nim.uikit.R.color.color_FFFFFF)
            )
        }
    }
    /**
     * Only makes c focusable and requests focus; unlike the overload taking a String, it changes
     * no text and does not show the keyboard.
     */
    fun setInputText() {
        binding.c.setFocusable(true)
        binding.c.setFocusableInTouchMode(true)
        binding.c.requestFocus()
    }
}
