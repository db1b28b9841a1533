package com.sysaza.mobile.ui.login.dialog

import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.netease.nim.uikit.R
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaAgreementBinding
import navigation.UserProfileNavigator

class AgreementDiaFragment : BaseDiaFragment<DiaAgreementBinding>(DiaAgreementBinding::inflate) {

    // Opens the service agreement when service is true, the privacy policy otherwise
    private fun clickCallback(service: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                if (service) {
                    UserProfileNavigator.openServiceAgreement(context)
                } else {
                    UserProfileNavigator.openPrivacyPolicy(context)
                }
            }
        }
    }

    override fun initViews(view: View?) {
        // Tapping the title closes the dialog without calling block.
        binding.titleText.setOnClickListener { dismissSafe() }
        // block runs before dismissSafe, so the accept action fires even though the dialog then
        // closes.
        binding.bodyText.setOnClickListener {
            block()
            dismissSafe()
        }
        // SpanUtils styles the segment appended just before each setSpans/setClickSpan, so only
        // the fourth segment gets the colour and the service link, and only the sixth gets the
        // privacy link.
        SpanUtils.with(binding.confirmText)
            .append(getString(2131888420))
            .append(getString(2131887731))
            .append(getString(2131887791))
            .append(getString(2131888249))
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FD95D2)))
            .setClickSpan(clickCallback(true))

            .append(getString(2131886132))
            .append(getString(2131887809))
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FD95D2)))
            .setClickSpan(clickCallback(false))

            .append(getString(2131886363))
            .append(getString(2131886789))
            .create()
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int = 2131951923

    // Invoked when the user accepts the agreement, before the dialog is dismissed
    var block: () -> Unit = {}

    override fun onStart() {
        super.onStart()
        // 40dp side padding on the decor view keeps the centred dialog inset from both screen
        // edges.
        val padding = DensityUtils.dp2px(40f)
        window?.decorView?.setPadding(padding, 0, padding, 0)
    }
}
