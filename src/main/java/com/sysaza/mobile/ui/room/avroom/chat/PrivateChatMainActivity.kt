/*
 * Hosts a one-to-one chat screen around a `MessageFragment`, plus a header showing the peer's
 * follow option and online state. `start` passes the session id under "account", and `initViews`
 * reads it back, sets up the P2P fragment and fires a fans/black check through `IPraiseCore`. The
 * fragment's input-panel hooks ask the server first, before the input panel is handled and before
 * typed text is forwarded. Results from `IPraiseCore` come back through the `@CoreClientEvent`
 * methods, which change the header, show toasts or open a dialog leading to `BlackFriendActivity`.
 * `mSessionId` is set only in `initViews`, so the click and event handlers rely on it having run.
 */
package com.sysaza.mobile.ui.room.avroom.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.i_2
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
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraPrivateChatMainBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick

class PrivateChatMainActivity :
    BaseActivity<FraPrivateChatMainBinding>(FraPrivateChatMainBinding::inflate) {

    /**
     * Session id from the "account" extra. Where it is turned into a number, null gives 0, but a
     * non-numeric string makes `toLong()` throw.
     */
    private var mSessionId: String? = null

    private var messageFragment: MessageFragment? = null
    /**
     * Kept so `onDialogTips` can tell whether a tip dialog is already showing and not open a
     * second one.
     */
    private var tipDialog: OKCancelDialog? = null

    /**
     * Tag passed to `praise` and compared in `onDialogTips`, so this screen only shows tip events
     * carrying its own name.
     */
    private val ACTIVITY_NAME = "PrivateChatMainFragment"

    companion object {

        /**
         * With a null context the intent is built but nothing is started.
         */
        @JvmStatic
        fun start(context: Context?, sessionId: String) {
            val intent = Intent(context, PrivateChatMainActivity::class.java)
            // The "account" key must match what `initViews` reads back and puts into the fragment
            // arguments.
            intent.putExtra("account", sessionId)
            context?.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        binding.bgRl.bar(false)
        e_2.i(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setViewsNoRepeatClick(
            binding.bgRl,
            binding.ivBack,
            binding.attentionBtn
        ) {
            onClick(it)
        }
        mSessionId = intent.getStringExtra("account")
        messageFragment = MessageFragment().apply {
            val bundle = Bundle()
            bundle.putString("account", mSessionId)
            bundle.putSerializable("type", SessionTypeEnum.P2P)
            arguments = bundle
        }

        // Both hooks make a server call before letting the chat UI go ahead.
        messageFragment?.setInputPanelListener(object : InputPanelListener {
            override fun onInputPanel(view: View, account: String) {
                lifecycleScope.launchWithEx {
                    // If the call succeeds and `isInTgUserBlacklist()` is true, a toast is shown
                    // and the listener is skipped. If it succeeds with a null body, nothing
                    // happens at all.
                    val resultCheckBlack = baseCallApi { peachService.checkBothSides(account)  }
                    if (resultCheckBlack.isSuccess) {
                        resultCheckBlack.getOrNull()?.apply {
                            if (isInTgUserBlacklist()) {
                                ToastUtils.showToastRes(R.string.text_inside_blacklist)
                            } else {
                                NimUIKit.getCheckUserBlacklistListener()
                                    ?.onCheckUserBlacklist(view)
                            }

                        }
                    }
                    // Network failures are shown raw as "code:msg", for example "500:error".
                    resultCheckBlack.onNetFailure {
                        ToastUtils.showToast("${it.code}:${it.msg}")
                    }
                }
            }

            override fun onTxtOperation(view: View, account: String, content: String) {
                lifecycleScope.launchWithEx {
                    // Request body naming the operation, the text and the peer's id under the key
                    // "tgUid".
                    val chatOperationParams = HashMap<String, String>().apply {
                        put("operation","send_text")
                        put("content",content)
                        put("tgUid",account)
                    }
                    val result = baseCallApi { peachService.checkUserOperation(chatOperationParams) }
                    // The text reaches `onTxtOperationResult` only on success. On failure nothing
                    // is forwarded from here.
                    result.justSuccess {
                        NimUIKit.getCheckUserBlacklistListener()
                            ?.onTxtOperationResult(view, content)
                    }

                }


            }

        })
        messageFragment?.let {
            i_2.f(
                supportFragmentManager,
                it,
                R.id.content_frame
            )
        }
        // Robot sessions skip the check, so the follow layout and online views keep their layout
        // defaults.
        if (!NimUIKit.isRobotUid(mSessionId)) {
            val inst = CoreManager.getCore(IPraiseCore::class.java)
            // The answer comes back later through `onCheckUserFansAndBlack`, not as a return
            // value.
            inst.checkUserFansAndBlack(currentUid(), mSessionId?.toLong() ?: 0)
        }

        binding.tvTitle.text = UserInfoHelper.getUserTitleName(mSessionId, SessionTypeEnum.P2P)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also handed on to the message fragment.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onBlacklisted(message: String?) {
        toast(message)
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onCheckUserFansAndBlack(uid: Long, json: String?) {
        try {
            // Expects a "data" object with boolean "like" and "online" fields. With online=true
            // the wave animation plays and the offline label hides; with false the reverse.
            val dataHttp = HttpResult(json).getObject("data")
            binding.attentionLayoutLl.gone(dataHttp.getBoolean("like"))
            if (dataHttp.getBoolean("online")) {
                binding.svgaWave.visibility = View.VISIBLE
                binding.tvOffline.visibility = View.GONE
                binding.svgaWave.decodeAssert("play_audio.svga")
            } else {
                binding.svgaWave.visibility = View.GONE
                binding.tvOffline.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // A malformed or missing JSON field lands here and the follow layout is hidden.
            binding.attentionLayoutLl.visibility = View.GONE
        }

    }

    fun onClick(view: View) {
        // The follow text and follow button both send a praise for the session id, using 0 when it
        // is null.
        if (view.id == R.id.attention_text_tv || view.id == binding.attentionBtn.id) {
            val inst = CoreManager.getCore(IPraiseCore::class.java)
            inst.praise(mSessionId?.toLong() ?: 0, ACTIVITY_NAME)
        } else if (view.id == R.id.ll_left || view.id == R.id.iv_back) {
            finish()
        }
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onDialogTips(activityName: String) {
        // Only opens when no tip dialog is showing and the event came from this screen's tag.
        // Confirm opens the blacklist screen; cancel does nothing.
        if (tipDialog?.isShowing != true && ACTIVITY_NAME == activityName)
            OKCancelDialog.newInstance().also { tipDialog = it }
                .setTitle(getString(R.string.private_chat_hint))
                .setButtonText(getString(R.string.go_to_set))
                .setImgRes(0)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        BlackFriendActivity.start(this@PrivateChatMainActivity)
                    }

                    override fun onCancel() {
                    }
                }).show(supportFragmentManager)
    }

    @CoreClientEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: Long) {
        // Once a praise succeeds the follow layout is hidden, matching what a true "like" flag
        // drives in `onCheckUserFansAndBlack`.
        binding.attentionLayoutLl.visibility = View.GONE
    }

}
