/*
 * Shows a full-screen number entry dialog, prefilled from its arguments, that reports the typed
 * value through keyChange. The callback gets the raw text on every edit. On confirm it gets the
 * text once more, with an empty field sent as "0", and the dialog then closes. Tapping the content
 * area closes it without that final call.
 */
package com.sysaza.mobile.ui.room.gift

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutMoonBoxNumEditBinding
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.noMultiClick

class MoonBoxNumEditDiaFragment :
    BaseDiaFragment<LayoutMoonBoxNumEditBinding>(LayoutMoonBoxNumEditBinding::inflate) {

    companion object {
        const val DB_MOON_BOX_NUM = "DB_MOON_BOX_NUM"
        /**
         * Stores num under DB_MOON_BOX_NUM. A null num is read back as an empty string in
         * initViews.
         */
        fun newInstance(num: String?): MoonBoxNumEditDiaFragment {
            val bundle = Bundle()
            bundle.putString(DB_MOON_BOX_NUM, num)
            val fragment = MoonBoxNumEditDiaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by the caller after construction. While it is null, both edits and confirmation are
     * dropped.
     */
    var keyChange: ((String) -> Unit)? = null

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun initViews(view: View?) {
        val num = arguments?.getString(DB_MOON_BOX_NUM) ?: ""
        // The text is set before the watcher is attached, so the prefilled value does not trigger
        // keyChange.
        binding.numberEditText.setText(num)
        binding.contentLayout.noMultiClick {
            dismissSafe()
        }
        binding.numberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                keyChange?.invoke(s.toString())
            }
        })
        binding.numberEditText.requestFocus()
        KeyboardUtils.showSoftInput(binding.numberEditText)
        // Places the cursor after the prefilled text, e.g. "12" gives position 2. The position is
        // in range because the same string was just set.
        binding.numberEditText.setSelection(num.length)
        binding.numberTitle.noMultiClick {
            clickAnim()
            send()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        window?.let {
            BarUtils.transparentStatusBar(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate so the dialog created afterwards uses the
        // transparent input theme.
        setStyle(STYLE_NO_TITLE, R.style.transInputPopup)
        super.onCreate(savedInstanceState)
    }

    private fun send() {
        var input = binding.numberEditText.text.toString()
        // An empty field on confirm is sent as "0", unlike the per-edit callback, which passes "".
        if (input.isEmpty()) {
            input = "0"
        }
        keyChange?.invoke(input)
        this.dismissSafe()
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
