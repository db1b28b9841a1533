/*
 * Drives the login routes end to end against StandInServer, which is started before each test: SMS
 * login, password reset, new-device verification, a frozen account and the sign-in fallback. Each
 * test types into real views, taps controls, then polls with waitUntil until a screen finishes or
 * shows a toast or dialog. Four of the five tests then check which uid the session ended on. Codes
 * are read from the per-phone files that sentCode opens. Screens started by another screen are
 * built from the intent its shadow recorded. Each test uses a phone number that no other test here
 * uses.
 */
package com.sysaza.mobile.ui.login

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.login.dialog.AgreementDiaFragment
import com.sysaza.mobile.view.verifyEt.VerifyEditText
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
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class LoginRoutesTest {

    @Before
    fun setUp() {
        // Started before every test so that each screen's requests have a server to answer them.
        StandInServer.start()
        com.sysaza.base.core.auth.forgetLastClicks() // the agreement dialog shows only 500 ms after an earlier test's dialog
    }

    /** Waits for the screen's code countdown, which starts once the code is sent, and takes the code from the phone's inbox. */
    private fun sentCode(phone: String, button: TextView): String {
        // The file is deleted once read, so a later send to the same phone is waited for afresh
        // rather than satisfied by an old code.
        val inbox = File(StandInServer.filesDir, "sms/$phone")
        // Both conditions are needed: the disabled control shows that the countdown has begun, and
        // the file shows that the code has been written.
        waitUntil { !button.isEnabled && inbox.exists() }
        return inbox.readText().also { inbox.delete() }
    }

    /**
     * Fills account and password on a fresh LoginPwdActivity and taps login. Callers do their own
     * waiting on the returned screen, since the outcome (finish, dialog or new-device screen)
     * differs by account.
     */
    private fun passwordScreen(phone: String, password: String): LoginPwdActivity {
        val screen = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.accountInput).setText(phone)
        screen.findViewById<EditText>(R.id.passwordInput).setText(password)
        screen.findViewById<TextView>(R.id.loginButton).performClick()
        return screen
    }

    @Test
    fun smsLoginTakesOnlyTheSentCode() {
        val screen = Robolectric.buildActivity(LoginVerifyActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.phoneInput).setText("5567001")
        val send = screen.findViewById<TextView>(R.id.countdownText)
        send.performClick()
        val code = sentCode("5567001", send)
        val input = screen.findViewById<EditText>(R.id.codeInput)

        // Picks a code that cannot match: if the sent code is 123456 the test types 654321,
        // otherwise 123456, so this first attempt is always wrong.
        input.setText(if (code == "123456") "654321" else "123456")
        screen.findViewById<TextView>(R.id.loginButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong code" }
        // A wrong code must leave the screen open, with the same input field, for another try.
        assertFalse(screen.isFinishing)

        input.setText(code)
        screen.findViewById<TextView>(R.id.loginButton).performClick()
        waitUntil { screen.isFinishing }
        // Only the correct code switches the session to this phone's account.
        assertEquals(1004L, AuthCoreImplKt.getCurrentUid())
    }

    @Test
    fun forgottenPasswordIsResetWithTheSentCodeAndTheNewOneLogsIn() {
        val first = passwordScreen("5567002", "pw")
        // After this login the account exists with password pw, so the reset below has something
        // to change.
        waitUntil { first.isFinishing }
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.forgotText).performClick()
        // The reset screen is built from the intent the forgot link started, so it receives
        // whatever extras the login screen put in it.
        val reset = Robolectric.buildActivity(ResetPwdActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        reset.findViewById<EditText>(R.id.second_edit_text).setText("5567002")
        // title_text_20 is the control that sentCode watches: its countdown disables it once the
        // code is sent.
        val send = reset.findViewById<TextView>(R.id.title_text_20)
        send.performClick()
        reset.findViewById<EditText>(R.id.first_edit_text).setText(sentCode("5567002", send))
        reset.findViewById<EditText>(R.id.password_input).setText("fresh-pass")
        reset.findViewById<TextView>(R.id.submit_button).performClick()
        waitUntil { reset.isFinishing }

        val again = passwordScreen("5567002", "fresh-pass")
        waitUntil { again.isFinishing }
        // Logging in with the new password shows that the reset took effect on the server.
        assertEquals(1005L, AuthCoreImplKt.getCurrentUid())
    }

    @Test
    fun aLoginFromAnotherDeviceIsVerifiedByTheSentCode() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Changing Settings.Secure.ANDROID_ID between the two logins with the same credentials is
        // what makes the second login come from a device the account hasn't used.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "first-phone")
        val first = passwordScreen("5567003", "pw")
        waitUntil { first.isFinishing }
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "second-phone")

        val login = passwordScreen("5567003", "pw")
        // Instead of finishing, the login screen starts NewDeviceVerifyActivity. peek waits for it
        // without consuming the intent that the next line takes.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(NewDeviceVerifyActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // countryCode comes from the intent the login screen built, and no region was picked on
        // that screen.
        assertEquals("86", verify.countryCode)
        val boxes = verify.findViewById<VerifyEditText>(R.id.verify_code_input)
        // hint_text stands in as the watched control for sentCode. Each digit goes into its own
        // child EditText of the VerifyEditText, in order.
        sentCode("5567003", verify.findViewById(R.id.hint_text)).forEachIndexed { i, digit ->
            (boxes.getChildAt(i) as EditText).setText(digit.toString())
        }
        // No submit tap follows: filling the boxes is expected to verify the code and close both
        // the verify screen and the login screen behind it.
        waitUntil { verify.isFinishing && login.isFinishing }
        assertEquals(1006L, AuthCoreImplKt.getCurrentUid())
    }

    @Test
    fun aFrozenAccountAsksBeforeItLogsIn() {
        val login = passwordScreen("5567004", "pw")
        // Polls until the latest dialog has a tvContent view, since the frozen-account popup
        // appears only after the server replies.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvContent) != null }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals(login.getString(R.string.str_account_numb_freze), popup.findViewById<TextView>(R.id.tvContent).text.toString())
        // Tapping tvCancel is expected to go on with the login, which the finish and the uid check
        // below confirm.
        popup.findViewById<TextView>(R.id.tvCancel).performClick()
        waitUntil { login.isFinishing }
        assertEquals(1007L, AuthCoreImplKt.getCurrentUid())
    }

    @Test
    fun googleSignInFallsBackToTheSignInClientAndReportsItsFailure() {
        // A device without the system credential service: the Credential Manager call fails at once.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        // Tapping the agreement's body_text accepts it; until then the login routes start nothing
        // (see LoginScreensTest).
        login.supportFragmentManager.fragments.filterIsInstance<AgreementDiaFragment>().first()
            .requireView().findViewById<TextView>(R.id.body_text).performClick()
        // Waits longer than the 500 ms spacing noted in setUp before the next tap.
        Thread.sleep(600)
        login.findViewById<View>(R.id.qq_image).performClick()
        // With the credential service gone, the screen falls back to an activity started for
        // result, and its intent is answered below.
        waitUntil { shadowOf(login).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(login).nextStartedActivityForResult
        // A cancelled result with no data must be reported as a failure whose toast starts with
        // "code:".
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("code:") == true }
    }
}
