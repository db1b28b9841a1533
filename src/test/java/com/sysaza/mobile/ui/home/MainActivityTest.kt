/*
 * Drives MainActivity end to end under Robolectric, with StandInServer answering network calls and
 * RoomSocketStandIn started where the room socket is needed. The tests cover a first password
 * login through the profile screen, the update dialog, being sent back to login when the same
 * account logs in on another device, the popup chain after login, and a second start of the open
 * main screen. Login and IM state outlive a test in this JVM, so the tests log out before they
 * begin and again before they destroy the activity. Screens are checked by reading Robolectric's
 * queue of started activities, which startedScreen drains.
 */
package com.sysaza.mobile.ui.home

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.mobile.ui.home.fragment.HomeActFragment
import com.sysaza.mobile.ui.home.fragment.HomeDailySignFragment
import com.sysaza.mobile.ui.home.fragment.HomeGuessFragment
import com.sysaza.mobile.ui.room.main.logInSeededUser
import org.robolectric.shadows.ShadowToast
import com.sysaza.mobile.ui.login.CompleteInfoActivity
import com.sysaza.mobile.ui.login.LoginMainActivity
import com.sysaza.mobile.ui.login.LoginPwdActivity
import com.sysaza.mobile.ui.room.startedIntent
import com.sysaza.mobile.ui.login.dialog.AgreementDiaFragment
import com.sysaza.mobile.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

