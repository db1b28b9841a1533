/*
 * Tests that drive SquareVm directly, with no screen. Each test logs a phone number in and calls
 * initIM to open the app's room socket. It then connects a second client as uid 1002 into room 4,
 * enters room 4 through the view model and sends a message there. The first test checks the send
 * result and the text the other client receives. The second test clears TempBean.user between
 * entering and sending, then checks that the sent payload still carries the current uid.
 */
package com.sysaza.mobile.ui.square

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomSocketTest
import com.sysaza.base.net.bean.TempBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SquareVmTest {

    @Test
    fun aSquareMessageReachesTheOthersInTheSquare() {
        StandInServer.start()
        val url = RoomSocketStandIn.start()
        logInThroughApp("5559197")
        // initIM runs before SquareVm is used, so enterRoom and sendPublicMessage have a socket to
        // go through.
        ReUsedSocketManager.get().initIM()
        val other = RoomSocketTest.Owner(url).apply { connectBlocking() }
        other.request("login", JSONObject().put("uid", 1002))
        other.request("enterPublicRoom", JSONObject().put("room_id", 4))

        val vm = SquareVm()
        vm.enterRoom(4)
        // This waits for any result, success or failure. Only the send result is checked.
        waitUntil { vm.enterSquareData.value != null }
        vm.sendPublicMessage(4, "hello square", false)
        waitUntil { vm.sendMessageData.value != null }
        // The result must be a success that holds false. A failure rethrows here.
        assertEquals(false, vm.sendMessageData.value!!.getOrThrow())

        val notice = other.next { it.optString("route") == "sendPublicMsgNotice" }
        assertEquals(true, notice.toString().contains("hello square"))
        other.close()
    }

    @Test
    fun aSquareMessageOfAUserStillLoadingCarriesTheSender() {
        StandInServer.start()
        val url = RoomSocketStandIn.start()
        logInThroughApp("5559198")
        ReUsedSocketManager.get().initIM()
        val other = RoomSocketTest.Owner(url).apply { connectBlocking() }
        other.request("login", JSONObject().put("uid", 1002))
        other.request("enterPublicRoom", JSONObject().put("room_id", 4))

        val vm = SquareVm()
        vm.enterRoom(4)
        waitUntil { vm.enterSquareData.value != null }
        // From here until the send, no user object is held in memory.
        TempBean.user = null // as after a restart, the user is read back from the store
        vm.sendPublicMessage(4, "hello again", false)
        waitUntil { vm.sendMessageData.value != null }

        val notice = other.next { it.optString("route") == "sendPublicMsgNotice" }
        // The notice nests the message in two layers. res_data.data.custom is a JSON string, which
        // is parsed again before its data object is read.
        val sent = JSONObject(notice.getJSONObject("res_data").getJSONObject("data").getString("custom")).getJSONObject("data")
        // The uid must match the logged-in uid even though TempBean.user was null when the message
        // was sent.
        assertEquals(AuthCoreImplKt.getCurrentUid(), sent.getLong("uid"))
        other.close()
    }
}
