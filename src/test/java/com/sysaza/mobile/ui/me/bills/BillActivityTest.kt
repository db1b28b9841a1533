/*
 * Checks the bills screen (BillActivity) against StandInServer. Each test logs in and makes the
 * spending or income happen through peachService calls. It then opens the screen on the tab chosen
 * by the POSITION extra and reads the rows that appear. The assertions show tab 0 listing income,
 * tab 1 gifts sent, tab 2 recharges (see GooglePayActivityTest) and tab 3 other spending. Lists
 * are reached through functions, so every poll looks the view up again, and rows come from
 * laidOutRow. A last test checks the title bar's height and that the pager gets space below it.
 */
package com.sysaza.mobile.ui.me.bills

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.room.main.logInSeededUser
import com.sysaza.mobile.view.juxiao.AppToolBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BillActivityTest {

    @Test
    fun theGiftsTabListsAGiftSentInARoom() {
        StandInServer.start()
        logInThroughApp("5517001")
        // The gift is sent before the bills screen opens, so the screen's first load already
        // includes it.
        val sent = runBlocking {
            peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "3", "targetUid" to "1003", "roomUid" to "1003", "type" to "1"))
        }
        // The send must succeed with code 200, or the gifts tab would have nothing to list.
        assertEquals(200, sent.code)

        val intent = Intent(RuntimeEnvironment.getApplication(), BillActivity::class.java).putExtra("POSITION", 1)
        val bills = Robolectric.buildActivity(BillActivity::class.java, intent).setup().get()
        val pager = bills.findViewById<ViewPager>(R.id.viewPager)
        // Looks the gifts tab's RecyclerView up afresh on each call, since the tab's view exists
        // only after the pager has created it.
        val list = { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(1).requireView().findViewById<RecyclerView>(R.id.recyclerView) }

        // Polls until row 0 is a gift row, that is, until the bills reply has arrived and been
        // bound.
        waitUntil { list().laidOutRow(0)?.findViewById<TextView>(R.id.txtGift) != null }
        val row = list().laidOutRow(0)!!
        assertEquals("Star x 3", row.findViewById<TextView>(R.id.txtGift).text.toString())
        // Three gifts make one row: the count goes in txtGift and the total, -30 coins, in txtVip.
        assertEquals("-30 coins", row.findViewById<TextView>(R.id.txtVip).text.toString())
    }

    @Test
    fun aBoxSentFromTheBoxTabShowsInTheGiftsTabAtThePriceOfTheBox() {
        StandInServer.start()
        logInThroughApp("5517002")
        // the request the box tab sends (sendRoomMoonBox): a Love box (200) to Carol in her room; its prize is worth 10 or 100
        assertEquals(200, runBlocking { peachService.sendMoonBox(hashMapOf("moonBoxType" to "3", "roomId" to "5002", "targetUids" to "1003", "giftNum" to "1")) }.code)

        val sent = billsPage(1)
        waitUntil { sent().laidOutRow(0)?.findViewById<TextView>(R.id.txtGift) != null }
        val row = sent().laidOutRow(0)!!
        // The prize is not fixed, so either prize name is accepted, followed by x 1 and the box
        // name in brackets.
        assertTrue(row.findViewById<TextView>(R.id.txtGift).text.matches(Regex("(Star|Rocket) x 1 \\(Love box\\)")))
        // The row is charged the box's price of -200 coins, whatever the prize turned out to be.
        assertEquals("-200 coins", row.findViewById<TextView>(R.id.txtVip).text.toString())
    }

    @Test
    fun aLaterPageOfSentGiftsThatFailedComesWholeOnRetry() {
        StandInServer.start()
        logInThroughApp("5826302")
        // 21 gifts are one more than the first page of 20 holds, so the last gift can only arrive
        // with page 2.
        repeat(21) { runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "1", "targetUid" to "1003", "roomUid" to "1003", "type" to "1")) } }
        val sent = billsPage(1)
        val adapter = { sent().adapter as BillAdapter }
        // The first page stops at 20 rows.
        waitUntil { adapter().data.size == 20 }
        // page 2 is asked while logged out, so it fails; its retry row is tapped once logged in again
        AuthCoreImplKt.logout()
        // Position 20 is just past the 20 data rows; scrolling there and laying out makes the
        // adapter ask for page 2, which fails while logged out.
        sent().scrollToPosition(20)
        sent().laidOutRow(0)
        waitUntil { adapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // Logging in again before the retry lets the same page request succeed.
        logInThroughApp("5826302")
        sent().laidOutRow(0)
        // The last child is the load-more row in its failed state, and tapping it retries page 2.
        sent().getChildAt(sent().childCount - 1).performClick()
        // 21 rows means the retried page was added whole, bringing its single gift.
        waitUntil { adapter().data.size == 21 }
    }

    /** The list of the bills screen's page [page], opened on that page. */
    private fun billsPage(page: Int): () -> RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), BillActivity::class.java).putExtra("POSITION", page)
        val pager = Robolectric.buildActivity(BillActivity::class.java, intent).setup().get().findViewById<ViewPager>(R.id.viewPager)
        // Captures the pager rather than a view, so every call reaches the list of tab page's
        // fragment as it is at that moment.
        return { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(page).requireView().findViewById(R.id.recyclerView) }
    }

    @Test
    fun theIncomeTabListsAGiftReceivedAndTheOtherTabALuckyRabbitPlay() {
        StandInServer.start()
        logInThroughApp("5826201")
        // The uid of the account under test is kept so that the seeded sender can address its
        // gifts to it.
        val me = AuthCoreImplKt.getCurrentUid()
        // The session switches to a seeded user who sends two gifts to the account under test; the
        // test then logs back in as that account.
        logInSeededUser("5550002")
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "2", "targetUid" to "$me", "roomUid" to "1003", "type" to "1")) }
        logInThroughApp("5826201")
        // The rabbit play is the account's own spending, so it belongs on the other tab, not under
        // income.
        assertEquals(200, runBlocking { peachService.luckyRabbitTravel("5001", "10") }.code)

        val income = billsPage(0)
        waitUntil { income().laidOutRow(0)?.findViewById<TextView>(R.id.txtGift) != null }
        val row = income().laidOutRow(0)!!
        assertEquals("Star x 2", row.findViewById<TextView>(R.id.txtGift).text.toString())
        assertEquals("From Bob", row.findViewById<TextView>(R.id.txtSendTargetUser).text.toString())
        // Row 1 has no gift text: the income tab lists only the received gift, not the rabbit
        // play.
        assertEquals(null, income().laidOutRow(1)?.findViewById<TextView>(R.id.txtGift))

        val other = billsPage(3)
        waitUntil { other().laidOutRow(0)?.findViewById<TextView>(R.id.tv_title) != null }
        assertEquals("Lucky rabbit x10", other().laidOutRow(0)!!.findViewById<TextView>(R.id.tv_title).text.toString())
        // The play of 10 shows as -1000 in tv_expend on tab 3.
        assertEquals("-1000", other().laidOutRow(0)!!.findViewById<TextView>(R.id.tv_expend).text.toString())
    }

    @Test
    fun theTitleBarKeepsItsHeightAndTheTabsShowBelowIt() {
        // visible() attaches the window so views get real sizes, and idling the looper runs the
        // pending layout.
        val bills = Robolectric.buildActivity(BillActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = bills.findViewById<AppToolBar>(R.id.toolBar)
        // The bar must be 44 dp tall, converted with the display density and cut to an int; at
        // density 2.0 that is 88 px.
        assertEquals((44 * bills.resources.displayMetrics.density).toInt(), bar.height)
        assertTrue(bills.findViewById<ViewPager>(R.id.viewPager).height > 0)
    }
}
