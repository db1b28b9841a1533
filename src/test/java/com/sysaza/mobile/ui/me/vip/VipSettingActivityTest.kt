/*
 * Exercises the VIP privilege settings list: the on/off toggles, the conceal privilege and the
 * draw row. Each test checks the result on screen and again through peachService calls to
 * StandInServer. Rows are read with laidOutRow, which gives null while a row is not there, so
 * every check first waits for its row. Tests that tap twice call forgetLastClicks between taps,
 * and two tests pass DB_VIP_LEVEL 2 in the intent.
 */
package com.sysaza.mobile.ui.me.vip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.laidOutRow
import kotlinx.coroutines.runBlocking
import com.sysaza.mobile.ui.room.main.logInSeededUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class VipSettingActivityTest {

    @Test
    fun turningAPrivilegeOffPersistsOnTheServer() {
        StandInServer.start()
        logInThroughApp("5518001")
        val screen = Robolectric.buildActivity(VipSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        waitUntil { list.laidOutRow(1)?.findViewById<TextView>(R.id.btn_tv) != null }
        val toggle = list.laidOutRow(1)!!.findViewById<TextView>(R.id.btn_tv)
        // The row starts selected, so the tap below turns its privilege off.
        assertTrue(toggle.isSelected)

        toggle.performClick()

        // The row is fetched again after the tap instead of reusing toggle, since the adapter can
        // bind it afresh.
        waitUntil { list.laidOutRow(1)?.findViewById<TextView>(R.id.btn_tv)?.isSelected == false }
        val saved = runBlocking { peachService.getVipSetting() }.data!!
        // Only privilegeId 2 must read status 0 afterwards while privilegeId 3 keeps its state, so
        // the tap on row 1 changed that one privilege alone.
        assertTrue(saved.first { it.privilegeId == 2 }.status == 0)
        assertFalse(saved.first { it.privilegeId == 3 }.status == 0)
    }

    @Test
    fun aVipWhoTurnsMysteryManOnIsConcealedAndSeenAgainWhenOff() {
        StandInServer.start()
        logInSeededUser("5571001") // Ivy, VIP 2
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), VipSettingActivity::class.java).putExtra(VipSettingActivity.DB_VIP_LEVEL, 2)
        val screen = Robolectric.buildActivity(VipSettingActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        val toggle = { list.laidOutRow(0)?.findViewById<TextView>(R.id.btn_tv) }
        // Reads the stored vipUser.isConcealed flag for the profile queried as 1009, so each check
        // looks past the screen to the server.
        val concealed = { runBlocking { peachService.getUserInfoByQueryUid("1009") }.data!!.vipUser!!.isConcealed }
        waitUntil { toggle() != null }
        assertFalse(toggle()!!.isSelected) // off, as she is seen
        assertEquals(0, concealed())

        toggle()!!.performClick() // the first tap conceals her
        waitUntil { toggle()?.isSelected == true }
        assertEquals(1, concealed())
        // Row 0 is privilege 1: its status turns 1 together with the isConcealed flag.
        assertEquals(1, runBlocking { peachService.getVipSetting() }.data!!.first { it.privilegeId == 1 }.status)
        forgetLastClicks()
        toggle()!!.performClick() // seen again, as the other tests meet her
        waitUntil { toggle()?.isSelected == false }
        assertEquals(0, concealed())
    }

    @Test
    fun onlyTheDrawRowShowsTheReelsAndItsDraws() {
        StandInServer.start()
        logInSeededUser("5571001") // Ivy, VIP 2
        val screen = Robolectric.buildActivity(VipSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        waitUntil { list.laidOutRow(2) != null }

        // isShown also needs every ancestor visible, so these lists check what can really be seen:
        // only the third row, the draw row, shows the send text and the reel list.
        assertEquals(listOf(false, false, true), (0..2).map { list.laidOutRow(it)!!.findViewById<View>(R.id.send_tv).isShown })
        assertEquals(listOf(false, false, true), (0..2).map { list.laidOutRow(it)!!.findViewById<View>(R.id.play_rv).isShown })
    }

    @Test
    fun aVipDrawsPrizesAndGivesADrawToAnotherUser() {
        StandInServer.start()
        logInSeededUser("5571001") // Ivy, VIP 2: the draw privilege's 3 draws
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), VipSettingActivity::class.java).putExtra(VipSettingActivity.DB_VIP_LEVEL, 2)
        val screen = Robolectric.buildActivity(VipSettingActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        // The wait matches vip_send_draw formatted with 3, the draws this account starts with.
        waitUntil { list.laidOutRow(2)?.findViewById<TextView>(R.id.send_tv)?.text?.toString() == screen.getString(R.string.vip_send_draw, "3") }

        list.laidOutRow(2)!!.findViewById<View>(R.id.play_iv).performClick()
        // Each pass advances the main looper clock by 200 ms so the spin can finish and the result
        // dialog can be added.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); screen.supportFragmentManager.fragments.any { it is VipGameResultDiaFragment } } // the reels spin first
        // One draw played: the count goes from 3 to 2.
        assertEquals(screen.getString(R.string.vip_send_draw, "2"), list.laidOutRow(2)!!.findViewById<TextView>(R.id.send_tv).text.toString())

        forgetLastClicks() // a dialog shows only 500 ms after the last one
        list.laidOutRow(2)!!.findViewById<View>(R.id.event_iv).performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is VipSendDiaFragment } }
        val send = screen.supportFragmentManager.fragments.filterIsInstance<VipSendDiaFragment>().single()
        // The receiver's uid is typed into the send dialog before confirming.
        send.binding.editText.setText("1010") // Jack
        send.binding.secondTextView.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.send_success) }
        // Of 3 draws, one was played and one given away, so the server holds 3 - 1 - 1 = 1.
        assertEquals(1, runBlocking { peachService.getVipSetting() }.data!!.first { it.privilegeId == 3 }.drawNum)
    }
}
