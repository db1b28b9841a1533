/*
 * Runs a screen where the user binds a phone number, or changes an already bound one, using SMS
 * verification. initViews reads the entry mode from the intent, loads the current user and picks
 * first-bind or change mode. Tapping "get code" first checks the phone through the view model, and
 * only a successful check starts a 60-second countdown and requests the SMS. Submitting sends
 * phone, code and region code, and the observer either switches to new-number entry (change mode)
 * or saves the user and finishes. The region code, the mode flag, the timer and the countdown flag
 * are shared across these callbacks.
 */
package com.sysaza.mobile.ui.me.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.BindingWeChatEvent
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActBindingPhoneBinding
import com.sysaza.mobile.ui.login.RegionActivity
import com.sysaza.mobile.ui.me.vm.SettingVM
import com.sysaza.mobile.utils.CodeDownTimer
import com.sysaza.mobile.utils.ext.actLaunch
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.callback.CustomTextWatcher

class BindingPhoneActivity : BaseActivity<ActBindingPhoneBinding>(ActBindingPhoneBinding::inflate) {
    /**
     * True only when the screen was opened with REBIND_TYPE and the user already has a phone; it
     * selects the two-step change flow and the SMS type.
     */
    private var mHasBindPhone       = false
    private var mType               = 0
    private var mWechatUid: String? = null
    private val mViewModel: SettingVM by viewModels()

    private var mUserInfo: UserInfo? = null
    /**
     * Region code without the plus sign, shown as "+86" by default and sent with every check, SMS
     * and bind request.
     */
    private var mCode                = "86"
    /**
     * Captured at submit time so the success handler saves the number that was actually sent.
     */
    private var mSubmitPhone: String? = null
    private var mTimer: CodeDownTimer? = null
    /**
     * True while the countdown ticks; the text watcher reads it so typing cannot re-enable the
     * code button mid-countdown.
     */
    private var mTimeCount           = false
    private val regionLaunch = actLaunch {
        // Keeps the previous code when the result carries no region code.
        mCode = it.data?.getStringExtra("RESULT_REGION_CODE") ?: mCode
        binding.tvPhoneType.text = "+${mCode}"
    }

