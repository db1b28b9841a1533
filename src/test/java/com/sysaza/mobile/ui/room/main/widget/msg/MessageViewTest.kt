package com.sysaza.mobile.ui.room.main.widget.msg

import android.app.Activity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.base.im.listener.CallBack
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MessageViewTest {

    @Test
    fun whatAMemberSaysAndWhatISayShowOnThePublicScreen() {
        val vm = enterRoomThroughApp("5559312", 1003)
        val roomId = AvRoomDataManager.get().roomInfo.roomId
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)

        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        bob.request("sendText", JSONObject().put("room_id", roomId).put("content", "hello room")
            .put("member", JSONObject().put("account", 1002).put("nick", "Bob")))
        waitUntil { screen.mAdapter.data.any { it.content == "hello room" } }

        var sent: String? = null
        IMNetEaseManager.get().sendTextMsg(roomId, "hi Bob", object : CallBack<String>() {
            override fun onSuccess(data: String) {
                sent = data
            }
        })
        waitUntil { screen.mAdapter.data.any { it.content == "hi Bob" } }
        assertEquals("hi Bob", sent)
        assertEquals("Bob", screen.mAdapter.data.first { it.content == "hello room" }.imChatRoomMember?.nick)

        bob.closeBlocking()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
