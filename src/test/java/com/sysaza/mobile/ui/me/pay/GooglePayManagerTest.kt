package com.sysaza.mobile.ui.me.pay

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.mobile.R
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
        GooglePayManager.initClient()
        // the client is built and connected a second later on the UI thread
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        GooglePayManager.queryDetail(activity, "coin_60", "order_1")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_card_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(GooglePayManager.mUnConsumeCacheMap.isEmpty())
        GooglePayManager.release()
    }
}
