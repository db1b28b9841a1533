/*
 * Checks rules the login screens enforce on their own inputs. The main screen starts nothing until
 * the agreement is accepted. The password screen's login button stays off with a five-character
 * password and turns on at six, and the screen shows a picked region with a plus sign. The reset
 * screen enables submit once all three fields are filled. The region picker returns the tapped
 * row's code. Results from started activities are fed back through the activity shadow's
 * receiveResult.
 */
package com.sysaza.mobile.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.login.dialog.AgreementDiaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class LoginScreensTest {

    @Before
    fun setUp() {
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        com.sysaza.base.core.auth.forgetLastClicks() // the agreement dialog shows only 500 ms after an earlier test's dialog
    }

    @Test
    fun everyLoginRouteWaitsForTheAgreement() {
        val login = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        // Idling the main looper runs posted work, including showing the agreement dialog that the
        // test taps later.
        shadowOf(Looper.getMainLooper()).idle()
        val button = login.findViewById<TextView>(R.id.password_login_button)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Before agreement the tap must start no activity; nextStartedActivity returns null when
        // none was started.
        assertNull(shadowOf(login).nextStartedActivity)

        val agreement = login.supportFragmentManager.fragments.filterIsInstance<AgreementDiaFragment>().first()
        agreement.requireView().findViewById<TextView>(R.id.body_text).performClick()
        // Keeps the second tap more than 500 ms after the first, matching the spacing noted in
        // setUp.
        Thread.sleep(600)
        button.performClick()
        assertEquals(LoginPwdActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePasswordScreenRefusesAShortPasswordAndTakesThePickedRegion() {
        val screen = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        val login = screen.findViewById<Button>(R.id.loginButton)
        screen.findViewById<EditText>(R.id.accountInput).setText("13800000001")
        // The account alone leaves login disabled; the password length then decides, with five
        // characters keeping it off and six turning it on.
        assertFalse(login.isEnabled)
        screen.findViewById<EditText>(R.id.passwordInput).setText("abcde")
        assertFalse(login.isEnabled)
        screen.findViewById<EditText>(R.id.passwordInput).setText("abcdef")
        assertTrue(login.isEnabled)

        val region = screen.findViewById<TextView>(R.id.helpText)
        region.performClick()
        // helpText opens RegionActivity for a result, and the test answers that request with
        // region code 65 as the picker would.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RegionActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RegionActivity.RESULT_REGION_CODE, "65"))
        // The screen shows the returned code with a + prefix, so 65 becomes "+65".
        assertEquals("+65", region.text.toString())
    }

    @Test
    fun theResetScreenTakesTheCodeTypedLast() {
        val screen = Robolectric.buildActivity(ResetPwdActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.second_edit_text).setText("13800000001")
        screen.findViewById<EditText>(R.id.password_input).setText("abcdef")
        // The code is typed after phone and password, and is only five digits long. The form must
        // re-check on this last input and enable submit.
        screen.findViewById<EditText>(R.id.first_edit_text).setText("12345")
        assertTrue(screen.findViewById<TextView>(R.id.submit_button).isEnabled)
    }

    @Test
    fun theRegionPickerListsTheShippedRegionsAndReturnsTheCode() {
        val picker = Robolectric.buildActivity(RegionActivity::class.java).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The region list fills after the screen opens, so the test waits until it holds more than
        // six rows.
        waitUntil { (list.adapter?.itemCount ?: 0) > 6 }
        // Measuring and laying out into a 1080x1920 box makes the RecyclerView create view
        // holders, so position 0 has a row to tap.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val code = row.findViewById<TextView>(R.id.region_code).text.toString()
        row.performClick()
        assertTrue(picker.isFinishing)
        // The row shows the code with a + in front, while the result extra carries it without one.
        assertEquals("+" + shadowOf(picker).resultIntent.getStringExtra(RegionActivity.RESULT_REGION_CODE), code)
    }
}
