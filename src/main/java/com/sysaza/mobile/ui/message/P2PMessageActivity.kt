/*
 * Hosts a one-to-one chat screen that wraps the shared MessageFragment with follow, bosom room,
 * VIP and online-state views for the peer named by sessionId. onCreate relies on the base class to
 * build the view, then connects the fragment's input-panel hooks to server checks, loads the
 * peer's name, and registers NIM observers that onDestroy removes again. Each server call runs as
 * a flow on the IO dispatcher, turns a non-success code into a BusinessException, and hands the
 * emitted data to onEachAndCatch inside lifecycleScope. sessionId is also parsed with toLong as a
 * numeric uid in several places. isResume limits command toasts to the period between onResume and
 * onStop.
 */
package com.sysaza.mobile.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.OnlineStateChangeListener
import com.netease.nim.uikit.cache.NimUserInfoCache
import com.netease.nim.uikit.model.ToolBarOptions
import com.netease.nim.uikit.session.panl.InputPanelListener
import com.netease.nim.uikit.uinfo.UserInfoHelper
import com.netease.nim.uikit.uinfo.UserInfoObservable
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.NimMessageActivityBinding
import com.sysaza.mobile.nim.BaseMessageActivity
import com.sysaza.mobile.nim.MessageFragment
import com.sysaza.mobile.nim.vm.NimMessageVm
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomActivity
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import navigation.UserProfileNavigator

class P2PMessageActivity : BaseMessageActivity() {
    /**
     * Created lazily once and then reused, so registering and unregistering pass the same observer
     * instance to UserInfoHelper.
     */
    private var useInfoObserver: UserInfoObservable.UserInfoObserver? = null
    /**
     * Set by loadBosomRoom to the room whose inviter or invitee is the peer. It stays null when no
     * room matches, and the click handler then passes a null cottage id.
     */
    private var bosomRoom: BosomRoom? = null

    lateinit var binding: NimMessageActivityBinding
    val mViewModel: NimMessageVm by viewModels()

    /**
     * True from onResume until onStop; showCommandMessage drops notifications while it is false.
     */
    private var isResume: Boolean = false

    private var okCancelDialog: OKCancelDialog? = null

    /**
     * Only custom notifications from this same P2P session reach showCommandMessage. Those for
     * other sessions or session types are ignored.
     */
    private val commandObserver: Observer<CustomNotification> =
        Observer<CustomNotification> { notification ->
            if (sessionId == notification.sessionId
                && notification.sessionType == SessionTypeEnum.P2P
            ) {
                showCommandMessage(notification)
            }
        }

    // 在线状态
    private var onlineStateChangeListener: OnlineStateChangeListener =
        OnlineStateChangeListener { observerAccounts ->
            if (observerAccounts.contains(sessionId)) {
                // The subtitle is refreshed only when the changed accounts include this peer.
                displayOnlineState()
            }
        }

    private fun displayOnlineState() {
        // When the UI kit has online state disabled, this returns at once and leaves the subtitle
        // unchanged.
        if (!NimUIKit.enableOnlineState()) {
            return
        }
        val detailContent: String =
            NimUIKit.getOnlineStateContentProvider().getDetailDisplay(sessionId)
        setSubTitle(detailContent)
    }

