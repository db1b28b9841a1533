/*
 * Checks that RoomVM loads the room a user has entered over the room socket, and that taking a mic
 * seat through it updates AvRoomDataManager. The socket entry into room 1001 is done inline in the
 * same way as enterRoomThroughApp, and then room() and operateUpMicro run on one vm.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RoomVMTest {

    @Test
    fun aMemberTakesAFreeSeatAndTheRoomLoadsItsHeader() {
        StandInServer.start()
        RoomSocketStandIn.start()
        logInThroughApp("5559106")
        val me = AuthCoreImplKt.getCurrentUid()
        ReUsedSocketManager.get().initIM()
        var entered: IMReportBean? = null
        ReUsedSocketManager.get().enterWithOpenChatRoomSource(1001, 3, null, 0, null, null, false, null, null,
            object : IMProCallBack() {
                override fun onSuccessPro(report: IMReportBean) {
                    entered = report
                }

                override fun onError(code: Int, msg: String?) {}
            })
        // Entry is confirmed only through onSuccessPro; onError does nothing, so a failed entry
        // shows up as a waitUntil timeout.
        waitUntil { entered != null }

        val vm = RoomVM()
        vm.room()
        waitUntil { vm.roomLiveData.value != null }
        // The title loaded by room() must equal the one that socket entry stored in
        // AvRoomDataManager.
        assertEquals(AvRoomDataManager.get().roomInfo.title, vm.roomLiveData.value?.title)

        // Asks for seat 2 for the current user; once the seat is taken, mIsNeedOpenMic is expected
        // to be true.
        vm.operateUpMicro(2, me, false)
        waitUntil { AvRoomDataManager.get().getMicPosition(me) == 2 }
        assertTrue(AvRoomDataManager.get().mIsNeedOpenMic)

        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
