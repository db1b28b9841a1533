/*
 * Lets the user edit one quick-reply text and submit it with its id. start packs the text and id
 * into the launch intent, and initViews reads them back, fills the editor and wires the toolbar.
 * Saving sends the editor's current text through peachService.recommendWorlds on the IO
 * dispatcher. A non-success result code becomes a BusinessException, while a success emission
 * shows a toast and closes the screen. Going back asks for confirmation first.
 */
package com.sysaza.mobile.ui.room.main.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutQuickreplyeditBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class QuickReplyEditActivity :
    BaseActivity<LayoutQuickreplyeditBinding>(LayoutQuickreplyeditBinding::inflate) {

    private var txtStr: String? = null
    var txtId: String? = null

    companion object {
        /**
         * The extra keys written here must match the ones initViews reads, and both the text and
         * the id may be null.
         */
        fun start(context: Context, txtStr: String?,txtId: String?) {
            val intent = Intent(context, QuickReplyEditActivity::class.java)
            intent.putExtra("txtStr", txtStr)
            intent.putExtra("txtId", txtId)
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        binding.container.bar()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        txtStr = intent.getStringExtra("txtStr")
        txtId = intent.getStringExtra("txtId")
        binding.editText.setText(txtStr)
        // Puts the cursor after the prefilled text so that typing appends to it.
        binding.editText.setSelection(binding.editText.text.toString().length)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Refreshes the length counter on each edit and shows it against 480, for example
                // 12 / 480.
                binding.label.text = "" + binding.editText.text.length + " / 480"
            }

        })

        // Save: submit the edited text, then close on success
        binding.toolBar.setOnRightImgBtnClickListener {
            // Empty text is refused with a hint toast, but whitespace-only text still counts as
            // non-empty and is sent.
            if (!TextUtils.isEmpty(binding.editText.text.toString())) {
                flow {
                    val result =
                        peachService.recommendWorlds(txtId, binding.editText.text.toString())
                    if (result.code != ServiceResult.SUCCESS) {
                        // Prefers errmsg when it is non-empty and otherwise uses message as the
                        // error text.
                        throw BusinessException(
                            result.code,
                            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                        )
                    }
                    // This is reached only on success, so the toast and finish below follow a
                    // successful save; the flow is collected in lifecycleScope and is cancelled
                    // with the activity.
                    emit(result.data)
                }.flowOn(Dispatchers.IO)
                    .onEachAndCatch {
                        toast(getString(R.string.save_success));
                        finish();

                    }.launchIn(lifecycleScope)
            }else{
                toast(R.string.quick_reply_hint);
            }
        }

        // Back: ask for confirmation before discarding the edit
        binding.toolBar.setOnLeftImgBtnClickListener {
            // Opens the confirmation only when isShowing reports none on the activity's fragment
            // manager.
            if (!OKCancelDialog.newInstance().isShowing(this.supportFragmentManager)) {
                OKCancelDialog.newInstance().setTitle(this.getString(R.string.quick_edit_exit))
                    .setImgRes(0)
                    .setButtonText(getString(R.string.quick_edit_ok)).setOnConfirmClickListener(object :
                        OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            finish()
                        }

                        // Cancelling leaves the activity open with the edit intact.
                        override fun onCancel() {

                        }

                    }).show(this.supportFragmentManager)
            }
        }
    }
}
