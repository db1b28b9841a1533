/*
 * Shows a centered dialog asking the user to accept the service agreement and privacy policy. The
 * message is one styled text built from several string resources, with the two document names
 * colored and tappable. Tapping cancel only dismisses the dialog, while tapping agree runs the
 * caller's block and then dismisses it.
 */
package com.sysaza.mobile.ui.login

import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaAgreementBinding
import profile.ContextHelper

/**
 * 同意协议
 */
class AgreementDiaFragment :
    BaseDiaFragment<DiaAgreementBinding>(DiaAgreementBinding::inflate) {

    /**
     * Callback for the agree button, a no-op by default; the caller sets it before showing the
     * dialog, and it runs before dismissal.
     */
    var block: () -> Unit = {}

    override val windowAnimationStyle: Int
        get() = R.style.DefaultAnimation

    override val windowGravity: Int
        get() = Gravity.CENTER

    /**
     * Builds the click handler for a link: true opens the service agreement, false opens the
     * privacy policy.
     */
    private fun clickCallback(service: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (service) {
                    ContextHelper.openServiceAgreement(context)
                } else {
                    ContextHelper.openPrivacyPolicy(context)
                }
            }
        }
    }


    override fun initViews(view: View?) {
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.agree.setOnClickListener {
            block()
            dismiss()
        }
        // With SpanUtils, each setSpans and setClickSpan call applies to the segment appended just
        // before it, so the color and click handler must follow the matching document name. The
        // text is only applied to binding.content when create() is called.
        SpanUtils.with(binding.content)
            .append(getString(R.string.prompt))
            .append(getString(R.string.read))
            .append(getString(R.string.user_service_agreementb))
            .setSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        com.netease.nim.uikit.R.color.color_FD95D2
                    )
                )
            )
            .setClickSpan(clickCallback(true))
            .append(getString(R.string.and))
            .append(getString(R.string.user_privacy_policyb))
            .setSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        com.netease.nim.uikit.R.color.color_FD95D2
                    )
                )
            )
            .setClickSpan(clickCallback(false))
            .append(getString(R.string.carefully))
            .append(getString(R.string.read_agree))
            .create()
    }

    /**
     * Padding is set after super.onStart() and adds 40dp to the left and right of the window's
     * decor view, so the dialog sits inset from the screen edges.
     */
    override fun onStart() {
        super.onStart()
        val padding = DensityUtils.dpToPx(40f)
        window?.decorView?.setPadding(padding, 0, padding, 0)
    }
}
