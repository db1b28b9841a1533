/*
 * Shows a guide dialog with no window animation, and isCancel returns false for it.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import com.sysaza.base.utils.AppInitializer
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishGuideBinding
import com.sysaza.mobile.utils.ext.noMultiClick

//引导弹窗
class WishGuideFragment : BaseDiaFragment<FraWishGuideBinding>(FraWishGuideBinding::inflate) {

    override fun initViews(view: View?) {

        binding.guideG.noMultiClick {

            // Saves the dismissal time under wishGuideRem before closing, and tapping guideG is
            // the only action that does so.
            AppInitializer.putLong("wishGuideRem", System.currentTimeMillis())

            dismissSafe()
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return 0
    }

    override fun isCancel(): Boolean {
        return false
    }
}
