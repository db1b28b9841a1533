/*
 * Shows and saves a room's settings: the title, the password, the background picture and the
 * gift-effect switch, all filled from the RoomInfo passed in the launching intent. A background
 * choice arrives either as the result of RoomSelectBgActivity or as a RoomBgUpdateEvent, and both
 * paths write mBackPic and mBackPicUrl. The toolbar's right button calls save(), which compares
 * the edits with the intent's RoomInfo. If anything changed, updateRoomInfo sends every field on
 * the IO dispatcher and closes the screen on success. A chat-room event subscription closes the
 * screen on a kick-out, and onDestroy disposes that subscription.
 */
package com.sysaza.mobile.ui.room.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.sysaza.base.core.eventbus.RoomBgUpdateEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomSettingBinding
import com.sysaza.mobile.ui.room.main.setting.recommend.HighQualityListActivity
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间设置
 */
class RoomSetActivity :
    BaseActivity<ActivityRoomSettingBinding>(ActivityRoomSettingBinding::inflate),
    View.OnClickListener {

    /**
     * Comes from the intent and may be null. save() shadows it with the room info held by
     * AvRoomDataManager.
     */
    private var roomInfo: RoomInfo? = null
    private var mDisposable: Disposable? = null
    /**
     * Holds the background id that is sent as backPic. It becomes "0" when a picker returns an
     * empty id.
     */
    private var mBackPic: String? = null
    private var mBackPicUrl: String? = ""
    /**
     * Stays -1 until initView runs, then holds 0 when the switch is checked and 1 when it is
     * unchecked.
     */
    private var changeGiftEffect: Int = -1
    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    /**
     * This is a property initializer, so registration happens during construction, before the
     * activity is started, which registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectIndex = result.data?.getStringExtra("selectIndex")
                mBackPicUrl = result.data?.getStringExtra("selectUrl")
                // Example: a result with no selectIndex but with a selectUrl sets mBackPic to "0"
                // and still loads that URL.
                mBackPic = if (TextUtils.isEmpty(selectIndex)) {
                    "0"
                } else {
                    selectIndex
                }
                binding.avatarImage.loadUrl(mBackPicUrl, R.mipmap.def_avatar)
            }
        }
    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        binding.toolBar.setOnRightBtnClickListener {
            save()
        }

        // The cast yields null when the extra is absent. Every later use of roomInfo is null-safe.
        roomInfo = intent.getSerializableExtra("roomInfo") as RoomInfo?
        val intExtra = intent.getIntExtra("isPermitRoom", -2)
        // -2 means "no override". start() always puts this extra, so it is missing only when the
        // screen is launched some other way.
        if (intExtra != -2) {
            roomInfo?.isPermitRoom = intExtra
        }
        // The Disposable is kept so that onDestroy can stop the subscription. Otherwise the lambda
        // would keep this activity reachable.
        mDisposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe { roomEvent: RoomEvent? ->
            when (roomEvent?.event) {
                RoomEvent.KICK_OUT_ROOM -> {
                    finish()
                }

                RoomEvent.ROOM_MANAGER_REMOVE -> {
                    // A room owner keeps the screen open when a manager-removal event arrives.
                    // Anyone else is told and the screen closes.
                    if(!AvRoomDataManager.get().isRoomOwner(currentUid())){
                        toast(getString(R.string.text_room_kick_out))
                        finish()
                    }
                }

                else -> {}
            }
        }
        initView()
    }

    override fun onClick(v: View) {
        when ((v).id) {
            R.id.id_room_managmenger -> {
                RoomManagerActivity.start(this)
            }

            R.id.black_list -> {
                RoomBlackListActivity.start(this)
            }

            R.id.title_text -> {
                RoomPlayTipActivity.start(this)
            }

            R.id.ll_contribute -> {
                HighQualityListActivity.start(this, roomInfo?.roomId.toString())
            }

            R.id.id_room_log -> {
                RoomOperationLogsActivity.start(this)
            }

            // The picker opens only when the room is known, and it receives the current backPic.
            R.id.avatar_layout -> {
                if (roomInfo != null) {
                    val intent = Intent(this, RoomSelectBgActivity::class.java)
                    intent.putExtra("backPic",roomInfo?.backPic)
                    resultLauncher.launch(intent)
                }
            }
        }
    }

    private fun initView() {
        // A stored value of 0 checks the switch. When roomInfo is null the value is -1 and the
        // switch starts unchecked, and the first toggle sets 0 or 1.
        changeGiftEffect = roomInfo?.giftEffectSwitch ?: -1
        binding.switchButton.isChecked = roomInfo?.giftEffectSwitch == 0

        binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            changeGiftEffect = if (!isChecked) {
                1
            } else {
                0
            }
        }
        // Each of these rows is routed to onClick, which dispatches on the clicked view's id.
        listOf(
            binding.rlRoomTip,
            binding.managerLayout,
            binding.blackLayout,
            binding.bgLayout,
            binding.topicLayout,
            binding.roomhighqualityLayout,
        ).forEach {
            it.setOnClickListener(this)
        }
        if (roomInfo != null) {
            binding.nicknameInput.setText(roomInfo?.getTitle())
            binding.announcementInput.setText(roomInfo?.roomPwd)
        }

        mBackPic = roomInfo?.backPic
        mBackPicUrl = roomInfo?.backPicUrl
        if (TextUtils.isEmpty(mBackPic)) {
            binding.avatarImage.setImageResource(R.mipmap.def_avatar)
        } else {
            binding.avatarImage.loadUrl(roomInfo?.backPicUrl, R.mipmap.def_avatar)
        }
        // Visibility here is tested against the current uid, while the next row uses the
        // parameterless isRoomOwner property.
        binding.managerLayout.visibility = if (AvRoomDataManager.get().isRoomOwner(currentUid())) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.roomhighqualityLayout.visibility = if (AvRoomDataManager.get().isRoomOwner) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun save() {
        val name = binding.nicknameInput.getText().toString()
        val password = binding.announcementInput.getText().toString()
        // These comparisons use the intent's RoomInfo. With a null roomInfo, nameEq is false, so
        // the method always goes on to send a request.
        val nameEq = name == roomInfo?.title
        val pwdEq = password == roomInfo?.roomPwd
        var bgEq = (roomInfo?.backPic == mBackPic) && (mBackPicUrl == roomInfo?.backPicUrl)

        // If there is no current room, the method returns silently with no dialog and no toast.
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        // When nothing changed, the success toast is shown and no request is made.
        if (nameEq && pwdEq && bgEq && (changeGiftEffect == roomInfo.giftEffectSwitch)) {
            toast(getString(R.string.modify_succ))
            return
        }
        KeyboardUtils.hideSoftInput(this)
        dialogManager.showProgressDialog(getString(R.string.loading))
        // The owner updates without a roomUid. An admin passes the room's uid, and that uid
        // selects the admin endpoint in updateRoomInfo.
        if (AvRoomDataManager.get().isRoomOwner) {
            updateRoomInfo(
                roomInfo.type,
                name,
                password,
                mBackPic,
                changeGiftEffect
            )
        } else if (AvRoomDataManager.get().isRoomAdmin) {
            updateRoomInfo(
                roomInfo.type,
                name,
                password,
                mBackPic,
                changeGiftEffect,
                roomInfo.uid.toString()
            )
        }
    }

    private fun updateRoomInfo(
        roomType: Int,
        title: String,
        pwd: String?,
        backPic: String?,
        giftEffect: Int,
        roomUid: String? = null
    ) {
        // This is computed before the request, so it reflects the switch value held before the
        // update. It is true when the gift switch did not change.
        val flag: Boolean =
            AvRoomDataManager.get().roomInfo.giftEffectSwitch == changeGiftEffect
        val map = HashMap<String, String>()
        if (null != roomUid) {
            map.put("roomUid", roomUid)
        }
        map["title"] = title
        map["roomDesc"] = ""
        // A null password is sent as an empty string.
        map["roomPwd"] = pwd ?: ""
        map["roomTag"] = roomInfo?.roomTag.toString()
        map["backPic"] = backPic ?: ""
        map["type"] = roomType.toString()
        map["giftEffectSwitch"] = giftEffect.toString()
        map["isBlockGiftMsg"] = "1"
        lifecycleScope.launch {
            flow {
                // A non-null roomUid picks updateRoomByAdmin. updateRoom receives a fresh copy of
                // the map.
                val result = if (null != roomUid) {
                    peachService.updateRoomByAdmin(map)
                } else {
                    peachService.updateRoom(HashMap(map))
                }
                // For any code other than SUCCESS, a BusinessException is thrown. Its text is
                // errmsg, or message when errmsg is empty, and the exception is handled by
                // catchNet downstream.
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) {
                            result.message
                        } else {
                            result.errmsg
                        }
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // The progress dialog is dismissed for every collected item, before the outcome is
                // checked.
                dialogManager.dismissDialog()
                it.justSuccess { data ->
                    if (AvRoomDataManager.get().roomInfo != null) {
                        if (!flag) {
                            // The notification is sent only when the gift switch changed. Example:
                            // giftEffect 1 sends code 155, and any other value sends 156.
                            val code = if (giftEffect == 1) {
                                155
                            } else {
                                156
                            }
                            IMNetEaseManager.get()
                                .systemNotificationBySdk(currentUid(), code, -1)
                        }
                    }
                    toast(getString(R.string.update_info_success))
                    finish()
                }
            }
        }
    }

    /**
     * An EventBus handler delivered on the main thread. It applies the same empty-id-to-"0" rule
     * as the activity-result path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeBgEvent(event: RoomBgUpdateEvent) {
        mBackPicUrl = event.picUrl
        mBackPic = if (TextUtils.isEmpty(event.id)) {
            "0"
        } else {
            event.id
        }
        binding.avatarImage.loadUrl(mBackPicUrl, R.mipmap.def_avatar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the chat-room event subscription that was started in initViews.
        mDisposable?.dispose()
    }

    companion object{
        /**
         * A null context starts nothing. isPermitRoom is always put, so passing -2 leaves the
         * RoomInfo's own value unchanged.
         */
        fun start(context: Context?,roomInfo: RoomInfo?, isPermitRoom: Int) {
            context?.startActivity(Intent(context, RoomSetActivity::class.java).apply {
                putExtra("roomInfo",roomInfo)
                putExtra("isPermitRoom",isPermitRoom)
            })
        }
    }
}
