/*
 * Drives GooglePayManager through two recharges under Robolectric against StandInServer. In the
 * first, the store reports no paid purchase, so the manager shows an error toast and keeps nothing
 * unconsumed. In the second, the store reports a paid purchase that the server refuses, and the
 * wallet does not change. Each test needs the same order of calls: start the server, build a host
 * activity, call initClient and idle the main looper, then call queryDetail, and finish with
 * release. Refusals reach the test as RechargeQueryFailedEvent posts on the default EventBus.
 */
package com.sysaza.mobile.ui.me.pay

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.mobile.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.Purchase
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.eventbus.RechargeQueryFailedEvent
import com.sysaza.base.core.peachService
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.util.concurrent.TimeUnit

/** A recharge through the app's Play billing manager, against the billing stand-in (which sells nothing here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GooglePayManagerTest {

    @Test
    fun rechargePurchaseEndsUnpaid() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // initClient has to come before queryDetail, and the idle below has to let its delayed
        // connection finish first.
        GooglePayManager.initClient()
        // the client is built and connected a second later on the UI thread
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        GooglePayManager.queryDetail(activity, "coin_60", "order_1")
        // The purchase result is posted to the main looper, so the looper is drained before the
        // assertions read the toast.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_card_error_message), ShadowToast.getTextOfLatestToast())
        // An unpaid outcome leaves mUnConsumeCacheMap with no entries to retry.
        assertTrue(GooglePayManager.mUnConsumeCacheMap.isEmpty())
        GooglePayManager.release()
    }

    @Test
    fun aPaidPurchaseOfAnOrderTheServerDoesNotHoldIsRefusedAndAddsNoCoins() {
        StandInServer.start()
        logInThroughApp("5826802")
        // The balance read before the purchase must equal the one read after the refusal, so the
        // refused purchase adds no gold.
        val start = runBlocking { peachService.wallet() }.data!!.goldNum
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GooglePayManager.initClient()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The store now answers with one paid purchase of coin_60. The last step of the test
        // consumes it again through its token.
        BillingClient.setTestPurchase(Purchase(listOf("coin_60"), "GPA.5826802", "token-5826802", null))

        val events = mutableListOf<String>()
        // Collects the error text of each RechargeQueryFailedEvent. orEmpty turns a null error
        // into an empty string, so a missing message still shows up in the list comparison.
        val listener = object {
            @Subscribe
            fun onFailed(event: RechargeQueryFailedEvent) { events += event.error.orEmpty() }
        }
        EventBus.getDefault().register(listener)

        GooglePayManager.queryDetail(activity, "coin_60", "order_1")

        // The expected text is the common error string followed straight away by the server's
        // reason, with no separator.
        val refused = RuntimeEnvironment.getApplication().getString(R.string.common_error_message) + "No such order"
        // The refusal arrives asynchronously, so the test polls for it before unregistering;
        // unregistering first could lose the event.
        waitUntil { events.isNotEmpty() }
        EventBus.getDefault().unregister(listener)
        assertEquals(listOf(refused), events)
        assertEquals(start, runBlocking { peachService.wallet() }.data!!.goldNum)
        GooglePayManager.release()
        // the refused purchase stays with the store unconsumed; drop it so later starts have none to send again
        val store = BillingClient.newBuilder(activity).setListener { _, _ -> }.build()
        store.startConnection { }
        // consumePurchase is the billing KTX suspend extension, so runBlocking waits for the
        // consume to finish before the test returns.
        runBlocking { store.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken("token-5826802").build()) }
    }
}
