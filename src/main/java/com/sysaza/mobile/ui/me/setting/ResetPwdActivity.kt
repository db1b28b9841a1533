/*
 * Collects a password typed twice, checks both entries locally and sends them to the
 * password-setting call on a background thread. One shared text watcher keeps the confirm button's
 * enabled state in step with both fields. Two eye icons each flip the masking of one field, and
 * each icon has its own flag. Tapping confirm runs commit, which shows a progress dialog only
 * after every check passes and then hands both strings to request. Request dismisses that dialog
 * when a result is collected and closes the screen on success.
 */
package com.sysaza.mobile.ui.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityResetNewPasswordBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.callback.CustomTextWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ResetPwdActivity :
    BaseActivity<ActivityResetNewPasswordBinding>(ActivityResetNewPasswordBinding::inflate) {

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras, so the activity needs nothing
         * from its caller.
         */
        fun create(context: Context) {
            val it = Intent(context, ResetPwdActivity::class.java)
            context.startActivity(it)
        }
    }

    /**
     * Each flag tracks whether its field is shown in plain text; both start false, so the first
     * tap on an icon unmasks its field.
     */
    private var pwdOpen: Boolean = false
    private var againPwdOpen: Boolean = false
    /**
     * Both transformation methods are shared instances that the toggles swap into either field.
     */
    private val transMethod = PasswordTransformationMethod.getInstance()
    private val hideReturnsMethod = HideReturnsTransformationMethod.getInstance()

    private fun commit() {
        val password = binding.confirmPasswordInput.text.toString()
        val newPwd = binding.newPasswordInput.text.toString()
        // A length of 5 or less is rejected, so "abc12" fails and "abc123" passes; textWatcher
        // gates the button with the same rule, keeping this check and the button state in step.
        if (password.isEmpty() || password.length <= 5) {
            toast(getString(R.string.pwd_limit_tip))
            return
        }
        if (newPwd.isEmpty() || newPwd.length <= 5) {
            toast(getString(R.string.pwd_limit_tip))
            return
        }
        // The entries are compared only after both lengths pass, and a mismatch returns before the
        // progress dialog is shown.
        if (newPwd != password) {
            toast(getString(R.string.reset_pwd_re_tip))
            return
        }
        dialogManager.showProgressDialog()
        request(password, newPwd)
    }

    private fun request(password: String, newPwd: String) {
        // lifecycleScope cancels the call when the activity is destroyed.
        lifecycleScope.launch {
            flow {
                // The network call runs on the IO dispatcher because of the flowOn below; a
                // non-success code becomes a BusinessException carrying errmsg, or message when
                // errmsg is null or empty, which then flows to catchNet.
                val result = peachService.setPwd(password, newPwd)
                if (result.code != ServiceResult.SUCCESS)
                    throw BusinessException(result.code, result.errmsg.takeIf { !it.isNullOrEmpty() }
                        ?: result.message)
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // The dialog is dismissed for each collected value, while only a success shows
                    // the toast and finishes the screen.
                    dialogManager.dismissDialog()
                    it.justSuccess {
                        toast(getString(R.string.me_reset_success))
                        finish()
                    }
                }
        }
    }

    override fun initImmersionBar() {
        binding.toggleLeadingIcon.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toggleLeadingIcon.setOnClickListener {
            finish()
        }
        binding.toggleFirstIcon.setOnClickListener {
            pwdOpen = !pwdOpen
            binding.toggleFirstIcon.setImageResource(if (pwdOpen) R.drawable.login_but_open else R.drawable.login_but_close)
            binding.confirmPasswordInput.transformationMethod = if (pwdOpen) {
                hideReturnsMethod
            } else {
                transMethod
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.text.length)

        }
        binding.toggleSecondIcon.setOnClickListener {
            againPwdOpen = !againPwdOpen
            binding.toggleSecondIcon.setImageResource(if (againPwdOpen) R.drawable.login_but_open else R.drawable.login_but_close)
            binding.newPasswordInput.transformationMethod = if (againPwdOpen) {
                hideReturnsMethod
            } else {
                transMethod
            }
            binding.newPasswordInput.setSelection(binding.newPasswordInput.text.length)
        }
        binding.confirmPasswordInput.addTextChangedListener(textWatcher)
        binding.newPasswordInput.addTextChangedListener(textWatcher)
        binding.confirmButton.setOnClickListener {
            commit()
        }
    }

    /**
     * Rechecks both fields on any change, whichever field fired, because the button needs both
     * lengths above 5; this property is set when the activity is constructed, before initViews
     * attaches it.
     */
    private val textWatcher = object : CustomTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            var isConfirmLongEnough = false
            var isNewLongEnough = false
            val pwd = binding.confirmPasswordInput.text.toString()
            val newPwd = binding.newPasswordInput.text.toString()
            if (pwd.isNotEmpty() && pwd.length > 5) isConfirmLongEnough = true
            if (newPwd.isNotEmpty() && newPwd.length > 5) isNewLongEnough = true

            binding.confirmButton.isEnabled = isConfirmLongEnough && isNewLongEnough
        }
    }

}
