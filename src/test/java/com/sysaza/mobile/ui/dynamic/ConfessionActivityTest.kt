package com.sysaza.mobile.ui.dynamic

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.mobile.R
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.sysaza.mobile.ui.dynamic.adapter.ConfessionAdapter
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.gift.GiftConfessEditDiaFragment
import com.sysaza.mobile.ui.room.gift.GiftDiaFragment
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfessionActivityTest {

    /**
     * Gives the list a fixed 1080 by 1920 size and lays it out so its rows exist as children to
     * click, then returns the list for chaining.
     */
    private fun RecyclerView.layOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun aConfessionGiftSentInARoomLeadsTheConfessionWall() {
        // Carol's room, with Bob seated on seat 1
        enterRoomThroughApp("5825701", 1003)
        // A second socket client acting as uid 1002 logs in, enters room 1003 and takes seat 1.
        // waitUntil holds until the room data shows 1002 on the mic, so the panel can list that
        // user as a target.
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        bob.request("updateQueue", JSONObject().put("room_id", AvRoomDataManager.get().roomInfo.roomId).put("uid", 1002).put("position", 1))
        waitUntil { AvRoomDataManager.get().isOnMic(1002) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // start only records the intent on host, and the room activity is then built from that
        // captured intent.
        AudioRoomActivity.start(host, 1003, "1", "")
        val room = Robolectric.buildActivity(AudioRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        waitUntil { room.get().roomFra?.isResumed == true }
        Thread.sleep(500) // a dialog shows at most once in 500 ms (wall clock)
        room.get().roomFra!!.requireView().findViewById<View>(R.id.iv_open_gift).performClick()
        val panel = room.get().roomFra!!.childFragmentManager.fragments.filterIsInstance<GiftDiaFragment>().single()
        // Advancing the looper by one second lets the panel's delayed work run before its lists
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // the Heart (a confession gift) to Bob, with a message
        waitUntil { panel.currentFragment.mAdapter.data.size > 3 }
        panel.currentFragment.binding.recyclerList.layOut().getChildAt(3).performClick()
        // The avatar to tap is found by uid 1002's position in the avatar adapter, so the seat
        // order does not matter.
        panel.binding.recyclerView.layOut().getChildAt(panel.mAvatarAdapter.data.indexOfFirst { it.uid == 1002L }).performClick()
        // Waits out the same 500 ms wall-clock window before the send tap.
        Thread.sleep(500)
        panel.binding.textView4.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // For this gift, the send tap opens GiftConfessEditDiaFragment for the message, and
        // thirdText sends it.
        val edit = panel.childFragmentManager.fragments.filterIsInstance<GiftConfessEditDiaFragment>().single()
        edit.binding.editText.setText("Be mine, Bob")
        edit.binding.thirdText.performClick()
        // The balance text changing to the new amount is the sign that the gift was charged.
        waitUntil { panel.binding.textView12.text == "Balance: 9948" }

        val me = AuthCoreImplKt.getCurrentUid()
        val wall = Robolectric.buildActivity(ConfessionActivity::class.java).setup().get()
        val rows = { (wall.binding.recyclerView.adapter as ConfessionAdapter).data }
        // The wall loads on its own. The test polls until the first row's sender, read as a Long,
        // is the current uid.
        waitUntil { rows().isNotEmpty() && rows()[0].sendUid.toLong() == me }
        // The row must carry the gift name, the receiver's nick and room uid 1003, where the gift
        // was sent.
        assertEquals(listOf("Heart", "Bob", 1003), rows()[0].let { listOf(it.giftName, it.receiveNick, it.roomUid) })

        // Closes the room screen and the extra socket, leaves the room and logs out, so later
        // tests start without a room or a session.
        room.destroy()
        bob.closeBlocking()
        RoomVM().exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aWallPageThatFailedToLoadComesOnRetry() {
        StandInServer.start()
        // the wall's server answers one confession a page, and its second page fails once
        var failed = false
        // route returns the handler it replaces. That handler is kept as pages, so the wrapper can
        // delegate to it and the finally block can put it back.
        val pages = StandInServer.route("/confessionWall/getWall") { null }!!
        StandInServer.route("/confessionWall/getWall") { call ->
            if (call.long("pageNum") == 2L && !failed) { failed = true; throw StandInServer.ApiError(500, "Busy") }
            // Every other request goes to the original handler with pageSize forced to 1, so even
            // a few stored confessions span several pages.
            pages(StandInServer.Call(call.params + ("pageSize" to "1"), call.uid))
        }
        try {
            val screen = Robolectric.buildActivity(ConfessionActivity::class.java).setup()
            val list = screen.get().binding.recyclerView
            val adapter = list.adapter as ConfessionAdapter
            // Laying row 0 out again on each poll keeps the list binding its rows while page 2's
            // failure comes back as Fail.
            waitUntil { list.laidOutRow(0); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
            list.getChildAt(list.childCount - 1).performClick() // the failed row's retry
            // After the retry, pages keep loading until the status reaches End.
            waitUntil { list.laidOutRow(0); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
            // The expected rows are all stored confessions, newest first by createTime, compared
            // in order as sender and receiver uid pairs.
            val wall = StandInServer.list("confessions").sortedByDescending { it.get("createTime").asLong }
            assertEquals(wall.map { it.get("sendUid").asInt to it.get("receiveUid").asInt }, adapter.data.map { it.sendUid to it.receiveUid })
            screen.destroy()
        } finally {
            StandInServer.route("/confessionWall/getWall", pages)
        }
    }
}
