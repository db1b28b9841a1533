/*
 * Drives entry into a chat room. A singleton takes each start request and either opens the room
 * screen directly or asks the socket manager to open the chat room. On success it reads RTC
 * credentials from the reply, joins the RTC channel and launches the room screen. A main-thread
 * handler shows a progress dialog if the reply takes longer than a second. The request and its
 * async callbacks share state (context reference, callback id, finish flag and dialog); release
 * resets it, and any callback whose id no longer matches currCallBackId is ignored, so only the
 * latest request acts.
 */
package com.sysaza.mobile.ui.room.main.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.JsonWrapper
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.helper.ext.exitRoom
import com.sysaza.mobile.ui.room.main.pwd.InputPwdDialogFragment
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.DialogManager
import java.lang.ref.WeakReference
import java.util.Stack

class RoomFrameHelper private constructor() {

    companion object {
        @Volatile
        private var frameHandle: RoomFrameHelper? = null
        /**
         * Double-checked lazy creation: the volatile field lets the second check, made under the
         * class lock, see a helper another thread has just created.
         */
        private val instance: RoomFrameHelper?
            // 单例
            get() {
                if (frameHandle == null) {
                    synchronized(RoomFrameHelper::class.java) {
                        if (frameHandle == null) {
                            frameHandle = RoomFrameHelper()
                        }
                    }
                }
                return frameHandle
            }

        @JvmStatic
        fun start(
            activityContext: Context?,
            roomUid: Long,
            formType: String?,
            formNick: String?,
            pwd: String? = null
        ) {
            // The getter creates the helper whenever the field is null, so the safe call only
            // satisfies the nullable type.
            instance?.handle(activityContext, roomUid, pwd, formType, formNick)
        }
    }

    /**
     * Bound to the main looper, so the delayed dialog and its cancellation run on the UI thread.
     */
    private val waitHandler = Handler(Looper.getMainLooper())

    /**
     * Held weakly so that a pending entry request does not keep the calling activity alive.
     */
    private var weakReference: WeakReference<Context>? = null
    var roomUid: Long = 0
    /**
     * Id of the callback of the current request; release sets it to -1, so every outstanding
     * callback becomes stale.
     */
    private var currCallBackId = 0

    private var formType: String? = null
    private var formNick: String? = null

    /**
     * 是否完成进房
     */
    private var isEnterRoomFinish = false

    /**
     * 弹窗
     */
    private var dialogManager: DialogManager? = null

    /**
     * Falls back to the top of the application's activity stack when the weak reference was
     * cleared or never set, and is null when that stack is missing or empty.
     */
    internal val activityContext: Context?
        get() {
            if (weakReference?.get() != null) {
                return weakReference?.get()
            }
            val activityStack: Stack<Activity>? =
                ChatApplication.application?.activityStack
            return if (activityStack?.isEmpty() != false) null else activityStack.peek()
        }


    private fun dismissDialog() {
        dialogManager?.dismissDialog()
    }

