/*
 * Collects feedback text and a contact value, then submits both through peachService once neither
 * is blank. The request runs as a flow, with the network call on the IO dispatcher, and the flow
 * is launched in lifecycleScope. Success closes the progress dialog, shows a confirmation toast
 * and finishes the screen.
 */
package com.sysaza.mobile.ui.me.setting

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityFeedbackBinding
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate) {


    override fun initImmersionBar() {
        binding.containerLayout.bar()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }

        binding.btCommit.setOnClickListener {
            // Inputs are trimmed, so whitespace-only entries count as empty and stop before any
            // dialog or request.
            val etContent = binding.etFeedback.text.toString().trim()
            if (TextUtils.isEmpty(etContent)) {
                toast(R.string.set_hint_phone)
                return@setOnClickListener
            }

            val etContact = binding.etEmail.text.toString().trim()
            if (TextUtils.isEmpty(etContact)) {
                toast(R.string.set_hint_feedback)
                return@setOnClickListener
            }

            dialogManager.showProgressDialog(getString(R.string.loading_tips))

            flow {
                val feedbackResp = peachService.feedback(etContent, etContact)
                if (feedbackResp.code == ServiceResult.SUCCESS) {
                    emit(feedbackResp.data)
                } else {
                    // A non-success code becomes a BusinessException, using errmsg when present
                    // and message otherwise, so the catchNet handler receives it.
                    throw BusinessException(feedbackResp.code, if (TextUtils.isEmpty(feedbackResp.errmsg)) feedbackResp.message else feedbackResp.errmsg)
                }
            }.flowOn(Dispatchers.IO).onEach {
                dialogManager.dismissDialog()
                toast(R.string.set_hint_submitted)
                finish()
            }.catchNet(true) {
                dialogManager.dismissDialog()
            }.launchIn(lifecycleScope)
        }
    }
}
