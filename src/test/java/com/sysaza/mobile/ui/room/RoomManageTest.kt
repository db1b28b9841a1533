package com.sysaza.mobile.ui.room

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.home.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

/** Running a room from the start: its count and notice, seats, members, admins and the pages of its settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the room's message list has room below the seats
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: the message list gets its height from the views around it
class RoomManageTest {
    private val opened = mutableListOf<ActivityController<*>>()
    private val others = mutableListOf<Owner>()

    @Before
    fun setUp() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        others.forEach { it.closeBlocking() }
        opened.reversed().forEach { it.destroy() }
        com.sysaza.mobile.ui.room.main.helper.ext.exitRoom()
        AuthCoreImplKt.logout()
    }

    /** Opens the room of [roomUid] from the home screen, as a tap on a room does. */
    private fun openRoom(roomUid: Long): AudioRoomActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }
        AudioRoomActivity.start(main.get(), roomUid, "1", "")
        val room = Robolectric.buildActivity(AudioRoomActivity::class.java, startedIntent(AudioRoomActivity::class.java)).setup()
        opened.add(room)
        waitUntil { AvRoomDataManager.get().roomInfo?.uid == roomUid }
        return room.get()
    }

    /** Leaves the room through its close menu. */
    private fun AudioRoomActivity.leave() {
        binding.viewPager.ivCloseClick!!.invoke()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.second_image_2).performClick()
        waitUntil { AvRoomDataManager.get().roomInfo == null }
    }

    /** A seeded user ([uid]) in the room of [roomUid] on another device. */
    private fun member(uid: Long, roomUid: Long) = Owner(RoomSocketStandIn.start()).apply {
        connectBlocking()
        others.add(this)
        request("login", JSONObject().put("uid", uid))
        request("enterWithOpenChatRoom", JSONObject().put("roomUid", roomUid).put("type", 3))
    }

    @Test
    fun aMemberComingAndGoingChangesTheOwnersCountAndASeededRoomShowsItsNotice() {
        val me = logInForRooms("5823001")
        val room = openRoom(me)
        waitUntil { room.binding.actionButton.text.toString() == "1" }
        val bob = member(1002, me)
        waitUntil { room.binding.actionButton.text.toString() == "2" }
        bob.closeBlocking()
        waitUntil { room.binding.actionButton.text.toString() == "1" }
        room.leave()

        val carols = openRoom(1003)
        waitUntil { carols.findViewById<TextView>(R.id.room_notice)?.text.toString() == "Song requests go in the chat" }
    }
}
