/*
 * Shows the rule layout in a dialog that opens with the centre preview animation. Tapping
 * secondImage is the only close action wired here.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.view.View
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelRuleBinding

/** The global travel rules, opened from the game's rule button. */
class FVRuleDialog : BaseDiaFragment<FragmentGlobalTravelRuleBinding>(FragmentGlobalTravelRuleBinding::inflate) {

    override fun getWindowAnimationStyle() = R.style.frag_window_center_preview_anim

    override fun initViews(view: View?) {
        // This closes through dismissSafe rather than dismiss.
        binding.secondImage.setOnClickListener { dismissSafe() }
    }
}
