/*
 * Shows a centered dialog whose message ends with a friend's nickname in a highlighted colour,
 * then reports the user's choice to the server. newInstance puts the invite id and nickname in the
 * arguments, and initViews reads them back into inviteId. The cancel and confirm buttons both call
 * request, which sends inviteId with a choice code on the IO dispatcher, tied to the fragment's
 * lifecycle scope.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendLockBinding
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class BosomFriendLockDiaFragment : BaseDiaFragment<LayoutBosomFriendLockBinding>(LayoutBosomFriendLockBinding::inflate) {
    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        const val DB_BOSOM_FRIEND_NICK = "DB_BOSOM_FRIEND_NICK"

        /**
         * Defaults give an invite id of 0 and an empty nickname, so a dialog created without
         * values still builds.
         */
        fun newInstance(
            inviteId: Long = 0,
            nick: String? = "",
        ): BosomFriendLockDiaFragment {
            val args = Bundle()
            args.putLong(DB_BOSOM_FRIEND_UID, inviteId)
            args.putString(DB_BOSOM_FRIEND_NICK, nick)
            val fragment = BosomFriendLockDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getWindowGravity() = Gravity.CENTER

    override fun getWindowAnimationStyle() = R.style.AnimCenterTransparent

    override fun initViews(v: View?) {
        // A missing nickname becomes an empty string, so only the fixed prefix text is shown.
        val nickName = arguments?.getString(DB_BOSOM_FRIEND_NICK) ?: ""
        inviteId = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0L
        // The colour span is set right after the nickname is appended, so only the nickname is
        // coloured, not the prefix text.
        SpanUtils.with(binding.tvContent)
            .append(getString(R.string.bosom_lock1))
            .append(nickName)
            .setSpans(ForegroundColorSpan(requireContext().color(R.color.color_FFB809)))
            .create()

        viewsNoRepeatClick(binding.tvCancel) {
            // Code 2 is sent for cancel and code 1 for confirm, both with the same inviteId.
            request(2)
        }

        viewsNoRepeatClick(binding.tvConfirm) {
            request(1)
        }
    }

    /**
     * This stays 0 until initViews runs, so request must only be reached after it, as the click
     * handlers ensure.
     */
    private var inviteId = 0L

    private fun request(type: Int) {
        flow {
            val res = peachService.handleFriendLock(inviteId, type)
            // Any non-success code becomes a BusinessException whose text is errmsg when that is
            // non-empty, otherwise message.
            if (res.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    res.code,
                    if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message
                )
            }
            emit(res.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                toast(R.string.str_failed_try_again)
                dismissSafe()
            }.launchIn(lifecycleScope)
    }

}
