/*
 * Enters the logged-in user's own room over the room socket. An Owner client logged in as uid 1002
 * then joins and takes seat 1. AudioMicroView must show that member's nickname on the matching
 * seat row. The member is kicked down through the kick item's listener, and the user takes seat 2
 * and leaves it through the down item. Socket replies arrive on other threads, so each step waits
 * with waitUntil on AvRoomDataManager state before going on.
 */
package com.sysaza.mobile.ui.room.main.widget.mic

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.widget.mic.operate.ButtonItemFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MicSeatsTest {

    @Test
    fun theOwnerSeesAMemberOnASeatKicksThemDownAndLeavesTheirOwnSeat() {
        // Both servers start before login. The socket url is kept for the second client.
        StandInServer.start()
        val url = RoomSocketStandIn.start()
        logInThroughApp("5559311")
        val me = AuthCoreImplKt.getCurrentUid()
        // The IM socket is set up before entering the room.
        ReUsedSocketManager.get().initIM()
        var entered: IMReportBean? = null
        // entered is only set by the success callback; onError does nothing, so a failed entry
        // just leaves waitUntil waiting.
        ReUsedSocketManager.get().enterWithOpenChatRoomSource(me, 3, null, 0, null, null, false, null, null,
            object : IMProCallBack() {
                override fun onSuccessPro(report: IMReportBean) {
                    entered = report
                }

                override fun onError(code: Int, msg: String?) {}
            })
        waitUntil { entered != null }
        // The room id is read after entry; the queue request and the final exit both use it.
        val roomId = AvRoomDataManager.get().roomInfo.roomId

        val bob = Owner(url).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", me).put("type", 3))
        // The second client asks to put uid 1002 on position 1; the test waits until the app's own
        // seat data shows it there.
        bob.request("updateQueue", JSONObject().put("room_id", roomId).put("position", 1).put("uid", 1002))
        waitUntil { AvRoomDataManager.get().getMicPosition(1002) == 1 }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seats = AudioMicroView(activity)
        activity.setContentView(seats)
        seats.refreshMicroView()
        val list = seats.findViewById<RecyclerView>(R.id.seat_rv)
        // The seat list is waited on until it has laid out nine rows.
        waitUntil { list.childCount == 9 }
        // The row is found through getMicroViewPositionByMicPosition rather than by using position
        // 1 as the row index.
        val seat1 = list.getChildAt(AvRoomDataManager.getMicroViewPositionByMicPosition(1))
        assertEquals("Bob", seat1.findViewById<TextView>(R.id.nickname).text.toString())

        // The kick item for "1002" has its listener invoked directly, without any menu shown.
        ButtonItemFactory.createKickDownMicItem("1002").listener.onClick()
        waitUntil { !AvRoomDataManager.get().isOnMic(1002) }

        // A fresh RoomVM is enough to ask for seat 2 for the user.
        RoomVM().operateUpMicro(2, me, false)
        waitUntil { AvRoomDataManager.get().getMicPosition(me) == 2 }
        ButtonItemFactory.createDownMicItem().listener.onClick()
        waitUntil { !AvRoomDataManager.get().isOnMic(me) }
        // The kicked member must still be off the seats after the user's own moves.
        assertFalse(AvRoomDataManager.get().isOnMic(1002))

        bob.closeBlocking()
        ReUsedSocketManager.get().exitRoom(roomId, null)
        AuthCoreImplKt.logout()
    }
}
