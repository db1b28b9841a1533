/*
 * Tests the red packet screens against StandInServer, with the user placed in their own room
 * through AvRoomDataManager. sendScreen sets up each test, and enter fills in amount and count and
 * then taps the send label. A valid entry opens an OKCancelDialog whose second button confirms;
 * the send screen then closes. Balances come from the wallet call so the tests can check what was
 * charged or grabbed. leaveRoom releases the room singleton after every test.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.common.OKCancelDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RedPkgSendFragmentTest {

    /**
     * The current user's coin balance, fetched synchronously from the wallet endpoint.
     */
    private fun gold() = runBlocking { peachService.wallet() }.data!!.goldNum

    /** Logs [phone] in, puts them in their own room and opens the send screen there with its limits loaded. */
    private fun sendScreen(phone: String): RedPkgSendFragment {
        StandInServer.start()
        logInThroughApp(phone)
        // The room owned by the logged-in user becomes the current room, so packets are sent into
        // it.
        AvRoomDataManager.get().roomInfo = runBlocking { peachService.getUserRoomByUid("${AuthCoreImplKt.getCurrentUid()}") }.data
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return RedPkgSendFragment().also {
            Thread.sleep(600) // the app shows one dialog per 500 ms
            it.show(activity.supportFragmentManager)
            activity.supportFragmentManager.executePendingTransactions()
            // The hint showing 100000 marks that the room's limits have loaded.
            waitUntil { it.binding.amountInput.hint.contains("100000") }
        }
    }

    private fun RedPkgSendFragment.enter(amount: String, count: String) {
        binding.amountInput.setText(amount)
        binding.countInput.setText(count)
        Thread.sleep(600) // the screen takes one tap per 500 ms
        // firstLabel serves as the send button.
        binding.firstLabel.performClick()
    }

    @After
    fun leaveRoom() = AvRoomDataManager.get().release()

    @Test
    fun aPacketSentInTheRoomIsGrabbedByAnotherMember() {
        val send = sendScreen("5564101")
        // Read before the second login so the grabber opens the sender's room.
        val room = AvRoomDataManager.get().roomUid
        send.enter("300", "3")
        waitUntil { send.childFragmentManager.findFragmentByTag("OKCancelDialog") != null }
        (send.childFragmentManager.findFragmentByTag("OKCancelDialog") as OKCancelDialog).binding.secondText.performClick()
        waitUntil { !send.isAdded }

        logInThroughApp("5564102")
        // The grabber's balance before opening; the grabbed share is measured against it.
        val before = gold()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val grab = RedPkgFragment()
        Thread.sleep(600)
        grab.show(activity.supportFragmentManager, 1, room)
        activity.supportFragmentManager.executePendingTransactions()
        // loaded (its progress dialog gone), the packet waiting for this member stays closed with its Open
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(View.VISIBLE, grab.binding.coverGroup.visibility)
        assertEquals(View.VISIBLE, grab.binding.openIcon.visibility)
        grab.binding.openIcon.performClick()
        // the opening video (the VAP stand-in plays on the looper's clock) hands on to the result at its fifth frame
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); grab.binding.amountText.text.isNotEmpty() }
        // The balance rise is this member's share of the packet.
        val got = gold() - before
        // 298 is the 300 sent, less at least 1 for each of the other two packets.
        assertTrue(got in 1..298)
        assertEquals("+$got", ShadowToast.getTextOfLatestToast())
        // The shown amount must match numberFormat applied to the same share.
        assertEquals(numberFormat(got.toDouble()), grab.binding.amountText.text.toString())
        assertEquals(View.VISIBLE, grab.binding.footerNote.visibility)
        // The footer note ends with the new balance.
        assertTrue(grab.binding.footerNote.text.endsWith("${before + got}"))
    }

    @Test
    fun theScreenRefusesAnAmountOrCountOutsideTheRoomsLimits() {
        val send = sendScreen("5564103")
        send.enter("50", "1")
        // 50 is below the 100-coin minimum.
        assertEquals("At least 100 coins", ShadowToast.getTextOfLatestToast())
        send.enter("300", "101")
        // 101 packets is above the 100 maximum.
        assertEquals("At most 100 packets", ShadowToast.getTextOfLatestToast())
        // Drains the main looper so a dialog posted late would already be in place before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(send.childFragmentManager.findFragmentByTag("OKCancelDialog"))
    }

    @Test
    fun theChipReadIn2MinDelaysThePacketTwoMinutes() {
        val send = sendScreen("5835101")
        val chips = listOf(send.binding.secondLabel, send.binding.thirdLabel, send.binding.fourthLabel)
        // The three timing chips, in order.
        assertEquals(listOf("Now", "In 2 min", "In 5 min"), chips.map { it.text.toString() })
        Thread.sleep(600)
        // Waits out the one-tap-per-500-ms gap before picking the chip.
        chips.first { it.text == "In 2 min" }.performClick()
        send.enter("300", "3")
        waitUntil { send.childFragmentManager.findFragmentByTag("OKCancelDialog") != null }
        (send.childFragmentManager.findFragmentByTag("OKCancelDialog") as OKCancelDialog).binding.secondText.performClick()
        waitUntil { !send.isAdded }
        // The last packet stored for this user must carry delayTime 2.
        assertEquals(2, StandInServer.list("redPackets").last { it.get("uid").asLong == AuthCoreImplKt.getCurrentUid() }.get("delayTime").asInt)
    }

    @Test
    fun aPacketTheVoucherMakesAffordableIsSentAndCostsItsNetAmount() {
        val send = sendScreen("5835111")
        // 10040 with the best voucher (50 off) costs 9990 of the member's 10000
        waitUntil { send.binding.amountInput.setText("10040"); send.binding.titleText.text == "-50" }
        send.enter("10040", "2")
        waitUntil { send.childFragmentManager.findFragmentByTag("OKCancelDialog") != null }
        (send.childFragmentManager.findFragmentByTag("OKCancelDialog") as OKCancelDialog).binding.secondText.performClick()
        waitUntil { !send.isAdded }
        // 10000 - 9990 leaves 10.
        assertEquals(10L, gold())
    }

    @Test
    fun aCodeWordPacketIsSentWithAVoucherForCodeWordPackets() {
        val send = sendScreen("5835112")
        // 300 in normal mode takes the 20 off for normal packets, in code-word mode the 10 off for code-word ones
        waitUntil { send.binding.amountInput.setText("300"); send.binding.titleText.text == "-20" }
        Thread.sleep(600)
        // fourthIcon switches to code-word mode, which re-selects the voucher to -10.
        send.binding.fourthIcon.performClick()
        assertEquals("-10", send.binding.titleText.text.toString())
        send.binding.messageInput.setText("Cheers")
        send.enter("300", "3")
        waitUntil { send.childFragmentManager.findFragmentByTag("OKCancelDialog") != null }
        (send.childFragmentManager.findFragmentByTag("OKCancelDialog") as OKCancelDialog).binding.secondText.performClick()
        waitUntil { !send.isAdded }
        // 300 less the 10 voucher costs 290 of the 10000.
        assertEquals(10000L - 290, gold())
    }
}
