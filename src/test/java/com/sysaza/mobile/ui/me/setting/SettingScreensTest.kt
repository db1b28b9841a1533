/*
 * Exercises the account settings screens under Robolectric against StandInServer: logout, password
 * reset, the about and customer-service pages, changing the bound phone number, binding and
 * unbinding WeChat, and deleting the account. A typical test logs in through the app, builds the
 * screen, acts on its views and polls with waitUntil for the asynchronous outcome. Login results
 * come back as EventBus events, caught by one shared subscriber object, which the tests that need
 * it register around their own logins. The screens drop a repeat tap within 500 ms, so the tap
 * helper sleeps before each click.
 */
package com.sysaza.mobile.ui.me.setting

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.eventbus.CallWeChatSuccessEvent
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.eventbus.LogoffEvent
import com.sysaza.base.core.eventbus.LogoutEvent
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.main.logInSeededUser
import com.sysaza.mobile.ui.room.startedIntent
import com.sysaza.mobile.ui.web.JSInterface
import com.sysaza.mobile.ui.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SettingScreensTest {

    /**
     * One subscriber for the four login-related events. JUnit builds a fresh test instance for
     * each test, so every flag starts false. The delete-account test clears frozen and loggedIn by
     * hand before it reuses them.
     */
    private val events = object {
        var logout = false
        var loggedIn = false
        var failed = false
        var frozen = false

        @Subscribe
        fun onLogout(event: LogoutEvent) { logout = true }

        @Subscribe
        fun onLogin(event: CompleteUserEvent) { loggedIn = true }

        @Subscribe
        fun onFail(event: LoginFailEvent) { failed = true }

        @Subscribe
        fun onLogoff(event: LogoffEvent) { frozen = true }
    }

    @Before
    fun setUp() {
        // Runs before each test, since every test here talks to the server.
        StandInServer.start()
    }

    @Test
    fun logoutSignsOutAndClosesTheSettings() {
        logInThroughApp("5516001")
        EventBus.getDefault().register(events)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        settings.findViewById<TextView>(R.id.logout_text).performClick()

        // Both conditions are polled together because the logout event and the activity finishing
        // may happen in either order.
        waitUntil { events.logout && settings.isFinishing }
        assertFalse(AuthCoreImplKt.isLogin())
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun aShortPasswordIsRefusedAndANewOneLetsTheNextLoginPass() {
        logInThroughApp("5516002")
        val screen = Robolectric.buildActivity(ResetPwdActivity::class.java).setup().get()
        val first = screen.findViewById<EditText>(R.id.confirm_password_input)
        val second = screen.findViewById<EditText>(R.id.new_password_input)
        val confirm = screen.findViewById<Button>(R.id.confirm_button)

        first.setText("abcde")
        second.setText("abcde")
        // Five characters keep the confirm button disabled. performClick still calls the click
        // listener, and the wait below expects the pwd_limit_tip toast from it.
        assertFalse(confirm.isEnabled)
        confirm.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.pwd_limit_tip) }

        first.setText("secret77")
        second.setText("secret77")
        confirm.performClick()
        // Eight characters are accepted, and the screen closing marks a successful reset.
        waitUntil { screen.isFinishing }

        EventBus.getDefault().register(events)
        // The old password pw must now fail with LoginFailEvent, and the new one must yield
        // CompleteUserEvent, which shows the reset reached the server.
        AuthCoreImplKt.login("5516002", "pw", null, null)
        waitUntil { events.failed }
        AuthCoreImplKt.login("5516002", "secret77", null, null)
        waitUntil { events.loggedIn }
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun aboutAndCustomerServiceShowTheServiceWeChatIds() {
        logInThroughApp("5826401")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The WeChat IDs arrive from the server after the screen opens, so each text is polled
        // rather than read once.
        waitUntil { about.findViewById<TextView>(R.id.wx_tv).text.toString() == "Customer service WeChat: PeachHelp" }
        val service = Robolectric.buildActivity(CustomServiceActivity::class.java).setup().get()
        waitUntil { service.findViewById<TextView>(R.id.tv_wechat).text.toString() == "PeachHelp" }
        assertEquals("PeachOfficial", service.findViewById<TextView>(R.id.tv_public).text.toString())
    }

    @Test
    fun theAccountRowOfAUserWithAPhoneOpensTheChangeNumberScreen() {
        logInThroughApp("5826402")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<TextView>(R.id.account_text).performClick()
        // startedIntent returns the intent the tap launched. The -1 default makes a missing
        // DB_ENTER_TYPE extra fail the REBIND_TYPE comparison.
        val next = startedIntent(BindingPhoneActivity::class.java)
        assertEquals(BindingPhoneActivity.REBIND_TYPE, next.getIntExtra(BindingPhoneActivity.DB_ENTER_TYPE, -1))
    }

    /** A tap on [view] (a tap on the same button within 500 ms is dropped, as the screen's buttons do). */
    private fun tap(view: View) {
        // Sleeping 600 ms rather than 500 leaves a margin over the throttle window.
        Thread.sleep(600)
        view.performClick()
    }

    /** Asks the screen to send a code to [phone], as its button does, and types in the code the phone's inbox gets. */
    private fun typeSentCode(screen: BindingPhoneActivity, phone: String) {
        // The inbox file is deleted first, so the wait passes only on a code sent by this tap and
        // not one left over from an earlier send.
        val inbox = File(StandInServer.filesDir, "sms/$phone").apply { delete() }
        tap(screen.binding.btnGetCode)
        waitUntil { inbox.exists() }
        screen.binding.codeEt.setText(inbox.readText())
    }

    @Test
    fun changingTheNumberChecksEachSentCodeAndTheNewNumberLogsIn() {
        logInThroughApp("5571007")
        val uid = AuthCoreImplKt.getCurrentUid()
        val intent = Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity::class.java)
            .putExtra(BindingPhoneActivity.DB_ENTER_TYPE, BindingPhoneActivity.REBIND_TYPE)
        val screen = Robolectric.buildActivity(BindingPhoneActivity::class.java, intent).setup().get()
        // In change-number mode the screen fills in the number currently bound to the account.
        assertEquals("5571007", screen.binding.phoneEt.text.toString())
        // A made-up code must be refused with the Wrong code toast before the real code is tried.
        screen.binding.codeEt.setText("000000")
        tap(screen.binding.btnBinderRequest)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong code" }

        typeSentCode(screen, "5571007")
        tap(screen.binding.btnBinderRequest)
        waitUntil { screen.binding.phoneEt.text.isEmpty() } // the number is verified: the new one comes next
        // The second round sends and checks a code for the new number on the same screen.
        screen.binding.phoneEt.setText("5571008")
        typeSentCode(screen, "5571008")
        tap(screen.binding.btnBinderRequest)
        waitUntil { screen.isFinishing }

        EventBus.getDefault().register(events)
        AuthCoreImplKt.login("5571008", "pw", null, null)
        waitUntil { events.loggedIn }
        EventBus.getDefault().unregister(events)
        // The new number logs into the same account, so the uid matches the one taken before the
        // change.
        assertEquals(uid, AuthCoreImplKt.getCurrentUid())
    }

    @Test
    fun theChangeNumberScreenShowsTheBoundNumberOfAUserStillLoading() {
        logInThroughApp("5571013")
        TempBean.user = null // as after a restart, the user is read back from the store
        val intent = Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity::class.java)
            .putExtra(BindingPhoneActivity.DB_ENTER_TYPE, BindingPhoneActivity.REBIND_TYPE)
        val screen = Robolectric.buildActivity(BindingPhoneActivity::class.java, intent).setup().get()
        // The number appears only once the user has been loaded again, so it is polled.
        waitUntil { screen.binding.phoneEt.text.toString() == "5571013" }
        assertEquals(screen.getString(R.string.title_bind_new_number), screen.binding.btnBinderRequest.text.toString())
    }

    @Test
    fun theWeChatRowShowsABoundWeChat() {
        logInSeededUser("5571001") // Ivy, whose WeChat is bound
        val screen = Robolectric.buildActivity(BindingThirdActivity::class.java).setup().get()
        // The bound marker shows once the server's binding state has loaded.
        waitUntil { screen.binding.hasBindTv.visibility == View.VISIBLE }
    }

    @Test
    fun theWeChatRowBindsTheAuthorisedWeChatAndUnbindsIt() {
        logInThroughApp("5571011")
        val screen = Robolectric.buildActivity(BindingThirdActivity::class.java).setup().get()
        // WeChat's answer to the row's authorisation, as WXEntryActivity posts it
        EventBus.getDefault().post(CallWeChatSuccessEvent("openid-5571011", "wx-5571011", "wx-token"))
        waitUntil { screen.binding.hasBindTv.visibility == View.VISIBLE }
        tap(screen.binding.wechatItem)
        // The dialog is built after the tap, so the test waits for its tvCancel view before
        // clicking it. The row turning GONE afterwards shows that this click unbinds.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvCancel) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel).performClick()
        waitUntil { screen.binding.hasBindTv.visibility == View.GONE }
    }

    @Test
    fun theDeleteAccountPageLogsOffAndTheAccountThenAnswersAsFrozenUntilALoginIsConfirmed() {
        // Gives Robolectric a current WebView package before WebViewActivity builds its WebView.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        logInThroughApp("5571009")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<TextView>(R.id.un_register_tv).performClick()
        // Robolectric only records started activities, so the page is built here from the intent
        // the settings row started.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, startedIntent(WebViewActivity::class.java)).setup().get()
        (shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("androidJsObj") as JSInterface).logout()
        waitUntil { page.isFinishing }
        assertFalse(AuthCoreImplKt.isLogin())

        EventBus.getDefault().register(events)
        AuthCoreImplKt.login("5571009", "pw", null, null)
        // A login to the logged-off account does not complete at once; it first answers with
        // LogoffEvent.
        waitUntil { events.frozen }
        AuthCoreImplKt.ticketNext(1, true) // the frozen account dialog's Confirm
        waitUntil { events.loggedIn }

        AuthCoreImplKt.logout()
        events.frozen = false
        events.loggedIn = false
        // After the confirmed login the account is active again, so a fresh login completes
        // without another LogoffEvent.
        AuthCoreImplKt.login("5571009", "pw", null, null)
        waitUntil { events.loggedIn }
        assertFalse(events.frozen)
        EventBus.getDefault().unregister(events)
    }
}
