/*
 * Lets the user edit one quick-reply text that arrives through Intent extras and submit it to the
 * server. start packs the text and its id into the Intent, and initViews reads them back, prefills
 * the editor and keeps a character counter updated as the user types. The right toolbar button
 * sends the id and the current text through recommendWorlds and closes the screen after a success
 * toast; blank text only shows a hint toast. The left button asks for confirmation before closing
 * without saving.
 */
package com.sysaza.mobile.ui.room.avroom.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutQuickreplyeditBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.utils.ext.bar

class QuickReplyEditActivity : BaseActivity<LayoutQuickreplyeditBinding>(LayoutQuickreplyeditBinding::inflate) {
    companion object {
        /**
         * The extra keys must match the ones initViews reads back; a null text or id is stored as
         * is and read back as null.
         */
        fun start(context: Context, txtStr: String?, txtId: String?) {
            val starter = Intent(context, QuickReplyEditActivity::class.java)
            starter.putExtra("txtStr", txtStr)
            starter.putExtra("txtId", txtId)
            context.startActivity(starter)
        }
    }

    internal var txtId: String? = null
    private var txtStr: String? = null
    private var discardDialog: OKCancelDialog? = null

    override fun initImmersionBar() {
        bar(binding.constraint)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        txtStr = intent.getStringExtra("txtStr")
        txtId = intent.getStringExtra("txtId")
        binding.edit.setText(txtStr)
        // Places the cursor after the prefilled text; a null txtStr leaves the editor empty, so
        // the selection is 0.
        binding.edit.setSelection(binding.edit.text.toString().length)
        // The watcher is attached after setText, so the prefill does not trigger it and the
        // counter only updates on the first user edit.
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 480, for example "12 / 480"; this line only
                // displays the limit and does not enforce it.
                binding.tvNum.text = "${binding.edit.text.length} / 480"
            }
        })
        binding.toolbar.setOnRightImgBtnClickListener {
            // isEmpty only rejects zero-length text, so whitespace-only text is still submitted.
            if (!TextUtils.isEmpty(binding.edit.text.toString())) {
                launchWithEx(lifecycleScope) {
                    val req = baseCallApi {
                        peachService.recommendWorlds(txtId, binding.edit.text.toString())
                    }
                    // The toast and finish run only on a successful result, so the screen stays
                    // open when the call does not succeed.
                    req.justSuccess {
                        toast(getString(R.string.upload_suc))
                        finish()
                    }
                }
            } else {
                toast(R.string.quick_reply_toast)
            }
        }
        binding.toolbar.setOnLeftImgBtnClickListener {
            // Returns early while a dialog is already showing, so repeated taps do not stack
            // dialogs.
            if (discardDialog?.isShowing == true){
                return@setOnLeftImgBtnClickListener
            }
            // Keeps the new dialog in discardDialog so the guard above can detect it on the next
            // tap.
            OKCancelDialog.newInstance().also { discardDialog = it }
                .setTitle(getString(R.string.quick_reply_toast00))
                .setImgRes(0)
                .setButtonText(getString(R.string.str_ok))
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        finish()
                    }

                    override fun onCancel() {}
                })
                .show(supportFragmentManager)
        }
    }
}
