/*
 * Fetches the square top rule from the service on the IO dispatcher and writes its level limit,
 * gold costs and effective time into the title through a string resource. A result code other than
 * success becomes a BusinessException inside the flow. The flow runs in the fragment's
 * lifecycleScope, so it is cancelled with that lifecycle. Tapping the second image dismisses the
 * dialog.
 */
package com.sysaza.mobile.ui.square

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.square.SquareTopRule
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogNewfindHeadlinesGuizeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class NewFindHeadlinesGuideDialog : BaseDiaFragment<DialogNewfindHeadlinesGuizeBinding>(
    DialogNewfindHeadlinesGuizeBinding::inflate
) {
    override fun initViews(view: View?) {
        binding.secondImage.setOnClickListener { dismissSafe() }

        flow<SquareTopRule?> {
            peachService.squareTopRule().let {
                if (it.code == ServiceResult.SUCCESS) {
                    it.data
                } else {
                    // Uses errmsg unless it is null or empty, and otherwise falls back to message.
                    throw BusinessException(it.code, if (!TextUtils.isEmpty(it.errmsg)) it.errmsg else it.message)
                }
            }.let {
                emit(it)
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            // If the fragment has no context, the title text is set to null.
            binding.titleText.text =  context?.getString(R.string.dialog_newfind_headlines_title,
                it?.levelLimit,it?.basicGoldCost,it?.effectiveTime,it?.robGoldCost
            )
        }.launchIn(lifecycleScope)

    }

}
