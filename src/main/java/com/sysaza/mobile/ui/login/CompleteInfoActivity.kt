/*
 * Collects a gender choice for the current uid and submits it. initViews reads the uid once, wires
 * the title text as the submit trigger and the radio group as the gender source, and swallows back
 * presses. onViewClicked sends both values through peachService.userUpdate on the IO dispatcher.
 * On success it stores the returned user data, reports login success and closes the screen.
 */
package com.sysaza.mobile.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutCompleteInfoBinding
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CompleteInfoActivity : BaseActivity<LayoutCompleteInfoBinding>(LayoutCompleteInfoBinding::inflate) {
    /**
     * Zero means no uid was available, and then a tap on the title sends nothing.
     */
    private var mUid = 0L
    /**
     * Starts at 1, so a submit before any radio change sends gender 1.
     */
    private var mGender = 1

    private fun onViewClicked() {
        if (mUid != 0L) {
            val hashMap = HashMap<String, String>()
            hashMap["gender"] = mGender.toString()
            hashMap["uid"] = mUid.toString()
            flow {
                val peachData = peachService.userUpdate(hashMap)
                if (peachData.code != ServiceResult.SUCCESS) {
                    // A null or empty errmsg falls back to message.
                    throw BusinessException(peachData.code, peachData.errmsg.orEmpty().ifEmpty { peachData.message })
                } else {
                    emit(peachData.data)
                }
            }.flowOn(Dispatchers.IO).onEach {
                dialogManager.dismissDialog()
                UserDbCoreImplKt.saveDetailUserInfo(it)
                AuthCoreImplKt.loginSuccess()
                finish()
            }.catchNet {
                dialogManager.dismissDialog()
            }.launchIn(lifecycleScope)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CompleteInfoActivity::class.java))
        }
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar(false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mUid = AuthCoreImplKt.getCurrentUid()
        binding.titleText.setOnClickListener {
            onViewClicked()
        }
        // 1 = male, 2 = female
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            mGender = if (checkedId == R.id.firstRadio) {
                1
            } else {
                2
            }
        }
        // Consume back presses so the user cannot leave before completing the info
        addOnBackPressed(this) { true }
    }
}
