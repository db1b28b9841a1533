/*
 * Drives a room screen under Robolectric through its menus and checks what the app sends to
 * StandInServer, to a second room socket client and over the IM service. Each test logs a user in,
 * then openRoom builds MainActivity, lets AudioRoomActivity.start queue its intent and builds the
 * room from that intent, so the room gets the extras a real launch gives it. The more and
 * closeMenu helpers open one menu and tap one entry. Results are read back from StandInServer's
 * lists, from the second client's messages or from the IM message store. Every activity built goes
 * into opened, which tearDown destroys newest first before logging out.
 */
package com.sysaza.mobile.ui.room

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.sysaza.base.core.peachService
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.main.logInSeededUser
import org.json.JSONObject
import com.sysaza.mobile.ui.room.main.input.RoomEditDiaFragment
import com.sysaza.mobile.ui.room.main.medal.RoomMedalFragment
import com.sysaza.mobile.ui.room.main.medal.RoomMedalItemFragment
import kotlinx.coroutines.runBlocking
import java.time.Duration
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.DynamicShareFriendActivity
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.me.setting.FeedbackActivity
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.main.setting.RoomSetActivity
import com.sysaza.mobile.ui.room.main.share.ShareDialog
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

/** The room's "more" menu and its close menu's report and share, from a room opened as a tap on a room opens it. */
@RunWith(RobolectricTestRunner::class)
class RoomMenusTest {
    /**
     * A getter, so each access asks Robolectric for the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every activity a test builds, in build order.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The tests read what the app sent with StandInServer.list and seed rows with
        // StandInServer.add, so both servers are started before any screen is built.
        StandInServer.start()
        RoomSocketStandIn.start()
        // Gives the utility library its application before any screen that may use it is built.
        Utils.init(app)
    }

    @After
    fun tearDown() {
        // Reversed so each AudioRoomActivity is destroyed before the MainActivity that was built
        // ahead of it.
        opened.reversed().forEach { it.destroy() }
        AuthCoreImplKt.logout()
    }

    private fun openRoom(roomUid: Long): AudioRoomActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        // Under Robolectric start builds nothing; the launch intent is only queued on the
        // application.
        AudioRoomActivity.start(main, roomUid, "1", "")
        // startedIntent takes that queued intent, dropping other queued screens on the way, so the
        // room is built with the extras start put on it.
        return Robolectric.buildActivity(AudioRoomActivity::class.java, startedIntent(AudioRoomActivity::class.java)).setup().also { opened.add(it) }.get()
    }

    /** Opens the room's "more" menu from its bottom bar and taps the item titled [title]. */
    private fun AudioRoomActivity.more(title: Int) {
        // Cleared before the tap, as before every tap in these tests, so clicks the app recorded
        // earlier do not bear on this one.
        forgetLastClicks()
        findViewById<View>(R.id.iv_more).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView makes no rows until it is measured and laid out. Width exactly 1080 and
        // height at most 1920 let every menu entry get a row before the rows are searched by
        // title.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // first throws if no row carries that title, so a missing entry fails the test at this
        // step.
        list.children.first { it.findViewById<TextView>(R.id.tv_function_name).text == getString(title) }.performClick()
    }

