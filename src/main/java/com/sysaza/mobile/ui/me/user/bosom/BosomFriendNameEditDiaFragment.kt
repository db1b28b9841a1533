/*
 * A centered dialog that edits a name for a cottage ID and saves it through peachService. The
 * caller passes the ID and the current name as arguments, and may set block to hear the result. On
 * confirm, the text is checked locally and then sent on the IO dispatcher. Only a successful save
 * shows a toast, hides the keyboard, runs block with the new name and closes the dialog.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendNameEditBinding
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class BosomFriendNameEditDiaFragment :
    BaseDiaFragment<LayoutBosomFriendNameEditBinding>(LayoutBosomFriendNameEditBinding::inflate) {
    companion object {
        const val DB_BOSOM_FRIEND_NAME = "DB_BOSOM_FRIEND_NAME"
        const val DB_BOSOM_COTTAGE_UID = "DB_BOSOM_COTTAGE_UID"

        /**
         * Both values go into the arguments Bundle, so initViews can read them back when it runs.
         */
        fun newInstance(cottageId: Long = 0, name: String): BosomFriendNameEditDiaFragment {
            return BosomFriendNameEditDiaFragment().apply {
                arguments = Bundle().apply {
                    putString(DB_BOSOM_FRIEND_NAME, name)
                    putLong(DB_BOSOM_COTTAGE_UID, cottageId)
                }
            }
        }
    }

    var name: String? = null
    var cottageId = 0L
    /**
     * The caller sets this before showing the dialog; it gets the saved name only after the server
     * reports success.
     */
    var block: ((name: String) -> Unit)? = null
    override fun initViews(view: View?) {
        name = arguments?.getString(DB_BOSOM_FRIEND_NAME)
        // If arguments is null, the ID falls back to 0.
        cottageId = arguments?.getLong(DB_BOSOM_COTTAGE_UID) ?: 0L
        binding.etName.setText(name)
        viewsNoRepeatClick(binding.tvConfirm) {
            clickAnim()
            request()
        }
    }

    /**
     * Validates before any network call: empty text shows a prompt, and more than six characters
     * is rejected (for example, a seven-character name).
     */
    private fun request() {
        name = binding.etName.text.toString()
        if (name.isNullOrEmpty()) {
            toast(getString(R.string.bosom_friend_name_please_input))
            return
        }
        if ((name?.length ?: 0) > 6) {
            toast(getString(R.string.bosom_friend_name_too_long))
            return
        }
        lifecycleScope.launch {
            flow {
                // flowOn moves this call to Dispatchers.IO; any code other than SUCCESS throws
                // BusinessException, using errmsg if it is non-empty and otherwise message.
                val result = peachService.cottageSaveName(cottageId, name!!)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg
                    else result.message
                )
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                // Runs only for an emitted result, so a failed save leaves the dialog open with
                // the text as typed.
                toast(getString(R.string.bosom_edit_success))
                KeyboardUtils.hideSoftInput(view!!)
                block?.invoke(name!!)
                dismissSafe()
            }.launchIn(this)
        }
    }

    override fun getWindowGravity() = Gravity.CENTER
    override fun getWindowAnimationStyle(): Int = R.style.MoreDialogFragmentTransparentStyle
}
