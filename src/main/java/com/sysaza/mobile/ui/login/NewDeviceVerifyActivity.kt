/*
 * Verifies a new device during login: it reads the phone, password and country code from the
 * launching intent, requests an SMS code as soon as the screen opens, and submits a login once the
 * code input is complete. Each code request runs on the IO dispatcher and turns a non-success
 * service result into a BusinessException. A successful request starts a 60-second countdown on
 * the hint text, which doubles as the resend button. The login outcome comes back through the
 * EventBus subscriber methods, which close the progress dialog and then either finish the screen
 * or clear the input. The timer is kept in a field so onDestroy can cancel it.
 */
package com.sysaza.mobile.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.R
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutNewDeviceVerifyBinding
import com.sysaza.mobile.utils.CodeDownTimer
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.noMultiClick
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

class NewDeviceVerifyActivity :
    BaseActivity<LayoutNewDeviceVerifyBinding>(LayoutNewDeviceVerifyBinding::inflate) {

    /**
     * Assigned on each successful code request and cancelled in onDestroy.
     */
    private var mCodeDownTimer: CodeDownTimer? = null


    companion object {
        const val DB_NEW_DEVICE_PHONE = "DB_NEW_DEVICE_PHONE"
        const val DB_NEW_DEVICE_CODE = "DB_NEW_DEVICE_CODE"
        const val DB_NEW_DEVICE_PWD = "DB_NEW_DEVICE_PWD"
        const val DB_NEW_DEVICE_SMS_CODE = "DB_NEW_DEVICE_SMS_CODE"
    }

    var phone: String? = null
    var pwd: String = ""
    var countryCode: String=""

    override fun initImmersionBar() {
        binding.rootLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // May stay null when the extra is missing; it is passed as-is to both sendDeviceCode and
        // login.
        phone = intent.getStringExtra(DB_NEW_DEVICE_PHONE)
        pwd = intent.getStringExtra(DB_NEW_DEVICE_PWD) ?: ""
        countryCode = intent.getStringExtra(DB_NEW_DEVICE_CODE) ?: ""

        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }

        // Resend path: the dialog shown here is dismissed at the end of the collect block in
        // getCode.
        binding.hintText.noMultiClick {
            dialogManager.showProgressDialog(getString(R.string.action_sending))
            getCode()
        }

        binding.backImage.noMultiClick {
            LoginVerifyActivity.start(this@NewDeviceVerifyActivity)
        }
        // The progress dialog stays up until loginEvent or onLoginFail dismisses it.
        binding.verifyCodeInput.setInputCompleteListener { _, s ->
            dialogManager.showProgressDialog(getString(R.string.action_sending))


            AuthCoreImplKt.login(phone, pwd, countryCode, s)
        }

        // The first request shows no progress dialog.
        getCode()
    }

    private fun getCode() {
        lifecycleScope.launch {
            flow {
                val result = peachService.sendDeviceCode(phone)
                // errmsg is preferred over message when it is non-empty.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                // Wrapping the data in a Result lets the collector branch with onSuccess and
                // onNetFailure.
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {

                    it.onSuccess {
                        // Total 60000 ms with 1000 ms ticks; integer division means 42500 ms left
                        // shows as "42s" followed by the label.
                        mCodeDownTimer = CodeDownTimer(
                            binding.hintText, 60 * 1000, 1 * 1000,
                            object : CodeDownTimer.OnTickListener {
                                override fun onFinish(textView: TextView?) {
                                    textView?.isEnabled = true
                                    textView?.setTextColor(getColor(R.color.color_FFFFFF))
                                    textView?.text = getString(R.string.nim_get_code)
                                }

                                override fun onTick(textView: TextView?, millisUntilFinished: Long) {
                                    // The hint text stays disabled for the whole countdown so it
                                    // cannot trigger another request; onFinish re-enables it.
                                    textView?.isEnabled = false
                                    textView?.text =
                                        "${millisUntilFinished / 1000}s ${getString(R.string.nim_get_code)}"
                                    textView?.setTextColor(getColor(R.color.color_13B2B2))
                                }
                            })
                        mCodeDownTimer?.setColorId(getColor(R.color.color_A8A8A8))
                        mCodeDownTimer?.start()
                    }

                    it.onNetFailure(true)

                    // Runs after every emitted result, on success or failure.
                    dialogManager.dismissDialog()
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        dialogManager.dismissDialog()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFail(event: LoginFailEvent?) {
        dialogManager.dismissDialog()
        // Clearing the input lets the user type a new code, which fires the input-complete
        // listener again.
        binding.verifyCodeInput.clearText()
    }

    override fun onDestroy() {
        super.onDestroy()

        mCodeDownTimer?.cancel()
    }
}
