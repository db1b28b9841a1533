/*
 * Drives entering a live room through one shared instance. A public start call reaches handle,
 * which either reopens the room screen when the data manager reports the room as current, or sends
 * a socket enter request with a callback. While the request is pending, a delayed post shows a
 * cancellable progress dialog. The reply then leads either to RTC engine setup and the screen
 * launch, or to a reaction chosen by error code. The steps share the fields below (target room,
 * source fields, context reference, dialog, accepted callback id), and release resets them so that
 * late replies are dropped.
 */
package com.sysaza.mobile.ui.room.avroom.other

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.o_2
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.HttpResult
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.ui.room.avroom.fragment.InputPwdDialogFragment
import com.sysaza.mobile.ui.room.avroom.fragment.ext.exitRoom
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.DialogManager

import java.lang.ref.WeakReference
import java.util.Stack

/**
 *
 * 直播间帧处理
 *
 */
class RoomFrameHandle {
    /**
     * Set false when a request is sent and true when its reply arrives or release runs; handle
     * uses it to reset an unfinished earlier attempt, and the dialog's cancel listener uses it to
     * decide whether cancelling abandons the attempt.
     */
    private var isEnterRoomFinish = false
    /**
     * Bound to the main looper, so the delayed dialog runnable runs on the UI thread.
     */
    private val waitHandler = Handler(Looper.getMainLooper())
    /**
     * Weak, so the singleton does not hold the caller's screen; getActivityContext falls back to
     * the top of the app's activity stack when this is null or collected.
     */
    private var weakReference: WeakReference<Context?>? = null
    private var dialogManager: DialogManager? = null

    /**
     * Read again by the password dialog's confirm path to retry the same room.
     */
    internal var roomUid: Long = 0
    private var form_type: String? = null
    private var form_nick: String? = null
    /**
     * Only a reply whose callbackId equals this value is handled; release sets it to -1 so a reply
     * still in flight is ignored.
     */
    private var currCallBackId = 0


