/*
 * A dialog either sends an invitation to the user in its arguments or answers an invitation it
 * received, depending on a type argument. newInstance packs every input into the fragment
 * arguments, and initViews unpacks them into fields before it fills in the button label and
 * message. When the free flag is non-zero, the message shows a gold cost, and a negative cost is
 * fetched from the server first. Each button runs one network call as a flow on the IO dispatcher,
 * and on success it shows a toast, closes the dialog, or opens the room screen.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendTipBinding
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class BosomFriendTipDiaFragment :
    BaseDiaFragment<LayoutBosomFriendTipBinding>(LayoutBosomFriendTipBinding::inflate) {
    /**
     * Type 0 means invite and type 1 means accept, but initViews treats any value other than 0 as
     * accept; the string constants are the argument bundle keys.
     */
    companion object {
        const val DB_BOSOM_FRIEND_INVITE_TYPE = 0
        const val DB_BOSOM_FRIEND_ACCEPT_TYPE = 1
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        const val DB_BOSOM_FRIEND_TYPE = "DB_BOSOM_FRIEND_TYPE"
        const val DB_BOSOM_FRIEND_GOLD = "DB_BOSOM_FRIEND_GOLD"
        const val DB_BOSOM_FRIEND_INVITATION_ID = "DB_BOSOM_FRIEND_INVITATION_ID"
        const val DB_BOSOM_FRIEND_FREE_TYPE = "DB_BOSOM_FRIEND_FREE_TYPE"
        /**
         * costGold has no default, so callers must choose between a known price and a negative
         * value that makes the dialog fetch the price; a null invitationId is stored as null and
         * read back as "".
         */
        fun newInstance(
            type: Int = DB_BOSOM_FRIEND_INVITE_TYPE,
            invitationId: String? = "",
            uid: Long = 0L,
            isFree: Int = 0,
            costGold: Long
        ) =
            BosomFriendTipDiaFragment().apply {
                arguments = Bundle().apply {
                    putLong(DB_BOSOM_FRIEND_UID, uid)
                    putInt(DB_BOSOM_FRIEND_TYPE, type)
                    putString(DB_BOSOM_FRIEND_INVITATION_ID, invitationId)
                    putInt(DB_BOSOM_FRIEND_FREE_TYPE, isFree)
                    putLong(DB_BOSOM_FRIEND_GOLD, costGold)
                }
            }
    }

    /**
     * These fields are set only from the arguments in initViews, so until then they hold the
     * invite-mode defaults.
     */
    private var uid = 0L
    private var type = 0
    private var isFree = 0
    private var goldNumber = 0L
    private var invitationId = ""
    /**
     * Callback run only after an invitation is sent successfully, after the toast and the dismiss.
     */
    var block: (() -> Unit)? = null

    /**
     * The arguments must be read before invite() or accept() runs, because both methods branch on
     * isFree and goldNumber.
     */
    override fun initViews(v: View?) {
        uid = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0L
        type = arguments?.getInt(DB_BOSOM_FRIEND_TYPE) ?: 0
        goldNumber = arguments?.getLong(DB_BOSOM_FRIEND_GOLD, 0L) ?: 0L
        invitationId = arguments?.getString(DB_BOSOM_FRIEND_INVITATION_ID) ?: ""
        isFree = arguments?.getInt(DB_BOSOM_FRIEND_FREE_TYPE) ?: 0
        if (type == DB_BOSOM_FRIEND_INVITE_TYPE) {
            invite()
        } else {
            accept()
        }
        binding.run {
            // The cancel text is shown only in accept mode, so a refusal can only be sent for a
            // received invitation.
            cancelText.isVisible = type != DB_BOSOM_FRIEND_INVITE_TYPE
            titleText.isVisible = type == DB_BOSOM_FRIEND_INVITE_TYPE
            viewsNoRepeatClick(iconImage) { dismissSafe() }
            viewsNoRepeatClick(cancelText) {
                clickAnim()
                cottageInviteReject()
            }
            viewsNoRepeatClick(actionButton) {
                clickAnim()
                if (type == DB_BOSOM_FRIEND_INVITE_TYPE) {
                    cottageInvite()
                } else {
                    cottageInviteAccept()
                }
            }
        }
    }


    private fun accept() {
        binding.actionButton.text = getString(R.string.btn_text_accept)
        // A zero free flag shows the fixed message with no cost line; any other value sends the
        // dialog down the gold-cost path.
        if (isFree == 0) {
            binding.messageText.text = getString(R.string.msg_text_bosom_friend_accept)
            return
        }
        getCottageCostGold(false)
    }

    private fun invite() {
        binding.actionButton.text = getString(R.string.btn_text_invite)
        if (isFree == 0) {
            binding.messageText.text = getString(R.string.msg_text_bosom_friend_invite)
            return
        }
        getCottageCostGold(true)
    }

    private fun getCottageCostGold(isInvite: Boolean) {
        // A negative cost means the price has to be fetched from the server
        if (goldNumber < 0) {
            // lifecycleScope cancels the request if the fragment's lifecycle ends first; flowOn
            // moves only the upstream service call onto IO, so setGoldStatus runs on the launching
            // context.
            lifecycleScope.launch {
                flow {
                    val result = peachService.getCottageCostGold()
                    // A non-success code becomes a BusinessException that carries errmsg, or
                    // message when errmsg is empty, so nothing is emitted and the message text is
                    // left unset.
                    if (result.code == ServiceResult.SUCCESS) {
                        emit(result.data)
                    } else {
                        throw BusinessException(
                            result.code,
                            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                        )
                    }
                }.flowOn(Dispatchers.IO).onEachAndCatch {
                    // Null data from the server is shown as 0.
                    setGoldStatus(it ?: 0, isInvite)
                }.launchIn(this)
            }
        } else {
            setGoldStatus(goldNumber, isInvite)
        }
    }

    private fun setGoldStatus(gold: Long, isInvite: Boolean) {
        val message = if (isInvite) {
            getString(R.string.msg_text_bosom_friend_invite_gold)
        } else {
            getString(R.string.msg_text_bosom_friend_accept_gold)
        }
        // SpanUtils applies setSpans to the most recent append, so only the number is coloured;
        // for a gold of 50 the text reads title, coin icon, a coloured "50", a line break, then
        // the mode-specific message.
        SpanUtils.with(binding.messageText)
            .append(getString(R.string.about_cost_title))
            .appendImage(R.drawable.ic_gold_coin)
            .append(gold.toString())
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.b807dff)))
            .append("\n")
            .append(message)
            .create()
    }

    private fun cottageInvite() {
        lifecycleScope.launch {
            flow {
                // The uid is sent as its decimal string, which is "0" when no uid was passed.
                val result = peachService.cottageInvite(uid.toString())
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                // The toast, the dismiss, and then the caller's block run in that order, and only
                // after the server reports success.
                toast(getString(R.string.msg_tip_invite_sent))
                dismissSafe()
                block?.invoke()
            }.launchIn(this)
        }
    }

    private fun cottageInviteAccept() {
        lifecycleScope.launch {
            flow {
                // The invitation id is "" when the arguments carried none or a null.
                val result = peachService.acceptInvite(invitationId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                dismissSafe()
                // The returned data and the current user's id are handed to the room screen after
                // the dialog is dismissed.
                BosomFriendRoomActivity.start(requireContext(), it, currentUid())
            }.launchIn(this)
        }
    }

    private fun cottageInviteReject() {
        lifecycleScope.launch {
            flow {
                val result = peachService.refuseInvite(invitationId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                // The string is read through context?., so a detached fragment passes null to
                // toast instead of throwing.
                toast(context?.getString(R.string.msg_tip_invite_refused))
                dismissSafe()
            }.launchIn(this)
        }
    }

    /**
     * The window is centered and opens with the scale animation style.
     */
    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.ScaleDialogAnimation
    }
}
