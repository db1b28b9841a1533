/*
 * Room settings screen that shows a room's title, description, password, background and
 * gift-effect switch, and submits edits made by the room owner or an admin. start() passes a
 * RoomInfo and a permit flag as extras. initViews reads them, subscribes to chat-room events and
 * then calls initView to fill the form. The title bar's right button runs save(), which compares
 * the form with the stored values and hands the changes to updateRoomInfo. Background picks come
 * back through resultLauncher, and the event subscription is released in onDestroy.
 */
package com.sysaza.mobile.ui.room.avroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.sysaza.base.core.im.login.IIMLoginClient
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.peachService
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomSettingBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.netease.nimlib.sdk.StatusCode
import io.reactivex.rxjava3.disposables.Disposable
import consumer.EventConsumer

class RoomSetActivity : BaseActivity<ActivityRoomSettingBinding>(ActivityRoomSettingBinding::inflate),
    View.OnClickListener {
    /**
     * Copy of the room taken from the intent. save() compares title, description, password and
     * background against it, but compares the gift switch against AvRoomDataManager's room
     * instead.
     */
    private var roomInfo: RoomInfo? = null

    /**
     * Selected background index as a string, sent as the backPic parameter. It starts as the
     * room's backPic, and a picker result with an empty index turns it into "0".
     */
    private var mBackPic: String? = null
    /**
     * Used only to preview the chosen background. It is never sent to the server.
     */
    private var mBackPicUrl: String? = ""
    private var mDisposable: Disposable? = null
    /**
     * Gift-effect value to submit: 0 means effects on (switch checked) and 1 means off. It stays
     * -1 if there is no room info and the switch is never toggled.
     */
    private var changeGiftEffect = -1

    /**
     * Only RESULT_OK updates the selection, so cancelling the picker keeps the previous
     * background.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val stringExtra = result.data?.getStringExtra("selectIndex")
                mBackPicUrl = result.data?.getStringExtra("selectUrl")
                mBackPic = if (TextUtils.isEmpty(stringExtra)) {
                    "0"
                } else {
                    stringExtra
                }
                binding.ivRoomBg.loadUrl(mBackPicUrl, R.drawable.ic_default_avatar)
            }

        }

    private fun initView() {
        changeGiftEffect = roomInfo?.giftEffectSwitch ?: -1
        // A null roomInfo leaves the switch unchecked, while changeGiftEffect stays -1 rather than
        // 1.
        binding.switchGiftEffect.isChecked = roomInfo?.giftEffectSwitch == 0
        binding.switchGiftEffect.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Inverted mapping: a checked switch gives 0 and an unchecked one gives 1.
                changeGiftEffect = if (!isChecked) 1 else 0
            }
        })

        with(
            listOf(
                binding.layoutRoomTopic,
                binding.layoutRoomBg,
                binding.layoutRoomManager,
                binding.layoutBlackList,
                binding.layoutPlayTip,
                binding.layoutHighQuality,
                binding.layoutGiftEffect
            )
        ) {
            // All seven rows share the single onClick dispatcher below.
            forEach { it.setOnClickListener(this@RoomSetActivity) }
        }
        roomInfo?.let {
            binding.etRoomTitle.setText(it.title)
            binding.etRoomDesc.setText(it.roomDesc)
            binding.etRoomPwd.setText(it.roomPwd)
        }
        mBackPic = roomInfo?.backPic
        // An empty backPic shows the placeholder. Otherwise the preview loads backPicUrl, not the
        // index held in backPic.
        if (TextUtils.isEmpty(mBackPic)) {
            binding.ivRoomBg.setImageResource(R.drawable.ic_default_avatar)
        } else {
            binding.ivRoomBg.loadUrl(roomInfo?.backPicUrl, R.drawable.ic_default_avatar)
        }
        // The background row is shown only to the owner, checked against the current uid. The
        // high-quality row uses the no-argument ownership check.
        val isRoomOwner: Boolean = AvRoomDataManager.get().isRoomOwner(currentUid())
        binding.layoutRoomBg.visibility = if (isRoomOwner) View.VISIBLE else View.GONE
        binding.layoutHighQuality.visibility = if (AvRoomDataManager.get().isRoomOwner) View.VISIBLE else View.GONE
    }

    private fun save() {
        var title = binding.etRoomTitle.text.toString()
        val desc = binding.etRoomDesc.text.toString()
        val pwd = binding.etRoomPwd.text.toString()
        val backpic: String? = mBackPic
        val isTitleSame = title == roomInfo?.title
        val isDescSame = desc == roomInfo?.roomDesc
        val isPwdSame = pwd == roomInfo?.roomPwd
        val isBackpicSame = backpic == roomInfo?.backPic
        val currentRoomInfo = AvRoomDataManager.get().roomInfo

        // If no room is active in AvRoomDataManager, save() returns silently without a toast.
        if (currentRoomInfo != null) {
            // Any single difference counts as an edit. For example, with the same texts and
            // background but the switch moved from 0 to 1, the update is sent.
            if ((isTitleSame && isDescSame && isPwdSame && isBackpicSame) && changeGiftEffect == currentRoomInfo.giftEffectSwitch) {
                toast(getString(R.string.nothing_edit))
                return
            }
        } else {
            return
        }

        // An empty title becomes a default built from the cached nickname. If no cached user
        // exists, the empty title is sent as is.
        if (title.isEmpty()) {
            val userInfo = CoreManager.getCore(IUserCore::class.java)
                .getCacheUserInfoByUid(
                    currentUid()
                )
            if (userInfo != null) {
                title = getString(
                    R.string.avatar_default_title,
                    userInfo.nick
                )
            }
        }

        KeyboardUtils.d(this)
        dialogManager.showProgressDialog(getString(R.string.waiting))

        // The owner calls without roomUid, so the owner endpoint is used. An admin passes the
        // owner's uid, which selects the admin endpoint. For a user who is neither, no request is
        // made.
        if (AvRoomDataManager.get().isRoomOwner()) {
            updateRoomInfo(
                currentRoomInfo.type,
                title,
                desc,
                pwd,
                backpic,
                changeGiftEffect
            )
        } else {
            if (AvRoomDataManager.get().isRoomAdmin()) {
                updateRoomInfo(
                    currentRoomInfo.type,
                    title,
                    desc,
                    pwd,
                    backpic,
                    changeGiftEffect,
                    currentRoomInfo.uid.toString()
                )
            }
        }
    }

    private fun updateRoomInfo(
        roomType: Int,
        title: String,
        desc: String?,
        pwd: String?,
        backPic: String?,
        giftEffect: Int,
        roomUid: String? = null

    ) {
        // Read before the request, so the later notification check reflects whether the switch
        // differed from the cached room at submit time.
        val isEqualGiftEffect =
            (AvRoomDataManager.get().roomInfo.giftEffectSwitch == changeGiftEffect)
        val params = HashMap<String, String>()
        if (roomUid != null) {
            params["roomUid"] = roomUid;
        }

        params["title"] = title
        params["roomDesc"] = desc ?: ""
        params["roomPwd"] = pwd ?: ""
        // Kotlin's toString() on a null receiver yields the text "null", which is what gets sent
        // when roomInfo or its tag is null.
        params["roomTag"] = roomInfo?.roomTag.toString()
        params["backPic"] = backPic ?: ""
        params["type"] = roomType.toString()
        params["giftEffectSwitch"] = giftEffect.toString()
        // This flag is sent as "1" on every update.
        params["isBlockGiftMsg"] = "1"

        lifecycleScope.callApi(
            {
                // Admins go through a separate endpoint
                if (roomUid != null) {
                    peachService.updateRoomByAdmin(params)
                } else {
                    peachService.updateRoom(params)
                }

            },
            { result ->
                dialogManager.dismissDialog()
                // The progress dialog closes on any result. Only success sends the notification,
                // shows the toast and closes the screen.
                result.justSuccess {
                    val currentRoomInfo = AvRoomDataManager.get().roomInfo
                    // Notify the room when the gift effect switch was changed
                    if (currentRoomInfo != null && !isEqualGiftEffect) {
                        // The notification type follows the new switch value: giftEffect 1 gives
                        // 155, anything else gives 156.
                        val type = if (giftEffect == 1) 155 else 156
                        IMNetEaseManager.get().systemNotificationBySdk(currentUid(), type, -1)
                    }

                    toast(getString(R.string.modify_success))
                    finish()
                }
            })
    }

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackBtnListener { finish() }
        binding.titleBar.setOnRightBtnClickListener { save() }
        // May be null if the caller passed no room. Every later use is null-guarded.
        roomInfo = intent.getSerializableExtra("roomInfo") as RoomInfo?
        val isPermitRoom = intent.getIntExtra("isPermitRoom", -2)
        // -2 marks the extra as absent, and in that case the room's existing permit value is kept.
        if (isPermitRoom != -2) {
            roomInfo?.setIsPermitRoom(isPermitRoom)
        }
        // The Disposable is kept so onDestroy can end the subscription.
        mDisposable = IMNetEaseManager.get().chatRoomEventObservable.w(object : EventConsumer<RoomEvent> {
            override fun accept(roomEvent: RoomEvent?) {
                val event = roomEvent?.event
                // 2: room closed, 12: admin rights removed
                if (event == 2) {
                    finish()
                } else {
                    // Losing admin rights closes the screen only for non-owners, after a toast.
                    if (event == 12) {
                        if (!AvRoomDataManager.get().isRoomOwner(currentUid())) {
                            toast(getString(R.string.remove_admin))
                            finish()
                        }
                    }
                }
            }
        })

        // Must run after roomInfo is assigned above, because initView reads it.
        initView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_room_manager -> RoomManagerActivity.start(this)
            R.id.layout_black_list -> RoomBlackListActivity.start(this)
            R.id.layout_room_bg -> {
                // Without room info the picker is not opened.
                val info: RoomInfo = roomInfo ?: return
                val intent = Intent(this, RoomSelectBgActivity::class.java)
                intent.putExtra("backPic", info.backPic)
                resultLauncher.launch(intent)
            }

            R.id.layout_room_topic -> {
                startActivity(Intent(this, RoomTopicActivity::class.java))
            }

            R.id.layout_play_tip -> RoomPlayTipActivity.start(this)
            // With a null roomInfo the room id is passed as the text "null".
            R.id.layout_high_quality -> HighQualityListActivity.start(this, roomInfo?.roomId.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the chat-room event subscription so finish() is not called on a destroyed activity.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    /**
     * Marked as a handler for IIMLoginClient core-client events. It ignores the status code and
     * closes the screen.
     */
    @CoreClientEvent(coreClientClass = IIMLoginClient::class)
    fun onKickedOut(code: StatusCode?) {
        finish()
    }

    companion object {
        /**
         * A null context creates the intent but starts nothing.
         */
        fun start(context: Context?, roomInfo: RoomInfo?, isPermitRoom: Int) {
            val intent = Intent(context, RoomSetActivity::class.java)
            intent.putExtra("roomInfo", roomInfo)
            intent.putExtra("isPermitRoom", isPermitRoom)
            context?.startActivity(intent)
        }
    }
}
