/*
 * A confirmation dialog whose checkbox decides whether pressing confirm records a timestamp
 * through SpUtils.
 */
package com.sysaza.mobile.ui.room.act.wish

import android.view.View
import android.widget.CompoundButton
import com.sysaza.base.utils.SpUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishConfirmBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class WishConfirmFragment : BaseDiaFragment<FraWishConfirmBinding>(FraWishConfirmBinding::inflate) {
    /**
     * Tracks the checkbox through its change listener and starts false, so a box left untouched
     * stores nothing.
     */
    private var mCheck : Boolean = false

    override fun initViews(view: View?) {
        binding.close.noMultiClick { dismiss() }

        binding.confirm.noMultiClick {
            // Only confirming with the box checked writes the current epoch millis under
            // wishConfirmRem; closing the dialog dismisses it without writing anything.
            if (mCheck) SpUtils.putLong("wishConfirmRem", System.currentTimeMillis())
            dismiss()
        }

        binding.checkBox.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            mCheck = b
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.IosPopupWindowStyle
    }
}
