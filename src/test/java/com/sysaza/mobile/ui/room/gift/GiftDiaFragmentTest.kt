/*
 * Runs the room screen's gift panel against StandInServer and a second socket client. That client
 * logs in as uid 1002 and takes seat 1 in room 1003. openGiftPanel logs in with a phone, enters
 * the room, seats 1002, launches AudioRoomActivity and opens GiftDiaFragment. send then picks a
 * gift, a count and the seated member before pressing send. Each test reads what the server did
 * through the balance text, room chat, the gift log or the server's lists. The @After step waits
 * out the dialog throttle and tears down the screen, the socket, the room and the login, so the
 * next test starts outside any room.
 */
package com.sysaza.mobile.ui.room.gift

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import androidx.core.view.children
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

/** The gift panel as the room screen opens it, paid from the stand-in server's coins (10000 to start). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GiftDiaFragmentTest {
    /**
     * A separate socket client logged in as uid 1002. It gives the panel a seated member to send
     * to, and it is closed in leave.
     */
    private lateinit var bob: Owner
    /**
     * Kept as a field so leave can destroy the activity the test created.
     */
    private lateinit var screen: ActivityController<AudioRoomActivity>

    /**
     * A RecyclerView gets no child views until it is measured and laid out. This gives it a fixed
     * 1080x1920 frame, so getChildAt(n) returns the row for adapter position n while the list fits
     * on screen.
     */
    private fun RecyclerView.layOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Flattens a view tree depth-first, parent before children, so the tests can search every
     * TextView below a view.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Enters Carol's room with Bob seated on seat 1, opens the room screen and its gift panel. */
    private fun openGiftPanel(phone: String): Pair<AudioRoomActivity, GiftDiaFragment> {
        enterRoomThroughApp(phone, 1003)
        bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        // Seats uid 1002 at position 1 in the room the app has just entered; the room id is read
        // from the app's own room data.
        bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("uid", 1002).put("position", 1))
        // The panel builds its avatar list from the room's mic seats, so it must not open until
        // the app sees 1002 seated.
        waitUntil { AvRoomDataManager.get().isOnMic(1002) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // start only sends an intent from the host activity. The next line takes that intent, so
        // AudioRoomActivity gets the room id and extras as the app would pass them.
        AudioRoomActivity.start(host, 1003, "1", "")
        screen = Robolectric.buildActivity(AudioRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = screen.get()
        // The gift button lives in the room fragment's view, which exists only once that fragment
        // has resumed.
        waitUntil { screen.roomFra?.isResumed == true }
        screen.roomFra!!.requireView().findViewById<View>(R.id.iv_open_gift).performClick()
        val panel = screen.roomFra!!.childFragmentManager.fragments.filterIsInstance<GiftDiaFragment>().single()
        // the gift pages are laid out and their lists asked for a moment after the panel shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Without this wait, the first dialog the test opens could fall within half a second of an
        // earlier one and be refused.
        waitOutTheDialogThrottle()
        return screen to panel
    }

    /** Picks gift [index] of the first page, the count list's row [countRow] (the last row asks for [ownCount]), seated Bob, and sends. */
    private fun send(panel: GiftDiaFragment, index: Int, countRow: Int, ownCount: Int = 0) {
        // Waits until the current page's adapter holds position [index], so the click below
        // reaches a real row.
        waitUntil { panel.currentFragment.mAdapter.data.size > index }
        panel.currentFragment.binding.recyclerList.layOut().getChildAt(index).performClick()
        // view3 opens the count popup. Idling the main looper lets it show, so it becomes the
        // latest dialog for the next line.
        panel.binding.view3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvRecycler).layOut().getChildAt(countRow).performClick()
        // Row 7 opens the own-count dialog; the typed count is confirmed there before a member is
        // picked.
        if (countRow == 7) {
            val own = ShadowDialog.getLatestDialog()
            own.findViewById<EditText>(R.id.editTextText).setText("$ownCount")
            own.findViewById<View>(R.id.btn_confirm).performClick()
        }
        pickBob(panel)
        panel.binding.textView4.performClick()
    }

    @Test
    fun twoStarsToASeatedMemberCostTheirPriceShowInTheRoomAndInItsGiftLog() {
        val (screen, panel) = openGiftPanel("5563001")
        val room = screen.roomFra!!
        val flights = mutableListOf<String>()
        // Records each child added to and removed from the small-gift animation area, so the test
        // can check that one flight appeared and then went away.
        room.binding.smallGiftView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { flights += "in" }
            override fun onChildViewRemoved(parent: View?, child: View?) { flights += "out" }
        })
        // Sends a Star (first page, index 1) with a typed count of 2.
        send(panel, 1, 7, 2)

        // Two Stars at 10 coins each: 10000 - 2 x 10 = 9980.
        waitUntil { panel.binding.textView12.text == "Balance: 9980" }
        waitUntil { flights == listOf("in", "out") }
        val chat = room.binding.messageView.mAdapter
        waitUntil { chat.data.any { it.attachment != null } }
        // The message view contains more than one RecyclerView, so the chat list is found as the
        // one whose adapter is the chat adapter.
        val rows = views(room.binding.messageView).filterIsInstance<RecyclerView>().single { it.adapter === chat }.layOut()
        val me = AuthCoreImplKt.getCurrentUid()
        // "common_placeholder" is the text the gift's picture is drawn over
        assertEquals(listOf("User$me gave Bob Starcommon_placeholder  X 2"), views(rows).filterIsInstance<TextView>().map { it.text.toString() }.filter { "Star" in it })

        // fourthIcon opens the room's gift log. Running pending transactions at once makes the
        // dialog fragment appear in the fragment list.
        room.binding.fourthIcon.performClick()
        room.childFragmentManager.executePendingTransactions()
        val log = room.childFragmentManager.fragments.filterIsInstance<RoomSendGiftDialog>().single()
        @Suppress("UNCHECKED_CAST")
        val logged = { (log.binding.recyclerView.adapter as BaseQuickAdapter<GiftReceiveInfo, *>).data }
        // The log is filled by a later request, so the test waits for a row sent by the current
        // user.
        waitUntil { logged().any { it.sendUser?.uid == me } }
        val row = logged().first { it.sendUser?.uid == me }
        assertEquals(listOf("Star", 2, "Bob"), listOf(row.gift.giftName, row.giftNum, row.targetUsers[0].nick))
    }

    @Test
    fun choosingTheWeekStarGiftShowsWhoReceivedTheMostOfItThisWeek() {
        val (_, panel) = openGiftPanel("5563003")
        // 50 Stars make 1002 this week's top receiver: 10000 - 50 x 10 = 9500.
        send(panel, 1, 7, 50)
        waitUntil { panel.binding.textView12.text == "Balance: 9500" }
        // The Star was already selected by send. Clicking index 0 and then index 1 selects it
        // again, and that selection is what shows the week-star box.
        panel.currentFragment.binding.recyclerList.layOut().getChildAt(0).performClick()
        panel.currentFragment.binding.recyclerList.layOut().getChildAt(1).performClick()
        waitUntil { panel.binding.constraintLayout2.visibility == View.VISIBLE }
        assertEquals("Bob", panel.binding.textView17.text.toString())
    }

    @Test
    fun aGiftDearerThanTheBalanceOffersARechargeAndCostsNothing() {
        val (_, panel) = openGiftPanel("5563002")
        // 1314 Rockets at 100 coins each
        send(panel, 2, 6)
        waitUntil { panel.childFragmentManager.fragments.any { it is OKCancelDialog } }
        // Reloads the balance from the server, which confirms the refused send took no coins.
        panel.wallet()
        waitUntil { panel.binding.textView12.text == "Balance: 10000" }
    }

    @Test
    fun aStarToAllMicSeatsCostsItsPriceOncePerSeatedMember() {
        val (_, panel) = openGiftPanel("5835102")
        waitUntil { panel.currentFragment.mAdapter.data.size > 1 }
        panel.currentFragment.binding.recyclerList.layOut().getChildAt(1).performClick()
        // Only the visible "All" text is clicked, since the tree may hold other views with that
        // text that are not shown.
        views(panel.binding.root).single { it is TextView && it.isShown && it.text.toString() == "All" }.performClick()
        assertEquals("All mic seats", panel.binding.textView13.text.toString())
        // The avatar list holds one entry per seated member, so the expected cost scales with it:
        // 1 member gives 10000 - 10 = 9990.
        val seated = panel.mAvatarAdapter.data.size
        panel.binding.textView4.performClick()
        waitUntil { panel.binding.textView12.text == "Balance: ${10000 - 10 * seated}" }
    }

    /** Shows the panel's tab of [button] and returns its page. */
    private fun openTab(panel: GiftDiaFragment, button: View): GiftItemFragment {
        button.performClick()
        // the pager makes the tab's page when it is laid out
        panel.binding.viewPager.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // a gift tab asks for its list half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // currentFragment is read after the layout pass, so it is the page the tab's click
        // selected.
        return panel.currentFragment
    }

    /** Shows the panel's backpack tab (the seed's: 3 moon boxes first, then 5 Roses) and returns its page. */
    private fun openBackpack(panel: GiftDiaFragment) = openTab(panel, panel.binding.radioButton6).also { backpack -> waitUntil { backpack.mAdapter.data.size == 2 } }

    @Test
    fun theFriendshipRingAsksBeforeItsRequestAndGoesStraightWhileTheRequestWaits() {
        val (_, panel) = openGiftPanel("5572011")
        // radioButton3 is the tab that holds the Friendship ring.
        val rings = openTab(panel, panel.binding.radioButton3)
        waitUntil { rings.mAdapter.data.any { it.giftName == "Friendship ring" } }
        assertEquals(listOf("Friendship ring"), rings.mAdapter.data.map { it.giftName }) // the tab's own gifts only
        rings.binding.recyclerList.layOut().getChildAt(rings.mAdapter.data.indexOfFirst { it.giftName == "Friendship ring" }).performClick()
        pickBob(panel)
        panel.binding.textView4.performClick()
        // The first ring to this member brings up BosomDialog before anything is charged.
        waitUntil { ShadowDialog.getLatestDialog() is com.sysaza.mobile.ui.room.game.bosom.BosomDialog }
        val asked = ShadowDialog.getLatestDialog()
        asked.findViewById<View>(R.id.confirm_button).performClick()
        // One ring costs 99 coins: 10000 - 99 = 9901.
        waitUntil { panel.binding.textView12.text == "Balance: 9901" }

        pickBob(panel)
        panel.binding.textView4.performClick()
        // The second ring goes out without a dialog: 9901 - 99 = 9802.
        waitUntil { panel.binding.textView12.text == "Balance: 9802" }
        // The latest dialog is still the first BosomDialog, so no second prompt was shown.
        assertTrue(asked === ShadowDialog.getLatestDialog())
        // Only one request record may exist between this user and 1002, although two rings were
        // sent.
        assertEquals(1, stub.server.StandInServer.list("gfRecords").count { it.get("gfUid").asLong == 1002L && it.get("inviteUid").asLong == com.sysaza.mobile.utils.ext.currentUid() })
    }

    /**
     * Clicks the avatar row of uid 1002; its row is found by its position in mAvatarAdapter.
     */
    private fun pickBob(panel: GiftDiaFragment) =
        panel.binding.recyclerView.layOut().getChildAt(panel.mAvatarAdapter.data.indexOfFirst { it.uid == 1002L }).performClick()

    /**
     * Collects the text of every TextView in the laid-out chat list. Only rows that are laid out
     * are included.
     */
    private fun chatTexts(room: com.sysaza.mobile.ui.room.main.AudioRoomFragment) = views(views(room.binding.messageView)
        .filterIsInstance<RecyclerView>().single { it.adapter === room.binding.messageView.mAdapter }.layOut())
        .filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aBackpackRoseSentToASeatedMemberLeavesOneFewerAndCostsNoCoins() {
        val (_, panel) = openGiftPanel("5569001")
        val backpack = openBackpack(panel)
        // Position 1 of the backpack is the Roses, after the moon boxes.
        backpack.binding.recyclerList.layOut().getChildAt(1).performClick()
        pickBob(panel)
        panel.binding.textView4.performClick()
        // The Rose count drops from 5 to 4 once the server has taken one.
        waitUntil { backpack.mAdapter.data.single { it.giftName == "Rose" }.userGiftPurseNum == 4 }
        panel.wallet()
        // A backpack gift is paid from the bag, so the reloaded coin balance is unchanged.
        waitUntil { panel.binding.textView12.text == "Balance: 10000" }
    }

    @Test
    fun aBackpackOfTwentySevenGiftsShowsTwentyAndTheRestOnLoadMore() {
        val (_, panel) = openGiftPanel("5569004")
        val me = AuthCoreImplKt.getCurrentUid()
        // Uses this user's own backpack record if the server has one. Otherwise it copies the
        // shared seed list into a new record for this uid, so the 25 added gifts reach only this
        // user.
        val gifts = StandInServer.list("backpacks").firstOrNull { it.get("uid").asLong == me }?.getAsJsonArray("gifts")
            ?: JsonArray().apply { StandInServer.list("backpack").forEach { add(it.deepCopy()) } }
                .also { StandInServer.add("backpacks", JsonObject().apply { addProperty("uid", me); add("gifts", it) }) }
        (1..25).forEach { n -> gifts.add(JsonObject().apply { addProperty("giftId", 900 + n); addProperty("giftName", "Gift $n"); addProperty("goldPrice", 1); addProperty("giftType", 2); addProperty("userGiftPurseNum", 1) }) }
        // 2 seed entries plus 25 added make 27. A first page of 20 holds the seed entries and Gift
        // 1 to Gift 18, so Gift 19 to Gift 25 come on load more.
        val backpack = openTab(panel, panel.binding.radioButton6)
        waitUntil { backpack.mAdapter.data.size == 20 }
        // Scrolling to the last loaded row and laying out again brings the load-more footer into
        // view, which asks for page 2.
        backpack.binding.recyclerList.layOut().scrollToPosition(19)
        backpack.binding.recyclerList.layOut()
        waitUntil { backpack.mAdapter.data.size == 27 }
        assertEquals((19..25).map { "Gift $it" }, backpack.mAdapter.data.drop(20).map { it.giftName })
    }

    @Test
    fun aBackpackGiftEndingInADayShowsItsHoursLeftAndCountsDownBesideAFailedLoadMore() {
        val (_, panel) = openGiftPanel("5569005")
        val me = AuthCoreImplKt.getCurrentUid()
        val gifts = StandInServer.list("backpacks").firstOrNull { it.get("uid").asLong == me }?.getAsJsonArray("gifts")
            ?: JsonArray().apply { StandInServer.list("backpack").forEach { add(it.deepCopy()) } }
                .also { StandInServer.add("backpacks", JsonObject().apply { addProperty("uid", me); add("gifts", it) }) }
        // Ends one second short of 24 hours from now, so the row must show "24:00 left".
        gifts.add(JsonObject().apply { addProperty("giftId", 950); addProperty("giftName", "Hourglass"); addProperty("goldPrice", 1); addProperty("giftType", 2); addProperty("userGiftPurseNum", 1)
            addProperty("hasTimeLimit", true); addProperty("endTime", System.currentTimeMillis() + 24 * 3600_000L - 1_000) })
        (1..25).forEach { n -> gifts.add(JsonObject().apply { addProperty("giftId", 900 + n); addProperty("giftName", "Gift $n"); addProperty("goldPrice", 1); addProperty("giftType", 2); addProperty("userGiftPurseNum", 1) }) }
        // Keeps the route's current handler, as returned by route, so it can serve other pages and
        // be put back in the finally block.
        val served = StandInServer.route("/gift/getBackPackGift") { null }!!
        // Only page 2 fails with a 500, so the first page loads and load more ends in Fail.
        StandInServer.route("/gift/getBackPackGift") { if (it.params["pageNum"] == "2") throw StandInServer.ApiError(500, "Busy") else served(it) }
        try {
            val backpack = openTab(panel, panel.binding.radioButton6)
            waitUntil { backpack.mAdapter.data.size == 20 }
            val list = backpack.binding.recyclerList
            // Looks the Hourglass row up again on each call, because the list rebinds its rows
            // after scrolling.
            val left = { list.layOut().children.first { it.findViewById<TextView?>(R.id.tv_name)?.text == "Hourglass" }.findViewById<TextView>(R.id.tv_countdown).text.toString() }
            assertEquals("24:00 left", left())
            list.scrollToPosition(19)
            list.layOut()
            waitUntil { backpack.mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
            // Lays out again so the failed footer is drawn before the minute passes.
            list.layOut()
            // the minute's tick redraws the countdowns while the failed load-more footer shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            // The countdown must still read the same after the tick while the failed footer shows.
            assertEquals("24:00 left", left())
            // The failed page added nothing, so the list keeps its first 20.
            assertEquals(20, backpack.mAdapter.data.size)
        } finally {
            StandInServer.route("/gift/getBackPackGift", served)
        }
    }

    @Test
    fun twoMoonBoxesOpenedFromTheBackpackShowWhatTheyGaveInRoomChat() {
        val (screen, panel) = openGiftPanel("5569002")
        openBackpack(panel)
        // textView8 shows the count of moon boxes in the bag, 3 in the seed, once the backpack is
        // loaded.
        waitUntil { panel.binding.textView8.text == "3" }
        panel.binding.textView8.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val number = panel.childFragmentManager.fragments.filterIsInstance<MoonBoxNumEditDiaFragment>().single()
        number.binding.numberEditText.setText("2")
        // Clicking numberTitle hands the typed number to the panel.
        number.binding.numberTitle.performClick()
        panel.binding.textView10.performClick()
        val me = AuthCoreImplKt.getCurrentUid()
        val prizes = { chatTexts(screen.roomFra!!).filter { it.startsWith("Congrats User$me opened Moon box") } }
        // The prizes may come as one message with X 2 or as two with X 1, so the test sums the
        // counts after " X " until they reach the 2 boxes opened.
        waitUntil { prizes().sumOf { it.substringAfterLast(" X ").toInt() } == 2 }
        // Each prize line must name a Rose at 1 coin or a Rocket at 100 coins, with a count of 1
        // or 2.
        assertTrue(prizes().toString(), prizes().all { Regex("Congrats User$me opened Moon box and got (Rose \\(1|Rocket \\(100) coins\\)common_placeholder  X [12]").matches(it) })
    }

    @Test
    fun aConfessionGiftTakesItsMessageToTheRoom() {
        val (screen, panel) = openGiftPanel("5569003")
        waitUntil { panel.currentFragment.mAdapter.data.size > 3 }
        // Position 3 of the first page is the confession gift.
        panel.currentFragment.binding.recyclerList.layOut().getChildAt(3).performClick()
        pickBob(panel)
        panel.binding.textView4.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = panel.childFragmentManager.fragments.filterIsInstance<GiftConfessEditDiaFragment>().single()
        edit.binding.editText.setText("Be mine")
        // thirdText submits the message typed into the edit dialog.
        edit.binding.thirdText.performClick()
        val chat = screen.roomFra!!.binding.messageView.mAdapter
        // The first chat row whose attachment is a GiftAttachment, read from the attachment rather
        // than from drawn text.
        val heart = { chat.data.mapNotNull { (it.attachment as? com.sysaza.base.core.im.custom.bean.GiftAttachment)?.giftRecieveInfo }.firstOrNull() }
        waitUntil { heart() != null }
        assertEquals(listOf("Heart", "Bob", "Be mine"), heart()!!.let { listOf(it.gift.giftName, it.targetNick, it.expressMessage) })
        // The confession gift costs 52 coins: 10000 - 52 = 9948.
        waitUntil { panel.binding.textView12.text == "Balance: 9948" }
    }

    /** BaseDiaFragment.show refuses a dialog within half a second (wall clock) of the last one, whichever test showed it. */
    private fun waitOutTheDialogThrottle() = Thread.sleep(500)

    @After
    fun leave() {
        waitOutTheDialogThrottle()
        screen.destroy()
        bob.closeBlocking()
        RoomVM().exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
