/*
 * Shows a full-screen one-to-one chat dialog that embeds the NIM MessageFragment for the peer
 * account passed in its arguments. Before the input panel opens or text is sent, it runs a server
 * check and only then hands the action back to NimUIKit's blacklist listener. On setup it asks
 * IPraiseCore for the peer's follow and online state. The answers arrive through @CoreClientEvent
 * methods that toggle the follow bar and the wave animation. A tip event tagged with this screen's
 * name opens a one-off dialog leading to BlackFriendActivity.
 */
package com.sysaza.mobile.ui.room.avroom.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.fragment.MessageFragment
import com.netease.nim.uikit.session.panl.InputPanelListener
import com.netease.nim.uikit.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sysaza.base.core.peachService
import com.sysaza.base.core.praise.IPraiseClient
import com.sysaza.base.core.praise.IPraiseCore
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.HttpResult
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraPrivateChatMainBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick

class PrivateChatMainFragment :
    BaseDiaFragment<FraPrivateChatMainBinding>(FraPrivateChatMainBinding::inflate) {

    /**
     * Peer account id from the arguments; praise calls parse it as a Long, and a null id becomes
     * 0.
     */
    private var mSessionId: String? = null
    /**
     * Kept as a field so onActivityResult can forward results to the embedded chat.
     */
    private var messageFragment: MessageFragment? = null
    /**
     * Tracked so that a second onDialogTips event cannot stack another dialog over one already
     * showing.
     */
    private var tipDialog: OKCancelDialog? = null

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initViews(view: View?) {
        // All three views route their clicks to onClick, which tells them apart by view id.
        setViewsNoRepeatClick(binding.llPraise, binding.llBlack, binding.botIco) {
            onClick(it)
        }

        mSessionId = arguments?.getString(KEY)
        messageFragment = MessageFragment()
        val fragmentArgs = Bundle().apply {
            putString("account", mSessionId)
            // The "account" and "type" keys are what MessageFragment reads; P2P marks a one-to-one
            // session.
            putSerializable("type", SessionTypeEnum.P2P)
        }
        messageFragment?.arguments = fragmentArgs
        // This listener lets the server decide before the panel opens or text leaves the device.
        messageFragment?.setInputPanelListener(object : InputPanelListener {
            override fun onInputPanel(view: View, account: String) {
                // The request runs in the fragment's lifecycleScope, so it ends with the
                // fragment's lifecycle.
                lifecycleScope.launchWithEx {
                    val result = baseCallApi {
                        peachService.checkBothSides(account)
                    }
                    // The listener is called only when the call succeeds with a body and the peer
                    // is not in the blacklist; otherwise a toast is shown or nothing happens.
                    if (result.isSuccess) {
                        result.getOrNull()?.let { black ->
                            if (black.isInTgUserBlacklist) {
                                ToastUtils.showToast(R.string.in_tg_blacklist)
                            } else {
                                NimUIKit.getCheckUserBlacklistListener()?.onCheckUserBlacklist(view)
                            }
                        }
                    }
                    // A network failure shows a toast built as "code:msg".
                    result.onNetFailure {
                        ToastUtils.showError("${it.code}:${it.msg}")
                    }
                }
            }

            override fun onTxtOperation(view: View, account: String, content: String) {
                lifecycleScope.launchWithEx {
                    // Ask the server whether this text may be sent to the target user
                    val param = HashMap<String, String>()
                    param["operation"] = "send_text"
                    param["content"] = content
                    param["tgUid"] = account
                    val result = baseCallApi {
                        peachService.checkUserOperation(param)
                    }
                    // The content reaches onTxtOperationResult only when the check succeeds; on
                    // failure it is not passed on.
                    justSuccess(result) {
                        NimUIKit.getCheckUserBlacklistListener()
                            ?.onTxtOperationResult(view, content)
                    }
                }
            }
        })
        messageFragment?.let {
            FragmentUtils.f(childFragmentManager, it, R.id.fl_content)
        }

        // Robot sessions skip the fans and blacklist query, so the follow bar and online views
        // keep their layout defaults.
        if (!NimUIKit.isRobotUid(mSessionId)) {
            val cid = mSessionId?.toLong() ?: 0L
            CoreManager.getCore(IPraiseCore::class.java).checkUserFansAndBlack(currentUid(), cid)
        }
        binding.tvTitle.text = UserInfoHelper.getUserTitleName(mSessionId, SessionTypeEnum.P2P)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets pickers started inside the embedded MessageFragment receive their
        // results.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Expects JSON whose "data" object holds boolean "like" and "online" fields; "like" decides
     * whether the follow bar is hidden, and "online" switches between the wave animation and the
     * offline view.
     */
    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onCheckUserFansAndBlack(uid: Long, json: String?) {
        try {
            val jsonObject = HttpResult(json).getJsonObject("data")
            binding.attentionLayoutLl.gone(jsonObject.getBoolean("like"))
            if (jsonObject.getBoolean("online")) {
                binding.svgaWave.visibility = View.VISIBLE
                binding.offlineView.visibility = View.GONE
                binding.svgaWave.decodeAssert("play_audio.svga")
            } else {
                binding.svgaWave.visibility = View.GONE
                binding.offlineView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any parse error only the follow bar is hidden; the online views keep their state.
            binding.attentionLayoutLl.visibility = View.GONE
        }
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: Long) {
        // The follow bar is hidden for every praise event; likedUid is not compared with this
        // session.
        binding.attentionLayoutLl.visibility = View.GONE
    }

    fun onClick(view: View) {
        if (view.id == R.id.ll_praise) {
            // Passing ACTIVITY_NAME tags the request, so that onDialogTips can recognise replies
            // meant for this screen.
            CoreManager.getCore(IPraiseCore::class.java)
                .praise(mSessionId?.toLong() ?: 0L, ACTIVITY_NAME)
        } else if (view.id == R.id.llBlack || view.id == R.id.botIco) {
            dismiss()
        }
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onBlacklisted(message: String?) {
        toast(message)
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onDialogTips(activityName: String) {
        // Events from other screens fail the name check, as do events that arrive while a tip
        // dialog is still showing.
        if (tipDialog?.isShowing != true && ACTIVITY_NAME == activityName) {
            OKCancelDialog.newInstance().also { tipDialog = it }
                .setTitle(getString(R.string.dlg_tip_praise))
                .setButtonText(getString(R.string.go_endable))
                .setImgRes(0)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        BlackFriendActivity.start(activity)
                    }

                    override fun onCancel() {
                    }
                }).show(childFragmentManager)
        }
    }


    companion object {
        /**
         * Same key MessageFragment uses, so the id passes through under one name.
         */
        private const val KEY = "account"
        private const val ACTIVITY_NAME = "PrivateChatMainFragment"
        /**
         * Use this factory so the session id is in the arguments before initViews reads it.
         */
        fun newInstance(sessionId: String): PrivateChatMainFragment {
            val bundle = Bundle().apply {
                putString(KEY, sessionId)
            }
            return PrivateChatMainFragment().apply {
                arguments = bundle
            }
        }

    }
}
