/*
 * Checks that ActLifecycleCallbacks keeps a stack of live activities fed by the activity
 * lifecycle. Activities are added in the order they are created, and a destroyed one is dropped.
 * The callbacks are registered through ActivityUtils after Utils.init and before any activity is
 * built, so both creations below are seen.
 */
package com.sysaza.mobile.component

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.sysaza.base.CommonApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class ActLifecycleCallbacksTest {

    @Test
    fun theStackHoldsTheLiveActivitiesInOrder() {
        // Binds the utility library to the test application before ActivityUtils is asked to add
        // the callbacks.
        Utils.init(RuntimeEnvironment.getApplication())
        // as ChatApplication.onCreate registers it
        val callbacks = ActLifecycleCallbacks()
        ActivityUtils.addActivityLifecycleCallbacks(callbacks)
        // Each setup drives an activity through create, start and resume, so both activities go
        // through the registered callbacks.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf(first.get(), second.get()), callbacks.activities.toList())

        // Taking the second activity through pause, stop and destroy must remove it and leave the
        // first in place. The peek check compares by identity, so the head is the very same first
        // instance.
        second.pause().stop().destroy()
        assertEquals(listOf(first.get()), callbacks.activities.toList())
        assertTrue(callbacks.activities.peek() === first.get())
    }
}