    private fun AudioRoomActivity.closeMenu(item: Int) {
        forgetLastClicks()
        // The close button's handler is invoked directly as the lambda the view pager holds; the
        // !! fails the test if none is set.
        binding.viewPager.ivCloseClick!!.invoke()
        // item is the view id of an entry in the newest dialog; idling afterwards runs whatever
        // that tap posted.
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMoreMenuOpensTheRoomSettingsTheRedPacketAndTheFeedbackThatReachesTheServer() {
        val owner = logInForRooms("5560101")
        // The user opens the room whose uid is their own.
        val room = openRoom(owner)
        room.more(R.string.room_setting)
        // Only checks that a RoomSetActivity launch was queued; the settings screen is not built.
        startedIntent(RoomSetActivity::class.java)
        room.more(R.string.red_packet)
        // The red packet opens as a fragment inside the room fragment, not as a new screen, so it
        // is looked for among roomFra's child fragments.
        waitUntil { room.roomFra!!.childFragmentManager.fragments.any { it is RedPkgSendFragment } }

        room.more(R.string.feedback)
        // Built from its queued intent so the feedback screen has what the menu put on it.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, startedIntent(FeedbackActivity::class.java)).setup().also { opened.add(it) }.get()
        feedback.binding.etFeedback.setText("The music is too loud")
        feedback.binding.etEmail.setText("me@example.org")
        feedback.binding.btCommit.performClick()
        waitUntil { feedback.isFinishing }
        val sent = StandInServer.list("feedback").last()
        // The newest feedback row must carry both this user's uid and the typed text.
        assertTrue(sent.get("from").asLong == owner && sent.get("feedbackDesc").asString == "The music is too loud")
    }

    @Test
    fun theCloseMenuReportsTheRoomAndSharesItWithAFriendWhoGetsItAsAPrivateMessage() {
        // The friend account is created and logged out first, so that a second account exists for
        // the share to be sent to.
        val friend = logInForRooms("5560111")
        AuthCoreImplKt.logout()
        val me = logInForRooms("5560112")
        // Connects this user to the IM service, which the share needs to send its private message.
        imLogin(me)
        val room = openRoom(1003)

        // fourth_image_4 is the close menu entry that opens the report reasons.
        room.closeMenu(R.id.fourth_image_4)
        // single also asserts that only one popup is showing.
        val reasons = room.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().single()
        reasons.binding.bodyLayout.children.filterIsInstance<TextView>().first { it.text == room.getString(R.string.audio_fraud) }.performClick()
        // The report must name this user as sender and as reportUid and room 1003 as uid, with the
        // type and reportType values kept as strings.
        waitUntil { StandInServer.list("reports").any { it.get("from").asLong == me && it.get("reportUid").asString == "$me" && it.get("uid").asString == "1003" && it.get("type").asString == "2" && it.get("reportType").asString == "3" } }

        room.closeMenu(R.id.fifth_image_3)
        // fifth_image_3 opened a ShareDialog; fourth_text_2 is its entry that asks for a friend to
        // share with.
        room.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().single().requireView().findViewById<View>(R.id.fourth_text_2).performClick()
        // The friend picker is never built: the test checks the for-result intent, then hands the
        // room RESULT_OK with the friend's uid under CHOOSE_USER, as the picker would return it.
        val pick = shadowOf(room).nextStartedActivityForResult
        assertTrue(pick.intent.component?.className == DynamicShareFriendActivity::class.java.name)
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra(DynamicShareFriendActivity.CHOOSE_USER, friend))

        // Logging the IM in as the friend lets the test read the P2P session with this user.
        imLogin(friend)
        var received: List<IMMessage>? = null
        // The callback stores at most the newest ten messages; the wait below polls that stored
        // list for one carrying shareUid=1003.
        NIMClient.getService(MsgService::class.java).queryMessageList("$me", SessionTypeEnum.P2P, 0, 10).setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
            override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                received = result
            }
        })
        waitUntil { received.orEmpty().any { it.content.contains("shareUid=1003") } }
    }

    @Test
    fun aFansGroupMemberWearsTheRoomsMedalFromTheChatInputAndTheirProfileShowsIt() {
        val me = logInForRooms("5560121")
        // The fansMembers row makes this user a member of room 1003's fans group before the room
        // opens, so the medal panel has a room medal to offer.
        StandInServer.add("fansMembers", JsonObject().apply { addProperty("roomUid", 1003); addProperty("uid", me) })
        val room = openRoom(1003)
        forgetLastClicks()
        // The send-message label opens the chat input as a child of the room fragment; idling lets
        // that transaction run.
        room.findViewById<View>(R.id.ll_sendMsg_label).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = room.roomFra!!.childFragmentManager.fragments.filterIsInstance<RoomEditDiaFragment>().single()
        forgetLastClicks()
        input.binding.medalCl.performClick()
        // idleFor moves the app's clock 300 ms so delayed work in opening the medal panel runs,
        // and idle then finishes what that work posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(Looper.getMainLooper()).idle()
        val medals = input.childFragmentManager.fragments.filterIsInstance<RoomMedalFragment>().single()
        // With nothing worn yet, the button offers to equip.
        assertEquals(room.getString(R.string.action_equip), medals.binding.nextBtn.text)
        // Page 1 is the room medal tab; single below asserts exactly one item fragment is there.
        medals.binding.pager.currentItem = 1
        val list = medals.childFragmentManager.fragments.filterIsInstance<RoomMedalItemFragment>().single().binding.recyclerView
        /** The room medal row of 1003 as the list shows it now. */
        fun row(): View? {
            // Each call lays the list out again, so rows that arrived since the last call are
            // present.
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            return list.children.firstOrNull { it.findViewById<TextView?>(R.id.tvUserName)?.text == "Carol" }
        }
        waitUntil { row() != null }
        row()!!.performClick()
        medals.binding.nextBtn.performClick()
        // The button turning to action_undress is taken as the sign that the equip answer came
        // back.
        waitUntil { medals.binding.nextBtn.text == room.getString(com.sysaza.base.ui.R.string.action_undress) }
        // The profile is fetched straight from the API, outside any screen, to check that the
        // server now records room 1003 as the worn fans medal.
        val profile = runBlocking { peachService.getUserInfoByQueryUid("$me") }.data
        assertTrue(profile?.roomFansUser?.roomUid == 1003L)
    }

    @Test
    fun aRoomMedalWornWhileTheFansTabIsShownReadsRemoveBackOnTheRoomTab() {
        val me = logInForRooms("5560122")
        StandInServer.add("fansMembers", JsonObject().apply { addProperty("roomUid", 1003); addProperty("uid", me) })
        val room = openRoom(1003)
        forgetLastClicks()
        room.findViewById<View>(R.id.ll_sendMsg_label).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = room.roomFra!!.childFragmentManager.fragments.filterIsInstance<RoomEditDiaFragment>().single()
        forgetLastClicks()
        input.binding.medalCl.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(Looper.getMainLooper()).idle()
        val medals = input.childFragmentManager.fragments.filterIsInstance<RoomMedalFragment>().single()
        medals.binding.pager.currentItem = 1
        val list = medals.childFragmentManager.fragments.filterIsInstance<RoomMedalItemFragment>().single().binding.recyclerView
        fun row(): View? {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            return list.children.firstOrNull { it.findViewById<TextView?>(R.id.tvUserName)?.text == "Carol" }
        }
        waitUntil { row() != null }
        row()!!.performClick()
        var done = false
        // Assigning replaces whatever finish held before; the test's lambda only records that the
        // answer arrived.
        medals.finish = { done = true }
        medals.binding.nextBtn.performClick()
        // the user swipes to the fans tab before the answer comes
        medals.binding.pager.currentItem = 0
        // Once the answer is in, the room tab is shown again and must read action_undress,
        // although it was off screen when the answer came.
        waitUntil { done }
        medals.binding.pager.currentItem = 1
        assertEquals(room.getString(com.sysaza.base.ui.R.string.action_undress), medals.binding.nextBtn.text)
    }

    @Test
    fun inTheCharmRoomAGiftOrBoxRaisesTheSeatsCharmAndTheOwnerClearsItForEveryoneFromTheMoreMenu() {
        RoomSocketStandIn.clearCharm(1001, null) // what a run stopped before its end left
        // The seeded user is logged in and the room socket started by hand, as logInForRooms does
        // for new users.
        logInSeededUser("5550001")
        ReUsedSocketManager.get().initIM()
        val room = openRoom(1001)
        // A second client joins room 1001 as uid 1002 and takes seat position 1 of room_id 5001,
        // so a seated member is there whose charm can rise.
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1001).put("type", 3))
        bob.request("updateQueue", JSONObject().put("room_id", 5001).put("position", 1).put("uid", 1002))
        waitUntil { AvRoomDataManager.get().isOnMic(1002) }
        // the request the gift panel sends (GiftSendHelper.sendGiftByNet): 2 Stars to Bob
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "2", "roomUid" to "1001", "giftNum" to "2", "roomType" to "3",
            "consumeType" to "1", "targetUid" to "1002", "type" to "3")) }
        // Looked up on each call because seat views can be rebound;
        // getMicroViewPositionByMicPosition maps seat position 1 to its index in seat_rv.
        val charm = { room.findViewById<RecyclerView>(R.id.seat_rv).getChildAt(AvRoomDataManager.getMicroViewPositionByMicPosition(1)).findViewById<TextView>(R.id.charm_txt) }
        // 2 Stars show as 20, so each Star counts 10 charm here.
        waitUntil { charm().isShown && charm().text.toString() == "20" }
        // what the box tab sends (sendRoomMoonBox): 2 Castle boxes (50 each) to Bob, counted at their price
        runBlocking { peachService.sendMoonBox(hashMapOf("moonBoxType" to "2", "roomId" to "5001", "targetUids" to "1002", "giftNum" to "2")) }
        // 20 plus 2 boxes at 50 each gives 120.
        waitUntil { charm().text.toString() == "120" }

        room.more(R.string.remove_all_meiliz)
        var confirm: OKCancelDialog? = null
        // The wait both finds the confirm dialog among roomFra's child fragments and keeps it in
        // confirm.
        waitUntil { room.roomFra!!.childFragmentManager.fragments.filterIsInstance<OKCancelDialog>().firstOrNull()?.also { confirm = it } != null }
        confirm!!.binding.secondText.performClick()
        // The app's own seat shows 0 once the clear has gone through.
        waitUntil { charm().text.toString() == "0" }
        // Bob, in the room too, is told the cleared charm
        bob.next { it.toString().contains("""\"latestCharm\":{\"1002\":{\"value\":0}}""") }
        bob.closeBlocking()
    }
}
