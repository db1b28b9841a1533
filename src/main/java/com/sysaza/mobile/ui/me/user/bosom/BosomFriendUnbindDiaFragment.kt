/*
 * A centered confirmation dialog asks whether to unbind the cottage shared with a named friend,
 * and calls the unbind service when the user confirms. newInstance stores the cottage id and name
 * in the arguments Bundle. initViews reads them into fields, builds the title and wires both
 * buttons. unbind makes the service call on IO inside a flow, and a success posts
 * UnbindBosomRoomEvent and closes the dialog. unbind reads cottageId, so initViews must run first.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.core.eventbus.UnbindBosomRoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendUnbindBinding
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class BosomFriendUnbindDiaFragment : BaseDiaFragment<LayoutBosomFriendUnbindBinding>(
    LayoutBosomFriendUnbindBinding::inflate
) {

    companion object {

        const val DB_BOSOM_FRIEND_NAME = "DB_BOSOM_FRIEND_NAME"//名称
        const val DB_BOSOM_COTTAGE_UID = "DB_BOSOM_COTTAGE_UID"

        /**
         * cottageId defaults to 0. name is always required and becomes the highlighted part of the
         * title.
         */
        fun newInstance(cottageId: Long = 0, name: String ): BosomFriendUnbindDiaFragment {
            val args = Bundle()
            args.putString(DB_BOSOM_FRIEND_NAME, name)
            args.putLong(DB_BOSOM_COTTAGE_UID, cottageId)
            val fragment = BosomFriendUnbindDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var cottageId: Long = 0
    var name: String? = null

    var block: ((String) -> Unit)? = null

    override fun getWindowGravity(): Int = Gravity.CENTER
    override fun getWindowAnimationStyle(): Int = R.style.DialogAnimation_Bottom

    /**
     * The flow emits at most once. A non-success code throws instead of emitting, so the
     * onEachAndCatch block never runs for it.
     */
    private fun unbind() {
        lifecycleScope.launch {
            flow {
                val data = peachService.cottageUnbind(cottageId)
                if (data.code == ServiceResult.SUCCESS) {
                    emit(data.data)
                } else {
                    // errmsg takes priority, and message is used only when errmsg is null or
                    // empty. For example, errmsg "" and message "x" gives "x".
                    throw BusinessException(data.code, if (!TextUtils.isEmpty(data.errmsg)) data.errmsg else data.message)
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // This is reached only after a success code. The event is posted before the
                    // dialog closes.
                    postEvent(UnbindBosomRoomEvent())
                    dismissSafe()
                }
                .launchIn(this)
        }
    }

    override fun initViews(view: View?) {
        // Missing arguments fall back to 0, which matches the default in newInstance.
        cottageId = arguments?.getLong(DB_BOSOM_COTTAGE_UID) ?: 0
        name = arguments?.getString(DB_BOSOM_FRIEND_NAME)
        // setSpans applies to the text appended just before it, so only the name segment gets the
        // main app color.
        SpanUtils.with(binding.titleText)
            .append(getString(R.string.peach_unbind_friend_title))
            .append(name ?: "")
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.app_color_main)))
            .append(getString(R.string.peach_space_one))
            .create()

        // The dialog stays open during the request and closes only when the unbind succeeds.
        viewsNoRepeatClick(binding.actionButton) {
            clickAnim()
            unbind()
        }
        viewsNoRepeatClick(binding.cancelText) {
            dismissSafe()
        }
    }
}
