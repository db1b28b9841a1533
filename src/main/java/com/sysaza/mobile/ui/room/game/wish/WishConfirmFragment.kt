/*
 * Shows a bottom-sliding notice dialog with a checkbox. The checkbox state lives in mCheck and is
 * read only when the close control is tapped.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import com.sysaza.base.utils.AppInitializer
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishConfirmBinding
import com.sysaza.mobile.utils.ext.noMultiClick

//提示弹窗
class WishConfirmFragment : BaseDiaFragment<FraWishConfirmBinding>(FraWishConfirmBinding::inflate) {

    private var mCheck = false

    override fun initViews(view: View?) {

        binding.sureBtn.noMultiClick {

            dismissSafe()
        }

        binding.close.noMultiClick {

            // Only closing with the box ticked stores the current time under wishConfirmRem. The
            // sure button dismisses without saving anything.
            if (mCheck) {
                AppInitializer.putLong("wishConfirmRem", System.currentTimeMillis())
            }

            dismissSafe()
        }

        binding.chooseBtn.setOnCheckedChangeListener { _, isChecked ->
            mCheck = isChecked
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.dialogSlideAnim_bottom_to_bottom
    }
}
