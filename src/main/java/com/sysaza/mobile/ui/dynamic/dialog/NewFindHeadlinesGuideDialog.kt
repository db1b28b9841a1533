/*
 * Shows the headlines rule dialog. When created, it fetches squareTopRule and, only on success,
 * formats the level limit, basic gold cost, effective time and rob gold cost into ruleText through
 * a string resource. The close view dismisses it.
 */
package com.sysaza.mobile.ui.dynamic.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogNewfindHeadlinesGuizeBinding

class NewFindHeadlinesGuideDialog : BaseDiaFragment<DialogNewfindHeadlinesGuizeBinding>(
 DialogNewfindHeadlinesGuizeBinding::inflate
) {

 override fun initViews(view: View?) {
  binding.closeView.setOnClickListener { dismiss() }
  lifecycleScope.callApi({
   peachService.squareTopRule()
  }) {
   it.justSuccess { rule ->
    binding.ruleText.text =
     context?.getString(
      R.string.squre_new_find_headlines_rule,
      rule?.levelLimit,
      rule?.basicGoldCost,
      rule?.effectiveTime,
      rule?.robGoldCost
     )
   }
  }
 }

 /**
  * Returns 0 as the dim amount, so no background dimming is requested.
  */
 override fun getDimAmount(): Float = 0.0f
}
