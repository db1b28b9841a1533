/*
 * Covers the panel's box, exclusive and fun tabs in room 1003, with uid 1002 seated through a
 * second socket client. enter logs in and enters the room; its before hook can seed server data
 * once the user's uid is known. openTab opens a new panel each time and returns it with the chosen
 * tab's page once that page has gifts. Balances are checked through balanceShown, which reopens
 * the panel and reads its text. leave tears down in the same order as the gift panel tests, so
 * each test starts logged out and outside any room.
 */
package com.sysaza.mobile.ui.room.gift

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.gift.ExclusiveGiftUser
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.emitContributeRank
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

/** The gift panel's box, exclusive and fun tabs, in Carol's room with Bob seated (coins: 10000 to start). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GiftTabsTest {
    private lateinit var bob: Owner
    private lateinit var screen: ActivityController<AudioRoomActivity>
    /**
     * Read again on each use, so it always follows the current activity's room fragment.
     */
    private val room get() = screen.get().roomFra!!

    private fun RecyclerView.layOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the texts of the laid-out rows of the chat list, found as the RecyclerView that
     * uses the chat adapter.
     */
    private fun chatTexts() = views(views(room.binding.messageView).filterIsInstance<RecyclerView>()
        .single { it.adapter === room.binding.messageView.mAdapter }.layOut()).filterIsInstance<TextView>().map { it.text.toString() }

    /** BaseDiaFragment.show refuses a dialog within half a second (wall clock) of the last one. */
    private fun waitOutTheDialogThrottle() = Thread.sleep(500)

    /** Logs [phone] in, enters Carol's room with Bob on seat 1, opens the room screen; [before] runs once logged in. */
    private fun enter(phone: String, before: (Long) -> Unit = {}) {
        enterRoomThroughApp(phone, 1003)
        // Runs after login and before the panel loads anything, so data seeded here is already in
        // place when a tab asks the server.
        before(AuthCoreImplKt.getCurrentUid())
        bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("uid", 1002).put("position", 1))
        waitUntil { AvRoomDataManager.get().isOnMic(1002) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AudioRoomActivity.start(host, 1003, "1", "")
        screen = Robolectric.buildActivity(AudioRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        waitUntil { screen.get().roomFra?.isResumed == true }
    }

    /** Opens the room's gift panel on its tab of [tab] and returns the panel and that tab's page, once its gifts are in. */
    private fun openTab(tab: (GiftDiaFragment) -> View): Pair<GiftDiaFragment, GiftItemFragment> {
        // Each call opens the panel anew, so it must clear the half-second dialog throttle first.
        waitOutTheDialogThrottle()
        room.requireView().findViewById<View>(R.id.iv_open_gift).performClick()
        // Earlier panels can still be listed in the fragment manager, so the one taken is the
        // panel that is currently added.
        val panel = room.childFragmentManager.fragments.filterIsInstance<GiftDiaFragment>().single { it.isAdded }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab(panel).performClick()
        // The pager creates the tab's page only when it is laid out.
        panel.binding.viewPager.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // a gift tab asks for its list half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Returns only once the page has at least one gift, so callers can look rows up by name.
        waitUntil { panel.currentFragment.mAdapter.data.isNotEmpty() }
        return panel to panel.currentFragment
    }

    /**
     * Lays out the page's list, then returns the row at the named gift's adapter position.
     */
    private fun GiftItemFragment.pick(name: String) = binding.recyclerList.layOut().getChildAt(mAdapter.data.indexOfFirst { it.giftName == name })

    private fun pickBob(panel: GiftDiaFragment) =
        panel.binding.recyclerView.layOut().getChildAt(panel.mAvatarAdapter.data.indexOfFirst { it.uid == 1002L }).performClick()

    /** The balance the panel shows when opened again. */
    private fun balanceShown(): String {
        // radioButton is the first tab. Opening a new panel makes it show the balance again.
        val (panel, _) = openTab { it.binding.radioButton }
        waitUntil { panel.binding.textView12.text.startsWith("Balance: ") }
        return panel.binding.textView12.text.toString()
    }

    @Test
    fun aCastleBoxToASeatedMemberCostsItsPriceAndDropsOneOfItsPrizesWhichTheNextOpeningOfTheTabLists() {
        enter("5830211")
        val me = AuthCoreImplKt.getCurrentUid()
        // radioButton2 is the box tab.
        val (panel, boxes) = openTab { it.binding.radioButton2 }
        assertEquals(listOf("Moon box", "Castle box", "Love box"), boxes.mAdapter.data.map { it.giftName })
        // the tab's first box (the Moon box) shows its prizes first: an answer for it coming later would replace the Castle box's
        waitUntil { panel.boxBannerAdapt.data.map { it.giftName } == listOf("Rose", "Rocket") }
        boxes.pick("Castle box").performClick()
        // Selecting the Castle box switches the banner to its prizes, a Star and a Rocket.
        waitUntil { panel.boxBannerAdapt.data.map { it.giftName } == listOf("Star", "Rocket") }
        pickBob(panel)
        panel.binding.textView4.performClick()

        val dropped = { chatTexts().filter { it.startsWith("Congrats User$me opened Castle box for Bob and it dropped ") } }
        waitUntil { dropped().size == 1 }
        // Takes the prize name from the drop message: a Star at 10 coins or a Rocket at 100.
        val prize = Regex(".* dropped (Star|Rocket) \\((10|100) coins\\)common_placeholder  X 1").find(dropped()[0])!!.groupValues[1]
        // The Castle box costs 50 coins: 10000 - 50 = 9950.
        assertEquals("Balance: 9950", balanceShown())
        val again = room.childFragmentManager.fragments.filterIsInstance<GiftDiaFragment>().single { it.isAdded }
        again.binding.radioButton2.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { again.currentFragment.mAdapter.data.size == 3 }
        // As on the first opening, the Moon box's prizes arrive first and must be in place before
        // the Castle box is picked.
        waitUntil { again.boxBannerAdapt.data.map { it.giftName } == listOf("Rose", "Rocket") }
        again.currentFragment.pick("Castle box").performClick()
        val luck = { (0 until again.binding.viewFlipper.childCount).map { (again.binding.viewFlipper.getChildAt(it) as TextView).text.toString() } }
        // The flipper must hold a single line, naming this user and the prize the box dropped.
        waitUntil { luck().size == 1 && luck()[0].startsWith("User$me opened common_placeholder $prize") }
    }

    @Test
    fun aLoveBoxFromTheBoxTabCountsInTheRoomsContributionsAtThe200ItCost() {
        enter("5830214")
        val me = AuthCoreImplKt.getCurrentUid()
        val (panel, boxes) = openTab { it.binding.radioButton2 }
        boxes.pick("Love box").performClick()
        pickBob(panel)
        panel.binding.textView4.performClick()
        waitUntil { chatTexts().any { it.startsWith("Congrats User$me opened Love box for Bob") } }
        // Collects the first value emitted by emitContributeRank, which is the room's contribution
        // list.
        val ranks = runBlocking { flow { emitContributeRank() }.first() }!!
        // The user's entry must count the full 200 coins the Love box cost.
        assertEquals(200, ranks.single { it.ctrbUid.toLong() == me }.sumGold)
    }

    @Test
    fun anExclusiveGiftGoesOnlyAsOftenAsItsHolderMayAndTheOthersShowMasked() {
        enter("5830212") { me ->
            StandInServer.add("exclusiveGiftUsers", JsonObject().apply { addProperty("giftId", 31); addProperty("uid", me); addProperty("limitCount", 1) })
        }
        val (panel, page) = openTab { it.binding.radioButton4 }
        val mask = { name: String -> page.pick(name).findViewById<View>(R.id.view_exclusive_sold_out_mask).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(mask("Sceptre"), mask("Royal cape")))
        page.pick("Royal cape").performClick()
        pickBob(panel)
        panel.binding.textView4.performClick()
        // A masked gift is refused with a toast before any send.
        assertEquals("This exclusive gift is not available to you", ShadowToast.getTextOfLatestToast())

        page.pick("Sceptre").performClick()
        panel.binding.textView4.performClick()
        // One Sceptre costs 300 coins: 10000 - 300 = 9700.
        waitUntil { panel.binding.textView12.text == "Balance: 9700" }
        // Clears the toast record, so the wait below can only pass on a new toast.
        ShadowToast.reset()
        panel.binding.textView4.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This exclusive gift is not available to you" }
        // Reloads the balance to show the refused second Sceptre took no coins.
        panel.wallet()
        waitUntil { panel.binding.textView12.text == "Balance: 9700" }

        // The holder list opens as a dialog, so the throttle must be waited out first.
        waitOutTheDialogThrottle()
        page.pick("Sceptre").findViewById<View>(R.id.iv_exclusive_desc).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val holders = page.childFragmentManager.fragments.filterIsInstance<GiftExclusiveDiaFragment>().single()
        @Suppress("UNCHECKED_CAST")
        val listed = { (holders.binding.recyclerView.adapter as BaseQuickAdapter<ExclusiveGiftUser, *>).data.map { it.nick to it.count } }
        waitUntil { listed().size == 3 }
        // The holders must be listed with the higher counts first and the current user last.
        assertEquals(listOf("Hugo" to 5, "Carol" to 2, "User${AuthCoreImplKt.getCurrentUid()}" to 0), listed())
    }

    @Test
    fun aDoodleOfSixHeartsCostsSixHeartsAndReachesTheRoomAsTheDrawing() {
        enter("5830213")
        val me = AuthCoreImplKt.getCurrentUid()
        // radioButton5 is the fun tab that holds the Doodle heart.
        val (panel, page) = openTab { it.binding.radioButton5 }
        page.pick("Doodle heart").performClick()
        pickBob(panel)
        com.sysaza.base.core.auth.forgetLastClicks()
        panel.binding.scrawlGroupView.binding.rightToolbar.performClick()
        val canvas = panel.binding.scrawlGroupView.scrawlView
        val now = SystemClock.uptimeMillis()
        // One down event and five moves, 100 px apart, place 6 points on the canvas, one heart
        // each.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        (1..5).forEach { canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + it, MotionEvent.ACTION_MOVE, 10f + it * 100f, 10f, 0)) }
        assertEquals(6, canvas.listBean.size)
        panel.binding.textView4.performClick()

        val drawing = { room.binding.messageView.mAdapter.data.mapNotNull { (it.attachment as? com.sysaza.base.core.im.custom.bean.GiftAttachment)?.giftRecieveInfo?.doodleInfo }.firstOrNull() }
        waitUntil { drawing() != null }
        // The doodle is sent as a single gift entry with a count of 6, together with the 6 drawn
        // points.
        assertEquals(listOf(6), drawing()!!.giftList!!.map { it.giftNum })
        assertEquals(6, drawing()!!.scrawlGifts!!.size)
        assertTrue(chatTexts().contains("User$me gave Bob Doodle heartcommon_placeholder  X 6"))
        // Six Doodle hearts cost 12 coins, 2 each: 10000 - 12 = 9988.
        assertEquals("Balance: 9988", balanceShown())
    }

    @After
    fun leave() {
        // Same teardown order as the gift panel tests: throttle, screen, socket, room exit,
        // logout.
        waitOutTheDialogThrottle()
        screen.destroy()
        bob.closeBlocking()
        RoomVM().exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
