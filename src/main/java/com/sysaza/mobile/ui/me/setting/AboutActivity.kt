/*
 * Shows an about screen with the app's version name and a customer-service WeChat ID. The version
 * is set at once, while the WeChat ID arrives later from SettingVM after configure() is called.
 */
package com.sysaza.mobile.ui.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sysaza.base.core.bean.SettingConfig
import com.sysaza.base.core.user.bean.VersionsInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActAboutBinding
import com.sysaza.mobile.ui.me.vm.SettingVM
import com.sysaza.mobile.utils.ext.bar

/**
 * @description 关于页
 */
class AboutActivity : BaseActivity<ActAboutBinding>(ActAboutBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with a plain Intent and no extras, so the screen needs no input from its
            // caller.
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    private val mViewModel by viewModels<SettingVM>()

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.setOnLeftImgBtnClickListener { finish() }

        // 版本号
        binding.versionTv.text = getString(R.string.title_about_version, VersionsInfo.getVersionName(this@AboutActivity))
        // The observer is registered before configure() below so that it receives the result. Only
        // a successful result updates the WeChat line, and a null config still formats, with null
        // as the argument.
        observerKt(mViewModel.configureLiveData) { result ->
            result.justSuccess { config: SettingConfig? ->
                // 客服微信
                binding.wxTv.text = getString(R.string.title_about_wx, config?.weChatCustomServiceID)
            }
        }
        mViewModel.configure()
    }
}