    private fun enterRoom(roomUid: Long, roomPwd: String?, formType: String?, formNick: String?) {
        // Leaves the room currently held, clearing its data and publishing ROOM_EXIT, before
        // entering another one.
        if (AvRoomDataManager.get().roomInfo != null) {
            AvRoomDataManager.get().release()
            IMNetEaseManager.get().chatRoomEventObservable.onNext(
                RoomEvent().setEvent(RoomEvent.ROOM_EXIT)
            )
        }
        isEnterRoomFinish = false
        // Schedules the wait dialog; both result callbacks cancel it through
        // finishWaitEnterRoomHandle.
        startWaitEnterRoomHandle()
        LogUtils.i(
            "room_log ---> IM",
            "enterWithOpenChatRoom, roomUid = $roomUid"
        )
        val imNormalCallBack: IMProCallBack = object : IMProCallBack() {
            override fun onError(errorCode: Int, errorMsg: String) {
                // Drops replies to a request that was released or replaced by a newer one.
                if (currCallBackId != this.callbackId) {
                    return
                }
                isEnterRoomFinish = true
                finishWaitEnterRoomHandle()
                onEnterRoomFail(errorCode, errorMsg)
            }

            override fun onSuccessPro(imReportBean: IMReportBean) {
                if (currCallBackId != this.callbackId) {
                    return
                }
                isEnterRoomFinish = true
                finishWaitEnterRoomHandle()
                // The agora field is itself a JSON string. If parsing fails, key stays null and
                // the entry is reported as a failure with the join_room_failure text.
                val agora: String? = imReportBean.reportData.data.getString("agora")
                // 获取key
                var key: String? = null
                try {
                    val wrapper = JsonWrapper(agora)
                    key = wrapper.getString("key")
                    TempBean.agoraAppId = wrapper.getString("appId")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (null != key) {
                    onEnterRoomSuccess(key)
                } else {
                    onEnterRoomFail(0, activityContext?.getString(R.string.join_room_failure) ?: "")
                }
            }
        }
        // The id is recorded before sending, so the reply can be matched against it.
        currCallBackId = imNormalCallBack.callbackId
        ReUsedSocketManager.get().enterWithOpenChatRoomSource(
            roomUid,
            RoomInfo.ROOMTYPE_HOME_PARTY,
            roomPwd,
            0,
            null,
            null,
            false,
            formType,
            formNick,
            imNormalCallBack
        )
    }


    private fun finishWaitEnterRoomHandle() {
        waitHandler.removeCallbacksAndMessages(null)
    }


    private fun handle(
        activityContext: Context?,
        roomUid: Long,
        pwd: String?,
        formType: String?,
        formNick: String?
    ) {
        // A request still in progress is released first, which invalidates its callback and
        // removes its dialog and pending timer.
        if (!isEnterRoomFinish) {
            release()
        }
        this.formType = formType
        this.formNick = formNick
        // Only when this check returns true does a full entry run with a fresh context reference;
        // otherwise the room screen is opened directly.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid, 3)) {
            this.weakReference = WeakReference(activityContext)
            this.roomUid = roomUid
            enterRoom(roomUid, pwd, formType, formNick)
        } else {
            AudioRoomActivity.start(activityContext, roomUid, formType, formNick)
        }
    }

    /**
     * 加入RTC频道
     *
     * @param key key
     */
    private fun joinRtcEngineChannel(key: String?): Boolean {
        LogUtils.i("room_log ---> IM", "enterRoom ---> joinRtcEngineChannel")
        val roomInfo: RoomInfo? =
            AvRoomDataManager.get().roomInfo
        // Returns false when there is no room info, otherwise whatever joinChannel returns.
        return roomInfo?.let {
            RtcEngineManager.get().joinChannel(
                currentUid(), key,
                it
            )
        } ?: false
    }

