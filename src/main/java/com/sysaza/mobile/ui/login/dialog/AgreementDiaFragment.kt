/*
 * Shows a centered dialog that asks the user to accept the service agreement and privacy policy.
 * The title tap closes the dialog without running block, the body tap runs block and then closes
 * it, and the confirm text holds two colored links that open the matching documents. Callers
 * assign block before showing the dialog.
 */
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
        // Dismisses without invoking block, so the acceptance callback is skipped.
        binding.titleText.setOnClickListener { dismissSafe() }
        binding.bodyText.setOnClickListener {
            // Runs block before dismissSafe, so the callback fires while the dialog is still
            // shown.
            block()
            dismissSafe()
        }
        // SpanUtils applies setSpans and setClickSpan to the segment appended just before them.
        // Only the service and privacy strings get the color and the click handlers.
        SpanUtils.with(binding.confirmText)
            .append(getString(R.string.agreement_welcome))
            .append(getString(R.string.agreement_before_use))
            .append(getString(R.string.agreement_please_read))
            .append(getString(R.string.agreement_user_service))
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FD95D2)))
            .setClickSpan(clickCallback(true))

            .append(getString(R.string.agreement_and))
            .append(getString(R.string.agreement_privacy_policy))
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FD95D2)))
            .setClickSpan(clickCallback(false))

            .append(getString(R.string.agreement_end))
            .append(getString(R.string.agreement_tap_agree))
            .create()
    }

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation

    // Invoked when the user accepts the agreement, before the dialog is dismissed
    var block: () -> Unit = {}

    override fun onStart() {
        super.onStart()
        // Converts 40dp to pixels at the current density, for example 120px at 3x density.
        val padding = DensityUtils.dp2px(40f)
        // The side padding on the decor view narrows the dialog's content. The window is
        // null-checked because it may not exist.
        window?.decorView?.setPadding(padding, 0, padding, 0)
    }
}
