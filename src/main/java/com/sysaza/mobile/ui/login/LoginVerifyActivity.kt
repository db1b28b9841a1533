/*
 * Drives a phone-number login screen where the user picks a region code, requests an SMS code and
 * submits phone plus code to AuthCoreImplKt.phoneLogin. Login outcomes arrive through EventBus
 * subscriber methods, not return values: LoginEvent and LoginFailEvent dismiss the progress dialog
 * shown on submit, and a LogoffEvent of type 2 opens a confirmation popup. requestSMSCode runs the
 * network call on the IO dispatcher and, on success, onSmsSuccess starts a 60-second countdown on
 * countdownText. The timeCount flag is shared between that countdown and the phone text watcher so
 * typing cannot re-enable countdownText while it counts.
 */
package com.sysaza.mobile.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.eventbus.LogoffEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.base.BaseConfirmPopup
import com.sysaza.mobile.databinding.LayoutLoginVerifyBinding
import com.sysaza.mobile.utils.CodeDownTimer
import com.sysaza.mobile.utils.ext.actLaunch
import com.sysaza.mobile.utils.ext.bar
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.XPopup

class LoginVerifyActivity :
    BaseActivity<LayoutLoginVerifyBinding>(LayoutLoginVerifyBinding::inflate) {
    private var isResume = false
    private var mCodeDownTimer: CodeDownTimer? = null
    /**
     * True from the first countdown tick until onFinish; the phone watcher reads it when deciding
     * whether countdownText may be enabled.
     */
    private var timeCount = false;

    /**
     * Region code sent both as globalRoaming in the SMS request and to phoneLogin; it starts at
     * "86" and changes only through the regionLaunch callback.
     */
    private var mCode = "86"

    /**
     * 区号选择结果回调
     */
    private val regionLaunch =
        actLaunch {
            // A cancelled picker or a missing extra keeps the previous choice.
            val region =
                it?.data?.getStringExtra(
                    "RESULT_REGION_CODE",
                ) ?: mCode
            mCode = region
            binding.resendText.text = "+$mCode"
        }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, LoginVerifyActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initImmersionBar() {
        binding.backIcon.bar(false, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        binding.resendText.setOnClickListener {
            // Routes through regionLaunch so the code picked in RegionActivity comes back to the
            // callback above and updates mCode.
            regionLaunch.launch(
                Intent(
                    this@LoginVerifyActivity,
                    RegionActivity::class.java,
                ),
            )
        }
        binding.backIcon.setOnClickListener {
            finish()
        }

        binding.submitButton.setOnClickListener {
            val phone = binding.phoneInput.text.toString()
            val code = binding.codeInput.text.toString()
            // phoneLogin's result is not read here; success or failure comes back as LoginEvent or
            // LoginFailEvent, and both handlers dismiss the dialog shown next.
            AuthCoreImplKt.phoneLogin(phone, code, mCode)
            dialogManager.showProgressDialog(getString(R.string.login_data_progress))
        }

        binding.countdownText.setOnClickListener {
            val phone = binding.phoneInput.text.toString()
            if (!TextUtils.isEmpty(phone)) {
                // The type value 4 is sent as-is in the request's "type" parameter.
                requestSMSCode(phone, 4, mCode)
            } else {
                toast(getString(R.string.hint_input_phone))
            }
        }

        binding.hintText.setOnClickListener {
            LoginPwdActivity.start(this)
            finish()
        }

        // Both buttons are recomputed from the current text on every edit; countdownText
        // additionally needs timeCount to be false.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.countdownText.isEnabled =
                    !TextUtils.isEmpty(binding.phoneInput.text.toString()) && !timeCount;
                binding.submitButton.isEnabled =
                    !TextUtils.isEmpty(binding.phoneInput.text.toString()) &&
                    !TextUtils.isEmpty(binding.codeInput.text.toString())
            }
        })
        // Code edits affect only submitButton, since countdownText depends only on the phone text
        // and timeCount.
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.submitButton.isEnabled =
                    !TextUtils.isEmpty(binding.phoneInput.text.toString()) &&
                    !TextUtils.isEmpty(binding.codeInput.text.toString())
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        // On success any non-empty newRegisterTip is shown before this screen closes.
        dialogManager.dismissDialog()
        if (!TextUtils.isEmpty(event.info?.newRegisterTip)) {
            toast(event.info?.newRegisterTip)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginFailEvent(error: LoginFailEvent) {
        dialogManager.dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from updating countdownText after the activity is gone.
        mCodeDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLogoutDia(event: LogoffEvent) {
        // Only type 2 is handled here; any other LogoffEvent leaves this screen unchanged.
        if (event.type != 2) {
            return
        }
        dialogManager.dismissDialog()
        XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .asCustom(
                BaseConfirmPopup(
                    this@LoginVerifyActivity,
                    R.string.account_destroy,
                    R.string.check_login_destroy,
                ) {
                    dialogManager.showProgressDialog(getString(R.string.progress_loading))

                    // Confirming passes the same event type with true to ticketNext; the progress
                    // dialog is left for a later login event to dismiss.
                    AuthCoreImplKt.ticketNext(event.type, true)
                },
            )
            .show()
    }

    fun onSmsSuccess() {
        // 60_000 ms total with 1_000 ms ticks; each tick shows time / 1000 in whole seconds, so a
        // value of 42_700 displays "42s".
        mCodeDownTimer = CodeDownTimer(
            binding.countdownText,
            60_000L,
            1_000L,
            object : CodeDownTimer.OnTickListener {
                override fun onTick(
                    v: TextView?,
                    time: Long,
                ) {
                    timeCount = true
                    v?.let {
                        it.isEnabled = false
                        it.text = "${time / 1000}s"
                    }
                }

                override fun onFinish(v: TextView?) {
                    timeCount = false;
                    v?.let {
                        it.isEnabled = true
                        it.text = getString(R.string.btn_reacquire_code)
                    }
                }
            },
        ).apply {
            setColorId(resources.getColor(com.netease.nim.uikit.R.color.color_A8A8A8))
        }
        mCodeDownTimer?.start()
    }

    override fun onStop() {
        super.onStop()
        isResume = false
    }

    fun requestSMSCode(
        phone: String?,
        type: Int,
        global: String?,
    ) {
        // globalRoaming is added only when global is non-null, while phone is put even when null.
        val params = HashMap<String, String?>()
        params["phone"] = phone
        params["type"] = type.toString()
        global?.let { params["globalRoaming"] = global }
        flow {
            val result = peachService.accSms(params)
            // A non-success code becomes a BusinessException carrying errmsg, or message when
            // errmsg is null or empty, which catchNet then receives.
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message,
                )
            } else {
                emit(result.data)
            }
        }.flowOn(Dispatchers.IO)
            .onEach { onSmsSuccess() }
            .catchNet {
                // 错误码 472 时关闭当前页面
                if (it.code == 472) {
                    this@LoginVerifyActivity.finish()
                }
            }
            .launchIn(lifecycleScope)
    }
}
