package com.sysaza.mobile.ui.guild

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonObject
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.guild.adapter.GuildRecordAdapter
import com.sysaza.mobile.ui.me.laidOutRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import com.sysaza.mobile.ui.room.main.logInSeededUser
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GuildScreensTest {
    /**
     * A getter, so that each use reads the Application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        StandInServer.start()
    }

    /** The laid-out row of [list] whose view [id] shows [text], once the screen shows it. */
    private fun row(list: RecyclerView, id: Int, text: String): View {
        // Re-scans all positions on each poll. The adapter's count and the laid-out rows change as
        // data loads.
        var found: View? = null
        waitUntil {
            // Each position is passed to laidOutRow, and rows that it returns null for are
            // skipped.
            found = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.laidOutRow(it) }
                .firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }
            found != null
        }
        // The lambda set found before it returned true, so found is non-null here.
        return found!!
    }

    /**
     * Looks in the dialog shown most recently, so call it right after the click that opens the
     * dialog.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun myGuildShowsItsNameAndTheGuildList() {
        logInSeededUser("5550002")
        val screen = Robolectric.buildActivity(GuildActivity::class.java).setup().get()
        row(screen.findViewById(R.id.member_list_2), R.id.tv_member_name, "Starlight")
        // The title is set from the guild's data, so the test waits for it separately.
        waitUntil { screen.findViewById<TextView>(R.id.title_text_15).text.toString() == "Starlight" }
    }

    @Test
    fun askingToJoinARoomReachesThePresident() {
        logInThroughApp("5521001")
        val intent = Intent(app, GuildGroupActivity::class.java).putExtra("guildGroupId", 77)
        val screen = Robolectric.buildActivity(GuildGroupActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.member_list)
        // The join button on the room's row opens a confirmation dialog, and commit_tv sends the
        // request.
        row(list, R.id.tv_member_name, "Carol sings").findViewById<View>(R.id.tv_group_join).performClick()
        dialogView(R.id.commit_tv).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Request sent" }

        // The seeded president account reopens the same screen.
        logInSeededUser("5550001")
        val own = Robolectric.buildActivity(GuildGroupActivity::class.java, intent).setup().get()
        // name_text_4 becomes visible for this account, as the test expects after the request
        // above.
        waitUntil { own.findViewById<View>(R.id.name_text_4).visibility == View.VISIBLE }
    }

    @Test
    fun theRecordsTellWhomThePresidentLetInAndWhomSheTurnedAway() {
        // Two fresh accounts each apply to room 5001 of guild 77 directly through the API, and
        // each uid is kept.
        val askers = listOf("5826811", "5826812").map { phone ->
            logInThroughApp(phone)
            runBlocking { peachService.authenticateUnionAnchor(hashMapOf("roomId" to "5001", "laborUnionId" to "77", "type" to "1")) }
            AuthCoreImplKt.getCurrentUid()
        }
        logInSeededUser("5550001")
        // Status 3 goes to the first applicant and 2 to the second. The two records below expect
        // these to read as let in and turned away.
        for ((uid, status) in askers.zip(listOf("3", "2"))) runBlocking {
            peachService.auditUser(hashMapOf("unionId" to "77", "roomId" to "5001", "status" to status, "auditUid" to "$uid"))
        }
        val intent = Intent(app, GuildMsgRecordActivity::class.java).putExtra("guildGroupId", 77).putExtra("roomId", 5001)
        val list = Robolectric.buildActivity(GuildMsgRecordActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.notice_list)
        row(list, R.id.tv_notice_info, "Alice(ID:1001) let User${askers[0]}(ID:${askers[0]}) join the guild")
        row(list, R.id.tv_notice_info, "Alice(ID:1001) turned away User${askers[1]}(ID:${askers[1]}) from the guild")
    }

    @Test
    fun aPageOfRecordsThatFailedToLoadComesOnRetry() {
        logInSeededUser("5550001")
        (1..25).forEach { n -> StandInServer.add("guildRecords", JsonObject().apply {
            // 25 records for guild 78, with updateTime from 1 to 25, so that there is more than
            // one page.
            addProperty("laborUnionId", 78); addProperty("roomId", 5001); addProperty("uid", 1002); addProperty("type", 3)
            addProperty("status", 3); addProperty("operatorUid", 1001); addProperty("updateTime", n)
        }) }
        // Makes sure that only the first request for page 2 fails, so the retry gets the real
        // records.
        var failed = false
        // Registering a route returns the one it replaces. Installing a null handler is only a way
        // to get the current handler back.
        val records = StandInServer.route("/anchor/getOperateMessageList") { null }!!
        // The wrapper throws a server error for page 2 once, then passes every call to the saved
        // handler.
        StandInServer.route("/anchor/getOperateMessageList") { call ->
            if (call.long("page") == 2L && !failed) { failed = true; throw StandInServer.ApiError(500, "Busy") }
            records(call)
        }
        try {
            val intent = Intent(app, GuildMsgRecordActivity::class.java).putExtra("guildGroupId", 78)
            val list = Robolectric.buildActivity(GuildMsgRecordActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.notice_list)
            val adapter = list.adapter as GuildRecordAdapter
            // 20 is the first page's size here. The remaining 5 come from page 2.
            waitUntil { adapter.data.size == 20 }
            // Scrolling to the last item brings up the load-more row, which requests page 2.
            list.scrollToPosition(adapter.itemCount - 1)
            // laidOutRow(0) forces a layout on each poll so the load-more row binds and sends its
            // request.
            waitUntil { list.laidOutRow(0); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
            // After the failure the load-more row is the last child, and clicking it retries the
            // page.
            list.getChildAt(list.childCount - 1).performClick() // the failed row's retry
            // 20 + 5 = 25 once the retried page arrives.
            waitUntil { adapter.data.size == 25 }
        } finally {
            // Puts the saved handler back even if the test fails, since the server outlives this
            // test.
            StandInServer.route("/anchor/getOperateMessageList", records)
        }
    }

    @Test
    fun thePresidentMakesAMemberAdminThroughTheOperateDialog() {
        logInSeededUser("5550001")
        val intent = Intent(app, GuildRoomActivity::class.java).putExtra("guildGroupId", 77).putExtra("roomId", 5001)
        val screen = Robolectric.buildActivity(GuildRoomActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRoomList)
        // The operate button on the member's row opens the dialog. adminText picks the role and
        // confirmText applies it.
        row(list, R.id.tv_member_name, "Bob").findViewById<View>(R.id.tv_operate).performClick()
        dialogView(R.id.adminText).performClick()
        dialogView(R.id.confirmText).performClick()
        // The admins section header must then count one admin.
        row(list, R.id.tv_guild_type, "Admins(1)")
    }

    @Test
    fun aGiftInAGuildRoomShowsInItsRevenueStreams() {
        logInThroughApp("5521002")
        val sent = runBlocking {
            // Gift 2 is sent three times to 1003 in 1003's room.
            peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "3", "targetUid" to "1003", "roomUid" to "1003", "type" to "1"))
        }
        // 200 is the success code expected from the server.
        assertEquals(200, sent.code)
        val me = AuthCoreImplKt.getCurrentUid()

        val intent = Intent(app, GuildRoomStreamActivity::class.java).putExtra("guildGroupId", 1003)
        val screen = Robolectric.buildActivity(GuildRoomStreamActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.mViewPager)
        // The first page of the pager is the host list, and its fragment view is itself the
        // RecyclerView.
        val hostList = (pager.adapter as FragmentPagerAdapter).getItem(0).requireView() as RecyclerView
        // 30 for three gifts means 10 a gift in this setup.
        assertEquals("30", row(hostList, R.id.tv_member_id, "ID:$me").findViewById<TextView>(R.id.tv_guild_coin).text.toString())
    }

    @Test
    fun aGiftInAGuildRoomAddsToTheRoomsSumOnTheGuildsRevenueAfterSearch() {
        logInThroughApp("5826701")
        val intent = Intent(app, GuildGroupStreamActivity::class.java).putExtra("guildGroupId", 77)
        val screen = Robolectric.buildActivity(GuildGroupStreamActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notice_list)
        // Reads the leading number of the room's income text, for example "120 coins" gives 120.
        val sum = { row(list, R.id.nickText, "Alice").findViewById<TextView>(R.id.incomeText).text.toString().substringBefore(" ").toLong() }
        val before = sum()

        // Seven of gift 2 in room 1001 should add 7 × 10 = 70 to that room's sum.
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "7", "targetUid" to "1001", "roomUid" to "1001", "type" to "1")) }
        // title_text_10 triggers the search that reloads the list. The sum is then polled until it
        // rises by exactly 70.
        screen.findViewById<TextView>(R.id.title_text_10).performClick()
        waitUntil { sum() == before + 70 }
    }
}
