/*
 * Shows a centered confirmation dialog for a late check-in on one date, built through newInstance
 * with a card flag, a room id and the date. If the flag is set, tapping confirm sends the room id
 * and date to the service on the IO dispatcher, and any non-success code is thrown as a
 * BusinessException before catchNet. On success it shows a toast, posts the date to the parent
 * fragment manager under DISMISS_RESULT, and then closes itself. Without the flag the confirm
 * button is disabled.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendLateCheckDialogBinding
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

// 补签确认弹窗
class BosomFriendCheckLateDiaFragment :
    BaseDiaFragment<LayoutBosomFriendLateCheckDialogBinding>(LayoutBosomFriendLateCheckDialogBinding::inflate) {

    companion object {
        const val BUNDLE_ARGS_HAS_CARD = "HAS_CARD"
        const val BUNDLE_ARGS_ROOM_ID = "ROOM_ID"
        const val BUNDLE_ARGS_DATE = "DATE"

        const val DISMISS_RESULT = "DISMISS_RESULT"

        /**
         * Callers should use this rather than the constructor, because every value the dialog
         * reads later comes from these arguments.
         */
        fun newInstance(hasCard: Boolean, cottageId: Long, date: String) =
            BosomFriendCheckLateDiaFragment().apply {
                arguments = bundleOf(
                    BUNDLE_ARGS_HAS_CARD to hasCard,
                    BUNDLE_ARGS_ROOM_ID to cottageId,
                    BUNDLE_ARGS_DATE to date
                )
            }
    }

    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation

    override fun getWindowGravity(): Int = Gravity.CENTER

    /**
     * These are lazy, so the arguments are read on first use and not at construction. A missing
     * date falls back to an empty string.
     */
    private val cottageId by lazy { requireArguments().getLong(BUNDLE_ARGS_ROOM_ID) }
    private val checkDate by lazy { requireArguments().getString(BUNDLE_ARGS_DATE) ?: "" }

    override fun initViews(view: View?) {
        val hasCard = requireArguments().getBoolean(BUNDLE_ARGS_HAS_CARD)
        // When there is no card, no click listener is attached at all.
        if (hasCard) {
            binding.tvConfirm.noMultiClick {
                checkIn()
            }
        } else {
            binding.tvConfirm.isEnabled = false
        }
    }

    private fun checkIn() {
        lifecycleScope.launch {
            flow {
                val response = peachService.cottageComplement(cottageId, checkDate)
                if (response.code != ServiceResult.SUCCESS) {
                    // The message comes from errmsg when that is non-empty and from message
                    // otherwise.
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
                emit(Result.success(response.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    if (it.isSuccess) {
                        toast(R.string.bosom_check_late_done)
                        dismissWithResult()
                    }
                    it.onNetFailure(true)
                }
        }
    }

    private fun dismissWithResult() {
        // The date goes back under the same key it arrived with, so the listener can tell which
        // day was filled in.
        val result = bundleOf(BUNDLE_ARGS_DATE to checkDate)
        parentFragmentManager.setFragmentResult(DISMISS_RESULT, result)
        dismissSafe()
    }
}
