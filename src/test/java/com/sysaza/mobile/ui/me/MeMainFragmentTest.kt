/*
 * Checks the Me tab (MeMainFragment), hosted in a bare FragmentActivity, after a login against
 * StandInServer. The tests cover the fans medal in its header, the nick and id it shows, the
 * screens its header views and feedback row open, and web login by QR code through ScanActivity.
 * Rows are reached through laidOutRow, which lays the list out in a 1080x1920 box before taking a
 * child. The waits poll with waitUntil because the header fills in only after server replies.
 * Started screens are read from the application's shadow, where each nextStartedActivity call
 * consumes the intent it returns.
 */
package com.sysaza.mobile.ui.me

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.ui.me.setting.ScanActivity
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.ui.me.vip.VipMainActivity
import com.sysaza.mobile.ui.me.visitor.VisitorActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.logInForRooms
import com.sysaza.mobile.ui.room.main.RoomVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MeMainFragmentTest {

    /** The Me tab in a screen of its own, once its header shows the logged-in user. */
    private fun meTab(): Pair<FragmentActivity, MeMainFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id for the fragment transaction to add into, and generateViewId
        // supplies one that doesn't clash with layout ids.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MeMainFragment.newInstance()
        // commitNow attaches the fragment and creates its view synchronously, so binding can be
        // read right after.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        waitUntil { fragment.binding.recyclerView.laidOutRow(0)?.findViewById<TextView>(R.id.tv_vip_nick)?.text?.startsWith("User") == true }
        return activity to fragment
    }

    @Test
    fun aWornFansMedalShowsInTheHeaderAndOpensItsCard() {
        StandInServer.start()
        logInThroughApp("5715132")
        // The fan group is joined and its medal worn through the service before the tab opens, so
        // the header's first load already includes the medal.
        kotlinx.coroutines.runBlocking { com.sysaza.base.core.peachService.fansGroupJoin(1001); com.sysaza.base.core.peachService.fansMedalUse("1001") }
        val (activity, fragment) = meTab()
        val icons = { fragment.binding.recyclerView.laidOutRow(0)!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_user) }
        // The header's inner icon list must hold exactly one view, the worn medal.
        waitUntil { icons().childCount == 1 }
        icons().getChildAt(0).performClick()
        // The card is looked up afresh on each poll, because the dialog fragment appears only
        // after the tap.
        val card = { activity.supportFragmentManager.fragments.filterIsInstance<com.sysaza.mobile.ui.me.dialog.FansMedalDetailDialog>().singleOrNull() }
        // Both texts come from fan group 1001 joined above: tvNumber holds its owner's nickname
        // and tvName the medal's name.
        waitUntil { card()?.binding?.tvNumber?.text?.toString() == "Alice" }
        assertEquals("Alice's fans", card()!!.binding.tvName.text.toString())
    }

    @Test
    fun theMeTabShowsTheLoggedInUsersNickAndId() {
        StandInServer.start()
        logInThroughApp("5715107")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MeMainFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

        // header is a function, so each poll reads whatever child is first at that moment.
        val header = { fragment.binding.recyclerView.getChildAt(0) }
        waitUntil { header()?.findViewById<TextView>(R.id.tv_vip_nick)?.text?.startsWith("User") == true }
        // The id field fills in separately from the nick, so it gets its own wait.
        waitUntil { header()!!.findViewById<TextView>(R.id.tv_user_erbanNo).text.isNotEmpty() }
    }

    @Test
    fun eachHeaderTapAndTheFeedbackRowOpenTheirScreen() {
        StandInServer.start()
        RoomSocketStandIn.start()
        // logInForRooms is used here because one of the header taps below (iv_room) opens
        // AudioRoomActivity.
        logInForRooms("5826001")
        // CAMERA is granted up front so the tv_me_qr_code tap can start ScanActivity in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment) = meTab()
        val list = fragment.binding.recyclerView

        // Each header view id maps to the screen its tap must start. Two ids may share a screen,
        // but the ids must stay distinct because they are map keys.
        val screens = mapOf(
            R.id.layout_coin_recharge to GooglePayActivity::class.java, R.id.rl_vip to VipMainActivity::class.java,
            R.id.ll_visitor to VisitorActivity::class.java, R.id.tv_me_qr_code to ScanActivity::class.java,
            R.id.tv_me_auth to UserMainActivity::class.java, R.id.iv_room to AudioRoomActivity::class.java,
            R.id.tv_bosom_friend to UserMainActivity::class.java, R.id.iv_me_user_head to UserMainActivity::class.java,
        )
        for ((id, screen) in screens) {
            // Row 0 is laid out again on every pass, so the lookup works on the current header
            // view.
            list.laidOutRow(0)!!.findViewById<View>(id).performClick()
            // peek waits without consuming; the assert's nextStartedActivity then removes the
            // intent, so the next pass sees only its own start.
            waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            assertEquals(screen.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        }
        RoomVM().exitRoom(null)
        // iv_me_copy confirms the copy with a toast, whose text is compared with the app string.
        list.laidOutRow(0)!!.findViewById<View>(R.id.iv_me_copy).performClick()
        assertEquals(activity.getString(R.string.has_copied_clipboard_main), ShadowToast.getTextOfLatestToast())

        // The feedback row sits below the header. Scrolling to position 6 brings it among the
        // children, and it is then found by its label, not by its index.
        list.scrollToPosition(6)
        val feedback = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_item_name)?.text == activity.getString(R.string.fankui_me) }
        // the feedback page opens in the app's web screen (a device has a WebView provider)
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(android.content.pm.PackageInfo().apply { packageName = "com.android.webview" })
        feedback.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun aScannedWebLoginCodeLogsInOnceAndIsThenRefused() {
        StandInServer.start()
        logInThroughApp("5826002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment) = meTab()
        val list = fragment.binding.recyclerView

        // scan runs the whole loop. It taps the QR entry and builds ScanActivity from the intent
        // started for result. It hands the code to the scanner's CaptureFragment as if the camera
        // had decoded it. It then returns the scanner's result code and intent to the host
        // activity.
        fun scan(code: String) {
            list.laidOutRow(0)!!.findViewById<View>(R.id.tv_me_qr_code).performClick()
            val intent = shadowOf(activity).nextStartedActivityForResult.intent
            val scanner = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
            scanner.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().first()
                .handleDecode(code, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            waitUntil { scanner.isFinishing }
            // Passing the scanner's own result back is what lets the Me tab act on the scanned
            // code.
            shadowOf(activity).receiveResult(intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        }
        // The first scan of the web login code logs in and shows the success toast.
        scan("peach-web-login-7f3a9c")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.login_success_main) }
        // Scanning the same code again must be refused, because a code is accepted only once.
        scan("peach-web-login-7f3a9c")
        waitUntil { ShadowToast.getTextOfLatestToast() == "This QR code is invalid or has expired" }
    }
}
