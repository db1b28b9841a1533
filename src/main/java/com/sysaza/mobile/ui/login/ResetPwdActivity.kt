/*
 * Resets an account password through a phone number, an SMS verification code and a new password.
 * The user picks a region code from RegionActivity, requests a code with titleText, then submits.
 * The three text watchers call checkEnable to gate the submit button. A successful SMS request
 * starts a 60-second countdown that sets timeCount, and the phone watcher reads timeCount so
 * typing cannot re-enable the code button mid-countdown. A successful reset shows a toast and
 * finishes the screen.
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
import androidx.core.content.ContextCompat
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.PwdDesUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutResetPwdBinding
import com.sysaza.mobile.utils.CodeDownTimer
import com.sysaza.mobile.utils.ext.actLaunch
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ResetPwdActivity :
    BaseActivity<LayoutResetPwdBinding>(LayoutResetPwdBinding::inflate) {

    /**
     * Built anew by each successful SMS request; onDestroy cancels it.
     */
    private var mCodeDownTimer: CodeDownTimer? = null

    //是否正在倒计时
    private var timeCount: Boolean = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ResetPwdActivity::class.java))
        }
    }

    /**
     * Written by isOK only when validation fails, then shown by the submit click handler's toast.
     */
    private var errorStr: String? = null

    override fun initImmersionBar() {
        binding.imageView.bar(false)
    }

    //区号
    private var mCode = "86"

    /**
     * 选择区号
     */
    @SuppressLint("SetTextI18n")
    private val regionLaunch =
        actLaunch {
            // If the picker returns no data or no extra, the previous region code is kept, so the
            // hint never goes blank.
            mCode = it.data?.getStringExtra("RESULT_REGION_CODE") ?: mCode
            // With the default code the hint reads "+86".
            binding.hintText.text = "+$mCode"
        }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.imageView.setOnClickListener {
            finish()
        }
        binding.titleText.setOnClickListener {
            // Sends the raw phone text with a fixed type of 3 and the selected region code.
            // Emptiness is not checked here; the phone watcher disables this view while the phone
            // is empty.
            requestSMSCode(binding.secondEditText.text.toString(), 3, mCode)
        }
        binding.submitButton.setOnClickListener {
            val phone = binding.secondEditText.text.toString()
            val newPsw = binding.passwordInput.text.toString()

            val smsCode = binding.firstEditText.text.toString()

            // The code is checked before isOK, so a missing code is reported ahead of phone or
            // password problems.
            if (TextUtils.isEmpty(smsCode)) {
                toast(getString(R.string.enter_code))
                return@setOnClickListener
            }
            if (isOK(phone, newPsw)) {
                // mCode is passed as the globalRoaming value, matching the code sent with the SMS
                // request.
                requestResetPsw(
                    phone, smsCode, newPsw, mCode
                )
            } else {
                toast(errorStr)
            }
        }
        binding.hintText.setOnClickListener {
            // The picked code comes back through regionLaunch, which updates mCode and the hint.
            regionLaunch.launch(Intent(this, RegionActivity::class.java))
        }
        binding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Including timeCount keeps edits to the phone from re-enabling the code button
                // while the countdown runs.
                binding.titleText.isEnabled =
                    !TextUtils.isEmpty(binding.secondEditText.text.toString()) && !timeCount
// 启用或禁用提交按钮
                checkEnable()
            }
        })

        binding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }
        })

    }

    private fun checkEnable() {
        // The button enables only when the phone is non-empty, the code has at least 5 characters
        // and the password has at least 6. For example, a 4-character code keeps it disabled
        // whatever the other fields hold.
        binding.submitButton.isEnabled =
            !TextUtils.isEmpty(binding.secondEditText.text.toString()) && binding.firstEditText.text != null && binding.firstEditText.text.length > 4 && binding.passwordInput.text != null && binding.passwordInput.text!!.length > 5
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing to titleText after the screen is gone.
        mCodeDownTimer?.cancel()
    }

    private fun isOK(phone: String, psw: String): Boolean {
        // Both conditions must hold, so this branch fails only for an empty password; length
        // itself is enforced by checkEnable.
        if (TextUtils.isEmpty(psw) && psw.length < 6) {
            errorStr = getString(R.string.nim_not_set_up)
            return false
        }
        if (TextUtils.isEmpty(phone)) {
            errorStr = getString(R.string.mobile_number_is_empty)
            return false
        }
        return true
    }

    //获取验证码成功
    fun onSmsSuccess() {
        // Total 60 000 ms with a 1 000 ms interval; onTick shows the time it receives divided by
        // 1000, so 59 000 becomes "59s".
        mCodeDownTimer = CodeDownTimer(binding.titleText,
            60 * 1000, //总共1min
            1 * 1000, object : CodeDownTimer.OnTickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(textView: TextView?, time: Long) {
                    // Set on every tick, so the phone watcher sees the countdown as running until
                    // onFinish clears it.
                    timeCount = true
                    textView?.text = (time / 1000).toString() + "s"
                    textView?.isEnabled = false
                }

                override fun onFinish(textView: TextView?) {
                    // Clearing the flag lets the phone watcher enable the button again, and
                    // onFinish enables it directly as well.
                    timeCount = false
                    textView?.text = getString(R.string.resend_code)
                    textView?.isEnabled = true
                }
            }).apply {
            this.setColorId(
                ContextCompat.getColor(
                    this@ResetPwdActivity, com.netease.nim.uikit.R.color.color_A8A8A8
                )
            )
        }
        mCodeDownTimer?.start()
    }

    fun requestResetPsw(phone: String?, smsCode: String?, newPsw: String?, global: String?) {
        var map: HashMap<String, String?> = HashMap()
        map["phone"] = phone
        map["smsCode"] = smsCode
        map["globalRoaming"] = global
        // The new password is sent only after passing through PwdDesUtils.pwdDESAndBase64; the
        // other fields go as typed.
        map["newPwd"] = PwdDesUtils.pwdDESAndBase64(newPsw)

        // The request runs on Dispatchers.IO. A non-success code becomes a BusinessException
        // carrying errmsg, or message when errmsg is empty. onEach then runs on MainScope's main
        // dispatcher, so the toast and finish touch the UI safely.
        flow {
            val entity = peachService.resetPwd(map)
            if (entity.code == ServiceResult.SUCCESS) {
                emit(entity.data)
            } else {
                throw BusinessException(
                    entity.code,
                    if (!TextUtils.isEmpty(entity.errmsg)) entity.errmsg else entity.message
                )
            }
        }.flowOn(Dispatchers.IO).onEach {
            toast(getString(R.string.nim_password_reset_succeeded))
            finish()
        }.catchNet().launchIn(MainScope())
    }

    fun requestSMSCode(phone: String?, type: Int, global: String?) {
        var map: HashMap<String, String?> = HashMap()
        map["phone"] = phone
        map["type"] = type.toString()
        // globalRoaming is added only when a code is given; the click handler always passes mCode,
        // which is non-null.
        global?.let {
            map["globalRoaming"] = global
        }
        flow {
            val entity = peachService.accSms(map)
            if (entity.code == ServiceResult.SUCCESS) {
                emit(entity.data)
            } else {
                throw BusinessException(
                    entity.code,
                    if (!TextUtils.isEmpty(entity.errmsg)) entity.errmsg else entity.message
                )
            }
        }.flowOn(Dispatchers.IO).onEach {
            // Reached only for a SUCCESS response, because other codes throw before emit.
            onSmsSuccess()
        }.catchNet().launchIn(MainScope())
    }

}
