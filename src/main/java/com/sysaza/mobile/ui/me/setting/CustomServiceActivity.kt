/*
 * Shows two support IDs from the server configuration and copies either one to the clipboard when
 * tapped. configure() fills tvPublic and tvWechat through configureLiveData, and the click handler
 * reads the text back from those same views. Copying before the response arrives copies whatever
 * the views hold at that moment.
 */
package com.sysaza.mobile.ui.me.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActCustomServiceBinding
import com.sysaza.mobile.ui.me.vm.SettingVM
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

/**
 * @des 在线客服
 */
class CustomServiceActivity : BaseActivity<ActCustomServiceBinding>(ActCustomServiceBinding::inflate){

    private val mViewModel by viewModels<SettingVM>()

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnLeftImgBtnClickListener {
            finish()
        }

        mViewModel.configureLiveData.observerKt { result ->
            result.onSuccess {
                // A null configuration leaves both views with null text, and a later copy gives an
                // empty string.
                binding.tvPublic.text = it?.weChatOpenServiceID
                binding.tvWechat.text = it?.weChatCustomServiceID
            }
        }
        mViewModel.configure()

        viewsNoRepeatClick(binding.tvPublic, binding.tvWechat) {
            // The shared handler tells the views apart by comparing the receiver with each binding
            // view.
            if (this == binding.tvPublic) {
                copyData("publiccode", binding.tvPublic, R.string.toast_public_code)
            } else if(this == binding.tvWechat){
                copyData("wechat", binding.tvWechat, R.string.toast_wx)
            }
        }
    }

    /**
     * Copies the view's current text as a plain-text clip under the given label, then shows the
     * string resource passed as toast.
     */
    private fun copyData(
        label: String,
        copyView: TextView,
        toast: Int
    ) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(
            label, copyView.text.toString())
        // Replaces any earlier primary clip.
        clipboard.setPrimaryClip(clipData)
        toast(getString(toast))
    }
}
