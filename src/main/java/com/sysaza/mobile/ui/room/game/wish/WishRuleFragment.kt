/*
 * Shows a centred dialog with the wish rules.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishRuleBinding

class WishRuleFragment: BaseDiaFragment<FraWishRuleBinding>(FraWishRuleBinding::inflate) {

    override fun getWindowAnimationStyle() = R.style.frag_window_center_preview_anim

    override fun initViews(view: View?) {
        // Tapping secondImage is the only way this code closes the dialog.
        binding.secondImage.setOnClickListener {
            dismissSafe()
        }
    }
}