    override fun initImmersionBar() {
        binding.exitFl.bar()
    }
    override fun initViews(savedInstanceState: Bundle?) {
        // A missing extra falls back to BIND_TYPE.
        mType = intent.getIntExtra(DB_ENTER_TYPE, BIND_TYPE)
        mWechatUid = intent.getStringExtra(DB_HAS_WECHAT_TYPE)

        viewsNoRepeatClick(binding.exitFl, binding.btnGetCode, binding.btnBinderRequest, binding.tvPhoneType) { onClick(v = this) }

        AuthCoreImplKt.getCurrentUser(lifecycleScope) {
            mUserInfo = it
            // Types 2 and 3 never enter change mode even if a phone exists; for example, type 2
            // with a saved phone still shows the bind-now texts.
            if (mType == REBIND_TYPE && mUserInfo != null && !mUserInfo?.phone.isNullOrEmpty()) {
                mHasBindPhone = true
            }
            if (mHasBindPhone) {//已经绑了手机
                setMode(true)
                binding.phoneEt.setText(mUserInfo?.phone)
                // An empty stored roaming code keeps the current mCode, so "+86" stays shown.
                if (mUserInfo?.global_roaming.isNullOrEmpty().not()) {
                    mCode = mUserInfo?.global_roaming.toString()
                }
                binding.tvPhoneType.text = "+${mCode}"
                binding.tipsTv.text = getString(R.string.string_change_number)
            } else {
                binding.btnBinderRequest.text = getString(R.string.string_bind_now)
                binding.tipsTv.text = getString(R.string.string_bd_phone_tips)
            }
            // A prefilled phone field enables the code button straight away.
            if (!binding.phoneEt.text.toString().isEmpty()) {
                binding.btnGetCode.isEnabled = true
            }
        }
        // The toast needs both the WeChat entry type and a non-empty uid extra.
        if (mType == REBIND_WITH_WECHAT_TYPE && !mWechatUid.isNullOrEmpty()) {//微信登录的逻辑
            toast(getString(R.string.string_bind_un_wechat, mWechatUid))
        }
        binding.phoneEt.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.btnGetCode.isEnabled = !binding.phoneEt.text.toString().isEmpty() && !mTimeCount
            }
        })
        initObserver()
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        mViewModel.bindThePhoneLiveData.observerKt { net ->
            dialogManager.dismissDialog()
            if (net.isSuccess) {
                // Change-mode success: calling onFinish directly resets the button text and
                // mTimeCount, and clearing mHasBindPhone makes the next submit take the bind
                // branch and SMS type "3".
                if (mHasBindPhone) {//修改
                    mHasBindPhone = false
                    mTimer?.cancel()
                    mTimer?.onFinish()
                    setMode(false)
                    binding.codeEt.setText("")
                    binding.phoneEt.setText("")
                    binding.phoneEt.isFocusable = true
                } else {//绑定成功
                    // If the cached user is null, the safe calls skip the field updates.
                    val user = TempBean.user
                    user?.phone = mSubmitPhone
                    user?.global_roaming = mCode
                    UserDbCoreImplKt.saveDetailUserInfo(user)
                    toast(getString(R.string.string_bind_phone_info))
                    finish()
                    // Reset-password and WeChat follow-ups run only after a successful first bind,
                    // not after the change step.
                    if (mType == REBIND_WITH_RESET_PWD_TYPE) {
                        ResetPwdActivity.create(this@BindingPhoneActivity)
                    } else if (mType == REBIND_WITH_WECHAT_TYPE) {
                        postEvent(BindingWeChatEvent())
                    }
                }
            }
            // Stopping the countdown on failure lets the user request a new code at once.
            net.onNetFailure {
                mTimer?.cancel()
                mTimer?.onFinish()
                toast(it.message)
            }
        }
        mViewModel.smsLiveData.observerKt { net ->
            net.onNetFailure {
                // The button is re-enabled only when a timer exists.
                mTimer?.let {
                    it.cancel()
                    it.onFinish()
                    binding.btnGetCode.isEnabled = true
                }
                toast(it.message)
            }
        }
        // getCode runs only after the phone check succeeds; a failed check produces no reaction
        // here.
        mViewModel.checkPhoneLiveData.observerKt { net ->
            net.justSuccess {
                getCode()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_binder_request -> request()
            R.id.btn_get_code -> {
                // The phone is trimmed for the check, while request() submits it untrimmed.
                val phone = binding.phoneEt.text.toString().trim()
                mViewModel.checkPhone(mCode, phone)
            }
            R.id.exit_fl -> finish()
            R.id.tv_phone_type -> regionLaunch.launch(Intent(this, RegionActivity::class.java))
        }
    }

    /**
     * Validates phone first, then code, showing a single toast and returning on the first empty
     * field; the progress dialog it shows is dismissed by the bind observer.
     */
    private fun request() {
        val phone = binding.phoneEt.text.toString()
        val code = binding.codeEt.text.toString()
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.str_pwd_reset_phone)
            return
        }
        if (TextUtils.isEmpty(code)) {
            toast(R.string.str_pwd_reset_sms_code_info)
            return
        }

        dialogManager.showProgressDialog(getString(R.string.submitting))
        mSubmitPhone = phone
        mViewModel.bindThePhone(phone, code, mCode)
    }

    @SuppressLint("SetTextI18n")
    private fun getCode() {
        val phone = binding.phoneEt.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.str_pwd_reset_phone))
            return
        }
        // Counts down 60000 ms in 1000 ms ticks; with 59999 ms left, integer division shows "59s".
        mTimer = CodeDownTimer(binding.btnGetCode, 60000, 1000, object : CodeDownTimer.OnTickListener {
            override fun onTick(tvCode: TextView?, millisUntilFinished: Long) {
                mTimeCount = true
                tvCode?.isEnabled = false
                tvCode?.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish(tvCode: TextView?) {
                mTimeCount = false
                tvCode?.isEnabled = true
                tvCode?.text = getString(R.string.resend)
            }
        }).apply {
            setColorId(ContextCompat.getColor(this@BindingPhoneActivity, com.netease.nim.uikit.R.color.color_A8A8A8))
            start()
        }
        // "2" while the existing number is shown, "3" for a new bind.
        val smsType = if (mHasBindPhone) "2" else "3"
        mViewModel.accSms(phone, smsType, mCode)
    }

    /**
     * With true, TYPE_NULL makes the phone field non-editable and the region picker is disabled,
     * fixing the existing number and region; false restores numeric input.
     */
    private fun setMode(isModifyBand: Boolean) {
        binding.phoneEt.inputType = if (isModifyBand) InputType.TYPE_NULL else InputType.TYPE_CLASS_NUMBER
        binding.tvPhoneType.isEnabled = !isModifyBand
        binding.phoneEt.hint = if (isModifyBand) getString(R.string.string_new_number) else getString(
            R.string.string_input_phone
        )
        binding.tipsTv.text = if (isModifyBand) getString(R.string.string_change_number) else getString(
            R.string.string_bd_phone_tips
        )
        binding.btnBinderRequest.text = if (isModifyBand) getString(R.string.title_bind_new_number) else getString(
            R.string.string_bind_now
        )
        binding.btnGetCode.text = getString(R.string.send_code)
    }

    /**
     * Cancelling the timer stops ticks from touching views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * The type constants are the values carried in DB_ENTER_TYPE.
     */
    companion object {
        const val BIND_TYPE                = 0 //首次绑定
        const val REBIND_TYPE              = 1 //重新绑定
        const val REBIND_WITH_RESET_PWD_TYPE = 2 //重新绑定 并且重置密码
        const val REBIND_WITH_WECHAT_TYPE  = 3 //微信登录之后的绑定
        const val DB_ENTER_TYPE    = "bdEnterType"
        const val DB_HAS_WECHAT_TYPE = "bdHasWechatType"

        @JvmStatic
        fun start(context: Context, type: Int, bindUid: String? = null) {
            val intent = Intent(context, BindingPhoneActivity::class.java)
            intent.putExtra(DB_ENTER_TYPE, type)
            if (!bindUid.isNullOrEmpty()) {
                intent.putExtra(DB_HAS_WECHAT_TYPE, bindUid)
            }
            context.startActivity(intent)
        }
    }
}
