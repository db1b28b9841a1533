/*
 * Drives the app's room socket end to end against RoomSocketStandIn and StandInServer. The app
 * user logs in through the app and enters room 1001's room through ReUsedSocketManager;
 * AvRoomDataManager and IMNetEaseManager are then checked for the room's state. A bare WebSocket
 * client, Owner, then logs in as 1001, enters the room and takes seat 0, which must reach the app
 * as an UP_MIC event. The app user's move to seat 1 must in turn reach Owner as a queueNotice.
 */
package com.sysaza.base.core.manager

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RoomSocketTest {

    /** The room's owner (1001, seeded) on another device: a bare socket client. */
    class Owner(url: String) : WebSocketClient(URI.create(url)) {
        /**
         * Every incoming frame, whether a reply or a push, lands here as JSON. onMessage runs on
         * the socket's own thread, so a blocking queue hands frames to the test thread.
         */
        val notices = LinkedBlockingQueue<JSONObject>()
        /**
         * Request counter; the pre-increment in request makes the first id 1.
         */
        private var id = 0

        override fun onOpen(handshake: ServerHandshake) {}
        override fun onMessage(message: String) {
            notices.add(JSONObject(message))
        }
        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(ex: Exception) {}

        fun request(route: String, data: JSONObject): JSONObject {
            send(JSONObject().put("id", ++id).put("route", route).put("req_data", data).toString())
            // Waits for the frame carrying the same id; next discards any notices polled before
            // it.
            return next { it.optInt("id", -1) == id }
        }

        fun next(match: (JSONObject) -> Boolean): JSONObject {
            while (true) {
                // Each poll waits up to 10 seconds, so a silent socket ends the test with
                // AssertionError instead of hanging it.
                val message = notices.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no message")
                if (match(message)) return message
            }
        }
    }

    @Test
    fun enteringARoomFillsTheRoomDataAndUpMicReachesTheOtherMember() {
        StandInServer.start()
        val url = RoomSocketStandIn.start()
        logInThroughApp("5559105")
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
        // The enter callback arrives asynchronously; waitUntil holds the test until onSuccessPro
        // has stored its report.
        waitUntil { entered != null }
        val room = AvRoomDataManager.get()
        assertEquals(5001L, room.roomInfo.roomId)
        assertEquals("1001", room.roomUid)
        // Nine mic seats are expected, and seat 0 is empty right after entering.
        assertEquals(9, room.mMicQueueMemberMap.size())
        assertNull(room.getRoomQueueMemberInfoByMicPosition(0).mChatRoomMember)
        assertEquals(me, IMNetEaseManager.get().currentChatMember.account)

        val upMics = mutableListOf<RoomEvent>()
        // Subscribes before Owner acts, so the UP_MIC event caused by its updateQueue is
        // collected.
        IMNetEaseManager.get().chatRoomEventObservable.filter { it.event == RoomEvent.UP_MIC }.subscribe { upMics.add(it) }
        val owner = Owner(url).apply { connectBlocking() }
        owner.request("login", JSONObject().put("uid", 1001))
        owner.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1001).put("type", 3))
        // Owner places uid 1001 on seat 0 of room 5001; the app must turn the resulting push into
        // an UP_MIC event.
        owner.request("updateQueue", JSONObject().put("room_id", 5001).put("position", 0).put("uid", 1001))
        waitUntil { upMics.isNotEmpty() }
        assertEquals(0, upMics[0].micPosition)
        assertEquals("1001", upMics[0].account)
        assertEquals(0, room.getMicPosition(1001))

        // The app user asks for seat 1. Owner's next skips every frame until one with the
        // queueNotice route.
        ReUsedSocketManager.get().updateQueue("5001", 1, me, me, null)
        val queue = owner.next { it.optString("route") == "queueNotice" }
            .getJSONObject("res_data").getJSONObject("data").getJSONArray("queue")
        // first throws NoSuchElementException if the queue has no entry at position 1.
        val seat1 = (0 until queue.length()).map { queue.getJSONObject(it) }.first { it.getInt("position") == 1 }
        assertEquals(me, seat1.getJSONObject("member").getLong("account"))
        owner.closeBlocking()
        ReUsedSocketManager.get().exitRoom(5001, null)
        AuthCoreImplKt.logout()
    }
}