    /**
     * 进入房间失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    private fun onEnterRoomFail(errorCode: Int, errorMsg: String) {
        LogUtils.i(
            "room_log ---> IM",
            "onEnterRoomFail ---> enterRoom fail" + " code =" + errorCode + " error =" + errorMsg
        )
        dismissDialog()
        // UI reactions need a context, but release and the ENTER_ROOM_FAIL event happen in every
        // case.
        if (activityContext != null) {
            // The first group toasts and exits the room, the second only toasts, 100202, 100209
            // and unknown codes toast and clear room data, 100207 asks for a password and 100208
            // shows a removal tip.
            when (errorCode) {
                -1102,
                -1101,
                100100,
                100101,
                100200,
                100201 -> {
                    ToastUtil2.showToast(errorMsg, Toast.LENGTH_SHORT)
                    exitRoom()
                }
                2507,
                2508,
                2512,
                100211 -> {
                    ToastUtil2.showToast(errorMsg, Toast.LENGTH_SHORT)
                }
                100202, 100209 -> {
                    ToastUtil2.showToast(errorMsg, Toast.LENGTH_SHORT)
                    AvRoomDataManager.get().release()
                }
                100207 -> showRoomPwdView(formType, formNick)
                100208 -> ToastUtil2.show(StringUtils.getString(R.string.room_remove_tip))
                else -> {
                    ToastUtil2.showToast(errorMsg, Toast.LENGTH_SHORT)
                    AvRoomDataManager.get().release()
                }
            }
        }
        // Runs after showRoomPwdView has already read the context. The password dialog's confirm
        // callback later relies on the activity-stack fallback, because this call clears the weak
        // reference.
        release()
        IMNetEaseManager.get().chatRoomEventObservable.onNext(
            RoomEvent().setEvent(RoomEvent.ENTER_ROOM_FAIL)
        )
    }

    /**
     * 进入房间成功
     */
    private fun onEnterRoomSuccess(key: String) {
        LogUtils.i("room_log ---> IM", "enterRoom success")
        dismissDialog()
        // The engine is initialized even when no context is left and the request is then released.
        RtcEngineManager.get().initRtcEngine()
        if (activityContext == null) {
            release()
            return
        }
        val roomInfo: RoomInfo? =
            AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            val roomType: Int = roomInfo.type
            // Configuration is skipped only when the user is the owner of a video-live room.
            if (!AvRoomDataManager.get().isRoomOwner() || roomType != RoomInfo.ROOMTYPE_VIDEO_LIVE) {
                RtcEngineManager.get().configEngine(roomType, false)
            }
            if (joinRtcEngineChannel(key)) {
                AudioRoomActivity.start(activityContext, roomUid, formType, formNick)
            } else {
                onEnterRoomFail(0, activityContext?.getString(R.string.connect_failed) ?: "")
            }
        } else {
            onEnterRoomFail(0, "进房失败 roomInfo is null")
        }
        // Release runs on each outcome, and a failure path has already released through
        // onEnterRoomFail; a second call only clears state that is already cleared.
        release()
    }

    /**
     * Marks the request finished, invalidates its callback id, drops the context, dismisses and
     * forgets the dialog, and cancels the pending wait timer; calling it again has no further
     * effect.
     */
    private fun release() {
        isEnterRoomFinish = true
        currCallBackId = -1
        weakReference?.clear()
        weakReference = null
        dismissDialog()
        dialogManager = null
        finishWaitEnterRoomHandle()
    }

    /**
     * 请输入房间密码
     */
    private fun showRoomPwdView(formType: String?, formNick: String?) {
        val dialog = InputPwdDialogFragment.newInstance(
            StringUtils.getString(R.string.input_room_pwd),
            StringUtils.getString(R.string.join_room),
            StringUtils.getString(R.string.str_cancel)
        )
        dialog.setOnDialogBtnClickListener(object : InputPwdDialogFragment.PwdDialogListener {
            override fun onBtnCancel() {
                dialog.dismiss()
            }

            override fun onBtnConfirm(pwd: String) {
                dialog.dismiss()
                // Restarts the whole entry flow with the typed password, reusing the roomUid field
                // kept from the failed attempt.
                start(activityContext, roomUid, formType, formNick, pwd)
            }
        })
        // The password dialog needs a fragment manager, so nothing is shown unless the context is
        // an AppCompatActivity.
        if (activityContext is AppCompatActivity) {
            dialog.show((activityContext as AppCompatActivity).supportFragmentManager,null)
        }
    }


    private fun showWaitEnterRoomDialog() {
        if (activityContext != null) {
            // If the user cancels the progress dialog before entry finishes, release invalidates
            // the request, so a late reply is ignored.
            dialogManager = DialogManager(activityContext)
            dialogManager?.showProgressDialog(
                StringUtils.getString(R.string.on_the_way),
                true,
                true
            ) { dialog -> if (!isEnterRoomFinish) release() }
        } else {
            release()
        }
    }

    //激活进房waitDialog
    private fun startWaitEnterRoomHandle() {
        // With a 1000 ms delay, entries that answer within a second never show the dialog.
        waitHandler.postDelayed(
            { showWaitEnterRoomDialog() },
            1000
        )
    }
}
