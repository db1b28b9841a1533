/*
 * Exercises the FV city-betting game under Robolectric. FVDialog has an eight-cell city grid and
 * opens confirm, record, all-rounds and today-ranking dialogs, all backed by StandInServer through
 * peachService. The tests time their bets by polling globalTravelInfo, whose step and countdown
 * describe where the current round stands. They read balances and the drawn city from that same
 * call to check what the dialogs show. Child dialogs are found by tag in the host's
 * childFragmentManager after a click opens them. The paging test swaps one server route to make a
 * page fail, then restores it.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.fv.adapter.FVAllRecordAdapter
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import androidx.core.view.isVisible
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class FVDialogTest {

    @Test
    fun aBetOnACityIsSettledWithItsRoundShownInMyRecordsAndTheRoomSeesTheResult() {
        StandInServer.start()
        // Returns the room view model whose roomLiveData supplies the room id used below.
        val vm = enterRoomThroughApp("5564201", 1003)
        val roomId = vm.roomLiveData.value!!.roomId
        // Fetches the round state afresh on each call; data!! fails the test if the server sends
        // no data.
        fun info() = runBlocking { peachService.globalTravelInfo("$roomId") }.data!!
        // Bets close with the round's betting stage; bet a few seconds before that, so the draw follows soon.
        while (info().let { it.step != 1 || it.countdown - 10 !in 4..7 }) Thread.sleep(300)
        // The balance before betting; the expected title and winnings are computed from it.
        val before = info().goldNum

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = FVDialog()
        dialog.show(activity.supportFragmentManager, roomId)
        activity.supportFragmentManager.executePendingTransactions()
        // The title shows the balance, and the grid has one child per city, eight in all.
        waitUntil { dialog.binding.titleText.text == "$before" && dialog.binding.recyclerOne.childCount == 8 }
        Thread.sleep(600) // the app shows one dialog per 500 ms
        // The third cell, index 2, opens the confirm dialog.
        dialog.binding.recyclerOne.getChildAt(2).performClick()
        waitUntil { dialog.childFragmentManager.findFragmentByTag("FVConfirmDialog") != null }
        (dialog.childFragmentManager.findFragmentByTag("FVConfirmDialog") as FVConfirmDialog).binding.fourthImage.performClick()
        // The fourth stake in the confirm dialog is expected to cost 100, so the title drops from
        // before to before - 100.
        waitUntil { dialog.binding.titleText.text == "${before - 100}" }

        // Waits out the betting stage so the round can be drawn and the bet settled before the
        // records are read.
        while (info().step == 1) Thread.sleep(300)
        dialog.binding.imageEight.performClick()
        waitUntil { dialog.childFragmentManager.findFragmentByTag("FVRecordMainDialog") != null }
        val records = (dialog.childFragmentManager.findFragmentByTag("FVRecordMainDialog") as FVRecordMainDialog)
        waitUntil { records.childFragmentManager.fragments.any { it is FVRecordFragment } }
        // The first FVRecordFragment among the records dialog's children holds the user's own
        // records.
        val mine = (records.childFragmentManager.fragments.first { it is FVRecordFragment } as FVRecordFragment).binding
        val list = mine.recyclerView
        assertSame(mine.refreshLayout, list.parent) // pulled, the list reloads its records
        waitUntil { list.childCount == 1 && list.findViewById<TextView>(R.id.tv_score) != null } // the record, not the empty view
        // Winnings are the balance rise after the 100 staked was taken; this is 0 when the city
        // lost.
        val won = info().goldNum - (before - 100)
        val row = list.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // The record row is expected to show those winnings.
        assertEquals("$won", row.getView<TextView>(R.id.tv_score).text.toString())
        val city = row.getView<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0) as BaseViewHolder
        // The row's nested list shows the 100 staked on the one city bet.
        assertEquals("100", city.getView<TextView>(R.id.tv_score).text.toString())

        // The room is told when the round's result is out, and the dialog shows the drawn city.
        waitUntil { dialog.binding.resultLayout.contentLayout.isVisible }
        // lotteryCity!! expects the round state to name the drawn city once the result is out.
        val drawn = FVExt.getNameByCityId(info().lotteryCity!!.cityId, activity)
        assertEquals(activity.getString(R.string.global_travel_result_title, drawn), dialog.binding.resultLayout.titleText.text.toString())

        // Today's ranking lists the players by what they won today: Bob, who won more than any bet here could.
        StandInServer.add("fvRounds", JsonObject().apply { addProperty("roundId", 1); addProperty("cityId", 1); addProperty("lotteryTime", System.currentTimeMillis()) })
        // A settled round 1 where uid 1002 staked 1000 and won 99000, so that player tops today's
        // ranking.
        StandInServer.add("fvBets", JsonObject().apply { addProperty("roundId", 1); addProperty("uid", 1002); addProperty("cityId", 1); addProperty("goldNum", 1000); addProperty("won", 99000) })
        // Waits past the 500 ms gap between dialogs noted above.
        Thread.sleep(600)
        dialog.binding.imageSeven.performClick()
        waitUntil { dialog.childFragmentManager.findFragmentByTag("FVTodayRankingDialog") != null }
        val ranking = (dialog.childFragmentManager.findFragmentByTag("FVTodayRankingDialog") as FVTodayRankingDialog).binding
        waitUntil { ranking.recyclerView.findViewById<TextView>(R.id.tv_name)?.text == "Bob" }
        assertEquals("99000", ranking.recyclerView.findViewById<TextView>(R.id.tv_total).text.toString())
        // The user's own place is expected to be second, behind Bob, if they won anything, and
        // "--" if they won nothing.
        assertEquals(if (won > 0) "2" else "--", ranking.valueText.text.toString())
        // Leaves the room and logs out so no session carries into the next test.
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun theGridShowsEachBetOnTheCityItWasMadeOn() {
        val vm = enterRoomThroughApp("5564202", 1003)
        val roomId = vm.roomLiveData.value!!.roomId
        fun info() = runBlocking { peachService.globalTravelInfo("$roomId") }.data!!
        // Needs at least 5 seconds of betting left (countdown - 10 >= 5) so both bets land while
        // bets are open.
        while (info().let { it.step != 1 || it.countdown - 10 < 5 }) Thread.sleep(300)
        // Each bet of 100 must be answered with code 200.
        runBlocking { listOf("3", "7").forEach { assertEquals(200, peachService.fvTravel(it, "100").code) } } // Bali, Morocco

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = FVDialog()
        dialog.show(activity.supportFragmentManager, roomId)
        activity.supportFragmentManager.executePendingTransactions()
        val grid = dialog.binding.recyclerOne
        // Waits until cell index 2 shows its stake, meaning the bets have reached the grid.
        waitUntil { grid.childCount == 8 && grid.getChildAt(2).findViewById<View>(R.id.ll_putIn).isVisible }
        // For each of the 8 cells, gives the stake text if ll_putIn is visible, otherwise null.
        val bets = (0 until 8).map { cell -> grid.getChildAt(cell).findViewById<View>(R.id.ll_putIn).takeIf { it.isVisible }
            ?.findViewById<TextView>(R.id.tv_putIn)?.text?.toString() }
        // The bets on cities 3 and 7 show at indexes 2 and 6, so city n sits at grid index n - 1.
        assertEquals(listOf(null, null, "100", null, null, null, "100", null), bets)
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aPageOfAllRoundsThatFailedToLoadComesOnRetry() {
        StandInServer.start()
        logInThroughApp("5564203")
        // 45 round ids, 501 to 545, which is more than two pages of 20.
        val seeded = (501..545).toList()
        // 1 + id % 8 cycles the city through 1..8; for example 501 % 8 = 5 gives city 6.
        seeded.forEach { id -> StandInServer.add("fvRounds", JsonObject().apply { addProperty("roundId", id); addProperty("cityId", 1 + id % 8); addProperty("lotteryTime", 0) }) }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val records = FVRecordMainDialog()
        records.show(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        // fourthImage switches the records dialog to the all-rounds tab.
        records.binding.fourthImage.performClick()
        waitUntil { records.childFragmentManager.fragments.any { it is FVAllRecordFragment } }
        val list = (records.childFragmentManager.fragments.first { it is FVAllRecordFragment } as FVAllRecordFragment).binding.recyclerView
        val adapter = list.adapter as FVAllRecordAdapter
        // Measures and lays the list out at 1080x1920 so it binds rows and a scroll can reach the
        // load-more footer.
        fun layOut() = list.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // The first page holds 20 rounds.
        waitUntil { adapter.data.size == 20 }
        // The second page fails once; the user taps the footer to try again.
        val cities = StandInServer.route("/pongpong/getCityRank") { throw StandInServer.ApiError(500, "Busy") }!!
        layOut().scrollToPosition(adapter.itemCount - 1)
        // Layout is repeated on each check so the footer is bound, the load runs and its Fail
        // status is seen.
        waitUntil { layOut(); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        StandInServer.route("/pongpong/getCityRank", cities)
        // The last item is the failed footer; clicking it retries the page.
        layOut().findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
        waitUntil { adapter.data.size >= 40 }
        // distinct drops any round that shows up on two pages.
        val shown = adapter.data.map { it.id }.filter { it in seeded }.distinct()
        // Seeded rounds are expected newest first, 545, 544 and on, for however many of them have
        // loaded.
        assertEquals(seeded.reversed().take(shown.size), shown)
        // Tears the activity down through its lifecycle.
        screen.close()
        AuthCoreImplKt.logout()
    }
}
