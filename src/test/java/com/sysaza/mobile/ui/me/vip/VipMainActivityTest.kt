/*
 * Checks the VIP centre screen against StandInServer. One test opens it as a seeded VIP and reads
 * the privilege list and the level cards. The other spends through the gift API first and reads
 * the progress text on the first card.
 */
package com.sysaza.mobile.ui.me.vip

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.room.main.logInSeededUser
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
class VipMainActivityTest {

    @Test
    fun aVipSeesTheirLevelReachedAndThePrivileges() {
        StandInServer.start()
        logInSeededUser("5560201") // Hugo, VIP 5
        val screen = Robolectric.buildActivity(VipMainActivity::class.java).setup().get()
        val privileges = screen.findViewById<RecyclerView>(R.id.privilegeList)
        // The privilege list fills asynchronously; three rows show it was bound for this user.
        waitUntil { privileges.adapter!!.itemCount == 3 }

        val cards = screen.findViewById<RecyclerView>(R.id.privilegeImage2)
        // Scrolling only requests the position. laidOutRow makes the rows exist, and the card is
        // then chosen by adapter position 4 rather than by child index, since recycled children
        // need not match positions.
        cards.scrollToPosition(4)
        cards.laidOutRow(0)
        val top = (0 until cards.childCount).map { cards.getChildAt(it) }.first { cards.getChildAdapterPosition(it) == 4 }
            .findViewById<TextView>(R.id.tv_vip_soon_grade)
        assertEquals(screen.getString(R.string.have_met_top), top.text.toString())
    }

    @Test
    fun spendingPastAThresholdRaisesTheLevel() {
        StandInServer.start()
        logInThroughApp("5829302")
        // 10 Rockets (100 each) reach VIP1's 1000
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "3", "giftNum" to "10", "targetUid" to "1001")) }
        // The gift is sent before the screen is built, so the first load already includes the
        // spending.
        val screen = Robolectric.buildActivity(VipMainActivity::class.java).setup()
        val cards = screen.get().findViewById<RecyclerView>(R.id.privilegeImage2)
        // The text is compared whole, so the thousands separator in 4,000 is checked as well.
        waitUntil { cards.laidOutRow(0)?.findViewById<TextView>(R.id.tv_vip_soon_grade)?.text.toString() == "Spend 4,000 more to reach VIP2" }
        screen.destroy()
    }
}
