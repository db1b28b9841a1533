/*
 * Drives AudioRoomActivity end to end under Robolectric. setUp starts StandInServer and
 * RoomSocketStandIn. Each test then logs in with logInForRooms, builds MainActivity, opens a room
 * through AudioRoomActivity.start and builds the started screen from startedIntent. Other members
 * are played by Owner socket clients that send requests such as login, enterWithOpenChatRoom,
 * sendText and pollQueue. Room state lives in the AvRoomDataManager and RtcEngineManager
 * singletons and changes as socket answers arrive, so the tests poll with waitUntil. Every screen
 * put into opened is destroyed in tearDown before the logout.
 */
package com.sysaza.mobile.ui.room

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.pwd.InputPwdDialogFragment
import com.sysaza.mobile.ui.room.main.setting.RoomSetActivity
import com.sysaza.mobile.ui.room.main.widget.msg.MessageView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioRoomActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(app)
    }

    @After
    fun tearDown() {
        // Destroys the screens still open, then logs out so the next test starts with no user.
        opened.forEach { it.destroy() }
        AuthCoreImplKt.logout()
    }

    /** Opens the room of [roomUid] from [host] as a tap on a room does, and shows the screen it starts. */
    private fun openRoom(host: AppCompatActivity, roomUid: Long): AudioRoomActivity {
        // Under Robolectric start() only records the intent, so nextScreen has to build the
        // activity from it.
        AudioRoomActivity.start(host, roomUid, "1", "")
        return nextScreen(AudioRoomActivity::class.java).get()
    }

    /** Shows the next screen the app started, which is to be a [screen]. */
    private fun <T : Activity> nextScreen(screen: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(screen, startedIntent(screen)).setup().also { opened.add(it) }

    /**
     * Controllers still alive at the end of a test; end() takes one out early.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Ends a screen that finished, as the system does. */
    private fun ActivityController<*>.end() {
        // Taking the controller out of opened first keeps tearDown from destroying it a second
        // time.
        opened.remove(this)
        destroy()
    }

    /** Chooses [item] of the room's close menu. */
    private fun AudioRoomActivity.closeMenu(item: Int) {
        // !! fails if the close icon's handler is not set; the latest dialog is taken to be the
        // close menu it opened.
        binding.viewPager.ivCloseClick!!.invoke()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
    }

    @Test
    fun aRoomShowsItsHeaderSeatsAndMessagesMinimisesToTheFloatWindowAndItsExitLeavesTheRoom() {
        // Another client logs in as uid 1002 and enters room 1003 before this user does, so it
        // later sees this user's message traffic and exit.
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        logInForRooms("5562001")
        val me = AuthCoreImplKt.getCurrentUid()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        var room = openRoom(main.get(), 1003)
        waitUntil { room.findViewById<TextView>(R.id.marquee_text).text.toString() == "Carol sings" }
        val seats = room.findViewById<RecyclerView>(R.id.seat_rv)
        // The room is ready once all 9 seat views are laid out.
        waitUntil { seats.childCount == 9 }
        // The roomId is only known once this user has entered, so the message is sent after the
        // seats appear; it must then reach the MessageView adapter.
        bob.request("sendText", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("content", "hello")
            .put("member", JSONObject().put("account", 1002).put("nick", "Bob")))
        waitUntil { room.findViewById<MessageView>(R.id.ll_banner).mAdapter.data.any { it.content == "hello" } }

        // third_image_4 minimises the room: the activity finishes, AvRoomDataManager keeps the
        // room marked as minimised, and MainActivity's float window appears.
        room.closeMenu(R.id.third_image_4)
        assertTrue(room.isFinishing && AvRoomDataManager.get().isMinimize)
        val float = main.get().binding.floatWindow
        waitUntil { float.visibility == View.VISIBLE }

        // Re-enters through the float window's callback, then builds the room screen again from
        // the recorded intent.
        float.callback!!.enter()
        room = openRoom(main.get(), 1003)
        // second_image_2 leaves the room: roomInfo becomes null, the other client gets a
        // memberExitNotice naming this uid, and the float window hides.
        room.closeMenu(R.id.second_image_2)
        waitUntil { AvRoomDataManager.get().roomInfo == null }
        bob.next { it.optString("route") == "memberExitNotice" && it.getJSONObject("res_data").getJSONObject("data").getJSONObject("member").optLong("account") == me }
        waitUntil { float.visibility != View.VISIBLE }
        bob.closeBlocking()
        // MainActivity is handed to tearDown only here, once the test has used it to the end.
        opened.add(main)
    }

    @Test
    fun theCloseMenuRecommendsTheOtherRoomsAndATapOnOneEntersIt() {
        logInForRooms("5562031")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        val room = openRoom(main, 1003)
        room.binding.viewPager.ivCloseClick!!.invoke()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.contacts_list)
        waitUntil { list.isShown && list.childCount > 0 }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        // The list is filtered to the two seeded room titles: the room being viewed must be absent
        // and the other room present.
        assertEquals(listOf("Alice's lounge"), names.filter { it == "Alice's lounge" || it == "Carol sings" })
        list.getChildAt(names.indexOf("Alice's lounge")).performClick()
        // The tap records a start of the room with ROOM_UID 1001 rather than opening it in place.
        assertEquals(1001L, startedIntent(AudioRoomActivity::class.java).getLongExtra("ROOM_UID", 0))
    }

    @Test
    fun aRoomTappedInTheCloseMenuShowsTheWaitNoteWhenEnteringTakesOverASecond() {
        logInForRooms("5562032")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        val room = openRoom(main, 1003)
        room.binding.viewPager.ivCloseClick!!.invoke()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.contacts_list)
        waitUntil { list.isShown && list.childCount > 0 }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        list.getChildAt(names.indexOf("Alice's lounge")).performClick()
        // a second passes before the room answers
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Idling after the one-second clock jump runs the delayed work due by then, so the wait
        // dialog's text can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Entering the room…", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_load_msg).text.toString())
        assertEquals(1001L, startedIntent(AudioRoomActivity::class.java).getLongExtra("ROOM_UID", 0))
    }

    @Test
    fun theOwnerRenamesAndLocksTheRoomInItsSettingsAndAMemberGetsInOnlyWithThePassword() {
        logInForRooms("5562011")
        val owner = AuthCoreImplKt.getCurrentUid()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        val room = openRoom(main, owner)
        RoomSetActivity.start(room, AvRoomDataManager.get().roomInfo, 2)
        val settings = nextScreen(RoomSetActivity::class.java)
        settings.get().binding.nicknameInput.setText("Quiet corner")
        // The text put in announcementInput is the one the member later has to type to get in.
        settings.get().binding.announcementInput.setText("1234")
        settings.get().binding.toolBar.tvRight.performClick()
        waitUntil { settings.get().isFinishing }
        // The settings screen has finished, so it is destroyed and dropped from opened as the
        // system would do.
        settings.end()
        waitUntil { room.binding.marqueeText.text.toString() == "Quiet corner" }
        room.closeMenu(R.id.second_image_2)
        waitUntil { main.binding.floatWindow.visibility != View.VISIBLE }
        // Ends the owner's room screen and logs out, so the member can log in on the same
        // MainActivity.
        opened.first { it.get() == room }.end()
        AuthCoreImplKt.logout()

        logInForRooms("5562012")
        // Holds the password dialog handled last, so askedAgainFor waits for a new instance rather
        // than the one already answered.
        var asked: InputPwdDialogFragment? = null
        /** Waits to be asked for the password (again), still outside the room, and answers [typed]. */
        fun askedAgainFor(typed: String) {
            val before = asked
            waitUntil { main.supportFragmentManager.fragments.filterIsInstance<InputPwdDialogFragment>().firstOrNull { it != before && it.isAdded }?.also { asked = it } != null }
            // roomInfo still null while the dialog is up shows that no entry took place before the
            // right password.
            assertNull(AvRoomDataManager.get().roomInfo)
            asked!!.requireView().findViewById<EditText>(R.id.pwd_edit_text).setText(typed)
            asked!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        }
        AudioRoomActivity.start(main, owner, "1", "")
        // The wrong password must bring a fresh dialog; only the right one leads on to the room.
        askedAgainFor("0000")
        askedAgainFor("1234")
        // The room screen's start is recorded only after the right password, so it is built here.
        val entered = nextScreen(AudioRoomActivity::class.java).get()
        assertEquals("Quiet corner", entered.binding.marqueeText.text.toString())
        entered.closeMenu(R.id.second_image_2)
        waitUntil { main.binding.floatWindow.visibility != View.VISIBLE }
    }

    @Test
    fun anEntryTheUserCancelsWhileItWaitsDoesNotOpenTheRoom() {
        logInForRooms("5562041")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        synchronized(RoomSocketStandIn) { // the room socket answers only after the user cancelled
            AudioRoomActivity.start(main, 1003, "1", "")
            // One second of looper time lets the wait dialog appear, so there is a dialog to
            // cancel.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ShadowDialog.getLatestDialog().cancel()
        }
        // The entry still completes in AvRoomDataManager, so the test waits for roomInfo and then
        // idles to run whatever the app posts for it.
        waitUntil { AvRoomDataManager.get().roomInfo != null }
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every recorded start; none of them may be an AudioRoomActivity.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == AudioRoomActivity::class.java.name })
        // Leaves the room the data still holds, so the next test does not start inside it.
        RoomVM().exitRoom(null)
    }

    @Test
    fun aSeatedMemberTakenDownByTheOwnerSeesTheirSeatFreeAndIsTold() {
        logInForRooms("5562021")
        val me = AuthCoreImplKt.getCurrentUid()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        val room = openRoom(main, 1003)
        // The seat is looked up again on each call, since the seat list may rebind its views; mic
        // position 2 is mapped to its view position.
        val seat = { room.findViewById<RecyclerView>(R.id.seat_rv).getChildAt(AvRoomDataManager.getMicroViewPositionByMicPosition(2)) }
        // Puts this user on mic position 2; the seat then shows the default nickname "User" plus
        // the uid, and the RTC role stops being audience.
        room.mViewModel.operateUpMicro(2, me, false)
        waitUntil { seat()?.findViewById<TextView>(R.id.nickname)?.text.toString() == "User$me" }
        waitUntil { !RtcEngineManager.get().isAudienceRole }

        val carol = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        // uid 1003 owns room 1003, and its pollQueue for this user takes the user off the seat.
        carol.request("login", JSONObject().put("uid", 1003))
        carol.request("pollQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("uid", me))
        waitUntil { ShadowToast.getTextOfLatestToast() == room.getString(R.string.room_close_alert) }
        waitUntil { seat()?.findViewById<TextView>(R.id.nickname)?.text.toString() != "User$me" }
        assertFalse(AvRoomDataManager.get().isOnMic(me))
        carol.closeBlocking()
        room.closeMenu(R.id.second_image_2)
        waitUntil { main.binding.floatWindow.visibility != View.VISIBLE }
    }

    @Test
    fun theOwnerSeatedOnEnteringTheirRoomSpeaksWithTheMicButtonOpen() {
        logInForRooms("5562031")
        val owner = AuthCoreImplKt.getCurrentUid()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        val room = openRoom(main, owner)
        // Mic position -1 together with a non-audience RTC role is taken here as the owner being
        // seated and able to speak.
        waitUntil { AvRoomDataManager.get().getMicPosition(owner) == -1 && !RtcEngineManager.get().isAudienceRole }
        assertTrue(room.findViewById<View>(R.id.iv_open_mic).isClickable)
        room.closeMenu(R.id.second_image_2)
        waitUntil { main.binding.floatWindow.visibility != View.VISIBLE }
    }
}
