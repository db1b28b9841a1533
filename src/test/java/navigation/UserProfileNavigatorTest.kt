/*
 * Robolectric tests of the intents UserProfileNavigator starts. A profile opened from an Activity
 * must target UserMainActivity with the uid in KEY_USER_ID and without FLAG_ACTIVITY_NEW_TASK. The
 * privacy agreement opened from the Application must target WebViewActivity with the agreement URL
 * and with that flag. A null context must start nothing.
 */
package navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.sysaza.base.core.WebViewUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileNavigatorTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun opensTheProfileScreenWithTheUid() {
        UserProfileNavigator.openUserProfile(activity, 4242L)
        val intent = shadowOf(activity).nextStartedActivity
        // The target is compared by class name, so the test needs no import of the screen.
        assertEquals("com.sysaza.mobile.ui.me.user.main.UserMainActivity", intent.component?.className)
        // A missing extra reads back as 0 and fails the check.
        assertEquals(4242L, intent.getLongExtra("KEY_USER_ID", 0))
        assertEquals(0, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun agreementsOpenTheirPagesAndANonActivityContextGetsANewTask() {
        val app = RuntimeEnvironment.getApplication()
        UserProfileNavigator.toPrivacyAgreement(app)
        // Intents started from the Application are recorded on the Application's shadow, not on an
        // activity's.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.sysaza.mobile.ui.web.WebViewActivity", intent.component?.className)
        assertEquals(WebViewUrl.PRIVACY_AGREEMENT, intent.getStringExtra("url"))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun noContextOpensNothing() {
        UserProfileNavigator.openProfile(null, 1L)
        // null here means no activity was started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
