package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.RuntimeEnvironment
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

/** Logs [phone] in and enters the room of [roomUid] through the room socket, as the room screen does; then loads it. */
fun enterRoomThroughApp(phone: String, roomUid: Long, seededUser: Boolean = false): RoomVM {
    StandInServer.start()
    RoomSocketStandIn.start()
    if (seededUser) logInSeededUser(phone) else logInThroughApp(phone)
    ReUsedSocketManager.get().initIM()
    var entered: IMReportBean? = null
    ReUsedSocketManager.get().enterWithOpenChatRoomSource(roomUid, 3, null, 0, null, null, false, null, null,
        object : IMProCallBack() {
            override fun onSuccessPro(report: IMReportBean) {
                entered = report
            }

            override fun onError(code: Int, msg: String?) {}
        })
    waitUntil { entered != null }
    return RoomVM().also { vm ->
        vm.room()
        waitUntil { vm.roomLiveData.value != null }
    }
}

/** Logs a user of the stand-in's seed in (not a new registration, so the app finishes with LoginEvent). */
fun logInSeededUser(phone: String) {
    com.sysaza.base.core.auth.forgetLastClicks()
    AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
    val done = object {
        var loggedIn = false

        @Subscribe
        fun onLogin(event: LoginEvent) {
            loggedIn = true
        }
    }
    EventBus.getDefault().register(done)
    AuthCoreImplKt.login(phone, "pw", null, null)
    waitUntil { done.loggedIn }
    EventBus.getDefault().unregister(done)
}
