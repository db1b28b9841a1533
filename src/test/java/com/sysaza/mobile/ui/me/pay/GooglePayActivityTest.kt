/*
 * Runs the recharge screen against StandInServer and the billing client managed by
 * GooglePayManager. A purchase that ends in the card error leaves the coin balance unchanged. One
 * let through with setTestPurchase adds its 60 coins and then shows in the recharge tab of the
 * bills screen. Each test reads the starting balance from peachService.wallet and starts the
 * client with initClient. It then lets the main looper run for two seconds so the client can
 * connect, and calls release once the payment has settled.
 */
package com.sysaza.mobile.ui.me.pay

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.bills.BillActivity
import com.sysaza.mobile.ui.me.laidOutRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GooglePayActivityTest {

    @Test
    fun aRechargeFromTheScreenEndsUnpaidAndTheBalanceStays() {
        StandInServer.start()
        logInThroughApp("5519001")
        // The server's starting balance is the reference for both the screen's footer and the
        // checks after payment.
        val start = runBlocking { peachService.wallet() }.data!!.goldNum
        GooglePayManager.initClient()
        // the billing client connects a second later on the UI thread
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(GooglePayActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val balance = screen.findViewById<TextView>(R.id.footer_text_5)
        // Waits until at least three product rows exist and the footer shows the same balance the
        // server reported.
        waitUntil { list.laidOutRow(2) != null && balance.text.toString() == "$start" }

        // Row 0 is the product chosen, and pay_button then starts the purchase flow.
        list.laidOutRow(0)!!.performClick()
        screen.findViewById<Button>(R.id.pay_button).performClick()

        // With no purchase allowed, the flow ends with the card error message toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.common_card_error_message) }
        // The server wallet and the footer must both still show the starting balance: an unpaid
        // order adds no coins.
        assertEquals(start, runBlocking { peachService.wallet() }.data!!.goldNum)
        assertEquals("$start", balance.text.toString())
        // Releasing the client lets the next test start it afresh with initClient.
        GooglePayManager.release()
    }

    @Test
    fun aPaidRechargeAddsItsCoinsOnceTheServerChecksTheOrderAndShowsInTheRechargeBill() {
        StandInServer.start()
        logInThroughApp("5826801")
        val start = runBlocking { peachService.wallet() }.data!!.goldNum
        GooglePayManager.initClient()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // the store is told to let this purchase of the 60 coin product go through
        BillingClient.setTestPurchase(Purchase(listOf("coin_60"), "GPA.5826801", "token-5826801", null))
        val screen = Robolectric.buildActivity(GooglePayActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val balance = screen.findViewById<TextView>(R.id.footer_text_5)
        waitUntil { list.laidOutRow(2) != null && balance.text.toString() == "$start" }

        list.laidOutRow(0)!!.performClick()
        screen.findViewById<Button>(R.id.pay_button).performClick()

        // The footer must rise by exactly 60, for example from 100 to 160, once the server has
        // checked the order.
        waitUntil { balance.text.toString() == "${start + 60}" }
        GooglePayManager.release()
        // Tab 2 of the bills screen lists recharges, and its first row is expected to be this
        // purchase at +60 coins.
        val intent = Intent(RuntimeEnvironment.getApplication(), BillActivity::class.java).putExtra("POSITION", 2)
        val pager = Robolectric.buildActivity(BillActivity::class.java, intent).setup().get().findViewById<ViewPager>(R.id.viewPager)
        val bills = { (pager.adapter as FragmentPagerAdapter).getItem(2).requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        waitUntil { bills().laidOutRow(0)?.findViewById<TextView>(R.id.txtGMNum) != null }
        assertEquals("+60 coins", bills().laidOutRow(0)!!.findViewById<TextView>(R.id.txtGMNum).text.toString())
    }
}