    override fun initBinding() {
        // binding is lateinit and assigned only here, so any use of binding before this runs would
        // throw.
        binding = NimMessageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun loadBosomRoom() {
        mViewModel.checkUserBosom(sessionId).observe(this) { r ->
            if (r.isSuccess) {
                val data = r.getOrNull()
                // Uids are compared as strings against sessionId. A null uid becomes "null", which
                // does not match a numeric account. Example: sessionId "1002" matches a room whose
                // inviteeUser uid is 1002.
                bosomRoom = data?.find { it.inviterUser?.uid.toString() == sessionId || it.inviteeUser?.uid.toString() == sessionId }
                binding.bosomIv.visibility = if (bosomRoom != null) View.VISIBLE else View.GONE
            }
            // A network failure hides the bosom icon; other failures leave its visibility as it
            // was.
            r.onNetFailure {
                binding.bosomIv.visibility = View.GONE
            }
        }
    }

    private fun onCheckResultAttention(uid: Long, isLike: Boolean, online: Boolean) {
        // The attention bar depends on uid matching this peer, but the online flag switches
        // between the svga wave and the input button whatever the uid.
        if(uid == sessionId.toLong()) {
            binding.attentionLayoutLl.visibility = if(isLike) View.GONE else View.VISIBLE
        }

        if(online) {
            binding.inputButton.visibility = View.GONE
            binding.svgaWave.decodeAssert("play_audio.svga")
            binding.svgaWave.visibility = View.VISIBLE
        }else {
            binding.inputButton.visibility = View.VISIBLE
            binding.svgaWave.visibility = View.GONE
        }
    }

    private fun onClick() {
        // Sends a follow request with type "1" and the peer as likedUid. On success the attention
        // bar is hidden.
        viewsNoRepeatClick(binding.attentionIv) {
            flow {
                val entity = peachService.fansLike(
                    hashMapOf(
                        "type" to "1",
                        "likedUid" to sessionId.toString(),
                    )
                )
                when (entity.code) {
                    ServiceResult.SUCCESS -> {
                        emit(entity.data)
                    }

                    else -> {
                        // Prefers errmsg and falls back to message when errmsg is null or empty,
                        // because TextUtils.isEmpty treats null as empty.
                        val msg = if (TextUtils.isEmpty(entity.errmsg)) {
                            entity.message
                        } else {
                            entity.errmsg
                        }
                        throw BusinessException(entity.code, msg)
                    }
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch{
                binding.attentionLayoutLl.visibility = View.GONE
            }.launchIn(lifecycleScope)
        }
        viewsNoRepeatClick(binding.bosomIv) {
            // bosomRoom can still be null here if the lookup has not returned or found no match.
            BosomFriendRoomActivity.start(this@P2PMessageActivity, bosomRoom?.cottage?.id, currentUid())
        }
    }

    /**
     * Runs on every onResume and queries isFollowed for likedUid to decide whether the attention
     * bar is shown.
     */
    private fun praise(likedUid: Long) {
        flow {
            val entity = peachService.isFollowed(likedUid.toString())
            when (entity.code) {
                ServiceResult.SUCCESS -> {
                    emit(entity.data)
                }

                else -> {
                    val msg = if (TextUtils.isEmpty(entity.errmsg)) {
                        entity.message
                    } else {
                        entity.errmsg
                    }
                    throw BusinessException(entity.code, msg)
                }
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch(false) { followed ->
            binding.attentionLayoutLl.visibility = if(followed != false) View.GONE else View.VISIBLE
        }.launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.constraint.bar()
        // Leaves titleText released; handleVip calls start only when the peer has a VIP icon URL.
        binding.titleText.release()
        messageFragment.setInputPanelListener(object : InputPanelListener {
            // Asks checkBothSides about account before opening the panel. If isInTgUserBlacklist
            // is true, a toast is shown instead of passing the view to the UI kit's blacklist
            // listener.
            override fun onInputPanel(view: View, account: String) {
                flow {
                    val entity = peachService.checkBothSides(account)
                    when (entity.code) {
                        ServiceResult.SUCCESS -> {
                            emit(entity.data)
                        }

                        else -> {
                            val msg = if (TextUtils.isEmpty(entity.errmsg)) {
                                entity.message
                            } else {
                                entity.errmsg
                            }
                            throw BusinessException(entity.code, msg)
                        }
                    }
                }.flowOn(Dispatchers.IO).onEachAndCatch{ sides ->
                    if(sides?.isInTgUserBlacklist == true) {
                        ToastUtil2.show(R.string.blacklist_shout)
                    }else {
                        NimUIKit.getCheckUserBlacklistListener()?.onCheckUserBlacklist(view)
                    }
                }.launchIn(lifecycleScope)
            }

            override fun onTxtOperation(view: View, account: String, content: String) {
                // The text, its operation type and the target uid go to the server first. Only
                // after a success is the original content forwarded to onTxtOperationResult.
                val params = hashMapOf(
                    "operation" to "send_text",
                    "content" to content,
                    "tgUid" to account
                )
                flow {
                    val entity = peachService.checkUserOperation(params)
                    when (entity.code) {
                        ServiceResult.SUCCESS -> {
                            emit(entity.data)
                        }

                        else -> {
                            val msg = if (TextUtils.isEmpty(entity.errmsg)) {
                                entity.message
                            } else {
                                entity.errmsg
                            }
                            throw BusinessException(entity.code, msg)
                        }
                    }
                }.flowOn(Dispatchers.IO).onEachAndCatch {
                    NimUIKit.getCheckUserBlacklistListener()?.onTxtOperationResult(view, content)
                }.launchIn(lifecycleScope)
            }
        })
        // The name and online state are shown before the observers are registered, so later
        // changes to user info, notifications and online state refresh the same views.
        requestBuddyInfo()
        displayOnlineState()
        registerObservers(true)
        registerOnlineStateChangeListener(true)

        okCancelDialog = OKCancelDialog()
        onClick()
        loadBosomRoom()

        // Like the other toLong calls, this throws NumberFormatException for a non-numeric
        // account. A null entity counts as neither liked nor online.
        mViewModel.checkUserFansAndBlack(sessionId.toLong()).observe(this) {
            it.justSuccess { blackEntity ->
                onCheckResultAttention(
                    sessionId.toLong(),
                    blackEntity != null && blackEntity.like,
                    blackEntity != null && blackEntity.online
                )
            }
        }
    }

    override fun fragment(): MessageFragment {
        // Intent.getExtras returns a copy, so adding type P2P does not change the intent itself.
        // With no extras, the fragment gets null arguments and no type.
        val fragment = MessageFragment()
        val bundle = intent.extras
        bundle?.putSerializable("type", SessionTypeEnum.P2P)
        fragment.arguments = bundle
        fragment.setContainerId(com.netease.nim.uikit.R.id.message_fragment_container)
        return fragment
    }

    override fun initToolBar() {
        val options = ToolBarOptions()
        setToolBar(R.id.toolbar, options)
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Re-checks follow state on each resume, so the attention bar is corrected after returning
        // from another screen.
        praise(sessionId.toLong())
    }

    override fun onStop() {
        super.onStop()
        isResume = false
    }

    override fun onDestroy() {
        // runCatching keeps any failure in this teardown from skipping super.onDestroy.
        runCatching {
            binding.titleText.release()
            registerObservers(false)
            registerOnlineStateChangeListener(false)
        }
        super.onDestroy()
    }

    /**
     * Reads "vipIconUrl" from the extension map. A missing, non-string or empty value hides the
     * icon and releases titleText; otherwise the icon is loaded and titleText started. Null user
     * info changes nothing.
     */
    fun handleVip(userInfo: NimUserInfo?) {
        if(userInfo == null) {
            return
        }
        val extensionMap = userInfo.extensionMap
        val vipIconUrl = extensionMap?.get("vipIconUrl") as? String
        if (!vipIconUrl.isNullOrEmpty()) {
            binding.vipIconIv.loadNormalUrl(vipIconUrl)
            binding.vipIconIv.visibility = View.VISIBLE
            binding.titleText.start()
        } else {
            binding.vipIconIv.visibility = View.GONE
            binding.titleText.release()
        }
    }

    private fun requestBuddyInfo() {
        // Checks the local cache first. On a miss the remote fetch updates the title only for
        // RES_SUCCESS, so a failed fetch leaves titleText as it was.
        val userInfo = NimUserInfoCache.getInstance().getUserInfo(sessionId)
        if (userInfo != null) {
            binding.titleText.visibility = (View.VISIBLE)
            binding.titleText.text = (userInfo.name)
            handleVip(userInfo)
        } else {
            NimUserInfoCache.getInstance()
                .getUserInfoFromRemote(
                    sessionId,
                    object : RequestCallbackWrapper<NimUserInfo?>() {
                        override fun onResult(code: Int, nimUserInfo: NimUserInfo?, exception: Throwable?) {
                            if (code == ResponseCode.RES_SUCCESS.toInt()) {
                                binding.titleText.visibility = (View.VISIBLE)
                                binding.titleText.text = (nimUserInfo?.name)
                                handleVip(nimUserInfo)
                            }
                        }
                    })
        }
        // Clears the toolbar title, since the peer's name is shown in titleText instead.
        setTitle("")
        // Robot accounts get INVISIBLE, which keeps the button's layout space. Otherwise the
        // button opens the peer's profile.
        binding.callButton.visibility =
            (if (NimUIKit.isRobotUid(sessionId)) View.INVISIBLE else View.VISIBLE)
        binding.callButton.setOnClickListener {
            UserProfileNavigator.navigate(this, sessionId.toLong())
        }
    }

    private fun registerObservers(register: Boolean) {
        if (register) {
            registerUserInfoObserver()
        } else {
            unregisterUserInfoObserver()
        }
        // The same flag registers or removes commandObserver, so calls with true and false must
        // come in pairs.
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(
            commandObserver, register
        )
    }

    private fun registerOnlineStateChangeListener(register: Boolean) {
        // Returns under the same condition as the add, so adding and removing the listener stay
        // paired.
        if (!NimUIKit.enableOnlineState()) {
            return
        }
        if (register) {
            NimUIKit.addOnlineStateChangeListeners(
                onlineStateChangeListener
            )
        } else {
            NimUIKit.removeOnlineStateChangeListeners(
                onlineStateChangeListener
            )
        }
    }

    private fun registerUserInfoObserver() {
        if (useInfoObserver == null) {
            useInfoObserver = object : UserInfoObservable.UserInfoObserver {
                override fun onUserInfoChanged(accounts: MutableList<String>) {
                    if (accounts.contains(sessionId)) {
                        requestBuddyInfo()
                    }
                }
            }
        }
        UserInfoHelper.registerObserver(useInfoObserver)
    }

    private fun unregisterUserInfoObserver() {
        // If registerUserInfoObserver never ran, useInfoObserver is still null here.
        UserInfoHelper.unregisterObserver(useInfoObserver)
    }

    private fun showCommandMessage(message: CustomNotification) {
        // Notifications that arrive while the screen is stopped are dropped, not queued.
        if (!isResume) {
            return
        }
        val content = message.content
        // Null content or malformed JSON is swallowed by runCatching. Only id 1 shows a toast; for
        // example, content {"id":1} shows R.string.block_shout, and other ids do nothing.
        runCatching {
            val json = JSON.parseObject(content)
            val id = json.getIntValue("id")
            when (id) {
                1 -> ToastUtil2.show(R.string.block_shout)
            }
        }
    }

    companion object {
        /**
         * Puts contactId under "account" and the optional anchor under "anchor". These extras
         * become the fragment arguments in fragment().
         */
        fun start(context: Context, contactId: String?, anchor: IMMessage?) {
            val intent = Intent()
            intent.putExtra("account", contactId)
            if (anchor != null) {
                intent.putExtra("anchor", anchor)
            }
            intent.setClass(context, P2PMessageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
