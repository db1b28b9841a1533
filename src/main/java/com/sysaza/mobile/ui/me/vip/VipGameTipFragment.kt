/*
 * Shows a fixed tip dialog that carries no data and has no click handling, centred and animated
 * with the bottom-to-top style.
 */
package com.sysaza.mobile.ui.me.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutVipGameTipBinding
import com.sysaza.mobile.utils.ext.dp2px

class VipGameTipFragment : BaseDiaFragment<LayoutVipGameTipBinding>(
    LayoutVipGameTipBinding::inflate
) {
    /**
     * Nothing is bound here, so everything the dialog shows comes from the inflated layout itself.
     */
    override fun initViews(view: View?) {
    }

    override fun getWindowAnimationStyle() = R.style.BottomToTopDialog

    override fun getWindowGravity() = Gravity.CENTER

    /**
     * Runs on every start, padding the window's decor view by 15dp on each side.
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
         * The arguments bundle is empty and is set only so arguments is non-null.
         */
        fun newInstance(): VipGameTipFragment {
            val args = Bundle()
            val fragment = VipGameTipFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
