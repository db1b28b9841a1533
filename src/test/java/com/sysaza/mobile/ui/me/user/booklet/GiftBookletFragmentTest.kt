/*
 * Checks the gift wall against StandInServer in two ways. The first test has one user send three
 * of gift 2 to another, then opens GiftBookletFragment for the receiver and reads the counts from
 * its adapter and the first-received date from the card dialog. The second opens
 * GiftBookletActivity and pages its list to the end, checking the order and that no gift name
 * repeats across pages.
 */
package com.sysaza.mobile.ui.me.user.booklet

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.TimeUtils
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GiftBookletFragmentTest {

    @Test
    fun theGiftWallCountsTheGiftsTheUserReceived() {
        StandInServer.start()
        logInThroughApp("5715109")
        // logInThroughApp switches the current user, so the receiver's uid is read before the
        // sender logs in; the gift is then sent as 5715110.
        val receiver = currentUid()
        logInThroughApp("5715110")
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "2", "giftNum" to "3", "targetUid" to "$receiver")) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val wall = GiftBookletFragment.newInstance(receiver)
        activity.supportFragmentManager.beginTransaction().add(container.id, wall).commitNow()

        @Suppress("UNCHECKED_CAST")
        val gifts = { (wall.binding.recyclerView.adapter as BaseQuickAdapter<GiftWall.GiftWallList, *>).data }
        waitUntil { gifts().isNotEmpty() }
        val counts = gifts().associate { it.giftName to it.reciveCount }
        assertEquals(3, counts["Star"])
        // Star is the only gift with a non-zero count, so no other gift was credited.
        assertEquals(listOf(3), counts.values.filter { it != 0 })
        // the Star's card tells the day it was first received
        wall.binding.recyclerView.laidOutRow(gifts().indexOfFirst { it.giftName == "Star" } + 1)!!.performClick()
        // Runs the pending transaction that shows the card, so the fragment is in the manager when
        // it is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        val card = activity.supportFragmentManager.fragments.filterIsInstance<GiftBookletDiaFragment>().single()
        // The gift was received during this test, so the card shows today's date in yyyy-MM-dd.
        assertEquals("Received on " + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"), card.binding.textView3.text.toString())
        activity.finish()
    }

    @Test
    fun theGiftWallScreenListsEachGiftOnceThroughItsPages() {
        StandInServer.start()
        logInThroughApp("5828161")
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), GiftBookletActivity::class.java).putExtra("queryUid", "${currentUid()}")
        val screen = Robolectric.buildActivity(GiftBookletActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerView
        // laid out, the list asks for its next page whenever its load-more row shows, until a page comes back empty
        waitUntil {
            // The layout is redone on every poll, because rows added by the last page need a fresh
            // pass before the load-more row can show again.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            screen.mAdapter.loadMoreModule.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End
        }
        val names = screen.mAdapter.data.map { it.giftName }
        // distinct keeps first occurrences in order, so this fails as soon as any name appears
        // twice across pages.
        assertEquals(names.distinct(), names)
        assertEquals(listOf("Rose", "Star", "Rocket", "Heart", "Friendship ring"), names.take(5))
        assertEquals("Bubbles", names.last())
    }
}
