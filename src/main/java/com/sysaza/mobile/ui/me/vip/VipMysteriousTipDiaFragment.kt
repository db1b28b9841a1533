/*
 * Shows a centred tip dialog with three tappable views. The divider and image views only close it.
 * The first text view opens VipMainActivity and then closes it. Every click goes through
 * noMultiClick, and closing uses dismissSafe.
 */
package com.sysaza.mobile.ui.me.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutVipMysteriousDiaBinding
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.noMultiClick

class VipMysteriousTipDiaFragment : BaseDiaFragment<LayoutVipMysteriousDiaBinding>(
    LayoutVipMysteriousDiaBinding::inflate
) {

    override fun initViews(view: View?) {
        binding.dividerView.noMultiClick { dismissSafe() }

        binding.imageView.noMultiClick { dismissSafe() }

        // VipMainActivity.start runs before dismissSafe, so it gets the context while the fragment
        // is still attached.
        binding.firstTextView.noMultiClick {
            VipMainActivity.start(context)
            dismissSafe()
        }

    }

    override fun getWindowAnimationStyle() = R.style.BottomToTopDialog

    override fun getWindowGravity() = Gravity.CENTER

    /**
     * Same 15dp decor-view padding as the other VIP dialogs, applied after super.onStart.
     */
    override fun onStart() {
        super.onStart()
        window?.decorView?.let {
            val dp2px = 15.dp2px()
            it.setPadding(dp2px, dp2px, dp2px, dp2px)
        }
    }


    companion object {
        /**
         * Takes no parameters and stores an empty bundle, because initViews reads nothing from the
         * arguments.
         */
        fun newInstance(): VipMysteriousTipDiaFragment {
            val args = Bundle()
            val fragment = VipMysteriousTipDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
