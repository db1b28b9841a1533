package com.sysaza.mobile.ui.me.pay

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.laidOutRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val start = runBlocking { peachService.wallet() }.data!!.goldNum
        GooglePayManager.initClient()
        // the billing client connects a second later on the UI thread
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(GooglePayActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val balance = screen.findViewById<TextView>(R.id.footer_text_5)
        waitUntil { list.laidOutRow(2) != null && balance.text.toString() == "$start" }

        list.laidOutRow(0)!!.performClick()
        screen.findViewById<Button>(R.id.pay_button).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.common_card_error_message) }
        assertEquals(start, runBlocking { peachService.wallet() }.data!!.goldNum)
        assertEquals("$start", balance.text.toString())
        GooglePayManager.release()
    }
}