    private fun handle(
        activityContext: Context?, roomUid: Long, pwd: String?, cover: String?, title: String?,
        canConnectMic: Boolean, form_type: String?, form_nick: String?
    ) {
        // A pending earlier attempt is abandoned first, clearing its callback id, dialog and
        // context.
        if (!isEnterRoomFinish) {
            release()
        }

        // Stored before the branch so the failure path can pass them on to the password prompt.
        this.form_type = form_type
        this.form_nick = form_nick
        //首次进房或切换到其他房间
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
            weakReference = WeakReference(activityContext)
            this.roomUid = roomUid
            // Every request from this class uses room type 3.
            enterRoom(
                roomUid,
                3,
                pwd,
                cover,
                title,
                canConnectMic,
                form_type,
                form_nick
            )
        } else {
            // Same room as the current one: the screen is reopened without a new request, and the
            // context is not stored.
            RoomFrameActivity.start(activityContext, roomUid, form_type, form_nick)
        }
    }

    private fun enterRoom(
        roomUid: Long, roomType: Int, pwd: String?, cover: String?, title: String?,
        canConnectMic: Boolean, form_type: String?, form_nick: String?
    ) {
        //直播间有数据
        if (AvRoomDataManager.get().roomInfo != null) {
            // Existing room data is released and event 20 published before the new request is
            // sent.
            AvRoomDataManager.get().release()
            IMNetEaseManager.get().chatRoomEventObservable
                .onNext(RoomEvent().setEvent(20))
        }
        // If the reply comes within 1000 ms, finishWaitEnterRoomHandle removes the posted runnable
        // and no dialog is shown.
        isEnterRoomFinish = false
        startWaitEnterRoomHandle()

        o_2.s(
            "room_log ---> IM",
            "enterWithOpenChatRoom, roomUid = $roomUid roomType = $roomType"
        )
        val callback: IMProCallBack = object : IMProCallBack() {
            override fun onSuccessPro(imReportBean: IMReportBean) {
                // Replies are matched by id.
                if (currCallBackId == callbackId) {
                    isEnterRoomFinish = true
                    finishWaitEnterRoomHandle()
                    // The key is read before the app id, so a reply whose key parses but whose
                    // appId read throws still counts as success; any exception before the key is
                    // read leaves it null and ends in onEnterRoomFail with code 0.
                    val agora = imReportBean.reportData.data.getString("agora")
                    var key: String? = null
                    try {
                        val httpResult = HttpResult(agora)
                        key = httpResult.getString("key")
                        TempBean.agoraAppId = httpResult.getString("appId")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (key != null) {
                        onEnterRoomSuccess(key)
                    } else {
                        onEnterRoomFail(0, "获取key失败")
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (currCallBackId == callbackId) {
                    isEnterRoomFinish = true
                    finishWaitEnterRoomHandle()
                    onEnterRoomFail(errorCode, errorMsg)
                }
            }
        }
        // Recorded before sending, so the reply can be matched against this callback.
        currCallBackId = callback.callbackId
        ReUsedSocketManager.get()
            .enterWithOpenChatRoomSource(
                roomUid, roomType, pwd, 0, cover, title,
                canConnectMic, form_type, form_nick, callback
            )
    }

    /**
     * Runs only for an accepted reply carrying a key; it sets up the RTC engine, joins the
     * channel, then opens the screen.
     */
    private fun onEnterRoomSuccess(key: String) {
        o_2.s("room_log ---> IM", "enterRoom success")
        dismissDialog()

        RtcEngineManager.get().initRtcEngine()
        // With no context at all, only release runs, and no failure event is published.
        if (getActivityContext() != null) {
            AvRoomDataManager.get().roomInfo?.let { roomInfo ->
                val roomSound = roomInfo.type
                // The engine is configured with the room's type only for non-owners.
                if (!AvRoomDataManager.get().isRoomOwner) {
                    RtcEngineManager.get().configEngine(roomSound, false)
                }
                if (joinRtcEngineChannel(key)) {
                    RoomFrameActivity.start(getActivityContext(), roomUid, form_type, form_nick)
                } else {
                    onEnterRoomFail(0, "进房初始化失败")
                }
            } ?: run {
                onEnterRoomFail(0, "进房失败 roomInfo is null")
            }
        }
        // Runs after the screen start, so the context reference is cleared only once it has been
        // used.
        release()
    }

    private fun onEnterRoomFail(code: Int, error: String?) {
        o_2.s("room_log ---> IM", "onEnterRoomFail ---> enterRoom fail code =$code error =$error")
        dismissDialog()
        if (getActivityContext() != null) {
            // Example: code 100207 opens the password prompt, 2511 does nothing, and the code 0
            // sent for a missing key falls to else, showing a toast and releasing room data.
            when (code) {
                -1102, -1101,
                100100, 100101, 100200,
                100201 -> {
                    ToastUtils.show(error, Toast.LENGTH_SHORT)
                    exitRoom()
                }
                2511 -> {
                }
                2507, 2508, 2512, 100211 -> {
                    ToastUtils.show(error, Toast.LENGTH_SHORT)
                }
                100202, 100209 -> {
                    ToastUtils.show(error, Toast.LENGTH_SHORT)
                    AvRoomDataManager.get().release()
                }
                100207 -> {
                    showRoomPwdView(form_type, form_nick)
                }
                100208 -> {
                    ToastUtils.showMessage(c0_2.b(R.string.already_in_another_international_room_tips))
                }
                else -> {
                    ToastUtils.show(error, Toast.LENGTH_SHORT)
                    AvRoomDataManager.get().release()
                }
            }
        }
        // Reset and event 21 happen for every failure, with or without a context.
        release()
        IMNetEaseManager.get().chatRoomEventObservable
            .onNext(RoomEvent().setEvent(21))
    }

    /**
     * Builds the password dialog and shows it only when the current context is an
     * AppCompatActivity.
     */
    private fun showRoomPwdView(form_type: String?, form_nick: String?) {
        val dialog = InputPwdDialogFragment.newInstance(
            c0_2.b(R.string.room_pwd_tips),
            c0_2.b(R.string.confirm_pwd),
            c0_2.b(R.string.cancel)
        )
        if (dialog != null) {
            dialog.setOnDialogBtnClickListener(object : InputPwdDialogFragment.OnDialogBtnClickListener {
                override fun onBtnCancel() {
                    dialog.dismiss()
                }

                override fun onBtnConfirm(pwd: String) {
                    dialog.dismiss()
                    // Confirming restarts the whole flow through the companion start, with the
                    // entered password and the stored roomUid.
                    start(getActivityContext(), roomUid, pwd, form_type, form_nick)
                }
            })
        }
        if (getActivityContext() is Activity) {
            val activity = getActivityContext()
            if (activity is AppCompatActivity) {
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager != null && dialog != null) {
                    dialog.show(fragmentManager, InputPwdDialogFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * 联网加入rtc房间
     */
    private fun joinRtcEngineChannel(key: String?): Boolean {
        o_2.s("room_log ---> IM", "enterRoom ---> joinRtcEngineChannel")
        val roomInfo = AvRoomDataManager.get().roomInfo
        return if (roomInfo != null) {
            RtcEngineManager.get().joinChannel(currentUid(), key, roomInfo)
        } else false
    }

    private fun startWaitEnterRoomHandle() {
        // Runs 1000 ms after the request unless removed first; it shows the progress dialog if a
        // context exists and otherwise abandons the attempt.
        waitHandler.postDelayed({
            if (getActivityContext() != null) {
                dialogManager = DialogManager(getActivityContext())
                dialogManager?.showProgressDialog(
                    c0_2.b(R.string.tips_room_enter), true, true
                ) { _ ->
                    if (!isEnterRoomFinish) {
                        release()
                    }
                }
            } else {
                release()
            }
        }, ENTER_ROOM_WAIT_TIME_TO_SHOW_DIALOG.toLong())
    }

    private fun finishWaitEnterRoomHandle() {
        // Clears every pending post of this handler.
        waitHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Marks the attempt finished, invalidates its callback id, drops the context reference and
     * dialog, and removes the delayed post, in that order.
     */
    private fun release() {
        isEnterRoomFinish = true
        currCallBackId = -1
        if (weakReference != null) {
            weakReference?.clear()
        }
        weakReference = null
        dismissDialog()
        dialogManager = null
        finishWaitEnterRoomHandle()
    }

    private fun dismissDialog() {
        if (dialogManager != null) {
            dialogManager?.dismissDialog()
        }
    }

    /**
     *
     * 获取当前父容器，即处理直播帧的窗口
     *
     * @return Context
     */
    internal fun getActivityContext(): Context? {
        // Example: after the room screen is collected, get() returns null and the activity on top
        // of the application's stack is used, or null if the stack is empty.
        if (weakReference == null || weakReference?.get() == null) {
            //直播间被回收就以app生命周期来做context
            val activityStack: Stack<Activity>? = ChatApplication.application?.activityStack
            return if (activityStack != null && !activityStack.isEmpty()) {
                activityStack.peek()
            } else null
        }
        return weakReference?.get()
    }

    companion object {
        private const val ENTER_ROOM_WAIT_TIME_TO_SHOW_DIALOG = 1000

        @Volatile
        private var frameHandle: RoomFrameHandle? = null

        private fun getInstance(): RoomFrameHandle? {
            if (frameHandle == null) {
                synchronized(RoomFrameHandle::class.java) {
                    if (frameHandle == null) {
                        frameHandle = RoomFrameHandle()
                    }
                }
            }
            return frameHandle
        }

        /**
         * Entry without a password, cover, title or mic connection.
         */
        @JvmStatic
        fun start(
            activityContext: Context?, roomUid: Long, form_type: String?, form_nick: String?
        ) {
            getInstance()?.handle(
                activityContext, roomUid, null, null, null,
                false, form_type, form_nick
            )
        }

        /**
         * @param activityContext context
         * @param roomUid room uid
         * @param pwd verification password
         */
        fun start(
            activityContext: Context?, roomUid: Long,
            pwd: String?, form_type: String?, form_nick: String?
        ) {
            // Same as the other start but forwards the password, as used by the password dialog.
            getInstance()?.handle(
                activityContext, roomUid, pwd, null, null, false, form_type, form_nick
            )
        }
    }
}
