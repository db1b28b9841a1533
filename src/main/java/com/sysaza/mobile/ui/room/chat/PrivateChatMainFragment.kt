/*
 * Shows a full-screen dialog for a one-to-one chat with the account passed in the arguments under
 * "account". initViews builds a child MessageFragment for a P2P session and embeds it in the
 * avatar container. It hooks the child's input panel so that opening input and sending text are
 * first checked with the server. For non-robot peers it also asks the view model whether the peer
 * is liked and online, then toggles the info layout, animation and VIP icon. Tapping the badge
 * icon sends a like through praise; tapping the icon or a view with id bg_rl dismisses the dialog.
 */
package com.sysaza.mobile.ui.room.chat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.panl.InputPanelListener
import com.netease.nim.uikit.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraPrivateChatMainBinding
import com.sysaza.mobile.nim.MessageFragment
import com.sysaza.mobile.nim.vm.NimMessageVm
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PrivateChatMainFragment :
    BaseDiaFragment<FraPrivateChatMainBinding>(FraPrivateChatMainBinding::inflate) {

    /**
     * viewModels() scopes this view model to the fragment itself, so it survives view recreation
     * but not fragment removal.
     */
    val mViewModel: NimMessageVm by viewModels()
    private var mSessionId: String? = null
    private var messageFragment: MessageFragment? = null
    companion object {
        private const val ACTIVITY_NAME = "PrivateChatMainFragment"
        // 加入唯一标识 AccountID
        fun newInstance(sessionId: String): PrivateChatMainFragment {
            // The id is stored under "account", the same key initViews reads back and forwards to
            // the child MessageFragment.
            val bundle = Bundle()
            bundle.putString("account", sessionId)
            val fragment = PrivateChatMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View?) {
        // All three views route their clicks to onClick, which dispatches by view id.
        viewsNoRepeatClick(binding.contentRoot, binding.icon, binding.badgeIcon) {
            onClick(this)
        }
        // Without arguments mSessionId stays null, and later mSessionId?.toLong() ?: 0 sends 0 as
        // the uid.
        mSessionId = arguments?.getString("account")
        // The child gets the same account plus session type P2P so it opens the matching
        // conversation.
        messageFragment = MessageFragment().apply {
            val bundle = Bundle()
            bundle.putString("account", mSessionId)
            bundle.putSerializable("type", SessionTypeEnum.P2P)
            arguments = bundle
        }
        messageFragment?.setInputPanelListener(object : InputPanelListener {
            override fun onInputPanel(view: View, account: String) {
                // Each input-panel event starts a new coroutine in the fragment's lifecycleScope,
                // and the flow is collected in that coroutine's own scope via launchIn(this).
                lifecycleScope.launch {
                    flow {
                        val result = peachService.checkBothSides(account)
                        // A non-success code becomes a BusinessException whose message is errmsg
                        // when non-empty, otherwise message.
                        if (result.code != ServiceResult.SUCCESS) {
                            throw BusinessException(
                                result.code,
                                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                            )
                        }
                        emit(result.data)
                    }.flowOn(Dispatchers.IO).onEachAndCatch { black ->
                        black?.run {
                            // A peer in the blacklist only gets a toast; otherwise the global
                            // blacklist listener receives the view to continue.
                            if (isInTgUserBlacklist()) {
                                ToastUtil2.showToast(R.string.group_ban_tips2)
                            } else {
                                NimUIKit.getCheckUserBlacklistListener()
                                    ?.onCheckUserBlacklist(view)
                            }
                        }
                    }.launchIn(this)
                }
            }

            override fun onTxtOperation(view: View, account: String, content: String) {
                lifecycleScope.launch {
                    // The request tells the server which operation is attempted (send_text), the
                    // text itself and the target uid.
                    val paramsMap = HashMap<String, String>()
                    paramsMap["operation"] = "send_text"
                    paramsMap["content"] = content
                    paramsMap["tgUid"] = account
                    flow {
                        val result = peachService.checkUserOperation(paramsMap)
                        if (result.code != ServiceResult.SUCCESS) {
                            throw BusinessException(
                                result.code,
                                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                            )
                        }
                        // The returned data is ignored; onTxtOperationResult runs only when the
                        // check returned the success code.
                        emit(result.data)
                    }.flowOn(Dispatchers.IO).onEachAndCatch { _ ->
                        NimUIKit.getCheckUserBlacklistListener()?.onTxtOperationResult(view, content)
                    }.launchIn(this)
                }
            }
        })
        messageFragment?.let {
            FragmentUtils.add(childFragmentManager, it, R.id.avatar_container)
        }

        // Robot peers skip the status check, so the info layout and icons keep their layout
        // defaults.
        if (!NimUIKit.isRobotUid(mSessionId)) {
            // Null data counts as not liked and offline, e.g. a null result leaves the info layout
            // visible and shows the VIP icon.
            mViewModel.checkUserFansAndBlack(mSessionId?.toLong() ?: 0).observe(this) {
                it.justSuccess {
                    onCheckUserFansAndBlack(it?.like == true, it?.online == true)
                }
            }
        }

        binding.nickName.text = UserInfoHelper.getUserTitleName(
            mSessionId,
            SessionTypeEnum.P2P
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the child message fragment sees activity results started from
        // its UI.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun onCheckUserFansAndBlack(like: Boolean, online: Boolean) {
        // With like = true the info layout hides. With online = true the animation shows and plays
        // the asset "play_audio.svga" while the VIP icon hides; offline reverses both.
        binding.infoLayout.isVisible = !like
        if (online) {
            binding.giftAnimation.isVisible = true
            binding.vipIcon.isVisible = false
            binding.giftAnimation.decodeAssert("play_audio.svga")
        } else {
            binding.giftAnimation.isVisible = false
            binding.vipIcon.isVisible = true
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.badgeIcon -> {
                praise(mSessionId?.toLong() ?: 0)
            }

            R.id.bg_rl, R.id.icon -> {
                dismissSafe()
            }
        }
    }

    fun onDialogTips() {
        // A fresh instance is built only to ask whether such a dialog is already showing in the
        // child manager, so repeated limit errors do not stack dialogs.
        if (!OKCancelDialog.newInstance()
                .isShowing(childFragmentManager)
        ) {
            val dialog =
                OKCancelDialog.newInstance()
                    .setTitle(getString(R.string.claim_free_love_drift_tip))
                    .setButtonText(getString(R.string.go_look_now))
                    .setImgRes(0)
                    .setOnConfirmClickListener(object :
                        OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            // Confirm opens BlackFriendActivity; cancel just closes the dialog.
                            BlackFriendActivity.start(activity)
                        }

                        override fun onCancel() {}
                    })
            dialog.show(childFragmentManager)
        }
    }

    fun praise(likedUid: Long) {
        // The like request sends type "1" and the liked uid as a string.
        val paramsMap = hashMapOf(
            "type" to "1",
            "likedUid" to likedUid.toString(),
        )
        // Unlike the input-panel checks, this flow runs in the view lifecycle scope, so it is
        // cancelled when the dialog's view is destroyed.
        flow {
            val result = peachService.fansLike(paramsMap)
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            // A successful like hides the info layout, matching the liked state in
            // onCheckUserFansAndBlack.
            binding.infoLayout.isVisible = false
        }.catchNet {
            // 1457: the daily like limit has been reached
            if (it.code == 1457) {
                onDialogTips()
            } else {
                // Any other error code just shows the exception's message as a toast.
                ToastUtil2.showToast(it.message)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        // Both dimensions use MATCH_PARENT, so the dialog window fills the screen.
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }
}
