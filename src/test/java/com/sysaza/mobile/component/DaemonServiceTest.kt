/*
 * Drives DaemonService through create and destroy with Robolectric's service controller and reads
 * what it posted. Creating the service puts it in the foreground with a notification whose channel
 * has been registered, and it raises the static isStartService flag. Destroying the service lowers
 * the flag again.
 */
package com.sysaza.mobile.component

import android.app.NotificationManager
import com.sysaza.mobile.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DaemonServiceTest {

    @Test
    fun theServiceHoldsTheMicrophoneInTheForegroundUntilItStops() {
        val controller = Robolectric.buildService(DaemonService::class.java).create()
        // The shadow records the notification handed to startForeground, which lets the test read
        // it without querying the notification manager.
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertTrue(DaemonService.isStartService)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The channel id carried by the notification must name a channel that the service created
        // with the notification manager.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        // no room is open: the notification leads back to the main screen
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // The flag is static, so destroy has to clear it or the next test in the same process
        // would see the service as still started.
        controller.destroy()
        assertFalse(DaemonService.isStartService)
    }
}
