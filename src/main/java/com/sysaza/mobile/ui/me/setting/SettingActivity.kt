/*
 * Settings screen that routes a fixed set of rows through one click dispatcher, where each row
 * either opens another screen or starts work here. The account and password rows show a progress
 * dialog and ask SettingVM. Its answers arrive through two LiveData observers registered in
 * initViews, which close the dialog and pick the next screen. Cache clearing starts on an IO
 * coroutine and switches to the main thread for the log folder and the toast. Logout calls the
 * service only when a token exists, then signs out locally and closes the screen.
 */
package com.sysaza.mobile.ui.me.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.CheckPwdV2Bean
import com.sysaza.base.core.manager.AgoraRtcEngine
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.VersionsInfo
import com.sysaza.base.core.utils.AppCacheUtils
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActSettingBinding
import com.sysaza.mobile.ui.me.vm.SettingVM
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import java.io.File
import navigation.UserProfileNavigator

class SettingActivity : BaseActivity<ActSettingBinding>(ActSettingBinding::inflate) {

    private val mViewModel: SettingVM by viewModels()

    override fun initImmersionBar() = binding.contentLayout.bar()

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        binding.apply {

            toolbar.setOnLeftImgBtnClickListener {
                finish()
            }

            // The version name gets a "V" prefix, so "2.3.1" is shown as "V2.3.1".
            updateText.text = "V${VersionsInfo.getVersionName(this@SettingActivity)}"
        }

        // Every row shares onClick, so a row added here also needs a matching id branch there or
        // its clicks do nothing.
        listOf(
            binding.accountText,
            binding.rlyPassword,
            binding.bindingThirdLl,
            binding.cacheText,
            binding.aboutText,
            binding.unRegisterTv,
            binding.privacyText,
            binding.userAgreementService,
            binding.logoutText
        ).forEach { v ->
            v.setOnClickListener { onClick(it) }
        }

        // Answers queryBindPhone: a success opens the binding screen with 1 and a result carrying
        // an exception opens it with 0; the loading dialog closes either way.
        observerKt(mViewModel.isBindPhoneLiveData) { result ->
            if (result.isSuccess) {
                BindingPhoneActivity.start(this, 1)
            }

            if (result.exceptionOrNull() != null) {
                BindingPhoneActivity.start(this, 0)
            }

            dialogManager.dismissDialog()

        }

        // The reset-password screen opens only for a successful result with a non-null bean; any
        // other result just closes the dialog.
        observerKt(mViewModel.checkPwdLiveData) { result ->
            dialogManager.dismissDialog()
            result.justSuccess { bean: CheckPwdV2Bean? ->
                if (bean != null){
                    ResetPwdActivity.create(this)
                }
            }
        }
    }

    /**
     * 校验密码状态，结果在 checkPwdLiveData 中处理
     */
    private fun checkBindPhone() {
        // Only the checkPwdLiveData observer closes this dialog, so it stays up until the view
        // model posts a result.
        dialogManager.showProgressDialog(getString(R.string.common_loading))
        mViewModel.checkPwdV2()
    }

    private fun clearCache() {
        // Glide's disk cache clearing must not run on the main thread, hence the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            Glide.get(this@SettingActivity).clearDiskCache()

            AppCacheUtils.cleanAllCache(this@SettingActivity)

            // The toast must be shown from the main thread.
            withContext(Dispatchers.Main) {
                AppCacheUtils.deleteDir(File(AgoraRtcEngine.get().logFilePath))
                toast(R.string.clear_success)
            }
        }
    }

    private fun logout() {
        val accessToken = AuthCoreImplKt.getCurrentAccount()?.access_token
        // With a null or empty token no request is made, so the user stays signed in and the
        // screen stays open.
        if (!TextUtils.isEmpty(accessToken)) {
            flow {
                val result = peachService.logout(accessToken)
                // A non-success code becomes a BusinessException carrying errmsg, or message when
                // errmsg is empty, and emit is skipped.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(result.data)
            }
                .flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // Local sign-out and finish run only in this callback, after the server call
                    // has emitted.
                    AuthCoreImplKt.logout()
                    finish()
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun queryBindPhone() {
        dialogManager.showProgressDialog(getString(R.string.common_loading))
        mViewModel.isBindingPhone()
    }

    fun onClick(view: View) {
        // The when has no else branch, so a view id not listed here is ignored.
        when (view.id) {
            R.id.about_text -> {
                AboutActivity.start(this)
            }

            R.id.account_text -> {
                queryBindPhone()
            }

            R.id.binding_third_ll -> {
                // 绑定第三方账号
                BindingThirdActivity.start(this)
            }

            R.id.cache_text -> {
                clearCache()
            }

            R.id.logout_text -> {
                // 退出登录
                logout()
            }

            R.id.rly_password -> {
                checkBindPhone()
            }

            R.id.un_register_tv -> {
                UserProfileNavigator.openUnregister(this)
            }

            R.id.privacy_text -> {
                UserProfileNavigator.openPrivacyAgreement(this)
            }

            R.id.user_agreement_service -> {
                UserProfileNavigator.openServiceAgreement(this)
            }
        }
    }
}
