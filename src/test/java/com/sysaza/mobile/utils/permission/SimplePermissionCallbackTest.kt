/*
 * Robolectric tests of SimplePermissionCallback, driven through XXPermissions on a
 * FragmentActivity built after Utils.init. requestCamera asks for CAMERA with the callback
 * wrapping a counter, then idles the main looper so any result is handled before the asserts. The
 * first test grants CAMERA beforehand. The second test answers the recorded request with DENIED,
 * then checks the toast, the dialog, and the settings intent that the dialog's positive button
 * starts.
 */
package com.sysaza.mobile.utils.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.XXPermissions
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Permission requests as the app makes them: Android's answer decides whether the action runs or settings are offered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimplePermissionCallbackTest {

    /**
     * This is set in setUp, which runs before each test.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Runs every task queued on the main looper, including the permission callback and the dialog
     * clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun requestCamera(onGranted: () -> Unit) {
        XXPermissions.with(activity).permission(arrayOf(Manifest.permission.CAMERA))
            .request(SimplePermissionCallback(activity, onGranted))
        idle()
    }

    @Test
    fun grantedPermissionRunsTheAction() {
        // The grant is in place before the request is made, so the action must run exactly once.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var runs = 0
        requestCamera { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun permissionDeniedForGoodOffersTheSettingsPage() {
        var runs = 0
        requestCamera { runs++ }
        // With no grant, Robolectric records the request instead of answering it. The test answers
        // it by hand below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // The result is sent back with the recorded request code and permissions and a single
        // DENIED result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(0, runs)
        // The toast text is compared with the app's string resource.
        assertEquals(activity.getString(R.string.If_the_authorization_is_permanently_denied_grant_the_permission_manually), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // The positive button must both close the dialog and start the app-details settings
        // screen.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_positive_tv).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // nextStartedActivity takes the next intent the activity started and removes it from the
        // queue.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
