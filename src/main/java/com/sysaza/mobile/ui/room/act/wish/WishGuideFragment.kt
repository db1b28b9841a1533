/*
 * A guide dialog whose only button records when the user confirmed it and then dismisses it.
 */
package com.sysaza.mobile.ui.room.act.wish

import android.view.View
import com.sysaza.base.utils.SpUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishGuideBinding
import com.sysaza.mobile.utils.ext.noMultiClick

class WishGuideFragment : BaseDiaFragment<FraWishGuideBinding>(FraWishGuideBinding::inflate) {
    override fun initViews(view: View?) {
        binding.confirm.noMultiClick {
            // Each confirm overwrites wishGuideRem with the current epoch millis.
            SpUtils.putLong("wishGuideRem", System.currentTimeMillis())
            dismiss()
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return 0
    }

    /**
     * Overrides BaseDiaFragment's isCancel to return false, while the other two dialogs here keep
     * the base default.
     */
    override fun isCancel(): Boolean {
        return false
    }
}
