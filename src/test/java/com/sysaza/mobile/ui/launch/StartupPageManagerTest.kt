/*
 * Checks that StartupPageManager hands back what it last saved. A saved StartupPageBean reads back
 * equal. Malformed text written straight to the "startup_info" key reads back as null instead of
 * throwing. Saving null leaves nothing to read. The three steps run in one test because each
 * depends on the stored value that the step before it left.
 */
package com.sysaza.mobile.ui.launch

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.home.StartupPageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class StartupPageManagerTest {

    @Test
    fun theSavedPageComesBackOnTheNextStartAndANullPageClearsIt() {
        // Utils must hold the application before SPUtils.getInstance() or the manager touch
        // storage.
        Utils.init(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = StartupPageBean(h5Url = "https://h5.example/act", type = 1)
        StartupPageManager.saveStartupPage(page)
        assertEquals(page, StartupPageManager.getStartupPage(splash))

        SPUtils.getInstance().put("startup_info", "{not json")
        assertNull(StartupPageManager.getStartupPage(splash))

        StartupPageManager.saveStartupPage(null)
        assertNull(StartupPageManager.getStartupPage(splash))
    }
}
