/*
 * Runs password login. Account and password fields keep the login button disabled until both are
 * filled and the password has at least 6 characters. switchId toggles between phone mode, which
 * shows and sends the region code mCode, and account mode, which sends an empty code. The button
 * calls nextStep, which starts AuthCoreImplKt.login. The result comes back as main-thread events:
 * success closes the screen, failure hides the dialog, a type-1 new-device event forwards the
 * credentials to NewDeviceVerifyActivity, and a type-1 LogoffEvent shows a confirm popup.
 */
package com.sysaza.mobile.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.eventbus.LoginNewDeviceEvent
import com.sysaza.base.core.eventbus.LogoffEvent
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.base.BaseConfirmPopup
import com.sysaza.mobile.databinding.LayoutLoginPwdBinding
import com.sysaza.mobile.utils.ext.actLaunch
import com.sysaza.mobile.utils.ext.bar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.UserProfileNavigator
import com.lxj.xpopup.XPopup

class LoginPwdActivity : BaseActivity<LayoutLoginPwdBinding>(LayoutLoginPwdBinding::inflate) {

    /**
     * false is phone mode (region code shown and sent) and true is account mode (empty code).
     */
    private var switchId: Boolean = false
    /**
     * -1 until the login button is pressed; nextStep acts only when this equals R.id.loginButton.
     */
    private var nextStepId = -1
    override fun initImmersionBar() {
        binding.eyeIcon.bar(false, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.forgotText.setOnClickListener { UserProfileNavigator.toForgetPassword(this) }
        binding.eyeIcon.setOnClickListener { finish() }
        // Toggles between phone and account mode, see switchPhone.
        binding.clearIcon.setOnClickListener { switchPhone() }
        binding.helpText.setOnClickListener { selectRegion() }
        binding.loginButton.setOnClickListener{
            nextStepId=R.id.loginButton
            nextStep()
        }

        // Both watchers call checkEnable, so the button reflects whichever field changed last.
        binding.accountInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

        })
        binding.passwordInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

        })

    }

    private fun checkEnable(){
        if (TextUtils.isEmpty(binding.accountInput.text.toString()) || TextUtils.isEmpty(binding.passwordInput.text.toString())) {
            binding.loginButton.isEnabled = false
        } else {
            // Only the password length is tested: "12345" leaves the button disabled and "123456"
            // enables it.
            binding.loginButton.isEnabled = binding.passwordInput.text.length>5
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginPwdActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun nextStep() {
        if (nextStepId == R.id.loginButton) {
            val account = binding.accountInput.text.toString()
            val password = binding.passwordInput.text.toString()
            dialogManager.showProgressDialog(getString(R.string.str_logging_in))
            // Account login sends no region code
            AuthCoreImplKt.login(
                account, password, if (switchId) "" else mCode, null
            )
        }
    }


    /**
     * Default region code "86", used until the region picker returns another one; sent only in
     * phone mode.
     */
    private var mCode = "86"

    @SuppressLint("SetTextI18n")
    private val regionLaunch = actLaunch {
        // Whenever this runs without a RESULT_REGION_CODE extra, the earlier choice is kept.
        mCode = it.data?.getStringExtra("RESULT_REGION_CODE") ?: mCode
        // Shown with a leading plus, so "86" is displayed as "+86".
        binding.helpText.text = "+$mCode"
    }

    private fun selectRegion() = regionLaunch.launch(Intent(this, RegionActivity::class.java))

    private fun switchPhone() {
        switchId = !switchId
        // In account mode the region text is hidden, which also hides the only control that opens
        // the region picker.
        binding.helpText.visibility = if (switchId) View.GONE else View.VISIBLE
        binding.accountInput.hint = if (switchId) getString(R.string.str_account) else getString(R.string.str_phone)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        dialogManager.dismissDialog()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginFailEvent(error: LoginFailEvent) {
        dialogManager.dismissDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginNewDeviceEvent(event: LoginNewDeviceEvent) {
        // Type 1 sends the typed account, password and code, using the same mode rule as nextStep,
        // to the verification screen. The progress dialog is dismissed, but this screen stays
        // open.
        if (event.type == 1) {
            dialogManager.dismissDialog()
            Intent(this, NewDeviceVerifyActivity::class.java).let {
                it.putExtra("DB_NEW_DEVICE_PHONE", binding.accountInput.text.toString())
                it.putExtra("DB_NEW_DEVICE_PWD", binding.passwordInput.text.toString())
                it.putExtra("DB_NEW_DEVICE_CODE", if (switchId) "" else mCode)
                startActivity(it)
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLogoutDia(event: LogoffEvent) {
        // Only type 1 is handled here. Confirming shows the progress dialog and calls ticketNext
        // with that type.
        if (event.type == 1) {
            dialogManager.dismissDialog()
            XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(BaseConfirmPopup(this, R.string.str_account_numb_freze, R.string.str_confim_text, confirm = {
                    dialogManager.showProgressDialog(getString(R.string.str_logging_in))
                    AuthCoreImplKt.ticketNext(event.type, true)
                }))
                .show()
        }
    }
}