/**
 * startedScreen takes intents off the application's started-activity queue until one names the
 * class it was given. Any screens queued before that one are thrown away, so the order of calls
 * matters. If the queue runs dry first, nextStartedActivity gives null, the sequence ends and
 * first throws NoSuchElementException.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The screen of [cls] among those started since the last call. */
    private fun <T : android.app.Activity> startedScreen(cls: Class<T>): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == cls.name }

    @Test
    fun aFirstPasswordLoginCompletesTheProfileThenReachesTheFourTabsAndLogoutReturnsToLogin() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(RuntimeEnvironment.getApplication())
        com.sysaza.base.core.auth.forgetLastClicks()
        AuthCoreImplKt.logout() // an earlier test's login lives on in this JVM
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // LoginMainActivity is built from the intent MainActivity queued during setup, so this
        // line relies on a logged-out MainActivity sending the user to login as it is created.
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, startedScreen(LoginMainActivity::class.java)).setup().get()
        // Idling the main looper runs the posted work, after which the agreement dialog must be
        // among the login screen's fragments; first throws if it is not there.
        shadowOf(Looper.getMainLooper()).idle()
        login.supportFragmentManager.fragments.filterIsInstance<AgreementDiaFragment>().first()
            .requireView().findViewById<TextView>(R.id.body_text).performClick()
        login.findViewById<TextView>(R.id.password_login_button).performClick()
        val pwd = Robolectric.buildActivity(LoginPwdActivity::class.java, startedScreen(LoginPwdActivity::class.java)).setup().get()
        pwd.findViewById<EditText>(R.id.accountInput).setText("5561001")
        pwd.findViewById<EditText>(R.id.passwordInput).setText("secret2")
        forgetLastClicks()
        pwd.findViewById<Button>(R.id.loginButton).performClick()

        // a new phone registers: the main screen asks for the profile first, and its confirm logs in
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // Waiting with peekNextStartedActivity first means startedScreen reads a queue that
        // already holds the start; the profile screen comes up because the account typed above is
        // new to the server.
        val complete = Robolectric.buildActivity(CompleteInfoActivity::class.java, startedScreen(CompleteInfoActivity::class.java)).setup().get()
        complete.findViewById<TextView>(R.id.title_text_8).performClick()
        // The three screens finish only when the profile confirm has ended the login chain, so the
        // login state and tabs are checked only after that.
        waitUntil { complete.isFinishing && pwd.isFinishing && login.isFinishing }
        assertTrue(AuthCoreImplKt.isLogin())
        // The pager must hold four tab pages, and index 0, the first, must be the one selected.
        assertEquals(4, main.get().findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertEquals(0, main.get().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // the popups after login begin with the activity popup
        waitUntil { main.get().supportFragmentManager.fragments.any { it is HomeActFragment } }

        AuthCoreImplKt.logout()
        // Logging out must queue the login screen again; startedScreen fails the test if it never
        // arrives.
        startedScreen(LoginMainActivity::class.java)
        main.destroy()
    }

    @Test
    fun aNewerVersionIsOfferedAndItsButtonOpensTheDownload() {
        StandInServer.start()
        // Clears any saved dismissal time under this key, so the update dialog is not held back by
        // an earlier run.
        com.blankj.utilcode.util.SPUtils.getInstance().remove("updataDialogDissTime")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var dialog: android.app.AlertDialog? = null
        // The assignment sits inside the waited condition because the dialog shows some time after
        // setup; dialog keeps the last one found, and the loop ends once that one is showing.
        waitUntil { dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(); dialog?.isShowing == true }
        assertEquals(main.get().getString(R.string.common_update_dialog_title), shadowOf(dialog).title)
        dialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The download is matched by ACTION_VIEW and not by component, because it is a view intent
        // for a URL rather than one of the app's screens.
        val download = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // StandInServer.start() also serves as the server's base URL here, so the expected link is
        // built from it.
        assertEquals("${StandInServer.start()}/download/peach-1.1.0.apk", download.dataString)
        assertTrue(main.get().isFinishing)
        main.destroy()
    }

    /**
     * Sends an empty POST to the given path and returns the reply body as text; the cast assumes
     * an http URL, and for an error status reading inputStream throws, which fails the calling
     * test.
     */
    private fun post(path: String) = java.net.URL("${StandInServer.start()}$path").openConnection()
        .run { (this as java.net.HttpURLConnection).requestMethod = "POST"; inputStream.readBytes().decodeToString() }

    /** Logs [phone] in here; once [elsewhere] logs the same account in on another device, this one is back at login. */
    private fun sentBackToLoginBy(phone: String, elsewhere: () -> Unit) {
        StandInServer.start()
        Utils.init(RuntimeEnvironment.getApplication())
        // Both the IM login and the app login can outlive a test, so the IM side is logged out
        // before logging in again.
        com.sysaza.base.core.im.login.NIMLoginImplKt.logout() // an earlier test's IM login lives on in this JVM
        com.sysaza.base.core.auth.logInThroughApp(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Confirming the profile screen started by MainActivity finishes the login on this device.
        Robolectric.buildActivity(CompleteInfoActivity::class.java, startedIntent(CompleteInfoActivity::class.java)).setup().get()
            .findViewById<TextView>(R.id.title_text_8).performClick()
        // The IM SDK's account must equal this user's uid as text, so this device is online in IM
        // before elsewhere logs the same account in.
        waitUntil { com.netease.nimlib.ImCloud.account() == AuthCoreImplKt.getCurrentUid().toString() }
        elsewhere()
        // startedIntent must find the login screen queued, and the login flag must be false
        // afterwards.
        startedIntent(LoginMainActivity::class.java)
        assertEquals(false, AuthCoreImplKt.isLogin())
        main.destroy()
    }

    @Test
    fun loggingInOnAnotherDeviceSendsThisOneBackToLogin() = sentBackToLoginBy("5827001") {
        // a password login there asks for the SMS code it is sent
        val password = java.net.URLEncoder.encode(com.sysaza.base.utils.PwdDesUtils.pwdDESAndBase64("pw"), "UTF-8")
        val other = "/oauth/token?phone=5827001&password=$password&deviceId=other-phone"
        // The first token request from the other device id is answered with hasNewDeviceId true,
        // so that device has to send a code.
        assertTrue(post(other).contains("\"hasNewDeviceId\":true"))
        post("/oauth/sendDeviceCode?phone=5827001")
        // The code is read from the file the server writes under sms/<phone>, and the token
        // request is sent again with it.
        post("$other&deviceCode=" + java.io.File(StandInServer.filesDir, "sms/5827001").readText())
    }

    @Test
    fun anSmsLoginOnAnotherDeviceSendsThisOneBackToLogin() = sentBackToLoginBy("5572031") {
        post("/acc/sms?phone=5572031")
        // The SMS route: request a code, then sign up with it under the other device id.
        post("/acc/signup?phone=5572031&deviceId=other-phone&smsCode=" + java.io.File(StandInServer.filesDir, "sms/5572031").readText())
    }

    @Test
    fun afterLoginTheActivityPopupThenTheDailySignInThenTheGuessedRoomsShow() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(RuntimeEnvironment.getApplication())
        AuthCoreImplKt.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val popups = main.get().supportFragmentManager
        // The login happens after MainActivity exists, so the popups come from the login and not
        // from creation.
        logInSeededUser("5550001")

        waitUntil { popups.fragments.any { it is HomeActFragment } }
        // the sign-in comes next once the user's starlight info (fetched beside the popups) is in
        waitUntil { com.sysaza.base.net.bean.TempBean.starlightUser?.type == 1 }
        forgetLastClicks()
        // Tapping the activity popup's icon is the step after which this test waits for the daily
        // sign-in popup.
        popups.fragments.filterIsInstance<HomeActFragment>().single().binding.iconImage.performClick()
        waitUntil { popups.fragments.any { it is HomeDailySignFragment } }
        val sign = popups.fragments.filterIsInstance<HomeDailySignFragment>().single()
        sign.binding.checkBox.isChecked = true // no sign-in page afterwards
        forgetLastClicks()
        // Tapping the badge signs in; success is recognised by the latest toast matching the
        // signSuccess string.
        sign.binding.badgeImage.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == main.get().getString(R.string.signSuccess) }
        // The guessed-rooms popup comes last in the chain.
        waitUntil { popups.fragments.any { it is HomeGuessFragment } }

        AuthCoreImplKt.logout()
        main.destroy()
    }

    @Test
    fun startingTheOpenMainScreenAgainShowsTheAskedTabAndOpensTheLink() {
        StandInServer.start()
        Utils.init(RuntimeEnvironment.getApplication())
        AuthCoreImplKt.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        logInSeededUser("5550001")
        shadowOf(Looper.getMainLooper()).idle()

        // MainActivity.start only queues an intent. Robolectric does not deliver it to the running
        // activity, so the test passes it to newIntent itself, and the idle lets the tab switch
        // run.
        MainActivity.start(main.get(), 3)
        main.newIntent(startedScreen(MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.get().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // Gives WebView a current package, so the web screen opened from the link can be created
        // under Robolectric.
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(android.content.pm.PackageInfo().apply { packageName = "com.android.webview" })
        MainActivity.startLink(main.get(), "${StandInServer.start()}/h5/rule", MainActivity.LINK_WEB)
        main.newIntent(startedScreen(MainActivity::class.java))
        // The link must reach WebViewActivity unchanged in its url extra.
        assertEquals("${StandInServer.start()}/h5/rule", startedScreen(WebViewActivity::class.java).getStringExtra("url"))

        AuthCoreImplKt.logout()
        main.destroy()
    }
}
