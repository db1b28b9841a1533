/*
 * Shows a chat message that carries a BosomFriendLockAttachment as a card with a title and an
 * image, and on tap asks the server for the lock's current status. inflateContentView looks up the
 * views that bindContentView then fills for each message, and the tap handler it installs passes
 * the attachment to statusBosomFriendLock. That method fetches the status on the IO dispatcher and
 * reacts on collection. The reaction depends on who sent the message: a receiver with status 0
 * gets a dialog, and every other known status shows a toast.
 */
package com.sysaza.mobile.nim.holder

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.R.id.constraint
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendLockAttachment
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.BosomFriendLockStatus
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendLockDiaFragment
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class MsgViewHolderBosomFriendLock(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {
    private var tvTitle: TextView? = null
    private var view2: ImageView? = null
    private var tvSee: ConstraintLayout? = null

    override fun inflateContentView() {
        // The tap target uses the constraint id imported from the picture library's R class, not
        // this app's R.
        tvSee = findViewById(constraint)
        tvTitle = findViewById(R.id.tv_title)
        view2 = findViewById(R.id.view2)
    }


    override fun bindContentView() {
        // If the attachment is missing or of another type, the safe cast gives null and none of
        // the views or the click listener are set.
        val payload = message?.attachment as? BosomFriendLockAttachment
        payload?.let { msg ->
            tvTitle?.text = msg.title
            // The desc field is used as the image URL.
            view2?.loadNormalUrl(msg.desc)
            // The listener is installed again on each bind, so it always captures the attachment
            // of the message currently bound.
            tvSee?.noMultiClick {
                statusBosomFriendLock(msg)
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.item_bosom_friends_lock
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    private fun statusBosomFriendLock(attr: BosomFriendLockAttachment) {
        // Uses the activity's lifecycleScope when the context is an AppCompatActivity, and falls
        // back to a new MainScope otherwise.
        val scope = (context as? AppCompatActivity)?.lifecycleScope ?: MainScope()
        flow<BosomFriendLockStatus?> {
            val result = peachService.getLockInfo(attr.inviteId.toLong())
            // A non-success code becomes a BusinessException. errmsg is used when it is not empty,
            // and message otherwise.
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            // data may be null, and a null status matches no branch below, so nothing is shown.
            this.emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { status ->
                // Only the receiver of the invite may open the lock dialog
                if (message?.fromAccount != currentUid().toString()) {
                    // Only statuses 0 to 3 are handled. For example, status 2 shows lock_un_unlock
                    // to the receiver but lock_un_under_progress to the sender.
                    when (status?.status) {
                        0 -> {
                            (context as? AppCompatActivity)
                                ?.supportFragmentManager
                                ?.let {
                                    // The dialog opens only when the context is an
                                    // AppCompatActivity. It receives the invite id and the nick
                                    // returned with the status.
                                    BosomFriendLockDiaFragment.newInstance(
                                        attr.inviteId.toLong(),
                                        status.nick
                                    ).show(it)
                                }
                        }

                        1 -> ToastUtil2.show(context.getString(R.string.lock_un_start))
                        2 -> ToastUtil2.show(context.getString(R.string.lock_un_unlock))
                        3 -> ToastUtil2.show(context.getString(R.string.lock_un_invalid))
                    }
                } else {
                    when (status?.status) {
                        // The sender gets a toast for every handled status, including 0.
                        0 -> ToastUtil2.show(context.getString(R.string.lock_un_not_process))
                        1 -> ToastUtil2.show(context.getString(R.string.lock_un_await))
                        2 -> ToastUtil2.show(context.getString(R.string.lock_un_under_progress))
                        3 -> ToastUtil2.show(context.getString(R.string.lock_un_invalid))
                    }
                }
            }
            .launchIn(scope)
    }
}
