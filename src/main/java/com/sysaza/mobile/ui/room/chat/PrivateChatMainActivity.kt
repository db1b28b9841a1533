/*
 * Runs a one-to-one chat screen. It reads the peer account from the launching intent, embeds a
 * MessageFragment for that P2P session, and wraps its input panel so that each panel callback and
 * each text send goes through a server check before the UIKit blacklist listener is called.
 * initViews also asks the view model for like/online state and for the bosom-room list, fills the
 * nickname from the user cache or from a remote fetch, and puts a VIP icon before the name when
 * the user extension carries one. A tap on the badge sends a like, and error code 1457 from that
 * request opens a dialog that leads to the blacklist screen.
 */
package com.sysaza.mobile.ui.room.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.cache.NimUserInfoCache
import com.netease.nim.uikit.session.panl.InputPanelListener
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraPrivateChatMainBinding
import com.sysaza.mobile.nim.MessageFragment
import com.sysaza.mobile.nim.vm.NimMessageVm
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomActivity
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrivateChatMainActivity :
    BaseActivity<FraPrivateChatMainBinding>(FraPrivateChatMainBinding::inflate) {

    companion object {
        private const val ACTIVITY_NAME = "PrivateChatMainFragment"
        @JvmStatic
        fun start(context: Context?, sessionId: String) {
            // The session id travels under the "account" extra, which initViews reads back with
            // the same key.
            val intent = Intent(context, PrivateChatMainActivity::class.java)
                .putExtra("account", sessionId)
            context?.startActivity(intent)
        }
    }

    /**
     * Set by loadBosomRoom to the first room that includes this peer. While it is null the back
     * button is hidden, and the back click passes a null cottage id.
     */
    private var bosomRoom: BosomRoom? = null

    override fun initImmersionBar() {
        binding.contentRoot.bar(false)
        BarUtils.transparentStatusBar(this)
    }

    val mViewModel: NimMessageVm by viewModels()

    private var mSessionId: String? = null
    private var messageFragment: MessageFragment? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // contentRoot, icon and badgeIcon all go to onClick. backButton is wired separately below
        // and opens the bosom room instead.
        viewsNoRepeatClick(
            arrayOf<View>(
                binding.contentRoot,
                binding.icon,
                binding.badgeIcon
            )
        ) {
            onClick(this)
        }

        viewsNoRepeatClick(arrayOf<View>(binding.backButton)) {
            BosomFriendRoomActivity.start(this@PrivateChatMainActivity, bosomRoom?.cottage?.id, currentUid())
        }

        // This is null when the activity is started without the extra. Later calls to
        // mSessionId.toString() then compare against the text "null".
        mSessionId = intent.getStringExtra("account")

        messageFragment = MessageFragment()

        // 绑定参数
        val arg: Bundle = Bundle()
        // These are passed as fragment arguments so the MessageFragment opens the P2P session with
        // this peer.
        arg.putString("account", mSessionId)
        arg.putSerializable("type", SessionTypeEnum.P2P)
        messageFragment?.arguments = arg
        messageFragment?.setInputPanelListener(object : InputPanelListener {
            override fun onInputPanel(view: View, account: String) {
                lifecycleScope.launch {
                    flow {
                        // The call runs on IO through flowOn. A non-success code becomes a
                        // BusinessException carrying errmsg, or message when errmsg is empty, and
                        // onEachAndCatch receives it instead of the onEach block.
                        val result = peachService.checkBothSides(account)
                        if (result.code == ServiceResult.SUCCESS) {
                            emit(result.data)
                        } else {
                            throw BusinessException(
                                result.code,
                                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                            )
                        }
                    }.flowOn(Dispatchers.IO)
                        .onEachAndCatch {
                            // A result flagged isInTgUserBlacklist shows a toast instead of
                            // calling the listener. A null data value falls through to the
                            // listener.
                            if (it != null && it.isInTgUserBlacklist) {
                                ToastUtil2.showRes(R.string.live_black_send_tips)
                            } else {
                                NimUIKit.getCheckUserBlacklistListener()?.onCheckUserBlacklist(view);
                            }
                        }.launchIn(this)
                }
            }

            override fun onTxtOperation(view: View, account: String, content: String) {
                lifecycleScope.launch {
                    // These are the form fields for the send_text operation check. The peer
                    // account is sent as tgUid.
                    val map = HashMap<String, String>()
                    map["operation"] = "send_text"
                    map["content"] = content
                    map["tgUid"] = account

                    flow {
                        val result = peachService.checkUserOperation(map)
                        if (result.code == ServiceResult.SUCCESS) {
                            emit(result.data)
                        } else {
                            throw BusinessException(
                                result.code,
                                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                            )
                        }
                    }.flowOn(Dispatchers.IO)
                        .onEachAndCatch {
                            // This is reached only when the check succeeds. On failure the content
                            // is never handed back, so the text is not passed on.
                            NimUIKit.getCheckUserBlacklistListener()?.onTxtOperationResult(
                                view,
                                content
                            )
                        }.launchIn(this)
                }
            }
        })

        // 用于交给容器进行管理
        messageFragment?.let {
            // The fragment is placed in avatar_container and managed by this activity's
            // supportFragmentManager.
            FragmentUtils.add(supportFragmentManager, it, R.id.avatar_container)
        }

        // Robot accounts skip the fans/black lookup, so the info layout, gift animation and
        // vipIcon keep their layout defaults.
        if (!NimUIKit.isRobotUid(mSessionId)) {
            // This assumes a numeric session id. A null id falls back to 0.
            val sessionUid = mSessionId?.toLong() ?: 0L
            mViewModel.checkUserFansAndBlack(sessionUid).observe(this) {
                it.justSuccess {
                    onCheckUserFansAndBlack(
                        it?.like == true,
                        it?.online == true
                    )
                }
            }
        }

        requestBuddyInfo()

        loadBosomRoom()
    }

    private fun loadBosomRoom() {
        mViewModel.checkUserBosom(mSessionId.toString()).observe(this) { result ->
            if (result.isSuccess) {
                // Picks the first room where the peer is either inviter or invitee. uids are
                // compared as strings, so uid 123 matches session "123".
                bosomRoom=
                    result.getOrNull()?.firstOrNull { it.inviterUser?.uid.toString() == mSessionId.toString() || it.inviteeUser?.uid.toString() == mSessionId.toString() }
                // The back button is shown only when a shared room exists.
                binding.backButton.isVisible = bosomRoom != null
            }
            result.onNetFailure {
                binding.backButton.isVisible = false
            }
        }
    }

    private fun requestBuddyInfo() {
        // The cache is tried first. On a miss, the remote fetch calls handleVip only on
        // RES_SUCCESS, and any other code leaves the nickname untouched.
        val userInfo: NimUserInfo? =
            NimUserInfoCache.getInstance().getUserInfo(mSessionId)
        if (userInfo != null) {
            binding.nickName.isVisible = true
            binding.nickName.text = userInfo.getName()
            handleVip(userInfo)
        } else {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(mSessionId,
                object : RequestCallbackWrapper<NimUserInfo?>() {
                    override fun onResult(
                        code: Int,
                        result: NimUserInfo?,
                        exception: Throwable?
                    ) {
                        if (code == ResponseCode.RES_SUCCESS.toInt()) {
                            handleVip(result)
                        }
                    }
                })
        }
    }

    fun handleVip(userInfo: NimUserInfo?) {
        if (userInfo == null) return
        // A value that is not a String is treated as no icon.
        val vipIconUrl: String? = userInfo.extensionMap?.get("vipIconUrl")?.let {
            it as? String
        }
        val name = SpannableStringBuilder()
        // When the URL is null or empty, release is called and a plain name is shown. Otherwise
        // start is called before netIcon inserts a 12-high icon ahead of the name.
        if (vipIconUrl.isNullOrEmpty()) {
            binding.nickName.release()
            name.append(userInfo.getName())
        } else {
            binding.nickName.start()
            name.netIcon(binding.nickName, vipIconUrl, height = 12).append(userInfo.getName())
        }
        binding.nickName.isVisible = true
        binding.nickName.text = name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the embedded MessageFragment sees results for requests it
        // started through the activity.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * like 为 true 时隐藏关注布局
     * online 为 true 时播放 play_audio.svga，false 时显示 vipIcon
     */
    fun onCheckUserFansAndBlack(
        like: Boolean,
        online: Boolean,
    ) {
        // Per the comment above, like hides the follow layout. praise hides the same layout after
        // a successful like.
        binding.infoLayout.isVisible = !like

        // When the peer is online, the animation plays and vipIcon is hidden. When offline, it is
        // the reverse, so exactly one of the two views is visible.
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
        if (view.id == R.id.badgeIcon) {
            // A badge tap sends a like for the peer. A null session id becomes 0.
            praise(mSessionId?.toLong() ?: 0)
        } else if (view.id == R.id.bg_rl || view.id == R.id.icon) {
            finish()
        }
    }

    fun onDialogTips() {
        // The dialog is shown only when isShowing reports false for this fragment manager, so
        // repeated calls do not open a second one.
        if (!OKCancelDialog.newInstance()
                .isShowing(supportFragmentManager)
        ) {
            OKCancelDialog.newInstance()
                .setTitle(getString(R.string.live_privacy_text))
                .setButtonText(getString(R.string.sure_text))
                .setImgRes(0)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        // Confirming opens the blacklist screen. Cancel does nothing.
                        BlackFriendActivity.start(this@PrivateChatMainActivity)
                    }

                    override fun onCancel() {
                    }
                })
                .show(supportFragmentManager)
        }
    }

    fun praise(likedUid: Long) {
        val map = HashMap<String, String>()
        // type "1" is sent together with the liked uid as the fansLike form fields.
        map["type"] = "1"
        map["likedUid"] = likedUid.toString()

        flow {
            // The request runs on IO. A non-success code is turned into a BusinessException that
            // catchNet receives, using errmsg when present and message otherwise.
            val result = peachService.fansLike(map)
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEach {
                // A successful like hides the follow layout, matching what onCheckUserFansAndBlack
                // does for like = true.
                binding.infoLayout.isVisible = false
            }
            .catchNet {
                // 1457 时弹窗，确认后进入黑名单列表
                if (it.code == 1457) {
                    onDialogTips()
                } else {
                    // Every error code other than 1457 is shown as a toast with the exception
                    // message.
                    ToastUtil2.showText(it.message)
                }
            }
            .launchIn(lifecycleScope)
    }
}
