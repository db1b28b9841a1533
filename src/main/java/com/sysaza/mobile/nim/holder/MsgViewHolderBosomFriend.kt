/*
 * Shows a custom chat message carrying a BosomFriendAttachment and lets the user answer the
 * invitation it describes. bindContentView styles the card by message direction, fills in the
 * title and description, and makes the description clickable. A click calls statusBosomFriend,
 * which fetches the record on the IO dispatcher and opens a BosomDialog. That dialog's confirm and
 * cancel callbacks call assentRequest or rejectRequest. Each request is a one-shot flow that
 * throws BusinessException on a non-success code, and all of them run in the hosting activity's
 * lifecycleScope.
 */
package com.sysaza.mobile.nim.holder

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.sysaza.base.core.im.custom.bean.BosomFriendAttachment
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendInviteDialog
import com.sysaza.mobile.ui.room.game.bosom.BosomDialog
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class MsgViewHolderBosomFriend(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var tvTitle: TextView? = null
    private var tvSee: TextView? = null
    private var viewBosom: View? = null
    private var view2: View? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_custom_bosom
    }

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tv_title)
        tvSee = findViewById(R.id.tv_see)
        viewBosom = findViewById(R.id.view_bosom)
        view2 = findViewById(R.id.view2)
    }

    /**
     * Both bubble backgrounds return 0; the card is styled instead through viewBosom and view2 in
     * bindContentView.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun bindContentView() {
        // The safe cast means a null message or any other attachment type leaves the views
        // unchanged.
        val attachment = message?.attachment as? BosomFriendAttachment

        attachment?.let {
            // 根据方向设置颜色和背景
            if (message.direct == MsgDirectionEnum.Out) {
                tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvSee?.setTextColor(ContextCompat.getColor(context, R.color.white))
                viewBosom?.setBackgroundResource(R.drawable.bg_bosomfriend_private_send_shape)
                view2?.setBackgroundResource(R.color.color_db92fe)

            } else if (message.direct == MsgDirectionEnum.In) {
                tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.color_ffacacac))
                tvSee?.setTextColor(ContextCompat.getColor(context, R.color.color_ff1195ff))
                viewBosom?.setBackgroundResource(R.drawable.bg_white_r_10)
                view2?.setBackgroundResource(R.color.color_f8f8f8)
            }

            tvTitle?.text = attachment.title
            tvSee?.text = attachment.desc
            tvSee?.noMultiClick {
                // The click captures this message's recordId, so the status lookup targets the
                // record shown in this row.
                statusBosomFriend(attachment.recordId)
            }
        }
    }

    /**
     * Follows the baseContext chain until it finds an AppCompatActivity. It returns null when the
     * chain reaches a context that is not a ContextWrapper, for example when an application
     * context unwraps to its base.
     */
    internal fun getActivity(context: Context): AppCompatActivity? {
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * 查看好友详情
     */
    private fun statusBosomFriend(recordId: String) {
        // Emits the payload once on SUCCESS. Any other code throws BusinessException with errmsg,
        // or with message when errmsg is null or empty.
        flow {
            peachService.bosomFriendStatus(recordId).let { data ->
                if (data.code == ServiceResult.SUCCESS) {
                    emit(data.data)
                } else {
                    throw BusinessException(
                        data.code,
                        if (!data.errmsg.isNullOrEmpty()) data.errmsg else data.message
                    )
                }
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch { value ->
            value?.let {
                // The viewer who is the gfUid user sees the inviter's nickname, and any other
                // viewer sees the gfUser's nickname. The gfTitle is passed only when status is 1;
                // otherwise an empty string is passed.
                val isGfUser = it.gfUid == currentUid()

                BosomDialog(
                    context,
                    3,
                    if (isGfUser) it.inviteUserNick else it.gfUserNick,
                    it.giftName,
                    it.status,
                    isGfUser,
                    if (it.status == 1) it.gfTitle else "",
                    object : BosomDialog.ConfirmCallback {
                        override fun onConfirm() {
                            // With no activity, confirm returns before the accept request is sent,
                            // because the follow-up dialog needs the activity's
                            // supportFragmentManager.
                            val activity = getActivity(context) ?: return
                            assentRequest(it.recordId.toString()) {
                                // Runs only after the accept call succeeds, and opens an invite
                                // dialog aimed back at the original inviter.
                                BosomFriendInviteDialog.newInstance(
                                    it.inviteUid.toLong(),
                                    it.inviteUserNick
                                ).show(activity.supportFragmentManager)
                            }
                        }

                        override fun onCancel() {
                            rejectRequest(it.recordId.toString())
                        }
                    }
                ).show()
            }
        }.launchIn(getActivity(context)?.lifecycleScope ?: MainScope())
    }


    /**
     * 同意请求
     */
    fun assentRequest(recordId: String?, onSuccess: (() -> Unit)? = null) {
        // Uses the same success-or-throw pattern as statusBosomFriend, and recordId is forwarded
        // even when it is null.
        flow {
            peachService.agreeBosomFriend(recordId).let { data ->
                if (data.code == ServiceResult.SUCCESS) {
                    emit(data.data)
                } else {
                    throw BusinessException(
                        data.code,
                        if (!data.errmsg.isNullOrEmpty()) data.errmsg else data.message
                    )
                }
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            ToastUtil2.d(context.getString(R.string.bosom_request_accepted))
            // The optional callback runs after the toast and only on the success path.
            onSuccess?.invoke()
        }.launchIn(getActivity(context)?.lifecycleScope ?: MainScope())
    }

    /**
     * 拒绝请求
     */
    fun rejectRequest(recordId: String?) {
        // Shows only a toast on success; unlike assentRequest, it has no completion callback.
        flow {
            peachService.rejectBosomFriend(recordId).let { data ->
                if (data.code == ServiceResult.SUCCESS) {
                    emit(data.data)
                } else {
                    throw BusinessException(
                        data.code,
                        if (!data.errmsg.isNullOrEmpty()) data.errmsg else data.message
                    )
                }
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            ToastUtil2.d(context.getString(R.string.bosom_request_rejected))
        }.launchIn(getActivity(context)?.lifecycleScope ?: MainScope())
    }
}
